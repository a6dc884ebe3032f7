/*
 * Shows a scrolling month-by-month calendar in a seven-column grid and lets the user pick one day,
 * or a start day and an end day. A setMonthSize overload builds a flat list of CalendarCell items
 * (a full-width month title, leading blanks, one cell per day, trailing blanks) and a matching
 * list of the same DayData objects. It then swaps both into the fields that the adapter, span
 * lookup and item decoration read. Each DayData gets a phase that decides whether it can be
 * tapped, and an optional DayDataDecorator can enrich it. Taps update startDay, endDay and
 * curSelectedDate, refresh the list and notify OnSelectDayListener, and binding reads that same
 * state to style cells.
 */
package net.galrilor.www.view.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.utils.DateUtils;

/**
 * 日历选择自定义控件
 */
public class CalendarPickView extends LinearLayout{
    /**
     * Tag used for the diagnostic logging in setCurrentSelectedDate and setShowOrientation.
     */
    private static final String TAG = CalendarPickView.class.getCanonicalName();
    //单选模式
    public static final int SELECT_MODE_SINGLE = 0;
    //多选模式
    public static final int SELECT_MODE_MULTI = 1;

    //选择类型：去程
    public static final int SELECT_TYPE_GO = 3;
    //选择类型：返程
    public static final int SELECT_TYPE_BACK = 4;

    /**
     * Display position string. "TOP" (the default) keeps the list at its first item; any other
     * non-empty value makes setShowOrientation scroll to the last cell.
     */
    private String mOrientation = "TOP";

    //当前选中的日期
    private String curSelectedDate = null;

    /**
     * @IntDef：注解 <br>
     * @Retention(RetentionPolicy.SOURCE)：注解的作用范围 <br>
     * SOURCE：编译器保留，在编译的时候去除 <br>
     * CLASS 编译器保留，但不会被加载到JVM中 <br>
     * RUNTIME JVM中保留，反射可读取 <br>
     * 声明选择模式（定义的常量不导入jar包） <br>
     */
    @IntDef(flag = true, value = {SELECT_MODE_SINGLE, SELECT_MODE_MULTI})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SelectMode {
    }

    /** 选择模式，默认是多选 */
    private int mode = SELECT_MODE_MULTI;
    //选择类型（是去程日历还是返程日历）
    private int select_type = SELECT_TYPE_GO;

    /**
     * First picked day, or null when nothing is picked. DayCellViewHolder.onClick writes it, and
     * setData reads it to choose each cell's background and label.
     */
    @Nullable
    private DayData startDay;

    /**
     * Second picked day, used only in multi mode. It is cleared on every single-mode tap and on
     * the first multi-mode tap, so null means no range is complete yet.
     */
    @Nullable
    private DayData endDay;

    private LinearLayout llWeekTitle;
    private TextView tvMonDay;
    private TextView tvTuesday;
    private TextView tvWednesday;
    private TextView tvThursday;
    private TextView tvFriday;
    private TextView tvSaturday;
    private TextView tvSunday;
    private RecyclerView rvMonthDay;
    private GridLayoutManager layoutManager;
    /**
     * Flat cell list behind the adapter. Month titles have type 1, blanks are made with type 0 and
     * days with type 2. It is replaced as a whole at the end of each setMonthSize call, never
     * edited in place.
     */
    private final List<CalendarCell> calendarCells = new ArrayList<>();
    /**
     * Holds the same DayData instances that the day cells hold. Decorating an entry here therefore
     * changes what those cells show, which trigeDayDecorator relies on.
     */
    private final List<DayData> dayDataList = new ArrayList<>();
    /**
     * A single adapter instance created with the view. It reads calendarCells directly, so every
     * change to that list must be followed by a notify call.
     */
    private final CalendarCellAdapter adapter = new CalendarCellAdapter();

    /**
     * All three constructors chain to the three-argument form, so init runs exactly once for each
     * way the view is created.
     */
    public CalendarPickView(Context context) {
        this(context, null);
    }

    public CalendarPickView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarPickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化农历数据和布局
     */
    private void init() {
        // Done before anything else in setup. Binding later calls LunarCalendar.dateToString for
        // click and price lookups.
        LunarCalendar.init(getContext());
        inflate(getContext(), R.layout.calendar_pick_view, this);
        setOrientation(LinearLayout.VERTICAL);
        llWeekTitle = findViewById(R.id.ll_week_title);
        tvMonDay = findViewById(R.id.tv_title_monday);
        tvTuesday = findViewById(R.id.tv_title_tuesday);
        tvWednesday = findViewById(R.id.tv_title_wednesday);
        tvThursday = findViewById(R.id.tv_title_thursday);
        tvFriday = findViewById(R.id.tv_title_friday);
        tvSaturday = findViewById(R.id.tv_title_saturday);
        tvSunday = findViewById(R.id.tv_title_sunday);
        rvMonthDay = findViewById(R.id.rv_month_day);
        // Seven spans per row, one per weekday column. The blanks added in setMonthSize make each
        // month's first day fall in the column for its weekday.
        layoutManager = new GridLayoutManager(getContext(), 7);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //月标题项目占满一整行
                if (position < calendarCells.size() && calendarCells.get(position).getCellType() == 1) {
                    // A title takes all seven spans, so every month starts on a new row.
                    return 7;
                }
                return 1;
            }
        });
        rvMonthDay.setLayoutManager(layoutManager);
        rvMonthDay.addItemDecoration(new RecyclerView.ItemDecoration() {
            //月标题项目TOP、BOTTOM padding
            int dpTop = dp2px(10);
            int dpBottom = dp2px(8);
            //cell padding bottom
            int dpCellPadding = dp2px(4);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Detached or stale views report NO_POSITION, and those fall back to the default
                // zero offsets.
                int position = parent.getChildAdapterPosition(view);
                if (position != RecyclerView.NO_POSITION && position < calendarCells.size()) {
                    // The very first cell is the first month title. It gets no top gap so the list
                    // starts flush with the week header.
                    if (position == 0) {
                        outRect.set(0, 0, 0, dpBottom);
                    } else if (calendarCells.get(position).getCellType() == 1) {
                        outRect.set(0, dpTop, 0, dpBottom);
                    } else {
                        // Day cells and blank cells both get the same small bottom gap, which
                        // spaces the week rows evenly.
                        outRect.set(0, 0, 0, dpCellPadding);
                    }
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        });
        rvMonthDay.setAdapter(adapter);
    }

    /**
     * dp转px
     * @param dpVal dp值
     * @return 返回dp转换为px的值
     */
    int dp2px(float dpVal) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (density * dpVal + 0.5f);
    }

    //获取当前选择的日期
    public String getCurSelectedDate() {
        return curSelectedDate;
    }

    public DayDataDecorator getDayDataDecorator() {
        return dayDataDecorator;
    }

    @Nullable
    public DayData getEndDay() {
        return endDay;
    }

    public OnSelectDayListener getOnSelectDayListener() {
        return onSelectDayListener;
    }

    public @SelectMode
    int getSelectMode() {
        return mode;
    }

    public int getSelect_type() {
        return select_type;
    }

    @Nullable
    public DayData getStartDay() {
        return startDay;
    }

    /**
     * 设置当前选中的日期
     * @param selectCurrentDate 当前选中的日期
     */
    public void setCurrentSelectedDate(String selectCurrentDate) {
        // Only stores the value. Cells pick it up on their next bind, for example after a
        // setMonthSize call or a tap that refreshes the adapter.
        this.curSelectedDate = selectCurrentDate;
        Log.e(TAG, "----->当前选中的日期 = " +selectCurrentDate);
    }

    /**
     * Optional hook run on each DayData as setMonthSize builds it, and again on demand through
     * trigeDayDecorator.
     */
    private DayDataDecorator dayDataDecorator;

    /**
     * Setting this after the list is built has no effect on existing days until trigeDayDecorator
     * or another setMonthSize call runs.
     */
    public void setDayDataDecorator(DayDataDecorator dayDataDecorator) {
        this.dayDataDecorator = dayDataDecorator;
    }

    /**
     * 显示从往前若干个月到当前月份的日历列表，今天之后的日期不可选
     */
    public void setMonthSize(){
        Calendar calendar = Calendar.getInstance();
        // Calendar.HOUR is the 12-hour field, so after noon the time stays in the afternoon. That
        // still works, because every day below is stepped from this same calendar and shares its
        // time of day, so exact millisecond equality still finds today.
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        List<CalendarCell> calendarCells = new ArrayList<>();
        List<DayData> dayDatas = new ArrayList<>();
        // MONTH is zero-based. In March (2) this gives 14; the calendar steps back 14 months to
        // January of last year, and the inclusive loop runs 15 times, through this March.
        int monthSize = 12 + calendar.get(Calendar.MONTH);
        long currentTime = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, -monthSize);
        // The loop uses <= so the current month, reached after monthSize steps, is included.
        for (int i = 0; i <= monthSize; i++) {
            // Resetting to the 1st each pass matters because the day loop leaves the calendar on
            // the first day of the following month.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            int curMonth = calendar.get(Calendar.MONTH);
            //月标题项目
            CalendarCell monthTitleCell = new CalendarCell(1);
            monthTitleCell.setDesc(getContext().getString(R.string.format_month_title, calendar.get(Calendar.YEAR), curMonth + 1));
            calendarCells.add(monthTitleCell);

            //月初之前的空白项目
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so columns start on Sunday. A
            // month starting on Wednesday (4) gets 3 leading blanks; one starting on Sunday gets
            // none.
            int n = dayOfWeek - 1;
            while (n > 0) {
                CalendarCell emptyCell = new CalendarCell(0);
                calendarCells.add(emptyCell);
                n--;
            }
            // A do-while works here because the calendar is already on day 1 of curMonth, so at
            // least one day is always added. The loop ends once adding a day rolls into the next
            // month.
            do {
                //日期项目
                CalendarCell dayCell = new CalendarCell(2);
                DayData dayData = new DayData(calendar.get(Calendar.YEAR), curMonth + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_WEEK));
                dayData.init();
                // Day times carry the same time of day as currentTime, so equality marks exactly
                // today. Later days become -1, meaning not selectable, which matches this
                // overload's rule that nothing after today can be picked.
                if (calendar.getTimeInMillis() == currentTime) {
                    dayData.setPhase(0);
                } else if (calendar.getTimeInMillis() > currentTime) {
                    dayData.setPhase(-1);
                } else {
                    dayData.setPhase(1);
                }
                // The decorator runs after the phase is set, so it sees the final phase and can
                // read or override it.
                if (dayDataDecorator != null) {
                    dayDataDecorator.decorator(dayData);
                }
                dayCell.setDayData(dayData);
                dayDatas.add(dayData);
                calendarCells.add(dayCell);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            } while (calendar.get(Calendar.MONTH) == curMonth);

            //月末之后的空白项目
            int lastDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            // Adds 8 − weekday blanks unless the next month starts on Sunday (1). For example, if
            // the next month starts on Thursday (5), Thursday, Friday and Saturday blanks are
            // added. The <= 7 test always holds for real weekday values.
            while (lastDayOfWeek != 1 && lastDayOfWeek <= 7) {
                CalendarCell emptyCell = new CalendarCell(0);
                calendarCells.add(emptyCell);
                lastDayOfWeek++;
            }
        }
        // Building into locals first and then swapping means the adapter, span lookup and
        // decoration never see a half-built list.
        this.calendarCells.clear();
        this.calendarCells.addAll(calendarCells);
        this.dayDataList.clear();
        this.dayDataList.addAll(dayDatas);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置日历列表的月份大小
     * @param monthSize 月份大小
     */
    public void setMonthSize(int monthSize) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        List<CalendarCell> calendarCells = new ArrayList<>();
        List<DayData> dayDatas = new ArrayList<>();
        long currentTime = calendar.getTimeInMillis();
        // Unlike the no-argument overload, this loop does no backward step, so the first month
        // shown is the current one.
        for (int i = 0; i < monthSize; i++) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            int curMonth = calendar.get(Calendar.MONTH);
            //月标题项目
            CalendarCell monthTitleCell = new CalendarCell(1);
            monthTitleCell.setDesc(getContext().getString(R.string.format_month_title, calendar.get(Calendar.YEAR), curMonth + 1));
            calendarCells.add(monthTitleCell);

            //月初之前的空白项目
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            int n = dayOfWeek - 1;
            while (n > 0) {
                CalendarCell emptyCell = new CalendarCell(0);
                calendarCells.add(emptyCell);
                n--;
            }
            do {
                //日期项目
                CalendarCell dayCell = new CalendarCell(2);
                DayData dayData = new DayData(calendar.get(Calendar.YEAR), curMonth + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_WEEK));
                dayData.init();
                // The comparison order is the reverse of the no-argument overload: here the past
                // is blocked and today and the future can be tapped.
                if (calendar.getTimeInMillis() < currentTime) {
                    dayData.setPhase(-1);
                } else if (calendar.getTimeInMillis() == currentTime) {
                    dayData.setPhase(0);
                } else {
                    dayData.setPhase(1);
                }
                if (dayDataDecorator != null) {
                    dayDataDecorator.decorator(dayData);
                }
                dayCell.setDayData(dayData);
                dayDatas.add(dayData);
                calendarCells.add(dayCell);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            } while (calendar.get(Calendar.MONTH) == curMonth);

            //月末之后的空白项目
            int lastDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            while (lastDayOfWeek != 1 && lastDayOfWeek <= 7) {
                CalendarCell emptyCell = new CalendarCell(0);
                calendarCells.add(emptyCell);
                lastDayOfWeek++;
            }
        }
        this.calendarCells.clear();
        this.calendarCells.addAll(calendarCells);
        this.dayDataList.clear();
        this.dayDataList.addAll(dayDatas);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置月份大小
     * @param monthSize 显示的月份数
     * @param startDateString 显示的起始日期（yyyyMMdd）
     */
    public void setMonthSize(int monthSize, String startDateString){
        Calendar calendar = Calendar.getInstance();
        //设置开始日期
        if(startDateString != null && startDateString.length() > 0){
            // The string is parsed as yyyyMMdd, for example a date written as eight digits, year
            // first. Null or empty input keeps the real current date as the start.
            Date date = DateUtils.getDateFromString(startDateString, "yyyyMMdd");
            calendar.setTime(date);
        }
        // Uses HOUR_OF_DAY, unlike the other overloads, so both the start date and the real date
        // land exactly at midnight and compare cleanly.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        List<CalendarCell> calendarCells = new ArrayList<>();
        List<DayData> dayDatas = new ArrayList<>();
        long currentTime = calendar.getTimeInMillis();
        // A second calendar for the real current day, needed because currentTime may be a chosen
        // start date rather than today.
        Calendar realCurrent = Calendar.getInstance();
        realCurrent.set(Calendar.HOUR_OF_DAY, 0);
        realCurrent.set(Calendar.MINUTE, 0);
        realCurrent.set(Calendar.SECOND, 0);
        realCurrent.set(Calendar.MILLISECOND, 0);
        long realCurrentTime = realCurrent.getTimeInMillis();

        for (int i = 0; i < monthSize; i++) {
            // Months run from the start date's month, so days of that month before the start date
            // still appear but with phase -1.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            int curMonth = calendar.get(Calendar.MONTH);
            //月标题项目
            CalendarCell monthTitleCell = new CalendarCell(1);
            monthTitleCell.setDesc(getContext().getString(R.string.format_month_title, calendar.get(Calendar.YEAR), curMonth + 1));
            calendarCells.add(monthTitleCell);

            //月初之前的空白项目
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            int n = dayOfWeek - 1;
            while (n > 0) {
                CalendarCell emptyCell = new CalendarCell(0);
                calendarCells.add(emptyCell);
                n--;
            }
            do {
                //日期项目
                CalendarCell dayCell = new CalendarCell(2);
                DayData dayData = new DayData(calendar.get(Calendar.YEAR), curMonth + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_WEEK));
                dayData.init();
                // The start-date check comes first, so a real today that falls before the start
                // date stays blocked (-1) rather than being marked as today.
                if (calendar.getTimeInMillis() < currentTime) {
                    dayData.setPhase(-1);
                } else if (calendar.getTimeInMillis() == realCurrentTime) {
                    dayData.setPhase(0);
                } else {
                    dayData.setPhase(1);
                }
                if (dayDataDecorator != null) {
                    dayDataDecorator.decorator(dayData);
                }
                dayCell.setDayData(dayData);
                dayDatas.add(dayData);
                calendarCells.add(dayCell);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            } while (calendar.get(Calendar.MONTH) == curMonth);

            //月末之后的空白项目
            int lastDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            while (lastDayOfWeek != 1 && lastDayOfWeek <= 7) {
                CalendarCell emptyCell = new CalendarCell(0);
                calendarCells.add(emptyCell);
                lastDayOfWeek++;
            }
        }
        this.calendarCells.clear();
        this.calendarCells.addAll(calendarCells);
        this.dayDataList.clear();
        this.dayDataList.addAll(dayDatas);
        adapter.notifyDataSetChanged();
    }

    /**
     * The listener is called from onClick only after a choice is complete: every new single-mode
     * pick, and multi-mode taps once a start already exists.
     */
    public void setOnSelectDayListener(OnSelectDayListener onSelectDayListener) {
        this.onSelectDayListener = onSelectDayListener;
    }

    /**
     * Accepts any int. A value other than the two SELECT_MODE constants makes taps do nothing, and
     * binding gives every enabled day a plain white background. The change takes effect on the
     * next refresh.
     */
    public void setSelectMode(int mode) {
        this.mode = mode;
    }

    /**
     * Only affects single mode: SELECT_TYPE_GO draws curSelectedDate as a start cell and
     * SELECT_TYPE_BACK as an end cell. Other values leave that date unmarked.
     */
    public void setSelectType(int select_type) {
        this.select_type = select_type;
    }

    //设置显示方位
    public void setShowOrientation(String orientation){
        // Null or empty input stores the value but causes no scroll.
        Log.e(TAG, "------->orientation = " + orientation);
        mOrientation = orientation;
        if(mOrientation != null && mOrientation.length() > 0){
            if(mOrientation.equals("TOP")){
                //RecycleView默认就是从上到下显示的
            }else{
                //其他方位时滚动到列表最后一项
                rvMonthDay.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Re-runs the decorator over every built day and redraws all cells. Because cells share these
     * DayData objects, the change shows without rebuilding the month list. Nothing happens when no
     * decorator is set.
     */
    public void trigeDayDecorator() {
        if (dayDataDecorator != null) {
            for (DayData dayData : dayDataList) {
                dayDataDecorator.decorator(dayData);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * May be null. Every call site checks before notifying.
     */
    private OnSelectDayListener onSelectDayListener;

    /**
     * 日期装饰器接口
     */
    public interface DayDataDecorator {
        /**
         * Receives each DayData after its phase is set. It may change the fields binding reads,
         * such as name, holiday flag and remark.
         */
        void decorator(DayData dayData);
    }

    /**
     * 选择日期监听
     */
    public interface OnSelectDayListener {
        /**
         * 用户选择日期时回调
         * mode：选择模式
         * startDate：开始日期
         * endDate：结束日期
         */
        void onSelectDay(int mode, @Nullable DayData startDate, @Nullable DayData endDate);
    }

    /**
     * 设置中间cell的控件，包括点击、设置中间cell对应view
     */
    private class DayCellViewHolder extends CellViewHolder implements View.OnClickListener {
        /**
         * Top line shows the day's name or a trip label, the center shows the day number or the
         * today text, and the bottom shows the price read from the remark.
         */
        private TextView tvTop;
        private TextView tvCenter;
        private TextView tvBottom;

        /**
         * Blank filler cells also use this holder, because the adapter only tells month titles
         * apart from everything else. Their cells have no DayData, so clicks and binding treat
         * them as empty.
         */
        DayCellViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvTop = itemView.findViewById(R.id.tv_top);
            tvCenter = itemView.findViewById(R.id.tv_center);
            tvBottom = itemView.findViewById(R.id.tv_bottom);
        }

        @Override
        public void onClick(View v) {
            // Ignores blank cells (no DayData) and blocked days (phase -1).
            if (data != null && data.getDayData() != null && data.getDayData().getPhase() != -1) {
                //如果是SELECT_MODE_SINGLE模式
                if (mode == SELECT_MODE_SINGLE) {
                    // Single mode never keeps an end day, so the listener always gets null as
                    // endDate here.
                    endDay = null;
                    //选择的是同一天
                    if (startDay != null && startDay.compare(data.getDayData()) == 0) {
                    } else {
                        startDay = data.getDayData();
                        String dateString = LunarCalendar.dateToString(startDay.getYear(), startDay.getMonth(), startDay.getDay());
                        // Kept as a string so binding can match it against each cell's own
                        // dateToString text, including dates set from outside through
                        // setCurrentSelectedDate.
                        curSelectedDate = dateString.trim();
                        adapter.notifyDataSetChanged();
                        if (onSelectDayListener != null) {
                            onSelectDayListener.onSelectDay(mode, startDay, endDay);
                        }
                    }
                } else if (mode == SELECT_MODE_MULTI) {
                    // The first tap only records a start and redraws; the listener waits until a
                    // second day completes the pair.
                    if (startDay == null) {
                        startDay = data.getDayData();
                        endDay = null;
                        adapter.notifyDataSetChanged();
                    } else {
                        // Every later tap is measured against startDay, even when a range already
                        // exists. So a third tap moves one end of the range rather than starting
                        // over.
                        int compare = startDay.compare(data.getDayData());
                        switch (compare) {
                            // On -1 the old start becomes the end and the tapped day becomes the
                            // new start.
                            case -1:
                                endDay = startDay;
                                startDay = data.getDayData();
                                adapter.notifyDataSetChanged();
                                if (onSelectDayListener != null) {
                                    onSelectDayListener.onSelectDay(mode, startDay, endDay);
                                }
                                break;
                            // Tapping the start day again changes nothing and sends no callback.
                            case 0:
                                break;
                            // On 1 the tapped day becomes the end, replacing any earlier end.
                            // Results other than -1, 0 and 1 fall through the switch and change
                            // nothing.
                            case 1:
                                endDay = data.getDayData();
                                adapter.notifyDataSetChanged();
                                if (onSelectDayListener != null) {
                                    onSelectDayListener.onSelectDay(mode, startDay, endDay);
                                }
                                break;
                        }
                    }
                }
            }
        }

        /**
         * 绑定日期cell数据
         * @param cell cell对象
         */
        @Override
        void setData(CalendarCell cell) {
            super.setData(cell);
            // Any exception here, for example from Gson reading remark text that is not valid
            // JSON, or a date entry that is not an object, is only printed. The cell is left
            // partly bound.
            try{
                DayData dayData = cell.getDayData();
                if (dayData != null) {
                    // Text colors are color state lists, so the enabled and selected flags set
                    // later decide the shade shown.
                    if (dayData.isHoliday()) {
                        tvTop.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.calendar_pick_day_holiday));
                        tvCenter.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.calendar_pick_day_holiday));
                    } else {
                        tvTop.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.calendar_pick_day_normal));
                        tvCenter.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.calendar_pick_day_normal));
                    }
                    if (!TextUtils.isEmpty(dayData.getName())) {
                        tvTop.setText(dayData.getName());
                        tvTop.setVisibility(VISIBLE);
                    } else {
                        // INVISIBLE rather than GONE keeps the top line's height, so day numbers
                        // line up across cells with and without names.
                        tvTop.setVisibility(INVISIBLE);
                    }
                    tvCenter.setText(String.valueOf(dayData.getDay()));
                    tvCenter.setVisibility(VISIBLE);

                    String remark = dayData.getRemark();
                    if(!TextUtils.isEmpty(remark)){
                        //remark是以日期字符串为键的JSON，取出当天的最低价
                        String dateStr = LunarCalendar.dateToString(dayData.getYear(), dayData.getMonth(), dayData.getDay());
                        Gson gson = new Gson();
                        // For example, a remark whose key for this day maps to an object with
                        // minAdtPrice "500" shows "￥500". A missing key, missing field or empty
                        // price hides the bottom line.
                        JsonObject rootObj = gson.fromJson(remark, JsonObject.class);
                        if(rootObj != null){
                            if(rootObj.has(dateStr)){
                                JsonObject priceObj = rootObj.get(dateStr).getAsJsonObject();
                                String priceStr;
                                if(priceObj != null){
                                    if(priceObj.has("minAdtPrice")){
                                        priceStr = priceObj.get("minAdtPrice").getAsString();
                                        if(priceStr != null && priceStr.length() > 0){
                                            tvBottom.setText("￥" + priceStr);
                                            tvBottom.setVisibility(VISIBLE);
                                        }else{
                                            tvBottom.setVisibility(View.INVISIBLE);
                                        }
                                    }else{
                                        tvBottom.setVisibility(View.INVISIBLE);
                                    }
                                }else{
                                    tvBottom.setVisibility(View.INVISIBLE);
                                }
                            }else{
                                tvBottom.setVisibility(View.INVISIBLE);
                            }
                        }else{
                            tvBottom.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        tvBottom.setVisibility(View.INVISIBLE);
                    }

                    // Blocked days return early, so none of the selection styling below is applied
                    // to them.
                    if (dayData.getPhase() == -1) {
                        //不可选的日期设置成不可用
                        itemView.setBackgroundColor(Color.WHITE);
                        itemView.setEnabled(false);
                        tvTop.setEnabled(false);
                        tvCenter.setEnabled(false);
                        tvBottom.setEnabled(false);
                        return;
                    } else if (dayData.getPhase() == 0) {
                        // Today's number is replaced by the today string. A day that is both today
                        // and blocked keeps its number, because of the return above.
                        tvCenter.setText(R.string.today);
                    }
                    itemView.setEnabled(true);
                    tvTop.setEnabled(true);
                    tvCenter.setEnabled(true);
                    tvBottom.setEnabled(true);

                    // Cleared first so a reused holder does not carry the selected state from
                    // another day. The branches below set it again only for picked days.
                    tvTop.setSelected(false);
                    tvCenter.setSelected(false);
                    tvBottom.setSelected(false);

                    if (mode == SELECT_MODE_SINGLE) {
                        if (startDay != null && dayData.compare(startDay) == 0) {
                            itemView.setBackgroundResource(R.drawable.calendar_pick_single_start_day_bg);
                            tvTop.setText(R.string.trip_ow);
                            tvTop.setVisibility(VISIBLE);
                            tvTop.setSelected(true);
                            tvTop.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.white));
                            tvCenter.setSelected(true);
                            tvBottom.setSelected(true);
                        } else {
                            itemView.setBackgroundColor(Color.WHITE);
                        }
                        // This check runs after the startDay check, so a cell matching
                        // curSelectedDate takes this styling even if it also matched startDay.
                        if(curSelectedDate != null && curSelectedDate.length() > 0){
                            String dateStr = LunarCalendar.dateToString(dayData.getYear(), dayData.getMonth(), dayData.getDay()).trim();
                            String currentDate = curSelectedDate.trim();
                            if(dateStr.equals(currentDate)){
                                if (select_type == SELECT_TYPE_GO) {
                                    itemView.setBackgroundResource(R.drawable.calendar_pick_single_start_day_bg);
                                    tvTop.setText(R.string.trip_ow);
                                    tvTop.setVisibility(VISIBLE);
                                    tvTop.setSelected(true);
                                    tvTop.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.white));
                                    tvCenter.setSelected(true);
                                    tvBottom.setSelected(true);
                                } else if (select_type == SELECT_TYPE_BACK) {
                                    itemView.setBackgroundResource(R.drawable.calendar_pick_single_end_day_bg);
                                    tvTop.setText(R.string.trip_return);
                                    tvTop.setVisibility(VISIBLE);
                                    tvTop.setSelected(true);
                                    tvTop.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.white));
                                    tvCenter.setSelected(true);
                                    tvBottom.setSelected(true);
                                }
                            }
                        }
                    } else if (mode == SELECT_MODE_MULTI) {
                        if (startDay == null) {
                            itemView.setBackgroundColor(Color.WHITE);
                        } else {
                            // Within a range, a cell is styled as the start when startDay.compare
                            // gives 0, as the end when endDay.compare gives 0, and gets the middle
                            // color when startDay.compare is not -1 or 0 and endDay.compare gives
                            // -1.
                            int compare = startDay.compare(dayData);
                            switch (compare) {
                                case -1:
                                    itemView.setBackgroundColor(Color.WHITE);
                                    break;
                                case 0:
                                    // With no end yet, the start uses the single-day background;
                                    // once an end exists it switches to the range-start background
                                    // that joins the middle cells.
                                    if (endDay == null) {
                                        itemView.setBackgroundResource(R.drawable.calendar_pick_single_start_day_bg);
                                    } else {
                                        itemView.setBackgroundResource(R.drawable.calendar_pick_multi_start_day_bg);
                                    }
                                    tvTop.setText(R.string.trip_ow);
                                    tvTop.setVisibility(VISIBLE);
                                    tvTop.setSelected(true);
                                    tvTop.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.white));
                                    tvCenter.setSelected(true);
                                    tvBottom.setSelected(true);
                                    break;
                                default:
                                    if (endDay == null) {
                                        itemView.setBackgroundColor(Color.WHITE);
                                    } else {
                                        int compareToEnd = endDay.compare(dayData);
                                        switch (compareToEnd) {
                                            case -1:
                                                itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.select_cell_middle));
                                                break;
                                            case 0:
                                                itemView.setBackgroundResource(R.drawable.calendar_pick_multi_end_day_bg);
                                                tvTop.setText(R.string.trip_return);
                                                tvTop.setVisibility(VISIBLE);
                                                tvTop.setSelected(true);
                                                tvTop.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.white));
                                                tvCenter.setSelected(true);
                                                tvBottom.setSelected(true);
                                                break;
                                            default:
                                                itemView.setBackgroundColor(Color.WHITE);
                                                break;
                                        }
                                    }
                                    break;
                            }
                        }
                    } else {
                        itemView.setBackgroundColor(Color.WHITE);
                    }
                } else {
                    // Blank filler cells land here: a white background and all three text lines
                    // hidden, with their space kept.
                    itemView.setBackgroundColor(Color.WHITE);
                    tvTop.setVisibility(INVISIBLE);
                    tvCenter.setVisibility(INVISIBLE);
                    tvBottom.setVisibility(INVISIBLE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds month title rows. The layout's root view is itself the TextView, which the cast relies
     * on.
     */
    private class MonthTitleCellViewHolder extends CellViewHolder {
        private TextView tvContent;

        MonthTitleCellViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvContent = (TextView) itemView;
        }

        @Override
        void setData(CalendarCell cell) {
            super.setData(cell);
            tvContent.setText(cell.getDesc());
        }
    }

    /**
     * Shared base that keeps the bound cell, so click handling can read the cell of the row that
     * was tapped.
     */
    private abstract class CellViewHolder extends RecyclerView.ViewHolder {
        CalendarCell data;

        CellViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Subclasses call this first so data is current before they read from the cell.
         */
        void setData(CalendarCell data) {
            this.data = data;
        }
    }

    /**
     * Two view types are used: the month-title layout, and the day layout for both days and
     * blanks.
     */
    private class CalendarCellAdapter extends RecyclerView.Adapter<CellViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // The layout resource id is used as the view type, so onCreateViewHolder can inflate
            // the view type directly.
            return calendarCells.get(position).getCellType() == 1 ? R.layout.calendar_pick_item_month_title : R.layout.calendar_pick_item_day_cell;
        }

        @Override
        public int getItemCount() {
            return calendarCells.size();
        }

        @NonNull
        @Override
        public CellViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            if (viewType == R.layout.calendar_pick_item_month_title) {
                return new MonthTitleCellViewHolder(view);
            } else {
                return new DayCellViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull CellViewHolder holder, int position) {
            // Each rebind reads the current calendarCells entry, so the row always matches the
            // list last swapped in by setMonthSize.
            holder.setData(calendarCells.get(position));
        }
    }
}
