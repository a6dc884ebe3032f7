/*
 * Shows an order's online check-in state as one card per flight leg, built from a check-in query
 * response, and lets the user start seat selection, cancel check-ins or open boarding passes. The
 * order number and type come from the launching intent in onCreate. Each onResume, pull-to-refresh
 * and retry press clears the shared entries list and calls queryCheckInInfo, whose success
 * callback passes the response to fillCheckInEntries. That method appends OrderCheckInEntity cards
 * to entries, the list the adapter was built on, and bindViews fills three passenger groups per
 * card. Card buttons carry a CheckInTag that onClick routes to the navigation and cancel helpers,
 * and a successful cancel clears the list and queries again.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Response;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.CancelCheckInEntity;
import net.galrilor.www.entity.DetrTour;
import net.galrilor.www.entity.OrderCheckInEntity;
import net.galrilor.www.entity.OrderCheckInInfoEntity;
import net.galrilor.www.entity.OrderCheckInItem;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.CommonUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.WrapContentLinearLayoutManager;
import net.galrilor.www.view.dialog.CancelCheckInDialog;

public class OrderCheckInListActivity extends BaseActivity {

    /**
     * These views are bound by ButterKnife.bind in onCreate and are null until then, so no code
     * may touch them before setContentView and bind have run.
     */
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_check_in)
    RecyclerView rvCheckIn;
    /**
     * relError is shown for both the empty state and the network-error state. llNetError, ivEmpty
     * and tvEmptyMsg are toggled with it to pick which state appears, and rvCheckIn is hidden
     * whenever relError is shown.
     */
    @BindView(R.id.rel_error)
    RelativeLayout relError;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.tv_empty_msg)
    TextView tvEmptyMsg;

    /**
     * Set only by readIntentExtras and sent as the orderNo parameter of every check-in query. It
     * stays null when the intent has no extras.
     */
    private String orderNo;
    /**
     * Holds "IN" or "OUT" after the mapping in readIntentExtras, or the raw extra when it matches
     * neither label. It is sent as the orderType query parameter.
     */
    private String orderType;
    private OrderCheckInAdapter adapter;
    /**
     * Holds one card per flight leg, at most two after fillCheckInEntries (outbound first, then
     * return). The same instance goes to the adapter constructor and to setNewData, so code clears
     * and refills this list rather than replacing it, and each clear is followed by
     * notifyDataSetChanged.
     */
    private List<OrderCheckInEntity> entries = new ArrayList<>();

    /**
     * Assigned in setupViews before scrollListener is added to the RecyclerView, so the listener
     * never reads it while it is null.
     */
    private WrapContentLinearLayoutManager layoutManager;

    private final String TAG = OrderCheckInListActivity.class.getCanonicalName();

    /**
     * After each scroll this listener sets the RecyclerView's enabled state from layoutManager: it
     * is enabled only while the first visible item is position 0, that is, while the list sits at
     * its top.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        int firstVisiblePosition;
        int lastVisiblePosition;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            // Example: when the second card is the first one visible, the position is 1 and the
            // view is disabled. Scrolling back until the first card shows gives 0 and re-enables
            // it.
            rvCheckIn.setEnabled(firstVisiblePosition == 0);
        }

    };

    /**
     * Renders each OrderCheckInEntity in entries as a card and is also the click listener of every
     * card button, so one onClick serves all four buttons on every card. It extends the raw
     * BaseQuickAdapter type, which is why convert receives Object.
     */
    private class OrderCheckInAdapter extends BaseQuickAdapter implements View.OnClickListener {

        /**
         * layoutResId is the card layout passed from setupViews, and data is the activity's
         * entries list.
         */
        OrderCheckInAdapter(int layoutResId,
                            @Nullable List<OrderCheckInEntity> data) {
            super(layoutResId, data);
        }

        /**
         * The cast holds because the adapter is only ever given entries, whose elements are
         * OrderCheckInEntity.
         */
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            OrderCheckInEntity orderCheckInEntity = (OrderCheckInEntity) item;
            bindViews(helper, orderCheckInEntity);
        }

        /**
         * The whole body is inside one try. An exception from a malformed entity prints a stack
         * trace and leaves this card partly filled, and the other cards still bind. Button tags
         * and listeners are set last, so a failure earlier in the body leaves them as they were
         * from the view's previous use.
         */
        protected void bindViews(BaseViewHolder helper,
                                 OrderCheckInEntity orderCheckInEntity) {

            // Views are looked up through the holder on every bind and are not cached.
            // ll_other_checked_btn is looked up here but is only ever hidden.
            TextView tvOrgCity = (TextView) helper.getView(R.id.tv_org_city);
            TextView tvDstCity = (TextView) helper.getView(R.id.tv_dst_city);
            TextView tvDepTime = (TextView) helper.getView(R.id.tv_dep_time);
            TextView tvFlightNo = (TextView) helper.getView(R.id.tv_flight_no);

            LinearLayout llPsgUncheck = (LinearLayout) helper.getView(R.id.ll_psg_uncheck);
            LinearLayout llPsgChecked = (LinearLayout) helper.getView(R.id.ll_psg_checked);
            LinearLayout llCheckedBtn = (LinearLayout) helper.getView(R.id.ll_checked_btn);
            LinearLayout llOtherPsgChecked = (LinearLayout) helper.getView(R.id.ll_other_psg_checked);
            LinearLayout llOtherCheckedBtn = (LinearLayout) helper.getView(R.id.ll_other_checked_btn);

            //乘客值机状态
            Button btnCancel = (Button) helper.getView(R.id.btn_cancel);
            Button btnOtherCancel = (Button) helper.getView(R.id.btn_other_cancel);
            Button btnBoardingPass = (Button) helper.getView(R.id.btn_boarding_pass);
            Button btnCheckIn = (Button) helper.getView(R.id.btn_check_in);

            try {
                tvOrgCity.setText(orderCheckInEntity.getFromCityName());
                tvDstCity.setText(orderCheckInEntity.getToCityName());
                String tourDate = orderCheckInEntity.getTourDate();
                String tourTime = orderCheckInEntity.getTourTime();
                // Converts yyyyMMdd to yyyy/MM/dd and HHmm to HH:mm, then joins the two with a space
                // before passing them into the departure-time string resource.
                String date = DateUtils.formatDate(
                        "yyyyMMdd",
                        "yyyy/MM/dd",
                        tourDate);
                String time = DateUtils.formatDate(
                        "HHmm",
                        "HH:mm",
                        tourTime
                );
                String dateTime = date + " " + time;
                // dateTime fills the single argument of order_departure_time. For example, a
                // tourTime of "0930" becomes "09:30" before it is joined to the formatted date.
                tvDepTime.setText(getString(R.string.order_departure_time, dateTime));

                String flightNo = orderCheckInEntity.getFlightNo();
                String baseCabinCode = orderCheckInEntity.getBaseCabinCode();
                // The cabin name shown next to the flight number comes from baseCabinCode, which
                // fillCheckInEntries copied from the class of the header tour.
                String cabinName = CommonUtils.getCabinNameByType(baseCabinCode);
                tvFlightNo.setText(getString(R.string.check_in_flight_no, flightNo, cabinName));

                //刷新未值机列表
                llPsgUncheck.removeAllViews();
                llPsgUncheck.setVisibility(View.GONE);
                btnCheckIn.setVisibility(View.GONE);
                List<OrderCheckInItem> checkInLists = orderCheckInEntity.getCheckIn();
                // A group and its buttons are hidden first (the card view is reused on every reload)
                // and made visible only when its list has at least one non-null-list entry.
                if (checkInLists != null && checkInLists.size() > 0) {
                    // Null items are skipped, but the group and check-in button are still shown
                    // once the list is non-empty, even if every item was null. Each row shows only
                    // the passenger name.
                    for (OrderCheckInItem item : checkInLists) {
                        if (item == null) {
                            continue;
                        }
                        // With a null parent, the row's root layout parameters from XML are not
                        // applied, so the row takes the LinearLayout's default parameters when it
                        // is added.
                        View view = getLayoutInflater().inflate(R.layout.item_order_check_in_psg_uncheck, null);
                        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                        String name = item.getPsgname();

                        tvName.setText(name);
                        llPsgUncheck.addView(view);
                    }
                    llPsgUncheck.setVisibility(View.VISIBLE);
                    btnCheckIn.setVisibility(View.VISIBLE);

                }

                //刷新已值机列表
                llPsgChecked.removeAllViews();
                llPsgChecked.setVisibility(View.GONE);
                llCheckedBtn.setVisibility(View.GONE);
                // Lists passengers checked in with a non-empty ckiInChannel, as split in
                // fillCheckInEntries. Each row shows the name, the bracketed cabin name of the
                // first tour and the seat number. Without a first tour, the type and seat views
                // keep their inflated text.
                List<OrderCheckInItem> hasCheckInLists = orderCheckInEntity.getHasCheckIn();
                if (hasCheckInLists != null && hasCheckInLists.size() > 0) {
                    for (OrderCheckInItem item : hasCheckInLists) {
                        if (item == null) {
                            continue;
                        }
                        View view = getLayoutInflater().inflate(R.layout.item_order_check_in_psg_checked, null);
                        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                        TextView tvSeatNum = (TextView) view.findViewById(R.id.tv_seat_num);
                        TextView tvType = (TextView) view.findViewById(R.id.tv_type);
                        String psgname = item.getPsgname();
                        String cabinNameByType = "";
                        String seatNo = "";
                        tvName.setText(psgname);
                        List<DetrTour> dtList = item.getDtList();
                        if (dtList != null && dtList.size() > 0) {
                            DetrTour detrTour = dtList.get(0);
                            if (detrTour != null) {
                                String tourClass = detrTour.getTourClass();
                                cabinNameByType = CommonUtils.getCabinNameByType(tourClass);
                                seatNo = detrTour.getSeatNo();
                                tvType.setText("(" + cabinNameByType + ")");
                                tvSeatNum.setText(seatNo);
                            }
                        }
                        llPsgChecked.addView(view);
                    }
                    // llCheckedBtn is shown only together with this group and stays hidden when it
                    // has no rows.
                    llPsgChecked.setVisibility(View.VISIBLE);
                    llCheckedBtn.setVisibility(View.VISIBLE);
                }

                //刷新在手机属于别的平台值机列表
                llOtherPsgChecked.removeAllViews();
                llOtherPsgChecked.setVisibility(View.GONE);
                // Lists passengers whose first tour had a null or empty ckiInChannel. In this
                // branch llOtherCheckedBtn is set to GONE, and nothing in this adapter ever makes
                // it visible.
                List<OrderCheckInItem> hasOtherCheckInLists = orderCheckInEntity.getHasOtherCheckIn();
                if (hasOtherCheckInLists != null && hasOtherCheckInLists.size() > 0) {
                    for (OrderCheckInItem item : hasOtherCheckInLists) {
                        if (item == null) {
                            continue;
                        }
                        View view = getLayoutInflater().inflate(R.layout.item_order_check_in_other_psg_checked, null);
                        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                        TextView tvSeatNum = (TextView) view.findViewById(R.id.tv_seat_num);
                        TextView tvType = (TextView) view.findViewById(R.id.tv_type);
                        String psgname = item.getPsgname();
                        tvName.setText(psgname);
                        List<DetrTour> dtList = item.getDtList();
                        if (dtList != null && dtList.size() > 0) {
                            DetrTour detrTour = dtList.get(0);
                            if (detrTour != null) {
                                // Both texts are fixed literals, set only when the item has a
                                // non-null first tour. The seat number and cabin class of that
                                // tour are not shown for this group.
                                tvType.setText("（注：非示例航空平台值机的暂不支持其它相关功能的使用）");
                                tvSeatNum.setText("已值机");
                            }
                        }
                        llOtherPsgChecked.addView(view);
                    }
                    llOtherPsgChecked.setVisibility(View.VISIBLE);
                    llOtherCheckedBtn.setVisibility(View.GONE);
                }

                // One CheckInTag is shared by the four buttons of a card and is replaced on every
                // bind. A click therefore acts on the entity currently bound to the view, not on
                // one left from an earlier use of the recycled card. position is taken from
                // helper.getPosition() at bind time.
                CheckInTag checkInTag = new CheckInTag();
                checkInTag.position = helper.getPosition();
                checkInTag.orderCheckInEntity = orderCheckInEntity;
                btnCheckIn.setTag(checkInTag);
                btnCheckIn.setOnClickListener(this);
                btnCancel.setTag(checkInTag);
                btnCancel.setOnClickListener(this);
                btnOtherCancel.setTag(checkInTag);
                btnOtherCancel.setOnClickListener(this);
                btnBoardingPass.setTag(checkInTag);
                btnBoardingPass.setOnClickListener(this);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        /**
         * Reads the tag back from the clicked view and returns early when it is missing. The ids
         * map to seat selection, cancelling own-channel check-ins (false), cancelling
         * other-channel check-ins (true), and the boarding pass. Any other id is ignored.
         */
        @Override
        public void onClick(View v) {
            CheckInTag checkInTag = (CheckInTag) v.getTag();
            if (checkInTag==null){
                return;
            }
            switch (v.getId()) {
                case R.id.btn_check_in:
                    navigateToChooseSeat(checkInTag);
                    break;
                case R.id.btn_cancel:
                    showCancelDialog(checkInTag, false);
                    break;
                case R.id.btn_other_cancel:
                    showCancelDialog(checkInTag, true);
                    break;
                case R.id.btn_boarding_pass:
                    navigateToBoardingPass(checkInTag);
                    break;
                default:
                    break;
            }
        }

        /**
         * Carries the card's entity from bindViews to onClick through the View tag.
         */
        class CheckInTag implements Serializable {
            int position;
            OrderCheckInEntity orderCheckInEntity;
        }

    }

    /**
     * Copies the card's flight fields and its not-yet-checked-in passengers into a Bundle and
     * opens ChooseSeatFromOrderActivity. The check-in button that leads here is made visible only
     * when getCheckIn() is non-empty.
     */
    private void navigateToChooseSeat(OrderCheckInAdapter.CheckInTag checkInTag) {
        Bundle bundle = new Bundle();
        OrderCheckInEntity orderCheckInEntity = checkInTag.orderCheckInEntity;
        bundle.putString("fromCityName", orderCheckInEntity.getFromCityName());
        bundle.putString("toCityName", orderCheckInEntity.getToCityName());
        bundle.putString("tourDate", orderCheckInEntity.getTourDate());
        bundle.putString("tourTime", orderCheckInEntity.getTourTime());
        bundle.putString("flightNo", orderCheckInEntity.getFlightNo());
        bundle.putString("fromCity", orderCheckInEntity.getFromCity());
        bundle.putString("toCity", orderCheckInEntity.getToCity());
        bundle.putString("tourIndex", orderCheckInEntity.getTourIndex());

        // The list is the ArrayList built in fillCheckInEntries, so the Serializable cast
        // succeeds. It holds only passengers whose first tour was non-null.
        List<OrderCheckInItem> psgList = checkInTag.orderCheckInEntity.getCheckIn();
        bundle.putSerializable("psgList", (Serializable) psgList);
        ActivityNavigator.startActivity(OrderCheckInListActivity.this, ChooseSeatFromOrderActivity.class, bundle);
    }

    /**
     * Collects the first tour of every passenger in one checked-in group and hands them to a
     * CancelCheckInDialog, whose button callback is cancelCheckInList. isOtherType selects
     * hasOtherCheckIn instead of hasCheckIn. Nothing is built when the chosen group is null or
     * empty.
     */
    private void showCancelDialog(OrderCheckInAdapter.CheckInTag checkInTag, boolean isOtherType) {
        try {
            List<DetrTour> cancelList = new ArrayList<>();
            List<OrderCheckInItem> hasCheckInLists;
            if (isOtherType) {
                hasCheckInLists = checkInTag.orderCheckInEntity.getHasOtherCheckIn();
            } else {
                hasCheckInLists = checkInTag.orderCheckInEntity.getHasCheckIn();
            }
            if (hasCheckInLists != null && hasCheckInLists.size() > 0) {
                for (OrderCheckInItem item : hasCheckInLists) {
                    // get(0) depends on fillCheckInEntries keeping only items with a non-empty
                    // tour list and a non-null first tour. Anything else throws and is swallowed
                    // by the catch below. Example: two own-channel passengers give a cancelList of
                    // two tours.
                    List<DetrTour> dtList = item.getDtList();
                    cancelList.add(dtList.get(0));
                }
                CancelCheckInDialog cancelCheckInDialog = new CancelCheckInDialog(this);
                cancelCheckInDialog.setData(cancelList);
                cancelCheckInDialog.setOnBtnClick(
                        this::cancelCheckInList
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the query response into at most two cards, outbound then return, and appends them to
     * entries, which callers clear first. A leg gets a card when either its unchecked or its
     * checked list is non-empty. Any exception, such as a tour whose city info is null, is printed
     * and ends the method. Cards already added stay in entries, and the remaining leg and the
     * adapter update are skipped.
     */
    private void fillCheckInEntries(OrderCheckInInfoEntity entry) {
        try {
            List<OrderCheckInItem> goCheckIn = entry.getGoCheckIn();
            List<OrderCheckInItem> goHasCheckIn = entry.getGoHasCheckIn();

            List<OrderCheckInItem> backCheckIn = entry.getBackCheckIn();
            List<OrderCheckInItem> backHasCheckIn = entry.getBackHasCheckIn();

            if ((goCheckIn != null && goCheckIn.size() > 0)
                    || (goHasCheckIn != null && goHasCheckIn.size() > 0)) {
                OrderCheckInEntity goCheckInEntity = new OrderCheckInEntity();

                // detrTour also acts as a flag. It stays null unless the unchecked list supplied
                // the header fields, and null is what lets the fallback below run.
                DetrTour detrTour = null;
                if (goCheckIn != null && goCheckIn.size() > 0) {
                    OrderCheckInItem item = goCheckIn.get(0);
                    if (item != null) {
                        List<DetrTour> dtList = item.getDtList();
                        if (dtList != null && dtList.size() > 0) {
                            detrTour = dtList.get(0);
                            if (detrTour != null) {
                                goCheckInEntity.setFromCityName(detrTour.getFromCityInfo().getCityName());
                                goCheckInEntity.setToCityName(detrTour.getToCityInfo().getCityName());
                                goCheckInEntity.setFlightNo(detrTour.getFlightNumber());
                                goCheckInEntity.setBaseCabinCode(detrTour.getTourClass());
                                goCheckInEntity.setTourDate(detrTour.getTourDate());
                                goCheckInEntity.setTourTime(detrTour.getTourTime());
                                goCheckInEntity.setFromCity(detrTour.getFromCity());
                                goCheckInEntity.setToCity(detrTour.getToCity());
                                goCheckInEntity.setTourIndex(detrTour.getTourIndex());
                            }
                        }
                    }
                }

                // Example: the outbound leg has no unchecked passengers and two checked ones.
                // goCheckIn is empty, detrTour stays null, and the header comes from the first
                // checked passenger's first tour. If the unchecked list's first item had a null
                // tour, the header also falls back here.
                if (detrTour == null && goHasCheckIn != null && goHasCheckIn.size() > 0) {
                    OrderCheckInItem item = goHasCheckIn.get(0);
                    if (item != null) {
                        List<DetrTour> dtList = item.getDtList();
                        if (dtList != null && dtList.size() > 0) {
                            DetrTour tour = dtList.get(0);
                            if (tour != null) {
                                goCheckInEntity.setFromCityName(tour.getFromCityInfo().getCityName());
                                goCheckInEntity.setToCityName(tour.getToCityInfo().getCityName());
                                goCheckInEntity.setFlightNo(tour.getFlightNumber());
                                goCheckInEntity.setBaseCabinCode(tour.getTourClass());
                                goCheckInEntity.setTourDate(tour.getTourDate());
                                goCheckInEntity.setTourTime(tour.getTourTime());
                                goCheckInEntity.setFromCity(tour.getFromCity());
                                goCheckInEntity.setToCity(tour.getToCity());
                                goCheckInEntity.setTourIndex(tour.getTourIndex());
                            }
                        }
                    }
                }

                // Each kept passenger is copied into a new OrderCheckInItem holding only the name,
                // ticket number and tour list. Items with a null or empty tour list, or a null
                // first tour, are dropped; showCancelDialog and navigateToBoardingPass rely on
                // this when they call get(0).
                if (goCheckIn != null && goCheckIn.size() > 0) {
                    List<OrderCheckInItem> checkInItems = new ArrayList<>();
                    for (OrderCheckInItem item : goCheckIn) {
                        if (item == null) {
                            continue;
                        }
                        List<DetrTour> dtList = item.getDtList();
                        if (dtList == null || dtList.size() <= 0) {
                            continue;
                        }
                        DetrTour tour = dtList.get(0);
                        if (tour == null) {
                            continue;
                        }
                        OrderCheckInItem orderCheckInItem = new OrderCheckInItem();
                        orderCheckInItem.setPsgname(item.getPsgname());
                        orderCheckInItem.setTktno(item.getTktno());
                        orderCheckInItem.setDtList(dtList);
                        checkInItems.add(orderCheckInItem);
                    }
                    goCheckInEntity.setCheckIn(checkInItems);
                }

                // Checked passengers are split by their first tour's ckiInChannel: null or empty
                // goes to hasOtherCheckIn, and any other value goes to hasCheckIn. Example: one
                // passenger with a non-empty channel and one with an empty channel give one row in
                // each group.
                if (goHasCheckIn != null && goHasCheckIn.size() > 0) {
                    List<OrderCheckInItem> hasCheckInItems = new ArrayList<>();
                    List<OrderCheckInItem> hasOtherCheckInItems = new ArrayList<>();
                    for (OrderCheckInItem item : goHasCheckIn) {
                        if (item == null) {
                            continue;
                        }

                        List<DetrTour> dtList = item.getDtList();
                        if (dtList == null || dtList.size() <= 0) {
                            continue;
                        }

                        DetrTour tour = dtList.get(0);
                        if (tour == null) {
                            continue;
                        }

                        OrderCheckInItem orderCheckInItem = new OrderCheckInItem();
                        orderCheckInItem.setPsgname(item.getPsgname());
                        orderCheckInItem.setTktno(item.getTktno());
                        orderCheckInItem.setDtList(dtList);
                        String ckiInChannel = tour.getCkiInChannel();
                        if (ckiInChannel == null || ckiInChannel.length() <= 0) {
                            hasOtherCheckInItems.add(orderCheckInItem);

                        } else {
                            hasCheckInItems.add(orderCheckInItem);
                        }
                    }
                    goCheckInEntity.setHasCheckIn(hasCheckInItems);
                    goCheckInEntity.setHasOtherCheckIn(hasOtherCheckInItems);
                }
                entries.add(goCheckInEntity);
            }

            // The return leg repeats the outbound steps field for field on the back lists. Any
            // change to how one leg is mapped has to be mirrored in the other.
            if ((backCheckIn != null && backCheckIn.size() > 0)
                    || (backHasCheckIn != null && backHasCheckIn.size() > 0)) {

                OrderCheckInEntity backCheckInEntity = new OrderCheckInEntity();
                DetrTour detrTour = null;
                if (backCheckIn != null && backCheckIn.size() > 0) {
                    OrderCheckInItem item = backCheckIn.get(0);
                    if (item != null) {
                        List<DetrTour> dtList = item.getDtList();
                        if (dtList != null && dtList.size() > 0) {
                            detrTour = dtList.get(0);
                            if (detrTour != null) {
                                backCheckInEntity.setFromCityName(detrTour.getFromCityInfo().getCityName());
                                backCheckInEntity.setToCityName(detrTour.getToCityInfo().getCityName());
                                backCheckInEntity.setFlightNo(detrTour.getFlightNumber());
                                backCheckInEntity.setBaseCabinCode(detrTour.getTourClass());
                                backCheckInEntity.setTourDate(detrTour.getTourDate());
                                backCheckInEntity.setTourTime(detrTour.getTourTime());
                                backCheckInEntity.setFromCity(detrTour.getFromCity());
                                backCheckInEntity.setToCity(detrTour.getToCity());
                                backCheckInEntity.setTourIndex(detrTour.getTourIndex());
                            }
                        }
                    }
                }

                if (detrTour == null && backHasCheckIn != null && backHasCheckIn.size() > 0) {
                    OrderCheckInItem item = backHasCheckIn.get(0);
                    if (item != null) {
                        List<DetrTour> dtList = item.getDtList();
                        if (dtList != null && dtList.size() > 0) {
                            DetrTour tour = dtList.get(0);
                            if (tour != null) {
                                backCheckInEntity.setFromCityName(tour.getFromCityInfo().getCityName());
                                backCheckInEntity.setToCityName(tour.getToCityInfo().getCityName());
                                backCheckInEntity.setFlightNo(tour.getFlightNumber());
                                backCheckInEntity.setBaseCabinCode(tour.getTourClass());
                                backCheckInEntity.setTourDate(tour.getTourDate());
                                backCheckInEntity.setTourTime(tour.getTourTime());
                                backCheckInEntity.setFromCity(tour.getFromCity());
                                backCheckInEntity.setToCity(tour.getToCity());
                                backCheckInEntity.setTourIndex(tour.getTourIndex());
                            }
                        }
                    }
                }

                if (backCheckIn != null && backCheckIn.size() > 0) {
                    List<OrderCheckInItem> checkInItems = new ArrayList<>();
                    for (OrderCheckInItem item : backCheckIn) {
                        if (item == null) {
                            continue;
                        }
                        List<DetrTour> dtList = item.getDtList();
                        if (dtList == null || dtList.size() <= 0) {
                            continue;
                        }
                        DetrTour tour = dtList.get(0);
                        if (tour == null) {
                            continue;
                        }
                        OrderCheckInItem orderCheckInItem = new OrderCheckInItem();
                        orderCheckInItem.setPsgname(item.getPsgname());
                        orderCheckInItem.setTktno(item.getTktno());
                        orderCheckInItem.setDtList(dtList);
                        checkInItems.add(orderCheckInItem);
                    }
                    backCheckInEntity.setCheckIn(checkInItems);
                }

                if (backHasCheckIn != null && backHasCheckIn.size() > 0) {
                    List<OrderCheckInItem> hasCheckInItems = new ArrayList<>();
                    List<OrderCheckInItem> hasOtherCheckInItems = new ArrayList<>();
                    for (OrderCheckInItem item : backHasCheckIn) {
                        if (item == null) {
                            continue;
                        }
                        List<DetrTour> dtList = item.getDtList();
                        if (dtList == null || dtList.size() <= 0) {
                            continue;
                        }
                        DetrTour tour = dtList.get(0);
                        if (tour == null) {
                            continue;
                        }

                        OrderCheckInItem orderCheckInItem = new OrderCheckInItem();
                        orderCheckInItem.setPsgname(item.getPsgname());
                        orderCheckInItem.setTktno(item.getTktno());
                        orderCheckInItem.setDtList(dtList);
                        String ckiInChannel = tour.getCkiInChannel();
                        if (ckiInChannel == null || ckiInChannel.length() <= 0) {
                            hasOtherCheckInItems.add(orderCheckInItem);
                        } else {
                            hasCheckInItems.add(orderCheckInItem);
                        }
                    }
                    // These two setters are independent, so their order here, unlike the outbound
                    // block, has no effect.
                    backCheckInEntity.setHasOtherCheckIn(hasOtherCheckInItems);
                    backCheckInEntity.setHasCheckIn(hasCheckInItems);
                }
                entries.add(backCheckInEntity);
            }

            // When neither leg produced a card, the empty panel with no_check_in_data_msg replaces
            // the list, even though the success callback made the list visible just before calling
            // this method.
            if (entries.size() > 0) {
                adapter.setNewData(entries);
                adapter.notifyDataSetChanged();
            } else {
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.VISIBLE);
                tvEmptyMsg.setText(getString(R.string.no_check_in_data_msg));
                tvEmptyMsg.setVisibility(View.VISIBLE);
                rvCheckIn.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Sends one cancelCheckIn request for each non-null tour, so N passengers means N concurrent
     * requests. Each request shows the loading indicator, and each non-null response clears the
     * cards and calls queryCheckInInfo again, so cancelling two passengers can trigger two
     * reloads. A null or empty list sends nothing.
     */
    private void cancelCheckInList(List<DetrTour> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (DetrTour item : list) {
            if (item == null) {
                continue;
            }
            String syprName = item.getSyprName();
            String fromCity = item.getFromCity();
            String toCity = item.getToCity();
            String flightNumber = item.getFlightNumber();
            String tourDate = item.getTourDate();
            String tktno = item.getTktno();

            // The tour's ticket number is sent as certId. The phone comes from the stored user
            // profile and is an empty string when no mobile contact exists.
            Map<String, String> data = new HashMap<>();
            data.put("flightDate", tourDate);
            data.put("flightNo", flightNumber);
            data.put("certId", tktno);
            data.put("fromCity", fromCity);
            data.put("toCity", toCity);
            data.put("phone", getUserPhone());
            data.put("name", syprName);

            showLoading();
            RetrofitHelper.getInstance()
                    .getRetrofitServer()
                    .cancelCheckIn(
                            ParamHelper.formatData(data)
                    )
                    .enqueue(new RetrofitCallback<CancelCheckInEntity>() {
                        @Override
                        public void onSuccess(Call<CancelCheckInEntity> call, Response<CancelCheckInEntity> response) {
                            // Any non-null body is treated as success without inspecting its
                            // contents. A null body only hides the loading indicator and leaves
                            // the cards unchanged.
                            CancelCheckInEntity entry = response.body();
                            if (entry != null) {
                                if (entries != null) {
                                    entries.clear();
                                }
                                adapter.notifyDataSetChanged();
                                queryCheckInInfo();
                            }
                            OrderCheckInListActivity.this.hideLoading();
                        }

                        @Override
                        public void onFailure(Call<CancelCheckInEntity> call, Throwable t) {
                            OrderCheckInListActivity.this.hideLoading();
                        }

                        @Override
                        public void onAfter() {

                        }
                    });
        }
    }

    /**
     * Collects the first tour of every own-channel checked passenger and opens
     * BoardingPassActivity with the list under "data". Other-channel passengers are never
     * included. The Serializable cast holds because detrTourList is an ArrayList, and no screen
     * opens when the group is null or empty.
     */
    private void navigateToBoardingPass(OrderCheckInAdapter.CheckInTag checkInTag) {
        try {
            List<DetrTour> detrTourList = new ArrayList<>();
            List<OrderCheckInItem> hasCheckInLists = checkInTag.orderCheckInEntity.getHasCheckIn();
            if (hasCheckInLists != null && hasCheckInLists.size() > 0) {
                for (OrderCheckInItem item : hasCheckInLists) {
                    List<DetrTour> dtList = item.getDtList();
                    detrTourList.add(dtList.get(0));
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) detrTourList);
                ActivityNavigator.startActivity(OrderCheckInListActivity.this, BoardingPassActivity.class, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once from onCreate, before any query. The two recognised order-type labels become "IN"
     * and "OUT", and any other value, including null, is stored as given. With no extras, both
     * fields stay null.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderNo = bundle.getString("orderNo");
            String type = bundle.getString("orderType");
            if ("国内".equals(type)) {
                type = "IN";
            } else if ("国际".equals(type)) {
                type = "OUT";
            }
            orderType = type;
        }
    }

    /**
     * Applies the status-bar helper's translucent and light modes and titles the bar with
     * home_online_check_in. Back finishes the activity, and the other title-bar slots do nothing.
     */
    private void setupTitleBar() {
        com.statusbar.util.StatusBarHelper.translucent(this);
        com.statusbar.util.StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.home_online_check_in));
        titleBar.setOnClickListener(new TitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onClickSlot2() {

            }

            @Override
            public void onClickSlot4() {

            }

            @Override
            public void onClickSlot3() {

            }

            @Override
            public void onClickSlot5() {

            }
        });
    }

    /**
     * Must run after ButterKnife.bind and before onResume, because onResume calls
     * adapter.notifyDataSetChanged and the adapter is created here. Pull-to-refresh runs the same
     * clear, notify and query sequence as onResume and the retry button.
     */
    private void setupViews() {
        // loadingDialog comes from BaseActivity. Making it cancelable lets the user dismiss the
        // indicator that cancelCheckInList shows.
        loadingDialog.setCancelable(true);
        tvName.setText(getUserName());
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefresh.setOnRefreshListener(() -> {
            if (entries != null) {
                entries.clear();
            }
            adapter.notifyDataSetChanged();
            queryCheckInInfo();
        });
        layoutManager = new WrapContentLinearLayoutManager(
                this,
                WrapContentLinearLayoutManager.VERTICAL,
                false);
        rvCheckIn.setLayoutManager(layoutManager);
        // The adapter receives the entries field itself, which is why the rest of the class
        // mutates that list and never reassigns it.
        adapter = new OrderCheckInAdapter(R.layout.item_order_check_in, entries);
        rvCheckIn.setAdapter(adapter);
        rvCheckIn.addOnScrollListener(scrollListener);
    }

    /**
     * Joins the last name and then the first name with no separator. Returns an empty string when
     * no user info or customer info is stored.
     */
    private String getUserName() {
        String userName = "";
        UserInfoEntity userInfo = PaperUtils.getUserInfo();
        if (userInfo == null) {
            return userName;
        }
        UserInfoEntity.CustomerInfo customerInfo = userInfo.getCustomerInfo();
        if (customerInfo == null) {
            return userName;
        }
        String firstName = customerInfo.getCFirstName();
        String lastName = customerInfo.getCLastName();
        userName = lastName + firstName;
        return userName;
    }

    /**
     * Returns the contact value of the first non-null contact whose type value equals "Mobile".
     * Returns an empty string when nothing is stored or no contact matches.
     */
    private String getUserPhone() {
        String phone = "";
        UserInfoEntity userInfo = PaperUtils.getUserInfo();
        if (userInfo == null) {
            return phone;
        }
        List<UserInfoEntity.CustomerContactInfo> contactInfo = userInfo.getCustomerContactInfo();
        if (contactInfo == null || contactInfo.size() <= 0) {
            return phone;
        }
        for (UserInfoEntity.CustomerContactInfo item : contactInfo) {
            if (item == null) {
                continue;
            }
            if ("Mobile".equals(item.getContactType().getValue())) {
                phone = item.getContactValue();
                break;
            }
        }

        return phone;
    }

    /**
     * With no network, the network-error panel is shown and no request is sent. A spinner
     * started by the pull gesture is stopped.
     */
    private void queryCheckInInfo() {
        // When the network is available, the spinner is turned on before the request and turned
        // off in both callbacks, and onAfter does nothing. A non-null body rebuilds the cards
        // through fillCheckInEntries, a null body shows the empty panel, and a failure shows the
        // network-error panel.
        boolean isAvailable = NetWorkUtils.isNetAvailable(this);
        if (!isAvailable) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            rvCheckIn.setVisibility(View.GONE);
            return;
        }
        Map<String, String> data = new HashMap<>();
        // Either value may be null if the intent carried no extras. Both go into the map as they
        // are.
        data.put("orderType", orderType);
        data.put("orderNo", orderNo);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        RetrofitHelper.getInstance()
                .getRetrofitServer()
                .queryOrderCheckInInfo(ParamHelper.formatData(data))
                .enqueue(new RetrofitCallback<OrderCheckInInfoEntity>() {
                    @Override
                    public void onSuccess(Call<OrderCheckInInfoEntity> call, Response<OrderCheckInInfoEntity> response) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        OrderCheckInInfoEntity entry = response.body();
                        if (entry != null) {
                            relError.setVisibility(View.GONE);
                            rvCheckIn.setVisibility(View.VISIBLE);
                            // entries is cleared again even though every caller already cleared
                            // it. Each response clears immediately before it fills, so when two
                            // queries overlap, for example onResume and a pull, their cards do not
                            // stack and the last response to arrive decides what is shown.
                            entries.clear();
                            fillCheckInEntries(entry);
                        } else {
                            relError.setVisibility(View.VISIBLE);
                            llNetError.setVisibility(View.GONE);
                            ivEmpty.setVisibility(View.VISIBLE);
                            tvEmptyMsg.setText(getString(R.string.no_check_in_data_msg));
                            tvEmptyMsg.setVisibility(View.VISIBLE);
                            rvCheckIn.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderCheckInInfoEntity> call, Throwable t) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.VISIBLE);
                        ivEmpty.setVisibility(View.GONE);
                        rvCheckIn.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * The order matters: the layout is set before bind, bind runs before any view is touched, and
     * setupViews runs before onResume uses the adapter. The first load is started by onResume,
     * which always follows onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.act_order_check_in_list);
        ButterKnife.bind(this);
        readIntentExtras();
        setupTitleBar();
        setupViews();
    }

    /**
     * Reloads whenever the activity returns to the foreground, so coming back from seat selection
     * or the boarding-pass screen shows the current check-in state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (entries != null) {
            entries.clear();
        }
        adapter.notifyDataSetChanged();
        queryCheckInInfo();
    }

    /**
     * The retry button repeats the reload used by onResume and pull-to-refresh: clear the cards,
     * notify the adapter, then query.
     */
    @OnClick({R.id.btn_retry})
    public void onViewClicked() {
        if (entries != null) {
            entries.clear();
        }
        adapter.notifyDataSetChanged();
        queryCheckInInfo();
    }
}
