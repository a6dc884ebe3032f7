/*
 * Shows a price breakdown for one order that arrives as JSON in the launching intent's "data"
 * extra. onCreate parses it with Gson into OrderDetailEntity, merges each passenger's fare and tax
 * across all flight segments under one key per passenger, and then sorts those passengers into
 * four groups: adult or other type, member price or regular price. Each group with a positive
 * amount adds three rows to one container: the per-person total, the fare and the tax. Then one
 * row per insurance is added, and finally a total label whose caption depends on the order status.
 * Every view lookup goes through getCachedView, which stores findViewById results in viewCache, so
 * it only finds views after setContentView has run.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.entity.OrderDetailEntity;
import net.galrilor.www.utils.CommonUtils;

/**
 * 订单价格明细
 */

public final class OrderPriceDetailActivity extends BaseActivity  {

    /**
     * Builds the whole screen in one pass. If the bundle is missing, or the extra is empty or
     * exactly "{}", nothing is inflated and the activity leaves at once through onBackPressed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class setup runs first, so the activity is fully initialised before any layout
        // or view lookups below.
        super.onCreate(savedInstanceState);
        String data;
        // getString falls back to "{}" when the key is absent. That makes a bundle without "data"
        // end the same way as a missing bundle: the "{}" check below rejects it.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            data = extras.getString("data", "{}");
        } else {
            data = null;
        }

        // The test compares plain strings. Any other text, even an object with only whitespace
        // inside, reaches Gson. An entity whose lists and totals are null then shows no rows and a
        // total of 0.
        if (data != null && !data.isEmpty() && !"{}".equals(data))
        {
            // Text that is not valid JSON makes Gson throw here, before any layout is set. Fields
            // the JSON lacks stay null, and the code below checks each one before use.
            OrderDetailEntity detail = new Gson().fromJson(data, OrderDetailEntity.class);

            // This must come before every getCachedView call. The cache stores whatever
            // findViewById returns, and a lookup made before a layout exists would find nothing.
            this.setContentView(2131492943);
            // A null title view is tolerated: the text is simply not set, and the same pattern
            // repeats for each cached lookup below.
            TextView titleView = (TextView)this.getCachedView(R.id.tv_title);
            if (titleView != null) {
                titleView.setText("价格明细");
            }
            // The back button calls onBackPressed, the same call the early exit at the bottom
            // uses.
            ImageView backView = (ImageView)this.getCachedView(R.id.btn_back);
            if (backView != null) {
                backView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        onBackPressed();
                    }
                });
            }

            // One inflater, bound to this activity, is reused for every row below. That includes
            // insurance rows, which are built even when the order has no flights.
            LayoutInflater contentInflater = LayoutInflater.from(this);

            // Passenger merging and the four group blocks run only when the flight list has items.
            // Otherwise the screen shows just the insurance rows and the total.
            if (detail.getFltList() != null && !detail.getFltList().isEmpty()) {
                // Each element is one flight segment carrying its own passenger list, so the same
                // person can appear once per segment.
                List<OrderDetailEntity.FlightItem> fltList = detail.getFltList();

                // 按证件号汇总每位乘客的票价、税费、乘客类型及是否会员价
                JsonObject priceArray = new JsonObject();

                // The key is docNo, or gmjcNo when docNo is null. The same person on several
                // segments therefore collapses into one entry whose price and tax are sums over
                // those segments. Example: passenger A (ADT) has fare "500" and tax "50" on the
                // first segment and "600" and "60" on the second. The entry ends as price 1100,
                // tax 110, type ADT.
                for (OrderDetailEntity.FlightItem flightItem : fltList) {
                    List<OrderDetailEntity.PassengerItem> psgList = flightItem.getPsgList();
                    // A segment whose passenger list is null or empty adds nothing and does not
                    // stop the other segments.
                    if (psgList != null && !psgList.isEmpty()) {
                        for (OrderDetailEntity.PassengerItem psgItem : psgList) {
                            // Existing entry: the flag "HY" can only be turned on here, never off.
                            // A passenger with member pricing ("HY") on any segment therefore
                            // counts as a member for the whole order. "type" keeps the value from
                            // the first segment seen.
                            if (priceArray.has(psgItem.getDocNo() == null?psgItem.getGmjcNo():psgItem.getDocNo())) {
                                JsonObject member = priceArray.get(psgItem.getDocNo() == null?psgItem.getGmjcNo():psgItem.getDocNo()).getAsJsonObject();
                                if ("HY".equals(psgItem.getPriceType())) {
                                    member.remove("HY");
                                    member.addProperty("HY", Boolean.valueOf(true));
                                }

                                // A null price or tax string counts as 0. A non-numeric string
                                // makes Float.parseFloat throw NumberFormatException, which aborts
                                // onCreate while the screen is half built.
                                float price = Float.parseFloat(psgItem.getPrice() == null ? "0" : psgItem.getPrice()) + member
                                        .get("price").getAsFloat();
                                member.remove("price");
                                member.addProperty("price", price);

                                float tax = Float.parseFloat(psgItem.getTax() == null ? "0" : psgItem.getTax()) + member
                                        .get("tax").getAsFloat();
                                member.remove("tax");
                                member.addProperty("tax", tax);
                                // The member object has already been changed in place. The remove
                                // and add store it again under the same key, so the entry count
                                // stays one per passenger.
                                priceArray.remove(psgItem.getDocNo() == null?psgItem.getGmjcNo():psgItem.getDocNo());
                                priceArray.add(psgItem.getDocNo() == null?psgItem.getGmjcNo():psgItem.getDocNo(), member);
                            } else {
                                // First time a key is seen: the entry starts with HY true only
                                // when priceType is exactly "HY", the parsed price and tax of this
                                // segment, and psgType as "type".
                                JsonObject psgPrice = new JsonObject();
                                psgPrice.addProperty("HY", Boolean.valueOf("HY".equals(psgItem.getPriceType())));
                                psgPrice.addProperty("price", Float.parseFloat(psgItem.getPrice() == null ? "0" : psgItem.getPrice()));
                                psgPrice.addProperty("tax", Float.parseFloat(psgItem.getTax() == null ? "0" : psgItem.getTax()));
                                psgPrice.addProperty("type", psgItem.getPsgType());
                                priceArray.add(psgItem.getDocNo() == null?psgItem.getGmjcNo():psgItem.getDocNo(), psgPrice);
                            }
                        }
                    }
                }

                // Every row below is appended to this container in a fixed order: adult member,
                // adult regular, child member, child regular, then the insurances. Clearing it
                // first means only rows built here are shown.
                LinearLayout priceContentContainer = (LinearLayout)this.getCachedView(R.id.ll_price_content);
                if (priceContentContainer != null) {
                    priceContentContainer.removeAllViews();
                }

                String taxLabel;
                // Orders of type "国内" (domestic) label the tax row "机建燃油". Every other order type,
                // including a null one, gets "税总".
                if ("国内".equals(detail.getOrderType())) {
                    taxLabel = "机建燃油";
                } else {
                    taxLabel = "税总";
                }

                // Four groups follow, each with a per-person fare, a per-person tax and a
                // passenger count. They start at zero so a group with no passengers fails its
                // display test.
                float adt_hy_price = 0.0F;		// 成人会员价
                float adt_hy_tax = 0.0F;
                int adt_hy_cnt = 0;

                float adt_price = 0.0F; 		// 成人原价
                float adt_tax = 0.0F;
                int adt_cnt = 0;
                float chd_hy_price = 0.0F; 		// 儿童会员价
                float chd_hy_tax = 0.0F;
                int chd_hy_cnt = 0;

                float cht_price = 0.0F;			// 儿童原价
                float cht_tax = 0.0F;
                int cht_cnt = 0;

                // Each merged passenger adds one to its group's count. The group's price and tax
                // variables take that passenger's merged values, so the passenger visited last
                // sets the per-person figures shown.
                for (String key : priceArray.keySet()) {
                    JsonObject p = priceArray.get(key).getAsJsonObject();
                    String type = p.get("type").getAsString();

                    // Only the exact type "ADT" counts as adult. Every other type falls into the
                    // child groups.
                    if ("ADT".equals(type)) {
                        boolean isHy = p.get("HY").getAsBoolean();
                        if (isHy) {
                            ++adt_hy_cnt;
                            adt_hy_price = p.get("price").getAsFloat();
                            adt_hy_tax = p.get("tax").getAsFloat();
                        } else {
                            ++adt_cnt;
                            adt_price = p.get("price").getAsFloat();
                            adt_tax = p.get("tax").getAsFloat();
                        }
                    } else {
                        boolean isHy = p.get("HY").getAsBoolean();
                        if (isHy) {
                            ++chd_hy_cnt;

                            chd_hy_price = p.get("price").getAsFloat();
                            chd_hy_tax = p.get("tax").getAsFloat();
                        } else {
                            ++cht_cnt;

                            cht_price = p.get("price").getAsFloat();
                            cht_tax = p.get("tax").getAsFloat();
                        }
                    }
                }

                // These two variables are scratch values reused across the four group blocks.
                View adt_hy_item;
                TextView itemText;

                // A group is drawn only when (price + tax) × count is positive. For example, two
                // member adults at price 1100 and tax 110 give 1210 × 2 = 2420 > 0 and get three
                // rows. A group at 0 stays hidden. All three rows use the same item layout with a
                // name view and a value view.
                if ((adt_hy_price + adt_hy_tax) * adt_hy_cnt > 0.0F) {
                    // The header row uses the first color resource, 14dip text and one bottom
                    // padding. The fare and tax rows below use a second color, 12dip text and
                    // their own paddings.
                    adt_hy_item = contentInflater.inflate(2131493061, null);
                    itemText = (TextView)adt_hy_item.findViewById(R.id.tv_price_name);
                    itemText.setTextColor(ResourcesCompat.getColor(
                            getResources(), 2131099827, getTheme()));

                    View nameView = adt_hy_item.findViewById(R.id.tv_price_name);
                    ((TextView)nameView).setText("成人会员价");
                    ((TextView)adt_hy_item.findViewById(R.id.tv_price_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                    ((TextView)adt_hy_item.findViewById(R.id.tv_price_name)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165414));

                    itemText = (TextView)adt_hy_item.findViewById(R.id.tv_price_value);
                    itemText.setTextColor(ResourcesCompat.getColor(
                            this.getResources(), 2131099827, this.getTheme()));
                    // The header value is the per-person fare plus tax, passed to
                    // CommonUtils.formatFloatNumber as the String.valueOf of a float (for example
                    // "1210.0"), then " x", the count and "人".
                    View valueView = adt_hy_item.findViewById(R.id.tv_price_value);
                    ((TextView)valueView).setText("￥" +
                            CommonUtils.formatFloatNumber(String.valueOf((adt_hy_price + adt_hy_tax))) + " x" + adt_hy_cnt + "人");
                    ((TextView)adt_hy_item.findViewById(R.id.tv_price_value)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                    ((TextView)adt_hy_item.findViewById(R.id.tv_price_value)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165414));

                    // The container is fetched again for every row. The cache returns the same
                    // view each time, and a null container silently drops the row.
                    LinearLayout container = (LinearLayout)this.getCachedView(R.id.ll_price_content);
                    if (container != null) {
                        container.addView(adt_hy_item);
                    }

                    // Fare row: shows only the per-person fare, with the same count suffix as the
                    // header.
                    View adt_hy_fare_item = contentInflater.inflate(2131493061, null);
                    itemText = (TextView)adt_hy_fare_item.findViewById(R.id.tv_price_name);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099829, this.getTheme()));

                    nameView = adt_hy_fare_item.findViewById(R.id.tv_price_name);
                    ((TextView)nameView).setText("机票");
                    ((TextView)adt_hy_fare_item.findViewById(R.id.tv_price_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                    ((TextView)adt_hy_fare_item.findViewById(R.id.tv_price_name)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165415));

                    itemText = (TextView)adt_hy_fare_item.findViewById(R.id.tv_price_value);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099829, this.getTheme()));

                    valueView = adt_hy_fare_item.findViewById(R.id.tv_price_value);
                    ((TextView)valueView).setText("￥" +
                            CommonUtils.formatFloatNumber(String.valueOf(adt_hy_price)) + " x" + adt_hy_cnt + "人");
                    ((TextView)adt_hy_fare_item.findViewById(R.id.tv_price_value)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                    ((TextView)adt_hy_fare_item.findViewById(R.id.tv_price_value)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165415));
                    container = (LinearLayout)this.getCachedView(R.id.ll_price_content);
                    if (container != null) {
                        container.addView(adt_hy_fare_item);
                    }

                    // Tax row: its name is the domestic or international taxLabel chosen above,
                    // and it shows the per-person tax times the count.
                    View adt_hy_tax_item = contentInflater.inflate(2131493061, null);
                    itemText = (TextView)adt_hy_tax_item.findViewById(R.id.tv_price_name);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099829, this.getTheme()));

                    nameView = adt_hy_tax_item.findViewById(R.id.tv_price_name);
                    ((TextView)nameView).setText(taxLabel);
                    ((TextView)adt_hy_tax_item.findViewById(R.id.tv_price_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                    ((TextView)adt_hy_tax_item.findViewById(R.id.tv_price_name)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165413));

                    itemText = (TextView)adt_hy_tax_item.findViewById(R.id.tv_price_value);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099829, this.getTheme()));

                    nameView = adt_hy_tax_item.findViewById(R.id.tv_price_value);
                    ((TextView)nameView).setText("￥" +
                            CommonUtils.formatFloatNumber(String.valueOf(adt_hy_tax)) + " x" + adt_hy_cnt + "人");
                    ((TextView)adt_hy_tax_item.findViewById(R.id.tv_price_value)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                    ((TextView)adt_hy_tax_item.findViewById(R.id.tv_price_value)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165413));
                    container = (LinearLayout)this.getCachedView(R.id.ll_price_content);
                    if (container != null) {
                        container.addView(adt_hy_tax_item);
                    }
                }

                // Regular-price adults get the same three rows as the member adults. zero is
                // simply 0.0F and serves as the threshold for the remaining groups.
                float adt_price_total = adt_price + adt_tax;
                float zero = 0.0F;
                if ((float)adt_cnt * adt_price_total > zero) {
                    // The scratch variable from the member block is reused for the new header row,
                    // which is inflated fresh so no view is added twice.
                    adt_hy_item = contentInflater.inflate(2131493061, null);
                    itemText = (TextView)adt_hy_item.findViewById(R.id.tv_price_name);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099827, this.getTheme()));

                    View adt_item = adt_hy_item.findViewById(R.id.tv_price_name);
                    ((TextView)adt_item).setText("成人原价");
                    ((TextView)adt_hy_item.findViewById(R.id.tv_price_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                    ((TextView)adt_hy_item.findViewById(R.id.tv_price_name)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165414));

                    itemText = (TextView)adt_hy_item.findViewById(R.id.tv_price_value);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099827, this.getTheme()));

                    adt_item = adt_hy_item.findViewById(R.id.tv_price_value);
                    ((TextView)adt_item).setText("￥" +
                            CommonUtils.formatFloatNumber(String.valueOf(adt_price_total)) + " x" + adt_cnt + "人");
                    ((TextView)adt_hy_item.findViewById(R.id.tv_price_value)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                    ((TextView)adt_hy_item.findViewById(R.id.tv_price_value)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165414));

                    LinearLayout container = (LinearLayout)this.getCachedView(R.id.ll_price_content);
                    if (container != null) {
                        container.addView(adt_hy_item);
                    }

                    // The fare row for regular adults shows adt_price alone, while the header
                    // above showed adt_price_total.
                    View adt_fare_item = contentInflater.inflate(2131493061, null);
                    itemText = (TextView)adt_fare_item.findViewById(R.id.tv_price_name);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099829, this.getTheme()));

                    View adt_tax_item = adt_fare_item.findViewById(R.id.tv_price_name);
                    ((TextView)adt_tax_item).setText("机票");
                    ((TextView)adt_fare_item.findViewById(R.id.tv_price_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                    ((TextView)adt_fare_item.findViewById(R.id.tv_price_name)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165415));

                    itemText = (TextView)adt_fare_item.findViewById(R.id.tv_price_value);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099829, this.getTheme()));

                    adt_tax_item = adt_fare_item.findViewById(R.id.tv_price_value);
                    ((TextView)adt_tax_item).setText("￥" +
                            CommonUtils.formatFloatNumber(String.valueOf(adt_price)) + " x" + adt_cnt + "人");
                    ((TextView)adt_fare_item.findViewById(R.id.tv_price_value)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                    ((TextView)adt_fare_item.findViewById(R.id.tv_price_value)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165415));
                    container = (LinearLayout)this.getCachedView(R.id.ll_price_content);
                    if (container != null) {
                        container.addView(adt_fare_item);
                    }

                    // The tax row reuses a local name for a freshly inflated item. Each addView
                    // here receives a new view.
                    adt_tax_item = contentInflater.inflate(2131493061, null);
                    itemText = (TextView)adt_tax_item.findViewById(R.id.tv_price_name);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099829, this.getTheme()));

                    View tax_item = adt_tax_item.findViewById(R.id.tv_price_name);
                    ((TextView)tax_item).setText(taxLabel);
                    ((TextView)adt_tax_item.findViewById(R.id.tv_price_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                    ((TextView)adt_tax_item.findViewById(R.id.tv_price_name)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165413));

                    itemText = (TextView)adt_tax_item.findViewById(R.id.tv_price_value);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099829, this.getTheme()));

                    tax_item = adt_tax_item.findViewById(R.id.tv_price_value);
                    ((TextView)tax_item).setText("￥" +
                            CommonUtils.formatFloatNumber(String.valueOf(adt_tax)) + " x" + adt_cnt + "人");
                    ((TextView)adt_tax_item.findViewById(R.id.tv_price_value)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                    ((TextView)adt_tax_item.findViewById(R.id.tv_price_value)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165413));
                    container = (LinearLayout)this.getCachedView(R.id.ll_price_content);
                    if (container != null) {
                        container.addView(adt_tax_item);
                    }
                }

                // Child members, meaning any non-ADT type with member pricing, use the same
                // three-row pattern and the same threshold test.
                float chd_hy_price_total = chd_hy_price + chd_hy_tax;
                if ((float)chd_hy_cnt * chd_hy_price_total > zero) {
                    View chd_item;
                    View chd_hy_item = contentInflater.inflate(2131493061, null);
                    chd_item = chd_hy_item.findViewById(R.id.tv_price_name);
                    itemText = (TextView)chd_item;
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099827, this.getTheme()));

                    View chd_hy_fare_item = chd_hy_item.findViewById(R.id.tv_price_name);
                    ((TextView)chd_hy_fare_item).setText("儿童会员价");
                    ((TextView)chd_hy_item.findViewById(R.id.tv_price_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                    ((TextView)chd_hy_item.findViewById(R.id.tv_price_name)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165414));

                    itemText = (TextView)chd_hy_item.findViewById(R.id.tv_price_value);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099827, this.getTheme()));

                    chd_hy_fare_item = chd_hy_item.findViewById(R.id.tv_price_value);
                    ((TextView)chd_hy_fare_item).setText("￥" +
                            CommonUtils.formatFloatNumber(String.valueOf(chd_hy_price_total)) + " x" + chd_hy_cnt + "人");
                    ((TextView)chd_hy_item.findViewById(R.id.tv_price_value)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                    ((TextView)chd_hy_item.findViewById(R.id.tv_price_value)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165414));

                    LinearLayout container = (LinearLayout)this.getCachedView(R.id.ll_price_content);
                    if (container != null) {
                        container.addView(chd_hy_item);
                    }

                    // Fare row for child members, formatted from chd_hy_price with the child
                    // member count.
                    chd_hy_fare_item = contentInflater.inflate(2131493061, null);
                    itemText = (TextView)chd_hy_fare_item.findViewById(R.id.tv_price_name);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099829, this.getTheme()));

                    View adt_hy_fare_item = chd_hy_fare_item.findViewById(R.id.tv_price_name);
                    ((TextView)adt_hy_fare_item).setText("机票");
                    ((TextView)chd_hy_fare_item.findViewById(R.id.tv_price_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                    ((TextView)chd_hy_fare_item.findViewById(R.id.tv_price_name)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165415));

                    itemText = (TextView)chd_hy_fare_item.findViewById(R.id.tv_price_value);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099829, this.getTheme()));

                    chd_item = chd_hy_fare_item.findViewById(R.id.tv_price_value);
                    ((TextView)chd_item).setText("￥" +
                            CommonUtils.formatFloatNumber(String.valueOf(chd_hy_price)) + " x" + chd_hy_cnt + "人");
                    ((TextView)chd_hy_fare_item.findViewById(R.id.tv_price_value)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                    ((TextView)chd_hy_fare_item.findViewById(R.id.tv_price_value)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165415));
                    container = (LinearLayout)this.getCachedView(R.id.ll_price_content);
                    if (container != null) {
                        container.addView(chd_hy_fare_item);
                    }

                    // Tax row for child members, labelled with taxLabel and showing chd_hy_tax.
                    chd_item = contentInflater.inflate(2131493061, null);
                    itemText = (TextView)chd_item.findViewById(R.id.tv_price_name);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099829, this.getTheme()));

                    View nameView = chd_item.findViewById(R.id.tv_price_name);
                    ((TextView)nameView).setText(taxLabel);
                    ((TextView)chd_item.findViewById(R.id.tv_price_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                    ((TextView)chd_item.findViewById(R.id.tv_price_name)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165413));

                    itemText = (TextView)chd_item.findViewById(R.id.tv_price_value);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099829, this.getTheme()));

                    View chd_fare_item = chd_item.findViewById(R.id.tv_price_value);
                    ((TextView)chd_fare_item).setText("￥" +
                            CommonUtils.formatFloatNumber(String.valueOf(chd_hy_tax)) + " x" + chd_hy_cnt + "人");
                    ((TextView)chd_item.findViewById(R.id.tv_price_value)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                    ((TextView)chd_item.findViewById(R.id.tv_price_value)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165413));
                    container = (LinearLayout)this.getCachedView(R.id.ll_price_content);
                    if (container != null) {
                        container.addView(chd_item);
                    }
                }

                // Child passengers at regular price, meaning any non-ADT type without member
                // pricing, make the last of the four groups.
                float cht_price_item = cht_price + cht_tax;
                if ((float)cht_cnt * cht_price_item > zero) {
                    View chd_item;
                    View cht_hy_item = contentInflater.inflate(2131493061, null);
                    View chtNameView = cht_hy_item.findViewById(R.id.tv_price_name);
                    itemText = (TextView)chtNameView;
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099827, this.getTheme()));

                    View cht_fare_item = cht_hy_item.findViewById(R.id.tv_price_name);
                    ((TextView)cht_fare_item).setText("儿童原价");
                    ((TextView)cht_hy_item.findViewById(R.id.tv_price_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                    ((TextView)cht_hy_item.findViewById(R.id.tv_price_name)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165414));

                    itemText = (TextView)cht_hy_item.findViewById(R.id.tv_price_value);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099827, this.getTheme()));

                    cht_fare_item = cht_hy_item.findViewById(R.id.tv_price_value);
                    ((TextView)cht_fare_item).setText("￥" +
                            CommonUtils.formatFloatNumber(String.valueOf(cht_price_item)) + " x" + cht_cnt + "人");
                    ((TextView)cht_hy_item.findViewById(R.id.tv_price_value)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                    ((TextView)cht_hy_item.findViewById(R.id.tv_price_value)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165414));

                    LinearLayout container = (LinearLayout)this.getCachedView(R.id.ll_price_content);
                    if (container != null) {
                        container.addView(cht_hy_item);
                    }

                    // Fare row for regular-price children, showing cht_price with cht_cnt.
                    View chd_fare_item = contentInflater.inflate(2131493061, null);
                    itemText = (TextView)chd_fare_item.findViewById(R.id.tv_price_name);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099829, this.getTheme()));

                    View fareView = chd_fare_item.findViewById(R.id.tv_price_name);
                    ((TextView)fareView).setText("机票");
                    ((TextView)chd_fare_item.findViewById(R.id.tv_price_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                    ((TextView)chd_fare_item.findViewById(R.id.tv_price_name)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165415));

                    itemText = (TextView)chd_fare_item.findViewById(R.id.tv_price_value);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099829, this.getTheme()));

                    fareView = chd_fare_item.findViewById(R.id.tv_price_value);
                    ((TextView)fareView).setText("￥" +
                            CommonUtils.formatFloatNumber(String.valueOf(cht_price)) + " x" + cht_cnt + "人");
                    ((TextView)chd_fare_item.findViewById(R.id.tv_price_value)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                    ((TextView)chd_fare_item.findViewById(R.id.tv_price_value)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165415));
                    container = (LinearLayout)this.getCachedView(R.id.ll_price_content);
                    if (container != null) {
                        container.addView(chd_fare_item);
                    }

                    // Tax row for regular-price children. After it come only the insurance rows.
                    chd_item = contentInflater.inflate(2131493061, null);
                    itemText = (TextView)chd_item.findViewById(R.id.tv_price_name);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099829, this.getTheme()));

                    View nameView = chd_item.findViewById(R.id.tv_price_name);
                    ((TextView)nameView).setText(taxLabel);
                    ((TextView)chd_item.findViewById(R.id.tv_price_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                    ((TextView)chd_item.findViewById(R.id.tv_price_name)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165413));

                    itemText = (TextView)chd_item.findViewById(R.id.tv_price_value);
                    itemText.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099829, this.getTheme()));

                    fareView = chd_item.findViewById(R.id.tv_price_value);
                    ((TextView)fareView).setText("￥" +
                            CommonUtils.formatFloatNumber(String.valueOf(cht_tax)) + " x" + cht_cnt + "人");
                    ((TextView)chd_item.findViewById(R.id.tv_price_value)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                    ((TextView)chd_item.findViewById(R.id.tv_price_value)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165413));
                    container = (LinearLayout)this.getCachedView(R.id.ll_price_content);
                    if (container != null) {
                        container.addView(chd_item);
                    }
                }
            }

            // total first collects insurance costs, then the order's own total is added to it
            // below.
            float total = 0.0F;
            List<OrderDetailEntity.InsuranceInfo> insurances = detail.getInsurances();

            if (insurances != null) {
                // Each insurance gets one row whether or not flights were shown. Its text is the
                // money string passed to formatFloatNumber, then " x" copies "份" and " x" buyers
                // "人". Example: money "30", copy "2", buyerCount "3" adds 30 × 2 × 3 = 180 to
                // total. A null field counts as 0 and makes that product 0. A copy or buyer count
                // that is not an integer string makes Integer.parseInt throw.
                for (OrderDetailEntity.InsuranceInfo insurance : insurances) {
                    View insurance_item = contentInflater.inflate(2131493061, null);
                    TextView insurance_item_price_name = (TextView)insurance_item.findViewById(R.id.tv_price_name);
                    insurance_item_price_name.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099827, this.getTheme()));

                    View insuranceNameView = insurance_item.findViewById(R.id.tv_price_name);
                    ((TextView)insuranceNameView).setText(insurance.getName());
                    ((TextView)insurance_item.findViewById(R.id.tv_price_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                    ((TextView)insurance_item.findViewById(R.id.tv_price_name)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165413));

                    TextView insurance_item_price_value = (TextView)insurance_item.findViewById(R.id.tv_price_value);
                    insurance_item_price_value.setTextColor(ResourcesCompat.getColor(this.getResources(), 2131099827, this.getTheme()));

                    View insuranceValueView = insurance_item.findViewById(R.id.tv_price_value);
                    ((TextView)insuranceValueView).setText(
                            "￥" + CommonUtils.formatFloatNumber(insurance.getMoney()) + " x" + insurance.getCopy() + "份" + " x" + insurance.getBuyerCount() + "人");

                    // 保险费 = 单价 x 份数 x 人数
                    total = total + Float.parseFloat(insurance.getMoney() == null? "0" : insurance.getMoney()) * Integer.parseInt(insurance.getCopy() == null? "0" : insurance.getCopy()) * Integer.parseInt(insurance.getBuyerCount() == null? "0" : insurance.getBuyerCount());
                    ((TextView)insurance_item.findViewById(R.id.tv_price_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
                    ((TextView)insurance_item.findViewById(R.id.tv_price_name)).setPadding(
                            0, 0, 0, this.getResources().getDimensionPixelOffset(2131165413));

                    // Insurance rows follow the passenger groups, because the container was
                    // cleared only in the flight branch and these rows are appended after it.
                    LinearLayout flt_ins_container = (LinearLayout)this.getCachedView(R.id.ll_price_content);
                    if (flt_ins_container != null) {
                        flt_ins_container.addView(insurance_item);
                    }
                }
            }

            // The shown amount is totalMoney plus every insurance's price × copies × buyers.
            // Example: totalMoney "2420" and the insurance above give 2420 + 180 = 2600.0 before
            // formatting. A null totalMoney adds 0.
            String price_total = detail.getTotalMoney();
            total += Float.parseFloat(price_total == null? "0": price_total);
            // The caption reads "总计" (total) only when the status is exactly "待支付" (awaiting
            // payment). Any other status, including null, shows "实际支付" (actually paid).
            if ("待支付".equals(detail.getOrderStatus())) {
                TextView total_price_name = (TextView)this.getCachedView(R.id.tv_total_name);
                if (total_price_name != null) {
                    total_price_name.setText("总计: ");
                }
            } else {
                TextView total_price_name = (TextView)this.getCachedView(R.id.tv_total_name);
                if (total_price_name != null) {
                    total_price_name.setText("实际支付: ");
                }
            }

            // The figure is formatted the same way as the row values: String.valueOf of the float,
            // passed through CommonUtils.formatFloatNumber and prefixed with "￥".
            TextView total_price_value = (TextView)this.getCachedView(R.id.tv_total_price);
            if (total_price_value != null) {
                total_price_value.setText("￥" + CommonUtils.formatFloatNumber(String.valueOf(total)));
            }
        }
        else{
            // This runs without setContentView, so no layout is ever shown before the activity
            // backs out.
            onBackPressed();
        }
    }


    /**
     * A raw map from the view id (autoboxed Integer) to the View that findViewById returned. It
     * stays null until the first getCachedView call creates it.
     */
    public HashMap viewCache;

    /**
     * Creates the map on first use, then answers from it. On a miss it calls findViewById and
     * stores the result. A null result is stored as well, but because get then returns null again,
     * a missing id is looked up anew on every call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

}
