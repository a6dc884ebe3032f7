/*
 * Drives online seat selection for one flight: it shows the flight, loads the seat map, lets the
 * user add fellow travellers found by document number, and submits every passenger's seat in one
 * JSON request. onCreate reads the intent extras, seeds the passenger list with the primary
 * passenger, then requests the seat map, which loadSeatMap flattens into SeatRow objects for a
 * vertical list of horizontal seat lists. The passengers list and the
 * currentPassenger/currentPassengerIndex cursor are shared by both adapters and by every seat and
 * delete click. Each seat click assigns or frees a seat, moves the cursor, and refreshes both
 * lists and the confirm button. Confirm copies the flight fields into each passenger and then
 * posts the check-in.
 */
package net.galrilor.www.activity;

import android.graphics.Color;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.entity.CheckInListEntity;
import net.galrilor.www.entity.DetrTour;
import net.galrilor.www.entity.FlightSeatEntity;
import net.galrilor.www.entity.HandleCheckInEntity;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.WrapContentLinearLayoutManager;
import net.galrilor.www.view.dialog.AddPassengerDialog;
import net.galrilor.www.view.dialog.CommonDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChooseSeatActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, so these views are null before that call.
     */
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;
    @BindView(R.id.tv_dst_city)
    TextView tvDstCity;
    @BindView(R.id.tv_flight_date)
    TextView tvFlightDate;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_seat)
    RecyclerView rvSeat;
    @BindView(R.id.rv_psg)
    RecyclerView rvPsg;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;

    /**
     * Used as the log tag for every Log.e call in this activity.
     */
    private final String className = ChooseSeatActivity.class.getCanonicalName();

    //座位行
    private SeatRowAdapter seatRowAdapter;
    /**
     * Flattened seat rows from all cabins in server order; loadSeatMap appends to it and the seat
     * row adapter shares the same list instance.
     */
    private List<SeatRow> seatRows = new ArrayList<>();

    //乘客列表
    private PassengerAdapter passengerAdapter;
    /**
     * The "add passenger" footer of the passenger list; it is removed once five passengers are
     * listed and re-added when a delete brings the count back to four.
     */
    private View footerView;

    //表单传递过来的参数
    private String passengerName;
    private String etCode;
    /**
     * Flight segment passed in the "data" extra; it feeds the header, the seat-map query, the
     * flight-number match for added passengers and the fields filled before submission.
     */
    private DetrTour tour;

    //当前乘客索引
    private int currentPassengerIndex;
    /**
     * Cursor for the passenger the next free-seat click will seat. assignSeat writes with
     * passengers.set(currentPassengerIndex, ...), so the index must stay equal to this passenger's
     * position in the list.
     */
    private Passenger currentPassenger;
    private List<Passenger> passengers = new ArrayList<>();

    //添加乘机乘客Dialog
    private AddPassengerDialog addPassengerDialog;

    /**
     * Sent as the top-level "phone" field of the check-in request.
     */
    private String phone;
    /**
     * Document number of the primary passenger; the add dialog rejects the same number so that
     * passenger cannot be added twice.
     */
    private String docNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the annotated views can be found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_choose_seat);
        ButterKnife.bind(this);

        // Starts both lists empty before the primary passenger is added and the seat rows are
        // loaded.
        if (seatRows != null) {
            seatRows.clear();
        }

        // The order below matters: readExtras must run first because the next three steps
        // dereference tour, and initViews must create seatRowAdapter before loadSeats can deliver
        // rows to it.
        if (passengers != null) {
            passengers.clear();
        }

        //读取参数
        readExtras();

        //显示航班信息
        showFlightInfo();

        //初始化控件
        initViews();

        //获取座位分布图
        loadSeats();
    }

    //初始化控件
    private void initViews() {

        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Pull-to-refresh only stops the spinner; it does not request the seat map again.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
            }
        });

        // Each row item holds its own horizontal RecyclerView of seats, which bindSeatRow fills.
        rvSeat.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        seatRowAdapter = new SeatRowAdapter(R.layout.item_check_in_seat_row, seatRows);
        rvSeat.setAdapter(seatRowAdapter);

        //底部布局
        footerView = getLayoutInflater().inflate(R.layout.layout_footer_add_psg, null);
        // Tapping the footer opens the dialog that searches for another traveller by document
        // number.
        TextView tvAdd = footerView.findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddPassengerDialog();
            }
        });

        //乘客列表
        rvPsg.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter wraps the passengers list itself, so changing the list and calling
        // notifyDataSetChanged is enough to redraw it.
        passengerAdapter = new PassengerAdapter(R.layout.item_check_in_psg, passengers);
        passengerAdapter.addFooterView(footerView);
        rvPsg.setAdapter(passengerAdapter);

        // The primary passenger comes from the extras and takes the cabin code of tour; canDelete
        // false hides its delete icon, so it stays at index 0 as the first cursor target.
        currentPassenger = new Passenger();
        currentPassenger.baseCabinCode = tour.getBaseCabinCode();
        currentPassenger.name = passengerName;
        currentPassenger.etCode = etCode;
        currentPassenger.canDelete = false;
        currentPassengerIndex = 0;
        addPassenger(currentPassenger);

        passengerAdapter.setNewData(passengers);
        passengerAdapter.notifyDataSetChanged();
    }

    //添加乘机乘客对话框
    private void showAddPassengerDialog() {

        // A new dialog is built on each tap; the field keeps it so addMatchedPassengers can
        // dismiss it once a matching ticket is found.
        addPassengerDialog = new AddPassengerDialog(this);
        addPassengerDialog.setOnBtnClick((name, phone, voucher) -> {

            Log.e(className, "----->name =" + name + "; phone =" + phone + "; voucher =" + voucher);

            //证件号与当前乘客相同
            if (voucher.equals(docNo)) {
                // Entering the primary passenger's own document number shows an error toast and
                // keeps the dialog open without searching.
                MainApp.getInstance().showToast(getString(R.string.online_check_in_error_tips_1));
                return;
            }

            searchCheckInUser(voucher);
        });
    }

    //搜索值机客人
    private void searchCheckInUser(String certificateNumber) {

        // The lookup sends only the document number, formatted by ParamHelper.
        Map<String, String> params = new HashMap<>();
        params.put("certificateNumber", certificateNumber);

        Call<CheckInListEntity> call = RetrofitHelper.getInstance().getRetrofitServer().queryCheckInUserInfo(ParamHelper.formatData(params));
        // Unlike the submit request, this lookup leaves the loading dialog cancellable.
        if (loadingDialog != null) {
            loadingDialog.setCancelable(true);
        }
        showLoading();
        // A failure only hides the loading dialog; a null body shows the "no result" toast.
        call.enqueue(new RetrofitCallback<CheckInListEntity>() {
            @Override
            public void onFailure(Call<CheckInListEntity> call, Throwable t) {
                hideLoading();
            }

            @Override
            public void onSuccess(Call<CheckInListEntity> call, Response<CheckInListEntity> response) {
                hideLoading();
                CheckInListEntity checkInEntity = response.body();
                if (checkInEntity != null) {
                    addMatchedPassengers(checkInEntity, certificateNumber);
                } else {
                    MainApp.getInstance().showToast(getString(R.string.online_check_in_not_result2));
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    //把查询到的值机乘客添加到列表
    private void addMatchedPassengers(CheckInListEntity checkInEntity, String certificateNumber) {
        // Any exception while reading the response is printed and swallowed, so partial additions
        // stay in the list.
        try {
            List<CheckInListEntity.DetrTicket> checkIn = checkInEntity.getCheckIn();
            // A missing or empty ticket list shows the same "no result" toast as a null body.
            if (checkIn == null || checkIn.size() <= 0) {
                MainApp.getInstance().showToast(getString(R.string.online_check_in_not_result2));
                return;
            }

            // Only the first segment of each ticket is checked, and a ticket counts only if that
            // segment's flight number equals the one in tour. For example, if two tickets come
            // back and only the second ticket's first segment matches, only the second traveller
            // is added.
            for (int i = 0; i < checkIn.size(); i++) {
                CheckInListEntity.DetrTicket detrTicket = checkIn.get(i);
                if (detrTicket == null) {
                    continue;
                }

                List<DetrTour> dtList = detrTicket.getDtList();
                if (dtList == null || dtList.size() <= 0) {
                    continue;
                }

                DetrTour detrTour = dtList.get(0);
                if (detrTour == null) {
                    continue;
                }

                String flightNumber = detrTour.getFlightNumber();
                if (flightNumber == null || !flightNumber.equals(tour.getFlightNumber())) {
                    continue;
                }

                // The dialog is dismissed only when at least one ticket matches; if none match it
                // stays open and no toast is shown.
                if (addPassengerDialog != null) {
                    addPassengerDialog.dismiss();
                }

                Log.e(className, "------>乘客：" + detrTour.getSyprName() + "可以值机");
                // Added travellers take their cabin code from their own segment and their ticket
                // number as etCode, and can be deleted.
                Passenger passenger = new Passenger();
                passenger.baseCabinCode = detrTour.getBaseCabinCode();
                passenger.name = detrTour.getSyprName();
                passenger.etCode = detrTicket.getTktno();
                passenger.canDelete = true;
                addPassenger(passenger);
                passengerAdapter.setNewData(passengers);
                passengerAdapter.notifyDataSetChanged();
                // A newly added passenger has no seat, so the confirm button turns off;
                // selectNextUnseated then moves the cursor to the first passenger in list order
                // who still lacks a seat.
                updateConfirmButton();
                selectNextUnseated();

                // Removing the footer stops further additions once the list holds five passengers.
                if (passengers.size() >= 5) {
                    passengerAdapter.removeFooterView(footerView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //添加乘机乘客
    private void addPassenger(Passenger passenger) {
        // A passenger counts as a duplicate when both name and etCode match an entry, so searching
        // for the same person twice leaves a single entry.
        boolean isExisted = false;
        for (int i = 0; i < passengers.size(); i++) {
            Passenger p = passengers.get(i);
            String n = p.name;
            String e = p.etCode;
            if (n.equals(passenger.name) && e.equals(passenger.etCode)) {
                isExisted = true;
            }
        }
        if (!isExisted) {
            passengers.add(passenger);
        }

        // Logs the passenger count after each add attempt.
        Log.e(className, "----->有" + passengers.size() + "个乘客");
    }

    //删除乘机乘客
    private void removePassenger(Passenger passenger) {
        // Passenger does not override equals, so remove drops this exact object by reference.
        passengers.remove(passenger);
    }

    //乘机乘客列表适配器
    private class PassengerAdapter extends BaseQuickAdapter {

        public PassengerAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindPassenger(helper, (Passenger) item);
        }

        protected void bindPassenger(BaseViewHolder holder, Passenger passenger) {
            LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            TextView tvSeat = (TextView) holder.getView(R.id.tv_seat);
            ImageView ivDelete = (ImageView) holder.getView(R.id.iv_delete);

            tvName.setText(passenger.name);
            if (passenger.canDelete) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }

            // After a delete, the cursor index is recomputed because later entries shift left; for
            // example, with [A, B, C] and the cursor on C at 2, deleting B makes it 1. If the
            // cursor passenger itself was deleted, indexOf returns -1 and the cursor moves to the
            // first passenger still without a seat.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removePassenger(passenger);
                    currentPassengerIndex = passengers.indexOf(currentPassenger);
                    if (currentPassengerIndex < 0) selectNextUnseated();
                    notifyDataSetChanged();
                    updateConfirmButton();

                    // A size of four here means the list just dropped from five, so the footer
                    // removed at five comes back.
                    if (passengers.size() == 4) {
                        passengerAdapter.addFooterView(footerView);
                    }
                }
            });

            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // A seated passenger shows the seat number in grey. An unseated passenger at the
            // cursor position shows the orange "select seat" prompt, and every other unseated
            // passenger shows "waiting". No header is added, so the holder position equals the
            // list index.
            String seatNo = passenger.seatNo;
            if (seatNo != null && seatNo.length() > 0) {
                tvSeat.setText(seatNo);
                tvSeat.setTextColor(ContextCompat.getColor(ChooseSeatActivity.this, R.color.text_color_deep));
                llItem.setBackgroundResource(R.drawable.corner_btn_stroke_gray_bg_white);
            } else if (currentPassengerIndex == holder.getPosition()) {
                tvSeat.setText(getString(R.string.select_seat));
                tvSeat.setTextColor(ContextCompat.getColor(ChooseSeatActivity.this, R.color.text_color_orange));
                llItem.setBackgroundResource(R.drawable.corner_btn_stroke_orange_bg_white);
            } else {
                tvSeat.setText(getString(R.string.wait_select_seat));
                tvSeat.setTextColor(ContextCompat.getColor(ChooseSeatActivity.this, R.color.text_color));
                llItem.setBackgroundResource(R.drawable.corner_btn_stroke_gray_bg_white);
            }
        }
    }

    //读取参数
    private void readExtras() {

        // With no extras every field stays null, including tour, which the next setup steps read.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            passengerName = extras.getString("name");
            phone = extras.getString("phone");
            docNo = extras.getString("docNo");
            etCode = extras.getString("etCode");
            tour = (DetrTour) extras.getSerializable("data");

            // Logs each value read from the extras.
            Log.e(className, "----->name =" + passengerName);
            Log.e(className, "----->phone =" + phone);
            Log.e(className, "----->docNo =" + docNo);
            Log.e(className, "----->etCode =" + etCode);
        }
    }

    //显示航班信息
    private void showFlightInfo() {
        try {
            // Any exception in this block is printed and leaves the header texts unchanged.
            tvOrgCity.setText(tour.getFromCityInfo().getCityName());
            tvDstCity.setText(tour.getToCityInfo().getCityName());

            // The date is converted from "yyyyMMdd" to "yyyy/MM/dd" and the time from "HHmm" to
            // "HH:mm", so a time of "0830" is shown as "08:30".
            String departureDate = tour.getTourDate();
            String departureTime = tour.getTourTime();
            departureDate = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", departureDate);
            departureTime = DateUtils.formatDate("HHmm", "HH:mm", departureTime);
            tvFlightDate.setText(departureDate + " " + departureTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新确认值机按钮
    private void updateConfirmButton() {
        // The button is enabled only when the list is non-empty and every passenger has a
        // non-empty seatNo. A null entry or one missing seat disables it, and the confirm label is
        // set only on the enabling path.
        if (passengers != null && passengers.size() != 0) {
            for (int i = 0; i < passengers.size(); i++) {
                Passenger passenger = passengers.get(i);
                if (passenger == null) {
                    btnConfirm.setEnabled(false);
                    return;
                }

                String seatNo = passenger.seatNo;
                if (seatNo == null || seatNo.length() == 0) {
                    btnConfirm.setEnabled(false);
                    return;
                }
            }

            btnConfirm.setText(getText(R.string.confirm_check_in));
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setEnabled(false);
        }
    }

    //获取座位分布图
    private void loadSeats() {
        // Without a network connection it shows a toast and returns before the spinner is turned
        // on.
        if (!NetWorkUtils.isNetAvailable(this)) {
            MainApp.getInstance().showToast(getString(R.string.network_not_available));
            return;
        }

        // The query identifies the flight by number, origin, destination and date from tour;
        // baseCabinCode and classType are sent as empty strings.
        String fltno = tour.getFlightNumber();
        String org = tour.getFromCity();
        String dst = tour.getToCity();
        String flightDate = tour.getTourDate();

        Map<String, String> params = new HashMap<>();
        params.put("fltno", fltno);
        params.put("org", org);
        params.put("dst", dst);
        params.put("flightDate", flightDate);

        params.put("baseCabinCode", "");
        params.put("classType", "");

        // The spinner shows while the request runs and is turned off in both the failure and
        // success callbacks.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        Call<FlightSeatEntity> call = RetrofitHelper.getInstance().getRetrofitServer().queryFlightSeat(
                ParamHelper.formatData(params)
        );
        call.enqueue(new RetrofitCallback<FlightSeatEntity>() {
            @Override
            public void onFailure(Call<FlightSeatEntity> call, Throwable t) {
                Log.e(className, "------->onFailure");

                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Call<FlightSeatEntity> call, Response<FlightSeatEntity> response) {
                Log.e(className, "------->onSuccess");

                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }

                // A null body is ignored, leaving the seat list empty.
                FlightSeatEntity flightSeatEntity = response.body();
                if (flightSeatEntity != null) {
                    loadSeatMap(flightSeatEntity);
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    //加载座位分布图
    private void loadSeatMap(FlightSeatEntity flightSeatEntity) {
        // Each cabin entry carries a list of row labels (index), a list of column letters (key)
        // and one state string per row with one character per column. For example, key [A, B, C],
        // index [1, 2] and states ["*.*", "**="] produce row 1 with seats A "*", B ".", C "*". A
        // seat is later identified by row plus column, as in "1A".
        try {
            //sclList     座位列表
            List<FlightSeatEntity.SeatCabinInfo> sclList = flightSeatEntity.getSclList();
            if (sclList != null && sclList.size() > 0) {

                //处理飞机座位图
                for (int i = 0; i < sclList.size(); i++) {
                    FlightSeatEntity.SeatCabinInfo seat = sclList.get(i);
                    if (seat == null) {
                        continue;
                    }

                    //W=高端经济舱 F=头等舱  Y=全价经济舱
                    String baseCabin = seat.getBaseCabin();
                    //座位键
                    FlightSeatEntity.SeatChartInfo seatkey = seat.getSeatkey();
                    List<String> seatstate = seat.getSeatstate();

                    List<String> index = seatkey.getIndex();
                    List<String> key = seatkey.getKey();

                    // seatstate must have at least as many entries as index, and each state string
                    // at least key.size() characters. Otherwise an exception is swallowed by the
                    // catch and the adapter refresh below is skipped.
                    for (int j = 0; j < index.size(); j++) {
                        String indexValue = index.get(j);
                        String seatState = seatstate.get(j);

                        //封装座位行模型
                        SeatRow seatRow = new SeatRow();
                        seatRow.baseCabin = baseCabin;
                        seatRow.row = indexValue;
                        List<SeatItem> seatItemList = new ArrayList<>();
                        for (int k = 0; k < key.size(); k++) {
                            String keyValue = key.get(k);
                            String state = String.valueOf(seatState.charAt(k));
                            SeatItem seatItem = new SeatItem();
                            seatItem.baseCabin = baseCabin;
                            seatItem.index = indexValue;
                            seatItem.key = keyValue;
                            seatItem.seatState = state;
                            seatItemList.add(seatItem);
                        }
                        seatRow.seatItemList = seatItemList;
                        seatRows.add(seatRow);
                    }
                }
            }

            seatRowAdapter.setNewData(seatRows);
            seatRowAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //分配座位
    private void assignSeat(String seat) {
        // currentPassenger is the same object stored in the list, so setting seatNo already
        // updates the list entry; the set call keeps the slot at currentPassengerIndex pointing to
        // it.
        if (currentPassenger != null) {
            currentPassenger.seatNo = seat;
            passengers.set(currentPassengerIndex, currentPassenger);
        }
    }

    //取消座位
    private void unassignSeat(String seat) {
        // Clears the seat of the first passenger holding it and makes that passenger the cursor,
        // so the next free-seat click seats them again.
        if (passengers == null || passengers.size() <= 0) {
            return;
        }

        for (int i = 0; i < passengers.size(); i++) {
            Passenger passenger = passengers.get(i);
            if (passenger != null) {
                String seatNo = passenger.seatNo;
                if (seatNo != null && seatNo.equals(seat)) {
                    currentPassenger = passenger;
                    currentPassengerIndex = i;

                    currentPassenger.seatNo = null;
                    passengers.set(currentPassengerIndex, currentPassenger);
                    return;
                }
            }
        }
    }

    //判断座位是否被选择了
    private boolean isSeatSelected(String seat) {
        // Returns true when any passenger, not only the cursor passenger, holds the seat.
        boolean isSeatSelected = false;
        if (passengers != null && passengers.size() > 0) {
            for (int i = 0; i < passengers.size(); i++) {
                Passenger passenger = passengers.get(i);
                if (passenger == null) {
                    continue;
                }

                String seatNo = passenger.seatNo;
                if (seatNo == null || !seatNo.equals(seat)) {
                    continue;
                }

                isSeatSelected = true;
            }
        }
        return isSeatSelected;
    }

    //判断当前乘客选择和点击所属的舱位是否相同
    private boolean isSameCabin(String baseCabinCode) {
        // Returns false when there is no cursor passenger or its cabin code is null or empty, so
        // such a passenger cannot take any seat. For example, a cursor passenger in "Y" tapping a
        // seat in a "W" row gets false and a toast.
        if (currentPassenger != null) {
            String selectCabin = currentPassenger.baseCabinCode;
            return selectCabin != null && selectCabin.length() > 0 && selectCabin.equals(baseCabinCode);
        }
        return false;
    }

    //判断当前乘机乘机列表是否都已经选择了座位
    private boolean allSeatsSelected() {
        // An empty list yields true, and null entries are skipped.
        boolean allSelected = true;
        if (passengers != null && passengers.size() > 0) {
            for (int i = 0; i < passengers.size(); i++) {
                Passenger passenger = passengers.get(i);
                if (passenger == null) {
                    continue;
                }

                String seat = passenger.seatNo;
                if (seat == null || seat.length() == 0) {
                    allSelected = false;
                }
            }
        }
        return allSelected;
    }

    //选择下一个无座乘客
    private void selectNextUnseated() {
        // Picks the first unseated passenger in list order; when everyone has a seat the cursor is
        // left unchanged.
        if (passengers != null && passengers.size() > 0) {
            for (int i = 0; i < passengers.size(); i++) {
                Passenger passenger = passengers.get(i);
                if (passenger == null) {
                    continue;
                }

                String seat = passenger.seatNo;
                if (seat == null || seat.length() == 0) {
                    currentPassenger = passenger;
                    currentPassengerIndex = i;
                    break;
                }
            }
        }
    }

    //填充乘机乘客列表的航班信息
    private void fillPassengerFlightInfo() {
        // Must run before submitCheckIn because the request reads these fields; every passenger
        // gets the same flight date, number, cities and segment index from tour.
        if (passengers == null || passengers.size() <= 0) {
            return;
        }
        for (int i = 0; i < passengers.size(); i++) {
            Passenger passenger = passengers.get(i);
            passenger.flightDate = tour.getTourDate();
            passenger.flightNo = tour.getFlightNumber();
            passenger.fromCity = tour.getFromCity();
            passenger.toCity = tour.getToCity();
            passenger.tourIndex = tour.getTourIndex();
        }
    }

    //提交值机信息
    private void submitCheckIn() {
        // The body has the form {"phone": ..., "input": [one object per passenger with flight
        // fields, seatNo, etCode and name]}.
        JsonObject json = new JsonObject();
        json.addProperty("phone", phone);

        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < passengers.size(); i++) {
            Passenger passenger = passengers.get(i);
            if (passenger == null) {
                continue;
            }

            JsonObject jsonChild = new JsonObject();
            jsonChild.addProperty("flightDate", passenger.flightDate);
            jsonChild.addProperty("flightNo", passenger.flightNo);
            jsonChild.addProperty("seatNo", passenger.seatNo);
            jsonChild.addProperty("fromCity", passenger.fromCity);
            jsonChild.addProperty("toCity", passenger.toCity);
            jsonChild.addProperty("etCode", passenger.etCode);
            jsonChild.addProperty("tourIndex", passenger.tourIndex);
            jsonChild.addProperty("name", passenger.name);
            jsonArray.add(jsonChild);
        }

        json.add("input", jsonArray);

        String result = json.toString();
        Log.e(className, "------>请求参数result :" + result);

        // The loading dialog cannot be cancelled while the check-in is being submitted.
        if (loadingDialog != null) {
            loadingDialog.setCancelable(false);
        }
        showLoading();
        // Sent as a raw JSON body rather than through ParamHelper like the two queries.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), result);
        Call<List<HandleCheckInEntity>> call = RetrofitHelper.getInstance().getRetrofitServer().handleCheckIn(requestBody);
        call.enqueue(new RetrofitCallback<List<HandleCheckInEntity>>() {
            @Override
            public void onFailure(Call<List<HandleCheckInEntity>> call, Throwable t) {
                Log.e(className, "------>onFailure");
                hideLoading();
            }

            @Override
            public void onSuccess(Call<List<HandleCheckInEntity>> call, Response<List<HandleCheckInEntity>> response) {
                Log.e(className, "------>onSuccess");
                try {
                    // A non-null body builds a success dialog, posted with runOnUiThread, whose OK
                    // button closes the activity; a null body only hides the loading dialog.
                    hideLoading();
                    List<HandleCheckInEntity> handleCheckInEntity = response.body();
                    if (handleCheckInEntity != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommonDialog dialog = new CommonDialog(ChooseSeatActivity.this);
                                dialog.getTitle().setVisibility(View.GONE);
                                dialog.getContent().setText(getString(R.string.check_in_success));
                                dialog.getBtnCancel().setVisibility(View.GONE);
                                dialog.setOnBtnClick(new CommonDialog.OnBtnClick() {
                                    @Override
                                    public void onOkClick() {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Handles the back and confirm buttons bound by ButterKnife.
     */
    @OnClick({R.id.btn_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Confirm is enabled only when every passenger has a seat; the flight fields are
            // filled first so the request carries them.
            case R.id.btn_confirm:
                //填充航班信息
                fillPassengerFlightInfo();
                //提交值机信息
                submitCheckIn();
                break;
        }
    }

    /**
     * Seat row adapter: each bind gives the row's inner RecyclerView a new horizontal SeatAdapter
     * over that row's seats.
     */
    private class SeatRowAdapter extends BaseQuickAdapter {

        public SeatRowAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindSeatRow(helper, (SeatRow) item);
        }

        protected void bindSeatRow(BaseViewHolder holder, SeatRow item) {
            TextView tvIndex = holder.getView(R.id.tv_index);
            final RecyclerView rvSeat = holder.getView(R.id.rv_seat);
            LinearLayout llItem = holder.getView(R.id.ll_item);

            String row = item.row;

            try {
                // A row with an empty label hides its seats and shows a blank label cell.
                if (row == null || row.length() == 0) {
                    rvSeat.setVisibility(View.INVISIBLE);
                    tvIndex.setBackgroundResource(R.drawable.square_seat);
                    tvIndex.setText("");
                    return;
                } else {
                    rvSeat.setVisibility(View.VISIBLE);
                    // The first and last rows get rounded label backgrounds, and rows between them
                    // get square ones.
                    int position = holder.getPosition();
                    if (position == 0) {
                        tvIndex.setBackgroundResource(R.drawable.semi_seat_header);
                    } else if (position == seatRows.size() - 1) {
                        tvIndex.setBackgroundResource(R.drawable.semi_seat_bottom);
                    } else {
                        tvIndex.setBackgroundResource(R.drawable.square_seat);
                    }
                }

                // The label is padded to two digits, so "7" becomes "07" and "12" stays "12". A
                // non-numeric label throws and is caught, leaving the rest of that row unbound.
                int index = Integer.parseInt(row);
                String rowIndex = (index < 10) ? "0" + index : "" + index;

                tvIndex.setText(rowIndex);

                //W=高端经济舱 F=头等舱  Y=全价经济舱
                String baseCabin = item.baseCabin;
                // Rows in cabin W or F get a pink background, and rows in any other cabin stay
                // transparent.
                if (baseCabin.equals("W") || baseCabin.equals("F")) {
                    llItem.setBackgroundColor(ContextCompat.getColor(ChooseSeatActivity.this, R.color.seat_pink));
                } else {
                    llItem.setBackgroundColor(Color.TRANSPARENT);
                }

                rvSeat.setLayoutManager(new WrapContentLinearLayoutManager(ChooseSeatActivity.this, LinearLayoutManager.HORIZONTAL, false));
                rvSeat.setAdapter(new SeatAdapter(R.layout.item_check_in_seat, item.seatItemList));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Seat adapter: renders one row of seats from their state character and handles seat clicks.
     */
    private class SeatAdapter extends BaseQuickAdapter {

        public SeatAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindSeat(helper, (SeatItem) item);
        }

        protected void bindSeat(BaseViewHolder holder, SeatItem seatItem) {
            RelativeLayout relItem = (RelativeLayout) holder.getView(R.id.rel_item);
            ImageView ivSeat = (ImageView) holder.getView(R.id.iv_seat);
            TextView tvSeat = (TextView) holder.getView(R.id.tv_seat);

            final String key = seatItem.key;
            final String index = seatItem.index;
            final String seatState = seatItem.seatState;

            // "*" seats are enabled and turn green when any passenger holds them. "." seats are
            // disabled with the red icon, "=" and "E" are disabled with no image, and a blank
            // state hides the cell.
            if (seatState.equals("*")) {
                relItem.setEnabled(true);
                tvSeat.setText(key);
                tvSeat.setTextColor(ContextCompat.getColor(ChooseSeatActivity.this, R.color.text_color));
                ivSeat.setImageResource(R.mipmap.icon_pick_seat_enable);

                // The seat id is row label plus column letter, the same form stored in
                // Passenger.seatNo.
                String seat = index + key;
                if (isSeatSelected(seat)) {
                    tvSeat.setTextColor(ContextCompat.getColor(ChooseSeatActivity.this, R.color.txt_white));
                    ivSeat.setImageResource(R.mipmap.icon_pick_seat_green);
                }
            } else if (seatState.equals(".")) {
                //不可选座位
                relItem.setEnabled(false);
                tvSeat.setText(key);
                tvSeat.setTextColor(ContextCompat.getColor(ChooseSeatActivity.this, R.color.txt_white));
                ivSeat.setImageResource(R.mipmap.icon_pick_seat_red);
            } else if (seatState.equals("=") || seatState.equals("E")) {
                //不显示座位
                relItem.setEnabled(false);
                tvSeat.setText("");
                ivSeat.setImageResource(0);
            } else if (seatState.trim().length() == 0) {
                relItem.setVisibility(View.INVISIBLE);
                relItem.setEnabled(false);
            }

            relItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a taken seat frees it for whoever holds it. Tapping a free seat does
                    // something only while someone is still unseated: the seat must be in the
                    // cursor passenger's cabin, then it is assigned and the cursor moves on. When
                    // everyone is seated, a free seat only triggers the refresh below.
                    String seat = index + key;
                    Log.e(TAG, "----->点击座位 =" + seat);
                    try {
                        if (isSeatSelected(seat)) {
                            //取消座位
                            unassignSeat(seat);
                        } else {
                            //当有乘客没有选座
                            boolean isAllSelected = allSeatsSelected();
                            if (!isAllSelected) {

                                //座位问题判断：当选择和点击座位所属的不是同种舱位
                                boolean isCabinSame = isSameCabin(seatItem.baseCabin);
                                if (!isCabinSame) {
                                    //W=高端经济舱 F=头等舱  Y=全价经济舱
                                    String selectCabin = "全价经济舱";
                                    String pickCabin = currentPassenger.baseCabinCode;
                                    if ("W".equals(pickCabin)) {
                                        selectCabin = "高端经济舱";
                                    } else if ("F".equals(pickCabin)) {
                                        selectCabin = "头等舱";
                                    } else if ("Y".equals(pickCabin)) {
                                        selectCabin = "全价经济舱";
                                    }
                                    MainApp.getInstance().showToast(getString(R.string.select_cabin_not_same, selectCabin));
                                    return;
                                }

                                //分配座位
                                assignSeat(seat);
                                //选择下一个无座乘客
                                selectNextUnseated();
                            }
                        }

                        // Both lists and the confirm button are refreshed after every handled
                        // click, so seat colours and passenger prompts follow the new cursor.
                        notifyDataSetChanged();
                        passengerAdapter.notifyDataSetChanged();

                        //更新确认值机按钮
                        updateConfirmButton();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * One seat-map row: its cabin code, its row label and its seats in column order.
     */
    public static class SeatRow implements Serializable {
        String baseCabin;
        String row;
        List<SeatItem> seatItemList;
    }

    /**
     * One seat: key is the column letter, index the row label, and seatState the single state
     * character from the seat map.
     */
    public static class SeatItem implements Serializable {
        String key;
        String baseCabin;
        String index;
        String seatState;
    }

    /**
     * A passenger is unseated while seatNo is null or empty; the flight fields stay empty until
     * fillPassengerFlightInfo runs.
     */
    public static class Passenger implements Serializable {
        String baseCabinCode;
        boolean canDelete;
        String name;        //乘客名字
        String flightDate;  //航班起飞日期
        String flightNo;    //航班号
        String fromCity;    //出发地
        String toCity;      //目的地
        String tourIndex;   //航段号
        String seatNo;      //座位号
        String etCode;      //客票号
    }
}
