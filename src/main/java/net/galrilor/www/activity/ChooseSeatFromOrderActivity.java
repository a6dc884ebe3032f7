/*
 * Shows a flight's seat map and lets the user give one seat to each passenger of an order, then
 * submits their check-in. onCreate reads the flight details and a serialized list of order items
 * from the intent, builds one Passenger from the first tour of each item, and requests the seat
 * map asynchronously; the reply becomes a grid of SeatRow and SeatItem objects rendered by nested
 * adapters. The passengers list and the selectedPassenger / selectedPassengerIndex pair are shared
 * state: seat clicks change them, and the seat and passenger adapters read them while rendering.
 * The confirm button posts a JSON body with the contact phone and one entry per passenger.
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
import net.galrilor.www.entity.DetrTour;
import net.galrilor.www.entity.FlightSeatEntity;
import net.galrilor.www.entity.HandleCheckInEntity;
import net.galrilor.www.entity.OrderCheckInItem;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.WrapContentLinearLayoutManager;
import net.galrilor.www.view.dialog.CommonDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen state lives in fields, so each adapter and callback sees the same lists the activity
 * mutates.
 */
public class ChooseSeatFromOrderActivity extends BaseActivity {
    private final String logTag = ChooseSeatFromOrderActivity.class.getCanonicalName();

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;
    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;
    @BindView(R.id.tv_dst_city)
    TextView tvDstCity;
    @BindView(R.id.tv_flight_date)
    TextView tvFlightDate;
    @BindView(R.id.rv_psg)
    RecyclerView rvPsg;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_seat)
    RecyclerView rvSeat;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private String fromCityName;// 出发城市名称
    private String toCityName;// 目的地城市名称
    /**
     * Parsed with the pattern "yyyyMMdd" for display and sent unchanged as the flightDate
     * parameter of the seat query.
     */
    private String tourDate;// 航班日期
    /**
     * Parsed with the pattern "HHmm", so a value like "0930" is shown as "09:30".
     */
    private String tourTime;// 航班时间
    private String flightNo;// 航班号
    /**
     * Sent as the org parameter of the seat query; toCity below is sent as dst.
     */
    private String fromCity;// 出发机场
    private String toCity;// 目的地机场

    private SeatRowAdapter seatRowAdapter;// 座位适配器
    private PassengerAdapter passengerAdapter;// 乘客适配器

    /**
     * Filled by buildSeatRows and also the adapter's backing list; SeatRowAdapter reads its size
     * to find the last row.
     */
    private List<SeatRow> seatRows;// 座位行
    /**
     * Same list instance as the PassengerAdapter data, so seat changes only need a notify to show.
     */
    private List<Passenger> passengers;// 值机乘客
    /**
     * Must always refer to the element at selectedPassengerIndex, because takeSeat writes it back
     * to that index and PassengerAdapter highlights that index.
     */
    private Passenger selectedPassenger;// 当前选中的乘客
    private int selectedPassengerIndex;// 选中乘客的index

    /**
     * Replaced by the intent's "psgList" when extras exist; otherwise stays the empty list, so no
     * passengers are built.
     */
    private List<OrderCheckInItem> checkInItems;// 机票集合

    /**
     * Lists are created here so none is null before onCreate and the adapters can wrap them.
     */
    public ChooseSeatFromOrderActivity() {
        seatRows = new ArrayList<>();
        passengers = new ArrayList<>();
        checkInItems = new ArrayList<>();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_choose_seat);

        // Binding must run before any method below touches a bound view.
        ButterKnife.bind(this);
        if (seatRows != null) {
            seatRows.clear();
        }
        if (passengers != null) {
            passengers.clear();
        }
        // Order matters: extras must be read before the header and passenger list use them, and
        // the adapters must exist before the seat query's callback fills seatRows.
        readIntentExtras();
        showFlightInfo();
        initViews();
        querySeatMap();
    }

    @OnClick({R.id.btn_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_confirm:
                submitCheckIn();
                break;
        }
    }

    /**
     * When there are no extras every flight field stays null and checkInItems keeps its empty
     * list.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromCityName = bundle.getString("fromCityName");
            toCityName = bundle.getString("toCityName");
            tourDate = bundle.getString("tourDate");
            tourTime = bundle.getString("tourTime");
            flightNo = bundle.getString("flightNo");
            fromCity = bundle.getString("fromCity");
            toCity = bundle.getString("toCity");
            // Unchecked cast; the extra must be a serialized List of OrderCheckInItem or a
            // ClassCastException follows.
            checkInItems = (List<OrderCheckInItem>) bundle.getSerializable("psgList");

            Log.e(logTag, "----->fromCityName =" + fromCityName);
            Log.e(logTag, "----->toCityName =" + toCityName);
            Log.e(logTag, "----->tourDate =" + tourDate);
            Log.e(logTag, "----->tourTime =" + tourTime);
            Log.e(logTag, "----->flightNo =" + flightNo);
            Log.e(logTag, "----->fromCity =" + fromCity);
            Log.e(logTag, "----->toCity =" + toCity);
            Log.e(logTag, "----->psgList =" + checkInItems.size());
        }
    }

    /**
     * If either format call throws, the date line is left unset while the city names already
     * written stay visible.
     */
    private void showFlightInfo() {
        try {
            tvOrgCity.setText(fromCityName);
            tvDstCity.setText(toCityName);
            String date = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", tourDate);
            String time = DateUtils.formatDate("HHmm", "HH:mm", tourTime);
            tvFlightDate.setText(date + " " + time);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets up both lists and builds the passenger strip; it needs checkInItems filled by
     * readIntentExtras.
     */
    private void initViews() {
        loadingDialog.setCancelable(false);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Pull-to-refresh only stops the spinner; it does not query the seat map again.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
            }
        });

        // Seat rows scroll vertically, and each row holds its own horizontal list of seats built
        // in renderRow.
        rvSeat.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        seatRowAdapter = new SeatRowAdapter(R.layout.item_check_in_seat_row, seatRows);
        rvSeat.setAdapter(seatRowAdapter);
        rvPsg.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        passengerAdapter = new PassengerAdapter(R.layout.item_check_in_psg, passengers);
        rvPsg.setAdapter(passengerAdapter);

        // Each order item yields one passenger from its first tour, with the ticket number as
        // etCode and no seat yet.
        for (int i = 0; i < checkInItems.size(); i++) {
            OrderCheckInItem order = checkInItems.get(i);
            DetrTour tour = (DetrTour) order.getDtList().get(0);

            // Both branches build the passenger the same way; only the first item also becomes the
            // selected passenger at index 0.
            if (i == 0) {
                Passenger passenger = new Passenger();
                passenger.baseCabinCode = tour.getBaseCabinCode();
                passenger.flightDate = tour.getTourDate();
                passenger.flightNo = tour.getFlightNumber();
                passenger.seatNo = null;
                passenger.fromCity = tour.getFromCity();
                passenger.toCity = tour.getToCity();
                passenger.etCode = order.getTktno();
                passenger.tourIndex = tour.getTourIndex();
                passenger.name = tour.getSyprName();
                passenger.canDelete = false;
                addPassenger(passenger);

                selectedPassenger = passenger;
                selectedPassengerIndex = 0;
            } else {
                Passenger passenger = new Passenger();
                passenger.baseCabinCode = tour.getBaseCabinCode();
                passenger.flightDate = tour.getTourDate();
                passenger.flightNo = tour.getFlightNumber();
                passenger.seatNo = null;
                passenger.fromCity = tour.getFromCity();
                passenger.toCity = tour.getToCity();
                passenger.etCode = order.getTktno();
                passenger.tourIndex = tour.getTourIndex();
                passenger.name = tour.getSyprName();
                passenger.canDelete = false;
                addPassenger(passenger);
            }
        }
        // The adapter already wraps this list, so this mainly forces a redraw after the loop.
        passengerAdapter.setNewData(passengers);
        passengerAdapter.notifyDataSetChanged();
    }

    /**
     * Asynchronous; when there is no network it shows a toast and returns before the spinner
     * starts.
     */
    private void querySeatMap() {
        if (!NetWorkUtils.isNetAvailable(this)) {
            MainApp.getInstance().showToast(getString(R.string.network_not_available));
            return;
        }
        String fltno = flightNo;
        String org = fromCity;// 出发地机场三字码
        String dst = toCity;// 目的地机场三字码
        String flightDate = tourDate;// 起飞日期(格式：yyyyMMdd)

        Map<String, String> params = new HashMap<>();
        params.put("fltno", fltno);
        params.put("org", org);
        params.put("dst", dst);
        params.put("flightDate", flightDate);
        // Cabin code and class type are sent as empty strings; the other four values come from the
        // intent.
        params.put("baseCabinCode", "");// 舱位编号，非必填
        params.put("classType", "");// 舱位类型，非必填

        // The spinner shows while the request runs; both callbacks turn it off.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }

        final Map<String, String> data = ParamHelper.formatData(params);
        Call<FlightSeatEntity> call = RetrofitHelper.getInstance().getRetrofitServer().queryFlightSeat(data);
        call.enqueue(new RetrofitCallback<FlightSeatEntity>() {

            @Override
            public void onSuccess(Call<FlightSeatEntity> call, Response<FlightSeatEntity> response) {
                Log.e(logTag, "------->onSuccess");
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }

                // A null body builds nothing, so the seat map stays empty with the spinner
                // stopped.
                FlightSeatEntity flightSeatEntity = response.body();
                if (flightSeatEntity != null) {
                    buildSeatRows(flightSeatEntity);
                }
            }

            @Override
            public void onFailure(Call<FlightSeatEntity> call, Throwable t) {
                Log.e(logTag, "------->onFailure");

                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * 组装座位行、列
     */
    private void buildSeatRows(FlightSeatEntity seatEntity) {
        // For each cabin, seatkey.index lists row numbers, seatkey.key lists column letters, and
        // seatstate holds one string per row whose y-th char is the state of column y. Example:
        // index ["1","2"], key ["A","B","C"], seatstate ["*.*","==*"] gives row 1 with A free, B
        // taken, C free and row 2 with only C present and free.
        try {
            List<FlightSeatEntity.SeatCabinInfo> seatCabinInfoList = seatEntity.getSclList();
            if (seatCabinInfoList != null && seatCabinInfoList.size() > 0) {

                for (int i = 0; i < seatCabinInfoList.size(); i++) {
                    FlightSeatEntity.SeatCabinInfo seatCabinInfo = seatCabinInfoList.get(i);
                    if (seatCabinInfo != null) {
                        String baseCabin = seatCabinInfo.getBaseCabin();
                        // 座位图信息

                        FlightSeatEntity.SeatChartInfo chartInfo = seatCabinInfo.getSeatkey();
                        List<String> seatstate = seatCabinInfo.getSeatstate();

                        List<String> indexes = chartInfo.getIndex();// 座位行号
                        List<String> cols = chartInfo.getKey();// 座位列号

                        for (int x = 0; x < indexes.size(); x++) {
                            String index = indexes.get(x);
                            // Assumes seatstate has an entry for every row and each string has a
                            // char for every column; a shortfall throws and is caught below.
                            String states = seatstate.get(x);
                            SeatRow seatRow = new SeatRow();
                            seatRow.baseCabin = baseCabin;
                            seatRow.row = index;
                            List<SeatItem> seatItemList = new ArrayList<>();

                            for (int y = 0; y < cols.size(); y++) {
                                String col = cols.get(y);
                                String seat_state = String.valueOf(states.charAt(y));

                                SeatItem seatItem = new SeatItem();
                                seatItem.baseCabin = baseCabin;
                                seatItem.index = index;
                                seatItem.key = col;
                                seatItem.seatState = seat_state;
                                seatItemList.add(seatItem);
                            }
                            seatRow.seatItemList = seatItemList;

                            // Rows from every cabin are appended in response order, each tagged
                            // with its cabin for the cabin check and tinting.
                            seatRows.add(seatRow);
                        }
                    }
                }
            }

            // Inside the try, so if parsing throws part way the rows already added stay in the
            // list but the adapter is not notified.
            seatRowAdapter.setNewData(seatRows);
            seatRowAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断该座位是否被选中
     */
    private boolean isSeatTaken(String seat) {
        // Seat numbers are row index plus column letter, e.g. "12" + "C" gives "12C"; true when
        // any passenger holds that string.
        boolean isSeatTaken = false;
        if (passengers != null && passengers.size() > 0) {

            for (int i = 0; i < passengers.size(); i++) {
                Passenger passenger = passengers.get(i);
                if (passenger != null) {
                    String seatNo = passenger.seatNo;
                    if (seatNo != null && seatNo.equals(seat)) {
                        isSeatTaken = true;
                    }
                }
            }
        }
        return isSeatTaken;
    }

    /**
     * 释放该座位
     */
    private void releaseSeat(String seat) {
        // Clears the first passenger holding the seat and makes that passenger the selected one,
        // so the next free seat clicked goes back to them.
        if (passengers != null && passengers.size() > 0) {

            for (int i = 0; i < passengers.size(); i++) {
                Passenger passenger = passengers.get(i);
                if (passenger != null) {
                    String seatNo = passenger.seatNo;

                    if (seatNo != null && seatNo.equals(seat)) {
                        selectedPassenger = passenger;
                        selectedPassengerIndex = i;
                        selectedPassenger.seatNo = null;
                        // Writes the same object back at its index; the list entry does not change
                        // identity.
                        passengers.set(selectedPassengerIndex, selectedPassenger);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 选中一个座位
     */
    private void takeSeat(String seat) {
        // Does nothing when no passenger is selected; no cabin check here, callers run isSameCabin
        // first.
        if (selectedPassenger != null) {
            selectedPassenger.seatNo = seat;
            passengers.set(selectedPassengerIndex, selectedPassenger);
        }
    }

    /**
     * True only when the selected passenger has a non-empty cabin code equal to the row's cabin; a
     * null or empty code matches no cabin.
     */
    private boolean isSameCabin(String baseCabin) {

        boolean isSameCabin = false;
        if (selectedPassenger != null) {
            String cabinCode = selectedPassenger.baseCabinCode;
            if (cabinCode != null && cabinCode.length() > 0) {
                if (cabinCode.equals(baseCabin)) {
                    isSameCabin = true;
                }
            }
        }
        return isSameCabin;
    }

    /**
     * 添加乘客
     */
    private void addPassenger(Passenger passenger) {
        // A passenger with the same name and ticket number as one already listed is skipped; names
        // and codes are compared with equals, so an existing entry with a null name throws.
        boolean isExists = false;
        for (int x = 0; x < passengers.size(); x++) {
            Passenger ps = passengers.get(x);

            String name1 = ps.name;
            String code1 = ps.etCode;

            String name2 = passenger.name;
            String code2 = passenger.etCode;

            if (name1.equals(name2) && code1.equals(code2)) {
                isExists = true;
            }
        }

        if (!isExists) {
            passengers.add(passenger);
        }
        Log.e(logTag, "----->有" + passengers.size() + "个乘客");
    }

    /**
     * 是否所有乘客都选好座位
     */
    private boolean isAllSeatsChosen() {
        // An empty list counts as all chosen; null entries are ignored.
        boolean isAllSeatsChosen = true;
        if (passengers != null && passengers.size() > 0) {

            for (int i = 0; i < passengers.size(); i++) {
                Passenger passenger = passengers.get(i);
                if (passenger != null) {
                    String seatNo = passenger.seatNo;
                    if (seatNo == null || seatNo.length() == 0) {
                        isAllSeatsChosen = false;
                    }
                }
            }
        }
        return isAllSeatsChosen;
    }

    /**
     * 选中第一个还未选座的乘客
     */
    private void selectFirstEmptySeat() {
        // When every passenger is seated nothing is found, so the selection stays on whoever was
        // just seated.
        if (passengers != null && passengers.size() > 0) {

            for (int i = 0; i < passengers.size(); i++) {
                Passenger passenger = passengers.get(i);
                if (passenger != null) {
                    String seatNo = passenger.seatNo;
                    if (seatNo == null || seatNo.length() == 0) {
                        selectedPassenger = passenger;
                        selectedPassengerIndex = i;
                        break;
                    }
                }
            }
        }
    }

    /**
     * 选择座位后并更新确认按钮
     */
    private void updateConfirmButton() {
        // Enables confirm only when the list is non-empty and every entry is non-null with a
        // non-empty seat; unlike isAllSeatsChosen, an empty list disables it.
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
            // The label is set only on the enabling path; disabling leaves the text as it was.
            btnConfirm.setText(getText(R.string.confirm_check_in));
            btnConfirm.setEnabled(true);

        } else {
            btnConfirm.setEnabled(false);
        }
    }

    /**
     * 获取联系人手机号 "Mobile"
     */
    private String getContactPhone() {

        // Returns the value of the first contact whose type value is "Mobile", or an empty string
        // when the stored user or its contacts are absent or none matches.
        String smsContactMobile = "";

        UserInfoEntity userInfoEntity = PaperUtils.getUserInfo();

        if (userInfoEntity != null) {
            List<UserInfoEntity.CustomerContactInfo> contactInfoList = userInfoEntity.getCustomerContactInfo();
            if (contactInfoList != null && contactInfoList.size() > 0) {
                for (int i = 0; i < contactInfoList.size(); i++) {
                    UserInfoEntity.CustomerContactInfo contactInfo = contactInfoList.get(i);
                    if (contactInfo != null) {
                        // Reads the type of each non-null contact, so a contact with no type
                        // throws here.
                        String contactType = contactInfo.getContactType().getValue();
                        if (contactType.equals("Mobile")) {
                            String phone = contactInfo.getContactValue();
                            smsContactMobile = phone;
                            return smsContactMobile;
                        }
                    }
                }
            }
        }
        return smsContactMobile;
    }

    /**
     * 选完座位，提交值机
     */
    private void submitCheckIn() {
        // Body shape: {"phone": ..., "input": [{flightDate, flightNo, seatNo, fromCity, toCity,
        // etCode, tourIndex, name}, ...]}, one entry per non-null passenger; the cabin code is not
        // sent.
        String contactPhone = getContactPhone();
        JsonObject result = new JsonObject();
        result.addProperty("phone", contactPhone);

        JsonArray inputs = new JsonArray();
        for (int t = 0; t < passengers.size(); t++) {
            Passenger passenger = passengers.get(t);
            if (passenger != null) {
                JsonObject resultItem = new JsonObject();
                resultItem.addProperty("flightDate", passenger.flightDate);
                resultItem.addProperty("flightNo", passenger.flightNo);
                resultItem.addProperty("seatNo", passenger.seatNo);
                resultItem.addProperty("fromCity", passenger.fromCity);
                resultItem.addProperty("toCity", passenger.toCity);
                resultItem.addProperty("etCode", passenger.etCode);
                resultItem.addProperty("tourIndex", passenger.tourIndex);
                resultItem.addProperty("name", passenger.name);
                inputs.add(resultItem);
            }
        }
        result.add("input", inputs);
        Log.e(logTag, "------>请求参数result :" + result.toString());

        if (loadingDialog != null) {
            loadingDialog.setCancelable(false);
        }

        showLoading();
        // The JSON text is posted as the raw request body with a UTF-8 JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), result.toString());
        Call<List<HandleCheckInEntity>> call = RetrofitHelper.getInstance().getRetrofitServer().handleCheckIn(requestBody);
        call.enqueue(new RetrofitCallback<List<HandleCheckInEntity>>() {

            @Override
            public void onSuccess(Call<List<HandleCheckInEntity>> call, Response<List<HandleCheckInEntity>> response) {
                Log.e(logTag, "------>onSuccess");

                try {
                    hideLoading();

                    List<HandleCheckInEntity> handleCheckInEntity = response.body();
                    // Any non-null list counts as success; its entries are not inspected.
                    if (handleCheckInEntity != null) {
                        // The dialog is built on the UI thread; its only button dismisses it and
                        // closes the screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final CommonDialog dialog = new CommonDialog(ChooseSeatFromOrderActivity.this);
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
            public void onFailure(Call<List<HandleCheckInEntity>> call, Throwable t) {
                Log.e(logTag, "------>onFailure");

                // A failure only hides the loading dialog; no message is shown and the seats stay
                // as chosen.
                hideLoading();
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * One row of one cabin; an empty row number is rendered as a blank spacer row with no seats.
     */
    public static class SeatRow implements Serializable {
        String baseCabin;
        String row;
        List<SeatItem> seatItemList;
    }

    /**
     * index followed by key forms the seat number stored in Passenger.seatNo.
     */
    public static class SeatItem implements Serializable {
        String baseCabin;// 舱位
        String index;// 行
        String key;// 列
        String seatState;// 座位状态
    }

    /**
     * seatNo is null until a seat is taken and reset to null on release; canDelete is always false
     * here, hiding the delete icon.
     */
    public static class Passenger implements Serializable {
        String baseCabinCode;// 舱位
        String flightDate;// 日期
        String flightNo;// 航班号
        String seatNo;// 座位
        String fromCity;// 出发机场
        String toCity;// 目的地机场
        String etCode;// eTicket
        String tourIndex;// tourIndex
        String name;// name
        boolean canDelete;// 是否可删除
    }

    /**
     * Raw BaseQuickAdapter, so convert receives Object and casts each item to SeatRow.
     */
    private class SeatRowAdapter extends BaseQuickAdapter {
        public SeatRowAdapter(int layoutResId, @Nullable List<SeatRow> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            SeatRow seatRow = (SeatRow) item;
            renderRow(helper, seatRow);
        }

        /**
         * Draws the row label and builds a fresh nested seat list on every bind.
         */
        protected void renderRow(BaseViewHolder helper, SeatRow item) {
            final TextView tvIndex = helper.getView(R.id.tv_index);
            RecyclerView seat = helper.getView(R.id.rv_seat);
            LinearLayout item_bg = helper.getView(R.id.ll_item);
            final String index = item.row;

            try {
                if (index == null || index.length() == 0) {
                    seat.setVisibility(View.INVISIBLE);
                    tvIndex.setBackgroundResource(R.drawable.square_seat);
                    tvIndex.setText("");
                } else {

                    seat.setVisibility(View.VISIBLE);
                    int position = helper.getPosition();
                    // The first and last adapter positions get the header and bottom backgrounds,
                    // other rows a square one.
                    if (position == 0) {
                        tvIndex.setBackgroundResource(R.drawable.semi_seat_header);
                    } else if (position == seatRows.size() - 1) {
                        tvIndex.setBackgroundResource(R.drawable.semi_seat_bottom);
                    } else {
                        tvIndex.setBackgroundResource(R.drawable.square_seat);
                    }
                    // Row labels are zero-padded to two digits: "7" gives "07", "12" stays "12"; a
                    // non-numeric row throws and the rest of the row is not drawn.
                    int i = Integer.parseInt(index);
                    String label = "";
                    if (i < 10) {
                        label = "0" + i;
                    } else {
                        label = i + "";
                    }
                    tvIndex.setText(label);

                    String baseCabin = item.baseCabin;
                    // Rows of cabin "W" or "F" get a pink background; other cabins are
                    // transparent.
                    if (baseCabin.equals("W") || baseCabin.equals("F")) {
                        item_bg.setBackgroundColor(ContextCompat.getColor(ChooseSeatFromOrderActivity.this, R.color.seat_pink));
                    } else {
                        item_bg.setBackgroundColor(Color.TRANSPARENT);
                    }

                    seat.setLayoutManager(new WrapContentLinearLayoutManager(ChooseSeatFromOrderActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    // A new SeatAdapter per bind means each row's seat views always reflect the
                    // current passengers list.
                    SeatAdapter seatAdapter = new SeatAdapter(R.layout.item_check_in_seat, (List<SeatItem>) item.seatItemList);
                    seat.setAdapter(seatAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Renders one seat per SeatItem and handles seat taps, the only place where seat assignments
     * change.
     */
    private class SeatAdapter extends BaseQuickAdapter {
        public SeatAdapter(int layoutResId, @Nullable List<SeatItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            SeatItem seatItem = (SeatItem) item;
            renderSeat(helper, seatItem);
        }

        /**
         * A state other than the four handled ones leaves the recycled view's previous look
         * unchanged.
         */
        protected void renderSeat(BaseViewHolder helper, final SeatItem seatItem) {
            RelativeLayout rel_item = helper.getView(R.id.rel_item);
            final ImageView iv_seat = helper.getView(R.id.iv_seat);
            final TextView tv_seat = helper.getView(R.id.tv_seat);

            final String key = seatItem.key;
            final String rowIndex = seatItem.index;
            final String seatState = seatItem.seatState;

            // "*" 可选, "." 已占用, "=" / "E" 无座位
            if (seatState.equals("*")) {
                rel_item.setEnabled(true);
                tv_seat.setText(key);
                tv_seat.setTextColor(ContextCompat.getColor(ChooseSeatFromOrderActivity.this, R.color.text_color));
                iv_seat.setImageResource(R.mipmap.icon_pick_seat_enable);

                // A free seat held by any passenger is drawn green instead of the default free
                // icon.
                String number = rowIndex + key;
                boolean isSeatTaken = isSeatTaken(number);
                if (isSeatTaken) {
                    tv_seat.setTextColor(ContextCompat.getColor(ChooseSeatFromOrderActivity.this, R.color.txt_white));
                    iv_seat.setImageResource(R.mipmap.icon_pick_seat_green);
                }

            } else if (seatState.equals(".")) {
                // Occupied seats are disabled, so their click listener does not fire.
                rel_item.setEnabled(false);
                tv_seat.setText(key);
                tv_seat.setTextColor(ContextCompat.getColor(ChooseSeatFromOrderActivity.this, R.color.txt_white));
                iv_seat.setImageResource(R.mipmap.icon_pick_seat_red);
            } else if (seatState.equals("=") || seatState.equals("E")) {
                rel_item.setEnabled(false);
                tv_seat.setText("");
                iv_seat.setImageResource(0);
            }

            // A click on a held seat releases it; otherwise, while someone is unseated, the seat
            // goes to the selected passenger if the cabins match and selection moves on. When
            // everyone is seated a free seat changes nothing but still refreshes.
            rel_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String number = rowIndex + key;
                    Log.e(TAG, "----->点击座位 =" + number);
                    try {
                        if (isSeatTaken(number)) {
                            releaseSeat(number);
                        } else if (!isAllSeatsChosen()) {

                            if (isSameCabin(seatItem.baseCabin)) {
                                takeSeat(number);
                                selectFirstEmptySeat();
                            } else {
                                // Chooses the cabin name for the mismatch toast from the selected
                                // passenger's code: "W" gives premium economy, "F" first class,
                                // and "Y" or any other code full-fare economy.
                                String cabin = "全价经济舱";
                                String code = selectedPassenger.baseCabinCode;
                                if ("W".equals(code)) {
                                    cabin = "高端经济舱";
                                } else if ("F".equals(code)) {
                                    cabin = "头等舱";
                                } else if ("Y".equals(code)) {
                                    cabin = "全价经济舱";
                                }
                                MainApp.getInstance().showToast(getString(R.string.select_cabin_not_same, cabin));
                                // Returns before the refresh below, so a rejected tap leaves every
                                // view unchanged.
                                return;
                            }
                        }
                        // Refreshes this row's seats, the passenger strip and the confirm button
                        // after any release or assignment.
                        notifyDataSetChanged();
                        passengerAdapter.notifyDataSetChanged();
                        updateConfirmButton();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Raw BaseQuickAdapter over passengers; convert casts each item to Passenger.
     */
    private class PassengerAdapter extends BaseQuickAdapter {
        public PassengerAdapter(int layoutResId, @Nullable List<Passenger> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            Passenger passenger = (Passenger) item;
            renderPassenger(helper, passenger);
        }

        protected void renderPassenger(BaseViewHolder helper, final Passenger psg) {
            LinearLayout ll_item = helper.getView(R.id.ll_item);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_seat = helper.getView(R.id.tv_seat);
            ImageView iv_delete = helper.getView(R.id.iv_delete);
            // Compared with selectedPassengerIndex below to mark the passenger whose seat is being
            // chosen.
            final int position = helper.getPosition();

            tv_name.setText(psg.name);
            iv_delete.setVisibility(psg.canDelete ? View.VISIBLE : View.GONE);

            String seat = psg.seatNo;
            // A seated passenger shows the seat number; an unseated one shows an orange prompt if
            // selected, else a grey waiting label.
            if (seat != null && seat.length() > 0) {
                tv_seat.setText(seat);
                tv_seat.setTextColor(ContextCompat.getColor(ChooseSeatFromOrderActivity.this, R.color.text_color_deep));
                ll_item.setBackgroundResource(R.drawable.corner_btn_stroke_gray_bg_white);
            } else {
                if (selectedPassengerIndex == position) {
                    tv_seat.setText(getString(R.string.select_seat));
                    tv_seat.setTextColor(ContextCompat.getColor(ChooseSeatFromOrderActivity.this, R.color.text_color_orange));
                    ll_item.setBackgroundResource(R.drawable.corner_btn_stroke_orange_bg_white);
                } else {
                    tv_seat.setText(getString(R.string.wait_select_seat));
                    tv_seat.setTextColor(ContextCompat.getColor(ChooseSeatFromOrderActivity.this, R.color.text_color));
                    ll_item.setBackgroundResource(R.drawable.corner_btn_stroke_gray_bg_white);
                }
            }

            // Tapping a passenger card runs an empty handler, so the selection cannot be changed
            // by tapping a passenger.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
