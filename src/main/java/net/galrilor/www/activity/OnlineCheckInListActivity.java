/*
 * Shows the traveller's online check-in trips and lets them start seat selection, open a boarding
 * pass or cancel a check-in. Each onResume, pull-to-refresh or retry clears checkInList and calls
 * queryCheckInList, which posts the document number. On success, handleCheckInList refills
 * checkInList, and CheckInAdapter draws each row in one of two layouts by check-in status. Row
 * buttons carry a CheckInItem tag, and onClick routes on it. A cancel goes through cancelCheckIn2,
 * which reloads the list once the server answers with a body. relError with llNetError or ivEmpty
 * gives the offline and empty states.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.entity.CancelCheckInEntity;
import net.galrilor.www.entity.CheckInListEntity;
import net.galrilor.www.entity.DetrTour;
import net.galrilor.www.entity.FromCityInfo;
import net.galrilor.www.entity.ToCityInfo;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.WrapContentLinearLayoutManager;
import net.galrilor.www.view.dialog.CancelCheckInDialog;

/**
 * The name, phone and docNo read from the launching Intent are reused in every query, seat
 * selection and cancel request, so the screen assumes they are present.
 */
public class OnlineCheckInListActivity extends BaseActivity {

    @BindView(R.id.title_bar) // 标题
            TitleBarView titleBar;
    @BindView(R.id.tv_name) // 姓名
            TextView tvName;
    @BindView(R.id.iv_empty) // 图片
            ImageView ivEmpty;
    @BindView(R.id.btn_retry) // 重试
            Button btnRetry;
    @BindView(R.id.ll_net_error) // 网络去错误
            LinearLayout llNetError;
    @BindView(R.id.rel_error) // 网络错误
            RelativeLayout relError;
    @BindView(R.id.rv_check_in) // 列表
            RecyclerView rvCheckIn;
    @BindView(R.id.swipe_refresh) // 刷新
            SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_empty_msg) // 错误提示
            TextView tvEmptyMsg;

    // 本类的类名
    private final String className = OnlineCheckInListActivity.class.getCanonicalName();
    // 上个界面传递了乘机人姓名
    private String name = "";
    // 手机号
    private String phone = "";
    // 证件号码
    private String docNo = "";

    // 列表的适配器
    private CheckInAdapter adapter;
    /**
     * Created in setupViews and read by scrollListener, so scrolling before setupViews has run
     * would hit a null manager.
     */
    private WrapContentLinearLayoutManager layoutManager;

    /**
     * The same list instance is given to the adapter at construction and to setNewData, and it is
     * cleared before every reload, so rows and this list are always replaced together.
     */
    private List<DetrTour> checkInList = new ArrayList<>();

    /**
     * Raw BaseQuickAdapter whose items are cast to DetrTour in convert; it is also the click
     * listener for all three row buttons.
     */
    private class CheckInAdapter extends BaseQuickAdapter implements View.OnClickListener {

        public CheckInAdapter(int layoutResId, @Nullable List<DetrTour> data) {
            super(layoutResId, data);
        }

        /**
         * Item is cast without a check, so anything other than a DetrTour in the data list would
         * fail here with a ClassCastException.
         */
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            DetrTour detrTour = (DetrTour) item;
            bindItem(helper, detrTour);
        }

        /**
         * Any exception while binding is caught and printed, which leaves that row partly filled
         * instead of crashing the list.
         */
        protected void bindItem(BaseViewHolder helper, final DetrTour detrTour) {

            TextView tvOrgCity = (TextView) helper.getView(R.id.tv_org_city); // 始发机场
            TextView tvDstCity = (TextView) helper.getView(R.id.tv_dst_city); // 目的地机场
            TextView tvDepTime = (TextView) helper.getView(R.id.tv_dep_time); // 起飞计划时间
            TextView tvFlightNo = (TextView) helper.getView(R.id.tv_flight_no); // 航班号 - 舱位
            TextView tvName = (TextView) helper.getView(R.id.tv_name); // 旅客姓名
            TextView tvSeatNum = (TextView) helper.getView(R.id.tv_seat_num); // 旅客座位号
            TextView tvType = (TextView) helper.getView(R.id.tv_type); // 旅客座位类型
            TextView tvStatus = (TextView) helper.getView(R.id.tv_status); // 状态

            View line = helper.getView(R.id.line);
            LinearLayout llPsg = (LinearLayout) helper.getView(R.id.ll_psg);

            Button btnCancel = (Button) helper.getView(R.id.btn_cancel); // 取消值机
            Button btnBoardingPass = (Button) helper.getView(R.id.btn_boarding_pass); // 登机牌
            Button btnCheckIn = (Button) helper.getView(R.id.btn_check_in); // 去值机

            try {
                // 出发地机场名称 -- 目的地机场名称
                FromCityInfo fromCityInfo = detrTour.getFromCityInfo();
                // Missing city info leaves the recycled TextView with whatever text it had from an
                // earlier row.
                if (fromCityInfo != null) {
                    String orgName = fromCityInfo.getCityName();
                    tvOrgCity.setText(orgName);
                }

                ToCityInfo toCityInfo = detrTour.getToCityInfo();
                if (toCityInfo != null) {
                    String dstName = toCityInfo.getCityName();
                    tvDstCity.setText(dstName);
                }

                // 起飞计划时间
                String departureDate = detrTour.getTourDate();
                String departureTime = detrTour.getTourTime();
                // Date and time are reformatted separately and joined with a space, then placed
                // into the departure-time string resource.
                String showDate = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", departureDate);
                String showTime = DateUtils.formatDate("HHmm", "HH:mm", departureTime);
                String showDateTime = showDate + " " + showTime;
                tvDepTime.setText(getString(R.string.order_departure_time, showDateTime));

                // 航班号 - 舱位
                String flightNumber = detrTour.getFlightNumber();
                String tourClass = detrTour.getTourClass();
                // Codes W, F, Y and P pick their own label; any other or null tourClass keeps this
                // default, so Y and an unknown code show the same text.
                String className = "全价经济舱";
                if ("W".equals(tourClass)) {
                    className = "高端经济舱";
                } else if ("F".equals(tourClass)) {
                    className = "头等舱";
                } else if ("Y".equals(tourClass)) {
                    className = "全价经济舱";
                } else if ("P".equals(tourClass)) {
                    className = "官方专享";
                }
                tvFlightNo.setText(getString(R.string.check_in_flight_no, flightNumber, className));

                // 判断是否已经自助值机 AC 代表已值机
                String pstCkeStatus = detrTour.getPstCkiStatus();
                // Status AC shows cancel and boarding-pass buttons plus passenger details; every
                // other value, null included, shows the check-in button and the not-picked-seat
                // status.
                if ("AC".equals(pstCkeStatus)) {
                    // 已经自助值机
                    tvStatus.setVisibility(View.GONE);
                    btnCheckIn.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.VISIBLE);
                    btnBoardingPass.setVisibility(View.VISIBLE);
                    line.setVisibility(View.GONE);
                    llPsg.setVisibility(View.VISIBLE);
                    String syprName = detrTour.getSyprName();
                    String seatNo = detrTour.getSeatNo();
                    // The seat type shown is the cabin label from above, not a separate seat-type
                    // field.
                    String seatTypeName = className;
                    tvName.setText(syprName);
                    // An empty or null seat number shows the checked-in text in the seat slot and
                    // a seat-not-found note in brackets instead of the cabin label.
                    if (seatNo == null || seatNo.length() == 0) {
                        seatNo = getString(R.string.check_in_done);
                        seatTypeName = "(" + getString(R.string.check_in_seat_not_found) + ")";
                    } else {
                        seatTypeName = "(" + seatTypeName + ")";
                    }
                    tvSeatNum.setText(seatNo);
                    tvType.setText(seatTypeName);
                } else {
                    // 未自助值机
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText(getString(R.string.check_in_not_pick_seat));
                    btnCheckIn.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.GONE);
                    btnBoardingPass.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    llPsg.setVisibility(View.GONE);
                }

                // 监听按钮点击事件
                CheckInItem checkInItem = new CheckInItem();
                // One CheckInItem is shared as the tag of all three buttons, so onClick tells them
                // apart only by view id.
                checkInItem.position = helper.getPosition();
                checkInItem.detrTour = detrTour;
                btnCheckIn.setTag(checkInItem);
                btnCheckIn.setOnClickListener(this);

                btnCancel.setTag(checkInItem);
                btnCancel.setOnClickListener(this);

                btnBoardingPass.setTag(checkInItem);
                btnBoardingPass.setOnClickListener(this);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            // A button with no tag is ignored; the switch then picks the action by the clicked
            // button's id.
            CheckInAdapter.CheckInItem item = (CheckInAdapter.CheckInItem) v.getTag();
            if (item == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.btn_check_in:
                    // 去值机
                    openChooseSeat(item);
                    break;
                case R.id.btn_boarding_pass:
                    // 登机牌
                    openBoardingPass(item);
                    break;
                case R.id.btn_cancel:
                    // 取消值机
                    showCancelDialog(item);
                    break;
            }
        }

        // 值机信息
        public class CheckInItem implements Serializable {
            /**
             * Package-private fields, read directly by the activity's open and cancel methods.
             */
            int position;
            DetrTour detrTour;
        }
    }

    /**
     * Positions are refreshed on every scroll event; the list is enabled only while its first row
     * is at the top.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        int lastVisiblePosition, firstVisiblePosition;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            rvCheckIn.setEnabled(firstVisiblePosition == 0);
        }
    };

    /**
     * 打开选择座位界面
     *
     * @param item
     */
    private void openChooseSeat(CheckInAdapter.CheckInItem item) {
        // Hands the passenger identity from the Intent plus this row's ticket number and the whole
        // DetrTour to ChooseSeatActivity.
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("phone", phone);
        bundle.putString("docNo", docNo); // 证件信息
        bundle.putString("etCode", item.detrTour.getTktno()); // 电子客票号码
        bundle.putSerializable("data", item.detrTour); // 行程信息
        ActivityNavigator.startActivity(this, ChooseSeatActivity.class, bundle);
    }

    /**
     * 处理值机列表
     *
     * @param checkInEntity
     */
    private void handleCheckInList(CheckInListEntity checkInEntity) {
        // Appends to checkInList instead of replacing it, so callers clear it first. Open tickets
        // are added before completed ones, and only the first tour of each ticket is used.
        // Example: two checkIn tickets with one tour each, plus one hasCheckIn ticket with an
        // empty tour list, gives two rows.
        try {
            // 可以进行值机
            List<CheckInListEntity.DetrTicket> checkInList1 = checkInEntity.getCheckIn();
            // 已经完成了值机
            List<CheckInListEntity.DetrTicket> hasCheckInList2 = checkInEntity.getHasCheckIn();
            if (checkInList1 != null && checkInList1.size() > 0) {
                for (int i = 0; i < checkInList1.size(); i++) {
                    CheckInListEntity.DetrTicket detrTicket = checkInList1.get(i);
                    if (detrTicket != null) {
                        List<DetrTour> detrTourList = detrTicket.getDtList();
                        if (detrTourList != null && detrTourList.size() > 0) {
                            DetrTour detrTour = detrTourList.get(0);
                            if (detrTour != null) {
                                // The tour does not carry the ticket number from the server, so it
                                // is copied from the parent ticket; seat selection and cancel both
                                // read it later.
                                detrTour.setTktno(detrTicket.getTktno());
                                checkInList.add(detrTour);
                            }
                        }
                    }
                }
            }
            if (hasCheckInList2 != null && hasCheckInList2.size() > 0) {
                for (int i = 0; i < hasCheckInList2.size(); i++) {
                    CheckInListEntity.DetrTicket detrTicket = hasCheckInList2.get(i);
                    if (detrTicket != null) {
                        List<DetrTour> detrTourList = detrTicket.getDtList();
                        if (detrTourList != null && detrTourList.size() > 0) {
                            DetrTour detrTour = detrTourList.get(0);
                            if (detrTour != null) {
                                detrTour.setTktno(detrTicket.getTktno());
                                checkInList.add(detrTour);
                            }
                        }
                    }
                }
            }

            // Data is pushed only when at least one row survived the filtering; otherwise the
            // error panel shows the empty image, not the network message.
            if (checkInList.size() > 0) {
                adapter.setNewData(checkInList);
                adapter.notifyDataSetChanged();
            } else {
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.VISIBLE);
                rvCheckIn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消值机
     */
    private void cancelCheckIn2(List<DetrTour> list) {
        // Called from the dialog with a one-element list; only the first tour is used, and an
        // empty list or null tour sends nothing.
        if (list != null && list.size() > 0) {
            DetrTour detrTour = list.get(0);
            if (detrTour != null) {
                String name = detrTour.getSyprName();
                String fromCity = detrTour.getFromCity();
                String toCity = detrTour.getToCity();
                String flightNumber = detrTour.getFlightNumber();
                String tourDate = detrTour.getTourDate();
                // The value sent as certId is the ticket number copied in handleCheckInList, not
                // the document number.
                String certId = detrTour.getTktno();

                Map<String, String> map = new HashMap<>();
                map.put("flightDate", tourDate);
                map.put("flightNo", flightNumber);
                map.put("certId", certId);
                map.put("fromCity", fromCity);
                map.put("toCity", toCity);
                map.put("phone", phone);
                map.put("name", name);

                // The loading dialog is hidden on both failure and success, so it never stays up
                // after the call ends.
                showLoading();
                RetrofitHelper.getInstance().getRetrofitServer().cancelCheckIn(ParamHelper.formatData(map))
                        .enqueue(new RetrofitCallback<CancelCheckInEntity>() {
                            @Override
                            public void onFailure(Call<CancelCheckInEntity> call, Throwable t) {
                                hideLoading();
                            }

                            @Override
                            public void onSuccess(Call<CancelCheckInEntity> call, Response<CancelCheckInEntity> response) {
                                hideLoading();
                                CancelCheckInEntity cancelCheckInEntity = response.body();

                                // Any non-null body counts as success; the list is then cleared
                                // and fetched again, so the cancelled trip's new status comes from
                                // the server.
                                if (cancelCheckInEntity != null) {
                                    MainApp.getInstance().showToast(getString(R.string.check_in_cancel_success));
                                    if (checkInList != null) {
                                        checkInList.clear();
                                    }
                                    adapter.notifyDataSetChanged();
                                    queryCheckInList();
                                }
                            }

                            @Override
                            public void onAfter() {

                            }
                        });
            }
        }
    }

    /**
     * 打开登机牌界面
     *
     * @param item
     */
    private void openBoardingPass(CheckInAdapter.CheckInItem item) {
        // BoardingPassActivity receives a list, so the single tour is wrapped in a one-element
        // ArrayList to be passed as Serializable.
        List<DetrTour> list = new ArrayList<>();
        list.add(item.detrTour);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", (Serializable) list);
        ActivityNavigator.startActivity(this, BoardingPassActivity.class, bundle);
    }

    /**
     * 显示取消值机提示对话框
     *
     * @param item
     */
    private void showCancelDialog(CheckInAdapter.CheckInItem item) {
        // The dialog gets the same one-element list shape that cancelCheckIn2 expects, and
        // cancelCheckIn2 is registered as its button callback.
        List<DetrTour> list = new ArrayList<>();
        list.add(item.detrTour);
        CancelCheckInDialog dialog = new CancelCheckInDialog(this);
        dialog.setData(list);
        dialog.setOnBtnClick(OnlineCheckInListActivity.this::cancelCheckIn2);
    }


    /**
     * 读取传递过来的参数
     */
    private void readIntentExtras() {
        // When extras exist but a key is absent, getString returns null, which replaces the
        // empty-string default of that field.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            name = bundle.getString("name");
            phone = bundle.getString("phone");
            docNo = bundle.getString("docNo");
        }
    }

    /**
     * 头部初始化
     */
    private void setupTitleBar() {
        // Makes the status bar translucent with dark icons before the title bar is set up.
        com.statusbar.util.StatusBarHelper.translucent(this);
        com.statusbar.util.StatusBarHelper.setStatusBarLightMode(this);

        titleBar.setBackMode(getString(R.string.home_online_check_in));
        // Only back is handled; it closes the screen, and the other slots do nothing.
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

            }

            @Override
            public void onClickSlot5() {

            }
        });
    }

    /**
     * 界面初始化
     */
    private void setupViews() {
        // loadingDialog is inherited and must already exist before setupViews runs.
        loadingDialog.setCancelable(true); // 加载框可取消
        tvName.setText(name);

        swipeRefresh.setColorSchemeResources(//设置刷新进度圆圈的颜色交替变化
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light
        );

        // A pull clears the rows and notifies the adapter before requesting again, so old rows
        // never mix with new ones.
        swipeRefresh.setOnRefreshListener(() -> {
            if (checkInList != null) {
                checkInList.clear();
            }
            adapter.notifyDataSetChanged();
            queryCheckInList();
        });

        // The manager is kept in a field because the scroll listener reads its visible positions.
        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCheckIn.setLayoutManager(layoutManager);
        adapter = new CheckInAdapter(R.layout.item_check_in, checkInList);
        rvCheckIn.setAdapter(adapter);
        rvCheckIn.addOnScrollListener(scrollListener);
    }

    /**
     * 查询值机列表
     */
    private void queryCheckInList() {
        // When offline, the network-error panel is shown and no request is sent. A spinner
        // started by the pull gesture is stopped.
        if (!NetWorkUtils.isNetAvailable(this)) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            rvCheckIn.setVisibility(View.GONE);
            return;
        }
        // The query is keyed only by the document number read from the Intent.
        Map<String, String> map = new HashMap<>();
        map.put("certificateNumber", docNo);
        if (swipeRefresh != null) {
            // The spinner is turned on here too, so a reload from onResume or retry shows the same
            // progress as a pull.
            swipeRefresh.setRefreshing(true);
        }
        RetrofitHelper.getInstance().getRetrofitServer().queryCheckInUserInfo(ParamHelper.formatData(map))
                .enqueue(new RetrofitCallback<CheckInListEntity>() {
                    @Override
                    public void onFailure(Call<CheckInListEntity> call, Throwable t) {
                        // Each outcome stops the spinner first; failure then shows the
                        // network-error panel.
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        relError.setVisibility(View.VISIBLE);
                        llNetError.setVisibility(View.VISIBLE);
                        ivEmpty.setVisibility(View.GONE);
                        rvCheckIn.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Call<CheckInListEntity> call, Response<CheckInListEntity> response) {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                        // A null body shows the empty image, not the network error; a body hides
                        // the error panel and rebuilds the list.
                        CheckInListEntity checkInEntity = response.body();
                        if (checkInEntity != null) {
                            relError.setVisibility(View.GONE);
                            rvCheckIn.setVisibility(View.VISIBLE);
                            // Clears again right before the rebuild, so a second response arriving
                            // after another clear cannot double the rows.
                            checkInList.clear();
                            handleCheckInList(checkInEntity);
                        } else {
                            relError.setVisibility(View.VISIBLE);
                            llNetError.setVisibility(View.GONE);
                            ivEmpty.setVisibility(View.VISIBLE);
                            rvCheckIn.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before ButterKnife.bind, and binding must finish before
        // setupTitleBar and setupViews touch the views.
        setContentView(R.layout.act_online_check_in_list);
        ButterKnife.bind(this);
        // Extras are read before setupViews because it shows the name at once.
        readIntentExtras(); // 读取传递过来的参数
        setupTitleBar(); // 头部的初始化
        setupViews(); // 界面初始化
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so changes made in seat selection or the boarding
        // pass screen appear here.
        if (checkInList != null) {
            checkInList.clear();
        }
        adapter.notifyDataSetChanged();
        queryCheckInList();
    }

    @OnClick(R.id.btn_retry)
    public void onViewClicked() {
        if (checkInList != null) {
            checkInList.clear();
        }
        adapter.notifyDataSetChanged();
        queryCheckInList();
    }
}
