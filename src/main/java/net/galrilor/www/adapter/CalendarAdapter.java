/*
 * Keeps a list of days, a selected day and a fare map parsed from JSON, and each setter replaces
 * its piece of state and redraws the whole strip. convert looks up each day's yyyyMMdd key in the
 * fare map. It compares the day with the selection by calendar day.
 */
package net.galrilor.www.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.galrilor.www.R;
import net.galrilor.www.utils.DateUtils;

/**
 * The day strip of FlightListActivity (layout of FlightListInActivity's strip): week day, day and
 * the lowest fare of the day from the fare calendar ("yyyyMMdd" -> {"minAdtPrice"}). A tap passes
 * the day to the click listener.
 */
public class CalendarAdapter extends BaseQuickAdapter<Calendar, BaseViewHolder> {
    private final Context context;
    private final Function1<Calendar, Unit> onClick;
    /**
     * Only the calendar day is compared, so the time of day does not matter, and a null selection
     * leaves no row highlighted.
     */
    private Calendar selectedDate;
    /**
     * This stays null until setPrices runs, and its keys are days written as yyyyMMdd strings.
     */
    private JsonObject prices;

    public CalendarAdapter(Context context, Function1<Calendar, Unit> onClick) {
        super(R.layout.item_order_calendar, new ArrayList<Calendar>());
        this.context = context;
        this.onClick = onClick;
    }

    public void setDates(List<Calendar> dates) {
        setNewData(dates);
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
        notifyDataSetChanged();
    }

    public void setPrices(String prices) {
        // The parse runs before the assignment, so malformed text throws here and the previous
        // fares stay in place.
        this.prices = new Gson().fromJson(prices, JsonObject.class);
        notifyDataSetChanged();
    }

    /** The position of the day in the strip, or -1. */
    public int getPositionOf(Calendar date) {
        // This is a linear scan in which the first match wins, so with duplicate days the earlier
        // position is returned.
        for (int i = 0; i < mData.size(); i++) {
            if (sameDay(mData.get(i), date)) return i;
        }
        return -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Calendar item) {
        TextView tvWeek = helper.getView(R.id.tv_week);
        TextView tvDay = helper.getView(R.id.tv_day);
        TextView tvPrice = helper.getView(R.id.tv_price);
        String day = DateUtils.formatDate2String(item.getTime(), "yyyyMMdd");
        String price = context.getString(R.string.order_check_price);
        // Each check guards one step, so a missing day, a non-object value or a missing
        // minAdtPrice keeps the placeholder text instead of throwing.
        if (prices != null && prices.has(day) && prices.get(day).isJsonObject() && prices.getAsJsonObject(day).has("minAdtPrice")) {
            price = "￥" + prices.getAsJsonObject(day).get("minAdtPrice").getAsString();
        }
        tvPrice.setText(price);
        tvWeek.setText(DateUtils.getWeekDay(item));
        tvDay.setText(String.valueOf(item.get(Calendar.DAY_OF_MONTH)));
        // A null selection makes sameDay return false, so no row gets the highlight colours.
        boolean selected = sameDay(item, selectedDate);
        int color = selected ? ContextCompat.getColor(context, R.color.text_color_orange) : ContextCompat.getColor(context, R.color.text_color);
        helper.getView(R.id.ll_item).setBackgroundColor(selected ? ContextCompat.getColor(context, R.color.main_bg) : Color.TRANSPARENT);
        tvWeek.setTextColor(color);
        tvDay.setTextColor(color);
        tvPrice.setTextColor(color);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.invoke(item);
            }
        });
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Year plus day of year identifies a calendar day regardless of hour, and each Calendar's
        // own time zone decides these fields.
        return a != null && b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
