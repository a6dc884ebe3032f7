/*
 * Renders each segment from its own fields. The only shared state is a header view, created on the
 * first event list with a title and reused after that. The duration comes from parsing the arrival
 * and departure date-time strings. The fare shown is the lowest first-fare entry over the
 * segment's cabins.
 */
package net.galrilor.www.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.galrilor.www.R;
import net.galrilor.www.entity.InAvCabinInfo;
import net.galrilor.www.entity.InAvFbcInfo;
import net.galrilor.www.entity.QueryFareEntity;
import net.galrilor.www.utils.DateUtils;

/**
 * Flight rows of FlightListActivity (layout of FlightListInActivity's rows): times, airports,
 * duration, stop, number and the lowest adult fare over the cabins. The fare events, when any,
 * are shown as a header above the rows. A row tap passes the segment to the click listener.
 */
public class FlightAdapter extends BaseQuickAdapter<QueryFareEntity.InAvSegment, BaseViewHolder> {
    private final Context context;
    private final Function1<QueryFareEntity.InAvSegment, Unit> onClick;
    /**
     * The header is created once and added; later calls only change its text and visibility.
     */
    private TextView eventHeader;

    public FlightAdapter(Context context, DisplayMetrics metrics, Function1<QueryFareEntity.InAvSegment, Unit> onClick) {
        super(R.layout.item_flight, new ArrayList<QueryFareEntity.InAvSegment>());
        this.context = context;
        this.onClick = onClick;
    }

    public void setData(List<QueryFareEntity.InAvSegment> segments) {
        setNewData(segments);
    }

    public void setEvents(List<QueryFareEntity.Event> events) {
        StringBuilder text = new StringBuilder();
        for (QueryFareEntity.Event event : events) {
            // Titles are joined by newlines, and null titles are skipped without adding a blank
            // line.
            if (event.getTitle() != null) text.append(text.length() > 0 ? "\n" : "").append(event.getTitle());
        }
        // No header is added while the text is empty, so event lists without titles never create
        // one.
        if (eventHeader == null && text.length() > 0) {
            eventHeader = new TextView(context);
            eventHeader.setPadding(24, 12, 24, 12);
            eventHeader.setTextColor(context.getResources().getColor(R.color.text_color_orange));
            addHeaderView(eventHeader);
        }
        if (eventHeader != null) {
            eventHeader.setText(text);
            // The header is hidden rather than removed when a later event list has no titles.
            eventHeader.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final QueryFareEntity.InAvSegment item) {
        ((TextView) helper.getView(R.id.tv_org_time)).setText(DateUtils.formatDate("HHmm", "HH:mm", item.getDepTime()));
        ((TextView) helper.getView(R.id.tv_dst_time)).setText(DateUtils.formatDate("HHmm", "HH:mm", item.getArrTime()));
        ((TextView) helper.getView(R.id.tv_org_airport)).setText((item.getDepAirportInfo() == null ? "" : item.getDepAirportInfo().getAirportShortName()) + (item.getDepTerm() == null ? "" : item.getDepTerm()));
        ((TextView) helper.getView(R.id.tv_dst_airport)).setText((item.getArrAirportInfo() == null ? "" : item.getArrAirportInfo().getAirportShortName()) + (item.getArrTerm() == null ? "" : item.getArrTerm()));
        ((TextView) helper.getView(R.id.tv_nonstop)).setText("0".equals(item.getStop()) || item.getStop() == null ? R.string.order_detail_nonstop : R.string.order_detail_stop);
        ((TextView) helper.getView(R.id.tv_flight_no)).setText(item.getFltNo());
        // This stays 0 when either date-time fails to parse, and the row then shows 0分.
        long minutes = 0;
        try {
            // Date and time strings are concatenated. For example, departure 0830 and arrival 1045
            // on the same date give 135 minutes, which shows as 2小时15分.
            minutes = (DateUtils.getDateFromString(item.getArrDate() + item.getArrTime(), "yyyyMMddHHmm").getTime()
                    - DateUtils.getDateFromString(item.getDepDate() + item.getDepTime(), "yyyyMMddHHmm").getTime()) / 60000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) helper.getView(R.id.tv_duration)).setText(minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分" : minutes + "分");
        TextView tvDayFlag = helper.getView(R.id.tv_day_flag);
        // The flag shows when the arrival date string differs from the departure date.
        tvDayFlag.setVisibility(item.getArrDate() != null && !item.getArrDate().equals(item.getDepDate()) ? View.VISIBLE : View.GONE);
        // -1 means no fare found yet, and the first parsed fare always replaces it.
        float minPrice = -1;
        if (item.getAvCabinInfo() != null) {
            for (InAvCabinInfo cabin : item.getAvCabinInfo()) {
                List<InAvFbcInfo> fbcList = cabin.getFbcList();
                // Only the first fare entry of each cabin counts, and cabins with no entries or no
                // adult price are skipped.
                if (fbcList != null && !fbcList.isEmpty() && fbcList.get(0).getAdPrice() != null) {
                    float price = Float.parseFloat(fbcList.get(0).getAdPrice());
                    // For example, first fares of 1200, 860.5 and 990 leave 860.5, which the cast
                    // below shows as ￥860.
                    if (minPrice < 0 || price < minPrice) minPrice = price;
                }
            }
        }
        ((TextView) helper.getView(R.id.tv_price)).setText(minPrice < 0 ? "" : "￥" + (int) minPrice);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.invoke(item);
            }
        });
    }
}
