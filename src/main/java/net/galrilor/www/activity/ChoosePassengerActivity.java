/*
 * Lets the user pick passengers for a booking from a list loaded from the server, in one of two
 * modes set by the segType intent extra: "IN" uses the inland list, adapter and selection, and any
 * other value uses the foreign ones. The list is filled by loadInlandPassengers or
 * loadForeignPassengers, and every caller clears the list first. Rows are drawn by an inner
 * adapter that also toggles selection and starts deletion on the server. The selection lists start
 * from intent extras and the check icons change them in place; the title bar's confirm slot runs
 * confirmSelection, which checks party size, the child-to-adult ratio and (foreign only) passport
 * expiry before it posts the selection over EventBus and finishes.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.entity.ForeignPassengerListEntity;
import net.galrilor.www.entity.HandlePassengerResultEntity;
import net.galrilor.www.entity.InlandPassengerListEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.OrderOutReqParam;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.WrapContentLinearLayoutManager;
import net.galrilor.www.view.dialog.CommonDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoosePassengerActivity extends BaseActivity {

    private final String logTag = ChoosePassengerActivity.class.getCanonicalName();
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.rv_passenger)
    RecyclerView rvPassenger;
    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;

    /**
     * 国内乘客集合
     */
    private List<InlandPassengerListEntity.PassengerItem> inlandPassengers = new ArrayList<>();
    /**
     * Built in initRecyclerView only when segType is "IN", so for foreign segments it stays null;
     * each place that touches it is reached only on the "IN" path.
     */
    private InlandPassengerAdapter inlandAdapter;

    /**
     * 国际乘客集合
     */
    private List<ForeignPassengerListEntity.PassengerItem> foreignPassengers = new ArrayList<>();
    /**
     * Built only when segType is not "IN", the mirror of inlandAdapter; it is touched only on the
     * foreign path.
     */
    private ForeignPassengerAdapter foreignAdapter;

    /**
     * 航段类型
     */
    private String segType = "IN";

    /**
     * Kept in a field because scrollListener asks it for visible positions on every scroll.
     */
    private WrapContentLinearLayoutManager layoutManager;

    /**
     * 已选中的国内乘客
     */
    private List<InlandPassengerListEntity.PassengerItem> selectedInlandPassengers = new ArrayList<>();

    /**
     * 已选中的国际乘客
     */
    private List<ForeignPassengerListEntity.PassengerItem> selectedForeignPassengers = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_choose_passenger);
        ButterKnife.bind(this);
        // While registered, onMessageEvent receives the create-passenger message on the main
        // thread.
        EventBus.getDefault().register(this);

        // Order matters: readIntentExtras sets segType, initRecyclerView then uses it to build
        // exactly one adapter, and that adapter must exist before the branch below notifies it.
        readIntentExtras();
        initTitleBar();
        initRecyclerView();
        if (segType.equals("IN")) {
            //国内航段
            if (inlandPassengers != null) {
                // Clearing before the load keeps a reload from duplicating rows, because the load
                // callbacks append with addAll rather than replace.
                inlandPassengers.clear();
            }
            // Notifying right after the clear empties the visible rows while the request is in
            // flight.
            inlandAdapter.notifyDataSetChanged();
            loadInlandPassengers();
        } else {
            //国际航段
            if (foreignPassengers != null) {
                foreignPassengers.clear();
            }
            foreignAdapter.notifyDataSetChanged();
            loadForeignPassengers();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because the unregister happens in onDestroy rather than onPause, events posted while
        // this screen is paused or stopped still reach onMessageEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if (event != null) {
            String msg = event.getMsg();
            // Only the create-passenger message has a case; any other string, including the
            // selection result this activity posts itself, matches nothing and is ignored.
            switch (msg) {
                case "Event_Create_Passenger_Success":
                    //新增乘客后回调
                    com.orhanobut.logger.Logger.d("------>新建乘客成功后回调");
                    // The event's object is not read; instead the whole list for the current
                    // segment is cleared and fetched again, so the new passenger shows up with
                    // server data.
                    if (segType.equals("IN")) {
                        //国内航段
                        if (inlandPassengers != null) {
                            inlandPassengers.clear();
                        }
                        inlandAdapter.notifyDataSetChanged();
                        loadInlandPassengers();
                    } else {
                        //国际航段
                        if (foreignPassengers != null) {
                            foreignPassengers.clear();
                        }
                        foreignAdapter.notifyDataSetChanged();
                        loadForeignPassengers();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.btn_retry, R.id.rel_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
                // Retry repeats the same clear-and-reload that onCreate performs for the active
                // segment.
                if (segType.equals("IN")) {
                    //国内航段
                    if (inlandPassengers != null) {
                        inlandPassengers.clear();
                    }
                    inlandAdapter.notifyDataSetChanged();
                    loadInlandPassengers();
                } else {
                    //国际航段
                    if (foreignPassengers != null) {
                        foreignPassengers.clear();
                    }
                    foreignAdapter.notifyDataSetChanged();
                    loadForeignPassengers();
                }
                break;
            case R.id.rel_bottom:
                //点击打开新建国内/国际乘客页面
                openCreatePassenger();
                break;
        }
    }

    /**
     * Opens the inland or foreign create screen with no extras; this screen learns of a new
     * passenger only when the create-passenger message reaches onMessageEvent.
     */
    private void openCreatePassenger() {
        Class targetAct = null;
        if (segType.equals("IN")) {
            //国内航段
            targetAct = CreateInlandPsgActivity.class;
        } else {
            //国际航段
            targetAct = CreateForeignPsgActivity.class;
        }
        ActivityNavigator.startActivity(this, targetAct);
    }

    /**
     * 选中结束后将选中的子集返回给上级页面
     */
    private void confirmSelection() {
        // Any exception in the checks is printed and swallowed, which leaves the screen open
        // without posting a result.
        try {
            if (segType.equals("IN")) {
                //国内航段
                if (selectedInlandPassengers == null || selectedInlandPassengers.size() == 0) {
                    //未选择
                    MainApp.getInstance().showToast(getString(R.string.please_select_passenger));
                    return;
                }
                //判定是否选择了儿童
                int childrenNum = 0;
                // Rows whose type is neither "CHD" nor "ADT", such as "INF", go into neither total
                // but still count toward the size limit below.
                int adultNum = 0;
                for (int i = 0; i < selectedInlandPassengers.size(); i++) {
                    InlandPassengerListEntity.PassengerItem item = selectedInlandPassengers.get(i);
                    if (item == null) {
                        continue;
                    }
                    String psgType = item.getPsgType();
                    // A null passenger type throws here, and the outer catch then ends the
                    // confirmation without a message.
                    if (psgType.equals("CHD")) {
                        childrenNum++;
                    } else if (psgType.equals("ADT")) {
                        adultNum++;
                    }
                }
                Log.e(logTag, "----->儿童数量：" + childrenNum);
                Log.e(logTag, "----->成人数量:" + adultNum);
                MsgEvent msgEvent;
                // More than 5 selected passengers stops the confirmation with a dialog: 5 passes
                // and 6 is refused. The limit is checked before the child rule, so a party of 6
                // sees only this dialog.
                if (selectedInlandPassengers.size() > 5) {
                    showMaxPassengerDialog();
                    return;
                }


                //未选择儿童则直接返回选择结果
                if (childrenNum == 0) {
                    // The posted object is the selectedInlandPassengers list itself, which may be
                    // the list that arrived in the intent extras.
                    msgEvent = new MsgEvent();
                    msgEvent.setMsg("Event_Select_Passenger_Success");
                    msgEvent.setObj(selectedInlandPassengers);
                    EventBus.getDefault().post(msgEvent);
                } else {
                    //无成人或每名成人所带儿童超过2名则提示
                    if (adultNum == 0 || (childrenNum / adultNum) > 2) {
                        // The ratio uses integer division and adultNum == 0 is tested first, so
                        // division by zero never happens. With 5 children and 2 adults, 5/2 = 2,
                        // which is not above 2 and passes; with 6 children and 2 adults the result
                        // is 3 and the dialog is shown.
                        showAdultRequiredDialog();
                        return;
                    }

                    msgEvent = new MsgEvent();
                    msgEvent.setMsg("Event_Select_Passenger_Success");
                    msgEvent.setObj(selectedInlandPassengers);
                    EventBus.getDefault().post(msgEvent);
                }
            } else {
                //国际航段
                if (selectedForeignPassengers == null || selectedForeignPassengers.size() == 0) {
                    //未选择
                    MainApp.getInstance().showToast(getString(R.string.please_select_passenger));
                    return;
                }
                //筛选护照有效期距飞行日期不足180天的乘客并作出提示
                List<ForeignPassengerListEntity.PassengerItem> expiredList = new ArrayList<>();
                // Passport expiry is compared with a date from the stored outbound request: the
                // take-off date when tripType is "OW", otherwise the return date. Both are parsed
                // as yyyyMMdd like the expiry dates.
                OrderOutReqParam outRequestParam = OrderRequestParamPaper.getOutRequestParam();
                String compareDate = "";
                if (outRequestParam != null) {
                    // A null trip type throws here, and the outer catch ends the confirmation.
                    String tripType = outRequestParam.getTripType();
                    if (tripType.equals("OW")) {
                        //单程
                        compareDate = outRequestParam.getTakeOffDate();
                    } else {
                        //往返
                        compareDate = outRequestParam.getBackDate();
                    }
                }
                Date live = DateUtils.getDateFromString(compareDate, "yyyyMMdd");
                for (int i = 0; i < selectedForeignPassengers.size(); i++) {
                    ForeignPassengerListEntity.PassengerItem passengerItem = selectedForeignPassengers.get(i);
                    if (passengerItem == null) {
                        continue;
                    }
                    String expiredStr = passengerItem.getExpiryDate();
                    Date expired = DateUtils.getDateFromString(expiredStr, "yyyyMMdd");
                    // DateUtils.getIntervalDay gets the flight date first and the expiry second,
                    // and any result under 180 flags the passenger: 179 is rejected and 180
                    // passes.
                    long interval = DateUtils.getIntervalDay(live, expired);
                    if (interval < 180) {
                        //有效期距飞行日期不足180天
                        expiredList.add(passengerItem);
                    }
                }
                // The passport check runs before the counting and the size limit, so a flagged
                // passenger stops confirmation with a toast even when the party is also too large.
                if (expiredList.size() > 0) {
                    //有不符合180天的乘客
                    StringBuffer stringBuffer = new StringBuffer();
                    // Entries are joined with "、", the last one has no separator, and the fixed
                    // warning is appended after them. For example, flagged passports E1 and E2
                    // give "护照号E1、护照号E2" followed by the warning. Only non-null items were added
                    // to expiredList, so every index adds one entry.
                    for (int i = 0; i < expiredList.size(); i++) {
                        ForeignPassengerListEntity.PassengerItem passengerItem = expiredList.get(i);
                        if (passengerItem == null) {
                            continue;
                        }
                        String docNo = passengerItem.getDocNo();
                        if (i == expiredList.size() - 1) {
                            stringBuffer.append("护照号" + docNo);
                        } else {
                            stringBuffer.append("护照号" + docNo + "、");
                        }
                    }
                    String msg = stringBuffer.append("有效期距飞行日期不足180天，请更新护照后再购票").toString();
                    MainApp.getInstance().showToast(msg);
                    return;
                }

                int childrenNum = 0;
                int adultNum = 0;
                // Foreign rows mark children as "CNN", where inland rows use "CHD"; "ADT" marks
                // adults in both lists.
                for (int i = 0; i < selectedForeignPassengers.size(); i++) {
                    ForeignPassengerListEntity.PassengerItem item = selectedForeignPassengers.get(i);
                    if (item == null) {
                        continue;
                    }
                    String psgType = item.getPsgType();
                    //计算儿童和成人数量
                    if (psgType.equals("CNN")) {
                        childrenNum++;
                    } else if (psgType.equals("ADT")) {
                        adultNum++;
                    }
                }
                Log.e(logTag, "----->儿童数量：" + childrenNum);
                Log.e(logTag, "----->成人数量:" + adultNum);
                MsgEvent msgEvent;
                // This is the same limit of 5 as the inland branch, but here it is reached only
                // after every passport has passed.
                if (selectedForeignPassengers.size() > 5) {
                    showMaxPassengerDialog();
                    return;
                }

                //未选择儿童则直接返回选择结果
                if (childrenNum == 0) {
                    msgEvent = new MsgEvent();
                    msgEvent.setMsg("Event_Select_Passenger_Success");
                    msgEvent.setObj(selectedForeignPassengers);
                    EventBus.getDefault().post(msgEvent);
                } else {
                    //无成人或每名成人所带儿童超过2名则提示
                    if (adultNum == 0 || (childrenNum / adultNum) > 2) {
                        // This is the same integer-ratio rule as the inland branch, applied to the
                        // CNN and ADT counts.
                        showAdultRequiredDialog();
                        return;
                    }

                    msgEvent = new MsgEvent();
                    msgEvent.setMsg("Event_Select_Passenger_Success");
                    msgEvent.setObj(selectedForeignPassengers);
                    EventBus.getDefault().post(msgEvent);
                }
            }
            // Reached only after an event was posted; every refusal above returns before this
            // line, which leaves the screen open so the selection can be changed.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the child-rule dialog with its title and cancel button hidden; the OK button only
     * dismisses it.
     */
    private void showAdultRequiredDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.getTitle().setVisibility(View.GONE);
        dialog.getContent().setText(getText(R.string.adult_need_tips));
        dialog.getBtnCancel().setVisibility(View.GONE);
        dialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the size-limit dialog in the same way as showAdultRequiredDialog, with only a
     * dismissing OK button.
     */
    private void showMaxPassengerDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.getTitle().setVisibility(View.GONE);
        dialog.getContent().setText(getText(R.string.psg_num_over_5_tips));
        dialog.getBtnCancel().setVisibility(View.GONE);
        dialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * RecyclerView 监听
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Both positions are recomputed from layoutManager on every scroll callback, but only
        // firstVisiblePosition feeds a decision.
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
            // The list view is enabled only while its first row is at the top of the screen, so
            // scrolling down disables it and returning to the top enables it again.
            rvPassenger.setEnabled(firstVisiblePosition == 0);
        }
    };
    /**
     * relError is made visible for both the network-error state and the empty state, and
     * llNetError or ivEmpty decides which of the two is seen; the loaders and the delete callbacks
     * always set them together.
     */
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.rel_error)
    RelativeLayout relError;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.btn_retry)
    Button btnRetry;

    private void initRecyclerView() {
        // The refresh gesture repeats the same clear-and-reload as onCreate. The loaders turn the
        // spinner off in the no-network, success and failure paths.
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefresh.setOnRefreshListener(() -> {
            if (segType.equals("IN")) {
                //国内航段
                if (inlandPassengers != null) {
                    inlandPassengers.clear();
                }
                inlandAdapter.notifyDataSetChanged();
                loadInlandPassengers();
            } else {
                //国际航段
                if (foreignPassengers != null) {
                    foreignPassengers.clear();
                }
                foreignAdapter.notifyDataSetChanged();
                loadForeignPassengers();
            }
        });

        // A vertical, non-reversed layout; scrollListener reads this same instance.
        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPassenger.setLayoutManager(layoutManager);
        // Only one adapter is created, over the same list object the field holds, so rows change
        // when that field is cleared or appended to and then notified. Both adapters share
        // itemClickListener, which picks the item from the list that matches segType.
        if (segType.equals("IN")) {
            //国内航段
            inlandAdapter = new InlandPassengerAdapter(R.layout.item_passenger_choose, inlandPassengers);
            inlandAdapter.setOnItemClickListener(itemClickListener);
            rvPassenger.setAdapter(inlandAdapter);
        } else {
            //国际航段
            foreignAdapter = new ForeignPassengerAdapter(R.layout.item_passenger_choose, foreignPassengers);
            foreignAdapter.setOnItemClickListener(itemClickListener);
            rvPassenger.setAdapter(foreignAdapter);
        }
        // Added once, because initRecyclerView runs only from onCreate.
        rvPassenger.addOnScrollListener(scrollListener);
    }


    /**
     * Bound by ButterKnife.bind in onCreate, before initRecyclerView sets its colours and refresh
     * listener.
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Item 点击
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        // position indexes the segment's own list, which is also the adapter's data, so it maps to
        // the tapped item. An out-of-range position throws IndexOutOfBoundsException, and the
        // catch below prints it.
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            //根据不同的航段类型来获取乘客信息
            try {
                if (segType.equals("IN")) {
                    //是否国内航段
                    if (inlandPassengers != null && inlandPassengers.size() > 0) {
                        InlandPassengerListEntity.PassengerItem item = inlandPassengers.get(position);
                        if (item != null) {
                            // A tap on the row opens the detail screen; only the check icon
                            // changes the selection.
                            openInlandDetail(item);
                        }
                    }
                } else {
                    //国际航段
                    if (foreignPassengers != null && foreignPassengers.size() > 0) {
                        ForeignPassengerListEntity.PassengerItem item = foreignPassengers.get(position);
                        if (item != null) {
                            openForeignDetail(item);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 打开国内乘客详情
     */
    private void openInlandDetail(InlandPassengerListEntity.PassengerItem item) {
        Bundle bundle = new Bundle();
        // The item is stored under the key "Info" with putSerializable, which needs PassengerItem
        // to be Serializable for this to compile.
        bundle.putSerializable("Info", item);
        ActivityNavigator.startActivity(this, PassengerDetailInlandActivity.class, bundle);
    }

    /**
     * 打开国际乘客详情
     */
    private void openForeignDetail(ForeignPassengerListEntity.PassengerItem item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Info", item);
        ActivityNavigator.startActivity(this, PassengerDetailForeignActivity.class, bundle);
    }

    /**
     * 获取Intent中的信息
     */
    private void readIntentExtras() {
        // With no extras, segType keeps its "IN" default and both selection lists stay empty
        // ArrayLists.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            segType = extras.getString("segType");
            // When extras exist, a missing selection key makes that list null; the adapters and
            // confirmSelection check for null before they use it. Later membership tests use
            // contains and remove, which follow PassengerItem's equals.
            selectedInlandPassengers = (List<InlandPassengerListEntity.PassengerItem>) extras.getSerializable("selectedInList");
            selectedForeignPassengers = (List<ForeignPassengerListEntity.PassengerItem>) extras.getSerializable("selectedOutList");
        }
    }

    /**
     * 国内乘客适配器
     */
    private class InlandPassengerAdapter extends BaseQuickAdapter implements View.OnClickListener{
        /**
         * The list passed in is the activity's inlandPassengers field, so the activity's clear and
         * addAll calls change what this adapter shows.
         */
        public InlandPassengerAdapter(int layoutResId, @Nullable List<InlandPassengerListEntity.PassengerItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            // BaseQuickAdapter is used raw here, so rows arrive as Object; every row comes from
            // inlandPassengers, which is why the cast holds.
            InlandPassengerListEntity.PassengerItem item = (InlandPassengerListEntity.PassengerItem) o;
            bindInlandItem(baseViewHolder, item);
        }

        /**
         * Fills one row from item and sets the icons' tags and listeners again on every bind,
         * because a holder may have shown a different passenger before.
         */
        protected void bindInlandItem(BaseViewHolder helper, InlandPassengerListEntity.PassengerItem item) {
            ImageView ivRemove = helper.getView(R.id.iv_remove);
            TextView tvName = helper.getView(R.id.tv_name);
            ImageView ivPsgType = helper.getView(R.id.iv_psg_type);
            ImageView ivCommonPsg = helper.getView(R.id.iv_common_passenger);
            TextView tvId = helper.getView(R.id.tv_id);
            ImageView ivCheck = helper.getView(R.id.iv_check);
            RelativeLayout relItem = helper.getView(R.id.rel_item);

            String psgName = item.getPsgName();         //乘客名字
            String psgMemberId = item.getMemberId();    //乘客会员号
            String psgPassengerId = item.getInlandPsgId();   //乘客ID
            String psgPsgType = item.getPsgType();      //乘客类型

            //实名信息
            String psgDocType = item.getDocType();      //实名证件类型
            String psgDocNo = item.getDocNo();      //实名证件号
            String psgFFP = item.isFfp();


            try {
                // A name containing a slash is shown with the slash removed: "AB/CD" becomes
                // "ABCD". Only the first two parts are kept, so "A/B/C" shows "AB".
                if (psgName.contains("/")) {
                    String nameArr[] = psgName.split("/");
                    if (nameArr != null && nameArr.length > 1) {
                        psgName = nameArr[0] + nameArr[1];
                    }
                }
                tvName.setText(psgName);

                // Each known document code adds its label resource in front of the number; a null
                // or unknown code leaves tvId untouched.
                if (psgDocType != null) {
                    //实名信息
                    if (psgDocType.equals("NI")) {
                        //身份证
                        tvId.setText(getString(R.string.passenger_nt) + psgDocNo);
                    } else if (psgDocType.equals("PP")) {
                        //护照
                        tvId.setText(getString(R.string.passenger_pp) + psgDocNo);
                    } else if (psgDocType.equals("MTP")) {
                        tvId.setText(getString(R.string.passenger_mtp) + psgDocNo);
                    } else if (psgDocType.equals("RP")) {
                        tvId.setText(getString(R.string.passenger_rp) + psgDocNo);
                    } else if (psgDocType.equals("OTHERS")) {
                        //其他
                        tvId.setText(getString(R.string.passenger_other) + psgDocNo);
                    }
                }

                //设置乘客类型
                ivPsgType.setVisibility(View.VISIBLE);
                // The tag is first reset to visible because an earlier bind of this holder may
                // have hidden it. "INF" hides the tag, "CHD" and "ADT" choose the child and adult
                // icons, and other values leave the image as it is.
                if (psgPsgType != null) {
                    if (psgPsgType.equals("INF")) {
                        ivPsgType.setVisibility(View.GONE);
                    } else if (psgPsgType.equals("CHD")) {
                        ivPsgType.setImageResource(R.mipmap.icon_tag_children);
                    } else if (psgPsgType.equals("ADT")) {
                        ivPsgType.setImageResource(R.mipmap.icon_tag_adult);
                    }
                }

                //常用乘客
                if (psgFFP != null && psgFFP.equals("Y")) {
                    ivCommonPsg.setVisibility(View.VISIBLE);
                } else {
                    ivCommonPsg.setVisibility(View.GONE);
                }

                //选中是否显示
                if (selectedInlandPassengers != null && selectedInlandPassengers.size() > 0) {
                    // The check icon follows membership in selectedInlandPassengers and is worked
                    // out again on every bind; a null or empty selection shows every row
                    // unchecked.
                    if (selectedInlandPassengers.contains(item)) {
                        ivCheck.setImageResource(R.mipmap.icon_check_on_red);
                    } else {
                        ivCheck.setImageResource(R.mipmap.icon_check_off_pink);
                    }
                } else {
                    ivCheck.setImageResource(R.mipmap.icon_check_off_pink);
                }

                // The tags carry the row's item, so the shared onClick below knows which passenger
                // was tapped without looking up a position.
                ivRemove.setTag(item);
                ivRemove.setOnClickListener(this);
                ivCheck.setTag(item);
                ivCheck.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
            // One listener serves every row: the view id tells remove from check, and the tag
            // gives the passenger.
            switch (view.getId()) {
                case R.id.iv_remove:
                    //移除乘客
                    InlandPassengerListEntity.PassengerItem passengerRemove =
                            (InlandPassengerListEntity.PassengerItem) view.getTag();
                    if (passengerRemove != null) {
                        showInlandDeleteDialog(passengerRemove);
                    }
                    break;
                case R.id.iv_check:
                    //选中该乘客
                    InlandPassengerListEntity.PassengerItem passenger =
                            (InlandPassengerListEntity.PassengerItem) view.getTag();
                    if (passenger != null) {
                        if (selectedInlandPassengers != null) {
                            // Toggles membership in place; with a null selection list a tap
                            // changes nothing. The full notifyDataSetChanged binds every row
                            // again, so each check icon is redrawn.
                            if (selectedInlandPassengers.contains(passenger)) {
                                selectedInlandPassengers.remove(passenger);
                            } else {
                                selectedInlandPassengers.add(passenger);
                            }
                        }
                        notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * 显示删除国内乘客Dialog
     */
    private void showInlandDeleteDialog(final InlandPassengerListEntity.PassengerItem passenger) {
        // The confirm dialog names the passenger through a formatted string resource. Only OK gets
        // a listener, and it dismisses the dialog and then sends the delete request.
        final CommonDialog dialog = new CommonDialog(this);
        dialog.getTitle().setText(getString(R.string.confirm_delete));
        dialog.getContent().setText(getString(R.string.passenger_delete_confirm_content, passenger.getPsgName()));
        dialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteInlandPassenger(passenger);
            }
        });
    }

    /**
     * 删除国内乘客
     */
    private void deleteInlandPassenger(final InlandPassengerListEntity.PassengerItem passenger) {
        // The request body has the form {"delPsgList":[{"inlandPsgId":id}]}, a one-element list
        // with this passenger's id.
        String inlandPsgId = passenger.getInlandPsgId();
        JsonObject elem = new JsonObject();
        elem.addProperty("inlandPsgId", inlandPsgId);

        JsonArray array = new JsonArray();
        array.add(elem);

        JsonObject params = new JsonObject();
        params.add("delPsgList", array);

        Log.e(logTag, "----->delPsgList : " + params.toString());


        // Sent as a raw JSON body with a UTF-8 charset, not through the ParamHelper.formatData
        // path that the list loaders use.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), params.toString());
        RetrofitHelper.getInstance().getRetrofitServer().handleInlandPassenger(body)
                .enqueue(new RetrofitCallback<HandlePassengerResultEntity>() {

                    @Override
                    public void onSuccess(Call<HandlePassengerResultEntity> call, Response<HandlePassengerResultEntity> response) {
                        // Only a non-null response body leads to the local removal; on failure the
                        // row and its selection stay as they were.
                        HandlePassengerResultEntity result = response.body();
                        if (result != null) {
                            try {
                                // Taking the passenger out of the selection first means
                                // confirmSelection can no longer post a deleted passenger.
                                if (selectedInlandPassengers != null && selectedInlandPassengers.size() > 0
                                        && selectedInlandPassengers.contains(passenger)) {
                                    selectedInlandPassengers.remove(passenger);
                                }
                                inlandPassengers.remove(passenger);
                                inlandAdapter.notifyDataSetChanged();

                                // If the list is now empty, the screen switches to the empty
                                // state: ivEmpty is shown rather than the network message.
                                if (inlandPassengers != null && inlandPassengers.size() > 0) {
                                    relError.setVisibility(View.GONE);
                                    rvPassenger.setVisibility(View.VISIBLE);
                                } else {
                                    relError.setVisibility(View.VISIBLE);
                                    llNetError.setVisibility(View.GONE);
                                    ivEmpty.setVisibility(View.VISIBLE);
                                    rvPassenger.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HandlePassengerResultEntity> call, Throwable e) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * 国际航班乘客适配器
     */
    private class ForeignPassengerAdapter extends BaseQuickAdapter implements View.OnClickListener{

        /**
         * The list passed in is the activity's foreignPassengers field.
         */
        public ForeignPassengerAdapter(int layoutResId, @Nullable List<ForeignPassengerListEntity.PassengerItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Object o) {
            ForeignPassengerListEntity.PassengerItem item = (ForeignPassengerListEntity.PassengerItem) o;
            bindForeignItem(baseViewHolder, item);
        }

        /**
         * Works like bindInlandItem but reads foreign codes: only document type "P" gets a
         * passport label, and children are "CNN" rather than "CHD".
         */
        protected void bindForeignItem(BaseViewHolder helper, ForeignPassengerListEntity.PassengerItem item) {
            ImageView ivRemove = helper.getView(R.id.iv_remove);
            TextView tvName = helper.getView(R.id.tv_name);
            ImageView ivPsgType = helper.getView(R.id.iv_psg_type);
            ImageView ivCommonPsg = helper.getView(R.id.iv_common_passenger);
            TextView tvId = helper.getView(R.id.tv_id);
            ImageView ivCheck = helper.getView(R.id.iv_check);
            RelativeLayout relItem = helper.getView(R.id.rel_item);

            String psgName = item.getPsgName();     //乘客名字
            String psgMemberId = item.getMemberId();        //乘客会员号
            String psgPassengerId = item.getForeignPsgId(); //乘客ID
            String psgPsgType = item.getPsgType();          //乘客类型

            //实名信息
            String psgDocType = item.getDocType();  //实名证件类型
            String psgDocNo = item.getDocNo();      //实名证件号
            String psgFFP = item.isFfp();       //是否常用乘机人

            try {
                // Joins the first two slash-separated parts, the same as the inland adapter.
                if (psgName.contains("/")) {
                    String nameArr[] = psgName.split("/");
                    if (nameArr != null && nameArr.length > 1) {
                        psgName = nameArr[0] + nameArr[1];
                    }
                }
                tvName.setText(psgName);

                if (psgDocType != null) {
                    //实名信息
                    if (psgDocType.equals("P")) {
                        //护照
                        tvId.setText(getString(R.string.passenger_pp) + psgDocNo);
                    }
                }

                //设置乘客类型
                ivPsgType.setVisibility(View.VISIBLE);
                if (psgPsgType != null) {
                    if (psgPsgType.equals("INF")) {
                        ivPsgType.setVisibility(View.GONE);
                    } else if (psgPsgType.equals("CNN")) {
                        ivPsgType.setImageResource(R.mipmap.icon_tag_children);
                    } else if (psgPsgType.equals("ADT")) {
                        ivPsgType.setImageResource(R.mipmap.icon_tag_adult);
                    }
                }

                //常用乘客
                if (psgFFP != null && psgFFP.equals("Y")) {
                    ivCommonPsg.setVisibility(View.VISIBLE);
                } else {
                    ivCommonPsg.setVisibility(View.GONE);
                }

                //常用乘客标识始终隐藏
                ivCommonPsg.setVisibility(View.GONE);

                //选中是否显示
                if (selectedForeignPassengers != null && selectedForeignPassengers.size() > 0) {
                    // The check icon follows membership in selectedForeignPassengers on every
                    // bind.
                    if (selectedForeignPassengers.contains(item)) {
                        ivCheck.setImageResource(R.mipmap.icon_check_on_red);
                    } else {
                        ivCheck.setImageResource(R.mipmap.icon_check_off_pink);
                    }
                } else {
                    ivCheck.setImageResource(R.mipmap.icon_check_off_pink);
                }

                ivRemove.setTag(item);
                ivRemove.setOnClickListener(this);
                ivCheck.setTag(item);
                ivCheck.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_remove:
                    //移除乘客
                    ForeignPassengerListEntity.PassengerItem passengerRemove =
                            (ForeignPassengerListEntity.PassengerItem) view.getTag();
                    if (passengerRemove != null) {
                        showForeignDeleteDialog(passengerRemove);
                    }
                    break;
                case R.id.iv_check:
                    //选中该乘客
                    ForeignPassengerListEntity.PassengerItem passenger =
                            (ForeignPassengerListEntity.PassengerItem) view.getTag();
                    if (passenger != null) {
                        // Toggles membership in selectedForeignPassengers in place and then
                        // redraws every row.
                        if (selectedForeignPassengers != null) {
                            if (selectedForeignPassengers.contains(passenger)) {
                                selectedForeignPassengers.remove(passenger);
                            } else {
                                selectedForeignPassengers.add(passenger);
                            }
                        }
                        notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * 显示删除国际乘客Dialog
     */
    private void showForeignDeleteDialog(final ForeignPassengerListEntity.PassengerItem passenger) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.getTitle().setText(getString(R.string.confirm_delete));
        dialog.getContent().setText(getString(R.string.passenger_delete_confirm_content, passenger.getPsgName()));
        dialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteForeignPassenger(passenger);
            }
        });
    }

    /**
     * 删除国际乘客
     */
    private void deleteForeignPassenger(final ForeignPassengerListEntity.PassengerItem passenger) {
        // The request body has the form {"delPsgList":[{"foreignPsgId":id}]}, sent to the foreign
        // endpoint.
        String foreignPsgId = passenger.getForeignPsgId();
        JsonObject elem = new JsonObject();
        elem.addProperty("foreignPsgId", foreignPsgId);

        JsonArray array = new JsonArray();
        array.add(elem);

        JsonObject params = new JsonObject();
        params.add("delPsgList", array);
        Log.e(logTag, "----->delPsgList : " + params.toString());

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), params.toString());
        RetrofitHelper.getInstance().getRetrofitServer().handleForeignPassenger(body)
                .enqueue(new RetrofitCallback<HandlePassengerResultEntity>() {

                    @Override
                    public void onSuccess(Call<HandlePassengerResultEntity> call, Response<HandlePassengerResultEntity> response) {
                        HandlePassengerResultEntity result = response.body();
                        if (result != null) {
                            try {
                                // The passenger leaves the selection before the list, as in
                                // deleteInlandPassenger, so a deleted passenger cannot be
                                // confirmed.
                                if (selectedForeignPassengers != null && selectedForeignPassengers.size() > 0
                                        && selectedForeignPassengers.contains(passenger)) {
                                    selectedForeignPassengers.remove(passenger);
                                }
                                foreignPassengers.remove(passenger);
                                foreignAdapter.notifyDataSetChanged();

                                if (foreignPassengers != null && foreignPassengers.size() > 0) {
                                    relError.setVisibility(View.GONE);
                                    rvPassenger.setVisibility(View.VISIBLE);
                                } else {
                                    relError.setVisibility(View.VISIBLE);
                                    llNetError.setVisibility(View.GONE);
                                    ivEmpty.setVisibility(View.VISIBLE);
                                    rvPassenger.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HandlePassengerResultEntity> call, Throwable e) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * 添加国内乘客集合进入列表
     */
    private void addInlandPassengers(List<InlandPassengerListEntity.PassengerItem> passengers) {
        // Appends rather than replaces, which depends on callers clearing first. An exception,
        // such as one from a null argument, is printed and swallowed.
        try {
            this.inlandPassengers.addAll(passengers);
            inlandAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加国际乘客集合进入列表
     */
    private void addForeignPassengers(List<ForeignPassengerListEntity.PassengerItem> passengers) {
        // The foreign counterpart of addInlandPassengers, with the same append behaviour.
        try {
            this.foreignPassengers.addAll(passengers);
            foreignAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络请求获取国内乘客列表
     */
    private void loadInlandPassengers() {
        // Without a network connection no request is sent and the network-error state is shown;
        // the spinner is stopped because a pull-to-refresh may have started it.
        if (!NetWorkUtils.isNetAvailable(this)) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            rvPassenger.setVisibility(View.GONE);
            return;
        }
        // An empty parameter map is passed through ParamHelper.formatData and sent with the
        // request.
        HashMap<String, String> params = new HashMap<>();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        RetrofitHelper.getInstance().getRetrofitServer().getInlandPassengerList(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<InlandPassengerListEntity>() {
                    @Override
                    public void onSuccess(Call<InlandPassengerListEntity> call, Response<InlandPassengerListEntity> response) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        InlandPassengerListEntity result = response.body();
                        if (result != null) {
                            List<InlandPassengerListEntity.PassengerItem> list = result.getPsgList();
                            // A non-null body with at least one passenger shows the list. A null
                            // body, a null list or an empty list falls through to the empty state
                            // below.
                            if (list != null && list.size() > 0) {
                                relError.setVisibility(View.GONE);
                                rvPassenger.setVisibility(View.VISIBLE);
                                addInlandPassengers(list);
                                return;
                            }
                        }
                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.GONE);
                        ivEmpty.setVisibility(View.VISIBLE);
                        rvPassenger.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<InlandPassengerListEntity> call, Throwable e) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        // A failed call shows the same network-error state as the no-network
                        // check, with retry available.
                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.VISIBLE);
                        ivEmpty.setVisibility(View.GONE);
                        rvPassenger.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * 网络请求获取国际乘客列表
     */
    private void loadForeignPassengers() {
        // Follows the same flow as loadInlandPassengers, but calls getForeignPassengerList and
        // fills foreignPassengers.
        if (!NetWorkUtils.isNetAvailable(this)) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            rvPassenger.setVisibility(View.GONE);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        RetrofitHelper.getInstance().getRetrofitServer().getForeignPassengerList(ParamHelper.formatData(params))
                .enqueue(new RetrofitCallback<ForeignPassengerListEntity>() {
                    @Override
                    public void onSuccess(Call<ForeignPassengerListEntity> call, Response<ForeignPassengerListEntity> response) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        ForeignPassengerListEntity result = response.body();
                        if (result != null) {
                            List<ForeignPassengerListEntity.PassengerItem> list = result.getPsgList();
                            if (list != null && list.size() > 0) {
                                relError.setVisibility(View.GONE);
                                rvPassenger.setVisibility(View.VISIBLE);
                                addForeignPassengers(list);
                                return;
                            }
                        }
                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.GONE);
                        ivEmpty.setVisibility(View.VISIBLE);
                        rvPassenger.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ForeignPassengerListEntity> call, Throwable e) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.VISIBLE);
                        ivEmpty.setVisibility(View.GONE);
                        rvPassenger.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * Sets a translucent, light-mode status bar and configures the title bar with a back action
     * and an orange right-hand text label.
     */
    private void initTitleBar() {
        com.statusbar.util.StatusBarHelper.translucent(this);
        com.statusbar.util.StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.order_booking_choose_psg));
        titleBar.setRightTvVisibility(View.VISIBLE);
        titleBar.setRightTvText(getString(R.string.finish));
        titleBar.setRightTvTextColor(ContextCompat.getColor(this, R.color.text_color_orange));
        // Back finishes without posting any event, so the caller gets no selection. onClickSlot4
        // runs confirmSelection, and the other slot callbacks do nothing.
        titleBar.setOnClickListener(new TitleBarListener() {

            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onClickSlot2() {

            }

            @Override
            public void onClickSlot3() {

            }

            @Override
            public void onClickSlot4() {
                confirmSelection();
            }

            @Override
            public void onClickSlot5() {

            }
        });
    }
}
