/*
 * Shows the signed-in user's check-in records as a paged, pull-to-refresh list and lets each row
 * open seat choice, open a boarding pass, or cancel the check-in. onResume chooses between a login
 * prompt and the list, and loads the first page when no rows are held. loadCheckInList requests
 * page pageNo of pageSize rows. showCheckInList appends the rows to tours, advances pageNo and
 * records hasMore, which the adapter's load-more hook reads through loadMoreAction. Refresh, retry
 * and a successful cancel all reset pageNo to 1, clear tours and reload. Lookups of the activity's
 * own views go through findCachedView, which memoises findViewById results by id.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.galrilor.www.view.dialog.CancelCheckInDialog;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.helper.ActivityNavigator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.statusbar.util.StatusBarHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Response;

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
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.CustomLoadMoreView;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.WrapContentLinearLayoutManager;

/**
 * @category 值机（登机清单页面）
 */
public final class CheckinListActivity extends BaseActivity {
    /**
     * Rows shown so far across all loaded pages. showCheckInList appends to it, and the reset
     * paths clear it before reloading. The same list is handed to the adapter at construction and
     * again in setNewData.
     */
    public final ArrayList<DetrTour> tours = new ArrayList<>();
    /**
     * Next page number to request, starting at 1. showCheckInList raises it by one only after a
     * full page arrives, and refresh, retry, a successful cancel and onCreate set it back to 1.
     */
    public int pageNo = 1;
    /**
     * Rows requested per page. A response with fewer rows than this is read as the last page, and
     * the value is also passed to the adapter as its preload count.
     */
    public final int pageSize = 10;
    /**
     * Whether another page may exist; written only in showCheckInList and read when the adapter
     * asks for more rows.
     */
    public boolean hasMore = true;
    /**
     * Kotlin Function0 wrapper so the load-more listener calls one action; invoke delegates to run
     * and returns Unit.INSTANCE as Function0 requires.
     */
    public final Function0<Unit> loadMoreAction = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            run();
            return Unit.INSTANCE;
        }

        public final void run() {
            // With hasMore false no request is sent and the adapter is told loading has ended, so
            // reaching the end of the list stops triggering requests.
            if (hasMore) {
                loadCheckInList();
            } else {
                adapter.loadMoreEnd();
            }
        }
    };
    /**
     * Created in initViews; showCheckInList, the reset paths and loadMoreAction all dereference
     * it, so they rely on initViews having run first.
     */
    public CheckinAdapter adapter;
    /**
     * Set in initViews before ScrollTracker is attached, because the tracker reads it on each
     * scroll.
     */
    public WrapContentLinearLayoutManager layoutManager;
    public final ScrollTracker scrollTracker = new ScrollTracker();
    /**
     * Lazily created id-to-view map behind findCachedView.
     */
    public HashMap<Integer, View> viewCache;

    public CheckinListActivity() {
    }

    /**
     * Binds one DetrTour to a row, choosing between a checked-in and a not-checked-in passenger
     * layout and wiring the row's three buttons to the activity's actions.
     */
    public final class CheckinAdapter extends BaseQuickAdapter<DetrTour, BaseViewHolder> {
        public CheckinAdapter(int layoutResId, List<DetrTour> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, final DetrTour tour) {
            final DetrTour item = tour;
            final TextView tvOrgCity = (TextView) helper.getView(R.id.tv_org_city);
            final TextView tvDstCity = (TextView) helper.getView(R.id.tv_dst_city);
            TextView tvDepTime = (TextView) helper.getView(R.id.tv_dep_time);
            TextView tvFlightNo = (TextView) helper.getView(R.id.tv_flight_no);
            final View line = (View) helper.getView(R.id.line);
            LinearLayout llPsgUncheck = (LinearLayout) helper.getView(R.id.ll_psg_uncheck);
            LinearLayout llBtnUncheck = (LinearLayout) helper.getView(R.id.ll_btn_uncheck);
            LinearLayout llPsgchecked = (LinearLayout) helper.getView(R.id.ll_psgchecked);
            LinearLayout llBtnchecked = (LinearLayout) helper.getView(R.id.ll_btnchecked);
            Button btCancel = (Button) helper.getView(R.id.bt_cancel);
            Button btBoardingPass = (Button) helper.getView(R.id.bt_boarding_pass);
            Button btSelectSeat = (Button) helper.getView(R.id.bt_select_seat);
            // City names are set only when the info objects are non-null; a null info leaves the
            // text view's current text unchanged.
            FromCityInfo fromCityInfo = item.getFromCityInfo();
            if (fromCityInfo != null) {
                String fromCityName = fromCityInfo.getCityName();
                tvOrgCity.setText(fromCityName);
            }

            ToCityInfo toCityInfo = item.getToCityInfo();
            if (toCityInfo != null) {
                String toCityName = toCityInfo.getCityName();
                tvDstCity.setText(toCityName);
            }

            final String tourDate = item.getTourDate();
            final String tourTime = item.getTourTime();
            final String flightNumber = item.getFlightNumber();
            String baseCabinName = item.getBaseCabinCode();
            // A null cabin code becomes an empty string, so the flight-number format and the
            // parenthesised cabin label below never receive null.
            if (baseCabinName == null) {
                baseCabinName = "";
            }

            final String cabinName = baseCabinName;
            // DateUtils reformats from the first pattern to the second: yyyyMMdd becomes
            // yyyy/MM/dd, and a time such as 0930 becomes 09:30. Date and time are then joined
            // with one space into the single format argument.
            String formattedDate = DateUtils.formatDate("yyyyMMdd", "yyyy/MM/dd", tourDate);
            String formattedTime = DateUtils.formatDate("HHmm", "HH:mm", tourTime);
            tvDepTime.setText(getString(2131821047, new Object[]{formattedDate + " " + formattedTime}));
            // The flight-number format string takes two arguments, the flight number and the cabin
            // code, which may be empty.
            tvFlightNo.setText(getString(2131820643, new Object[]{flightNumber, cabinName}));
            String pspApisStatus = item.getPstCkiStatus();
            final String name = item.getSyprName();
            final CharSequence seatNo = item.getSeatNo();
            // All five optional sections are hidden first because rows are reused; only the branch
            // below re-shows the sections for this row's status.
            line.setVisibility(View.GONE);
            llPsgUncheck.setVisibility(View.GONE);
            llBtnUncheck.setVisibility(View.GONE);
            llPsgchecked.setVisibility(View.GONE);
            llBtnchecked.setVisibility(View.GONE);
            // Only the status value "AC" selects the checked-in layout; any other value, including
            // null, gets the not-checked-in layout. Intrinsics.areEqual compares with equals and
            // tolerates null.
            if (Intrinsics.areEqual("AC", pspApisStatus)) {
                // The container is emptied before adding, so a reused row holds exactly one
                // passenger view instead of gaining one more on each bind.
                llPsgchecked.removeAllViews();
                View selectedPassenger = LayoutInflater.from(CheckinListActivity.this).inflate(2131493052, (ViewGroup) null);
                TextView tvName = (TextView) selectedPassenger.findViewById(R.id.tv_name);
                TextView tvSeat = (TextView) selectedPassenger.findViewById(R.id.tv_seat);
                TextView tvType = (TextView) selectedPassenger.findViewById(R.id.tv_type);
                tvName.setText(name);
                // A null or zero-length seat number counts as no seat. In that case the seat text
                // is cleared and the type label shows a fixed string resource in one colour;
                // otherwise the seat is shown and the label uses a different colour.
                boolean noSeat = seatNo == null || seatNo.length() == 0;
                if (noSeat) {
                    tvSeat.setText("");
                    tvType.setText(2131820647);
                    tvType.setTextColor(ResourcesCompat.getColor(getResources(), 2131099832, CheckinListActivity.this.getTheme()));
                } else {
                    tvSeat.setText(seatNo);
                    // With cabin code Y the label reads (Y); with an empty cabin code it reads ().
                    tvType.setText("(" + cabinName + ")");
                    tvType.setTextColor(ResourcesCompat.getColor(getResources(), 2131099825, CheckinListActivity.this.getTheme()));
                }

                llPsgchecked.addView(selectedPassenger);
                // The divider stays hidden for checked-in rows and is shown only with the
                // not-checked-in layout.
                line.setVisibility(View.GONE);
                llPsgchecked.setVisibility(View.VISIBLE);
                llBtnchecked.setVisibility(View.VISIBLE);
            } else {
                // Same emptying as in the checked-in branch; this layout sets only the passenger
                // name.
                llPsgUncheck.removeAllViews();
                View unSelectedPassenger = LayoutInflater.from(CheckinListActivity.this).inflate(2131493053, (ViewGroup) null);
                TextView tvName = (TextView) unSelectedPassenger.findViewById(R.id.tv_name);
                tvName.setText(name);
                llPsgUncheck.addView(unSelectedPassenger);
                line.setVisibility(View.VISIBLE);
                llPsgUncheck.setVisibility(View.VISIBLE);
                llBtnUncheck.setVisibility(View.VISIBLE);
            }

            // Each bind sets fresh listeners that capture this row's item, replacing those from
            // the row's previous binding, so a click acts on the tour currently shown.
            btSelectSeat.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    openChooseSeat(item);
                }
            });
            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    confirmCancel(item);
                }
            });
            btBoardingPass.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    openBoardingPass(item);
                }
            });
        }
    }

    /**
     * Merges one page of results into tours and switches between the list and the no-check panel.
     * A null result or null list is treated as an empty page.
     */
    public final void showCheckInList(CheckInListEntity result) {
        try {
            List<DetrTour> checkInList = result != null ? result.getOrder_list() : null;
            // A page counts as full when it has at least pageSize rows. With pageSize 10, a 10-row
            // page sets hasMore and moves pageNo from 1 to 2. A 7-row, empty or null page clears
            // hasMore and leaves pageNo unchanged.
            hasMore = checkInList != null && checkInList.size() >= pageSize;
            if (!hasMore) {
                adapter.loadMoreEnd();
            } else {
                ++pageNo;
                adapter.loadMoreEnd();
            }

            if (checkInList != null && !checkInList.isEmpty()) {
                // Rows are appended, not replaced, so tours grows by one page per call until a
                // reset path clears it.
                for (DetrTour item : checkInList) {
                    // These copies are what other paths read: cancelCheckIn2 sends fromCity and
                    // toCity, so a row that skips this loop would send nulls there.
                    if (item.getToCityInfo() != null) {
                        ToCityInfo toCityInfo = item.getToCityInfo();
                        // The airport code, not the city name shown in the row, is what gets
                        // copied into toCity and fromCity.
                        item.setToCity(toCityInfo.getAirportCode());
                    }

                    if (item.getFromCityInfo() != null) {
                        FromCityInfo fromCityInfo = item.getFromCityInfo();
                        item.setFromCity(fromCityInfo.getAirportCode());
                    }

                    tours.add(item);
                }
            }

            // The check uses the accumulated tours, not just this page. An empty later page keeps
            // earlier rows on screen; only when nothing has been loaded does the no-check panel
            // replace the list and both error panels.
            if (tours.size() > 0) {
                // setNewData receives the same tours list on every page and is followed by a full
                // redraw of the list.
                adapter.setNewData(tours);
                adapter.notifyDataSetChanged();
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedView(R.id.swipe_refresh);
                if (swipeRefresh != null) {
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
            } else {
                RelativeLayout relError = (RelativeLayout) findCachedView(R.id.rel_error);
                if (relError != null) {
                    relError.setVisibility(View.GONE);
                }

                LinearLayout llNetError = (LinearLayout) findCachedView(R.id.ll_net_error);
                if (llNetError != null) {
                    llNetError.setVisibility(View.GONE);
                }

                ImageView ivEmpty = (ImageView) findCachedView(R.id.iv_empty);
                if (ivEmpty != null) {
                    ivEmpty.setVisibility(View.GONE);
                }

                RecyclerView rvCheckIn = (RecyclerView) findCachedView(R.id.rv_check_in);
                if (rvCheckIn != null) {
                    rvCheckIn.setVisibility(View.GONE);
                }

                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedView(R.id.swipe_refresh);
                if (swipeRefresh != null) {
                    swipeRefresh.setVisibility(View.GONE);
                }

                ScrollView llNoCheck = (ScrollView) findCachedView(R.id.ll_no_check);
                if (llNoCheck != null) {
                    llNoCheck.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any exception thrown above ends in the same no-check panel as an empty result, with
            // the list and error panels hidden.
            RelativeLayout relError = (RelativeLayout) findCachedView(R.id.rel_error);
            if (relError != null) {
                relError.setVisibility(View.GONE);
            }

            LinearLayout llNetError = (LinearLayout) findCachedView(R.id.ll_net_error);
            if (llNetError != null) {
                llNetError.setVisibility(View.GONE);
            }

            ImageView ivEmpty = (ImageView) findCachedView(R.id.iv_empty);
            if (ivEmpty != null) {
                ivEmpty.setVisibility(View.GONE);
            }

            RecyclerView rvCheckIn = (RecyclerView) findCachedView(R.id.rv_check_in);
            if (rvCheckIn != null) {
                rvCheckIn.setVisibility(View.GONE);
            }

            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedView(R.id.swipe_refresh);
            if (swipeRefresh != null) {
                swipeRefresh.setVisibility(View.GONE);
            }

            ScrollView llNoCheck = (ScrollView) findCachedView(R.id.ll_no_check);
            if (llNoCheck != null) {
                llNoCheck.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Requests page pageNo from the server, or shows the network-error panel at once when the
     * device is offline. Results arrive asynchronously in the callback below.
     */
    public final void loadCheckInList() {
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedView(R.id.swipe_refresh);
        if (swipeRefresh != null) {
            swipeRefresh.setVisibility(View.VISIBLE);
        }

        // Offline: the refresh spinner is stopped because no request will finish it, and the error
        // panel is shown with its network-error part while the list is hidden.
        if (!NetWorkUtils.isNetAvailable(this)) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            RelativeLayout relError = (RelativeLayout) findCachedView(R.id.rel_error);
            if (relError != null) {
                relError.setVisibility(View.VISIBLE);
            }

            LinearLayout llNetError = (LinearLayout) findCachedView(R.id.ll_net_error);
            if (llNetError != null) {
                llNetError.setVisibility(View.VISIBLE);
            }

            ImageView ivEmpty = (ImageView) findCachedView(R.id.iv_empty);
            if (ivEmpty != null) {
                ivEmpty.setVisibility(View.GONE);
            }

            RecyclerView rvCheckIn = (RecyclerView) findCachedView(R.id.rv_check_in);
            if (rvCheckIn != null) {
                rvCheckIn.setVisibility(View.GONE);
            }
        } else {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findCachedView(R.id.swipe_refresh);
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }

            // Both paging values travel as strings in the query map; for example, the second page
            // sends pageNo "2" and pageSize "10".
            Map<String, String> params = new HashMap<>();
            params.put("pageNo", String.valueOf(pageNo));
            params.put("pageSize", String.valueOf(pageSize));
            RetrofitHelper.getInstance().getRetrofitServer().queryCheckInUserInfo(params).enqueue(
                    new RetrofitCallback<CheckInListEntity>() {
                        @Override
                        public void onAfter() {

                        }

                        @Override
                        public void onSuccess(Call<CheckInListEntity> call, Response<CheckInListEntity> response) {
                            // The spinner started above is stopped on both success and failure.
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) CheckinListActivity.this.findCachedView(R.id.swipe_refresh);
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }

                            CheckInListEntity result;
                            // A non-null body hides the no-check and error panels and shows the
                            // list before calling showCheckInList. That method may still swap in
                            // the no-check panel if no rows exist.
                            if ((result = response.body()) != null) {
                                ScrollView llNoCheck = (ScrollView) findCachedView(R.id.ll_no_check);
                                if (llNoCheck != null) {
                                    llNoCheck.setVisibility(View.GONE);
                                }

                                RelativeLayout relError = (RelativeLayout) findCachedView(R.id.rel_error);
                                if (relError != null) {
                                    relError.setVisibility(View.GONE);
                                }

                                RecyclerView rvCheckIn = (RecyclerView) findCachedView(R.id.rv_check_in);
                                if (rvCheckIn != null) {
                                    rvCheckIn.setVisibility(View.VISIBLE);
                                }

                                CheckinListActivity.this.showCheckInList(result);
                            } else {
                                RelativeLayout relError = (RelativeLayout) findCachedView(R.id.rel_error);
                                if (relError != null) {
                                    relError.setVisibility(View.VISIBLE);
                                }

                                ImageView ivEmpty = (ImageView) findCachedView(R.id.iv_empty);
                                if (ivEmpty != null) {
                                    ivEmpty.setVisibility(View.VISIBLE);
                                }

                                LinearLayout llNetError = (LinearLayout) findCachedView(R.id.ll_net_error);
                                if (llNetError != null) {
                                    llNetError.setVisibility(View.GONE);
                                }

                                RecyclerView rvCheckIn = (RecyclerView) findCachedView(R.id.rv_check_in);
                                if (rvCheckIn != null) {
                                    rvCheckIn.setVisibility(View.GONE);
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<CheckInListEntity> call, Throwable t) {
                            // A failed call shows the error panel with its network-error part,
                            // matching the offline case, and also hides the no-check panel.
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findCachedView(R.id.swipe_refresh);
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }

                            RelativeLayout relError = (RelativeLayout) findCachedView(R.id.rel_error);
                            if (relError != null) {
                                relError.setVisibility(View.VISIBLE);
                            }

                            LinearLayout llNetError = (LinearLayout) findCachedView(R.id.ll_net_error);
                            if (llNetError != null) {
                                llNetError.setVisibility(View.VISIBLE);
                            }

                            ImageView ivEmpty = (ImageView) findCachedView(R.id.iv_empty);
                            if (ivEmpty != null) {
                                ivEmpty.setVisibility(View.GONE);
                            }

                            RecyclerView rvCheckIn = (RecyclerView) findCachedView(R.id.rv_check_in);
                            if (rvCheckIn != null) {
                                rvCheckIn.setVisibility(View.GONE);
                            }

                            ScrollView llNoCheck = (ScrollView) findCachedView(R.id.ll_no_check);
                            if (llNoCheck != null) {
                                llNoCheck.setVisibility(View.GONE);
                            }
                        }
                    }
            );
        }

    }

    /**
     * Starts ChooseSeatActivity with the passenger name, the account's mobile number from
     * getContactPhone (empty if none), the ticket code, and the whole tour under data.
     */
    public final void openChooseSeat(DetrTour t) {
        Bundle bundle = new Bundle();
        bundle.putString("name", t.getSyprName());
        bundle.putString("phone", getContactPhone());
        // docNo and etCode both hold the ticket code (tktno).
        bundle.putString("docNo", t.getTktno());
        bundle.putString("etCode", t.getTktno());
        bundle.putSerializable("data", t);
        ActivityNavigator.startActivity(this, ChooseSeatActivity.class, bundle);
    }

    /**
     * Wraps the single tour in a one-element ArrayList, so data carries a list here, unlike the
     * single tour ChooseSeatActivity receives.
     */
    public final void openBoardingPass(DetrTour t) {
        ArrayList<DetrTour> tours = new ArrayList<>();
        tours.add(t);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", tours);
        ActivityNavigator.startActivity(this, BoardingPassActivity.class, bundle);
    }

    /**
     * Builds a CancelCheckInDialog over a one-element list holding this tour; its OK callback
     * passes the dialog's list on to cancelCheckIn2.
     */
    public final void confirmCancel(final DetrTour t) {
        ArrayList<DetrTour> tours = new ArrayList<>();
        tours.add(t);
        CancelCheckInDialog cancelCheckIn = new CancelCheckInDialog(this);
        cancelCheckIn.setData(tours);
        cancelCheckIn.setOnBtnClick(new CancelCheckInDialog.OnBtnClick() {
            @Override
            public final void onOkClick(List<DetrTour> elements) {
                cancelCheckIn2(elements);
            }
        });
    }

    /**
     * Sends the cancel request for the first tour in the list only. Further elements are ignored,
     * and a null or empty list sends nothing.
     */
    public final void cancelCheckIn2(List<DetrTour> elements) {
        if (elements != null && !elements.isEmpty()) {
            DetrTour tour = elements.get(0);
            String syprName = tour.getSyprName();
            String fromCity = tour.getFromCity();
            String toCity = tour.getToCity();
            String flightNumber = tour.getFlightNumber();
            String tourDate = tour.getTourDate();
            String etCode = tour.getTktno();
            Map<String, String> map = new HashMap<>();
            map.put("flightDate", tourDate);
            map.put("flightNo", flightNumber);
            // certId is filled from the ticket code, and fromCity and toCity from the airport
            // codes copied in showCheckInList.
            map.put("certId", etCode);
            map.put("fromCity", fromCity);
            map.put("toCity", toCity);
            map.put("phone", getContactPhone());
            map.put("name", syprName);
            // The loading dialog is hidden in both the success and the failure callback.
            showLoading();
            RetrofitHelper.getInstance().getRetrofitServer().cancelCheckIn(map).enqueue(
                    new RetrofitCallback<CancelCheckInEntity>() {
                        @Override
                        public void onAfter() {

                        }

                        @Override
                        public void onSuccess(Call<CancelCheckInEntity> call, Response<CancelCheckInEntity> response) {
                            hideLoading();
                            CancelCheckInEntity result = response.body();
                            // Only a non-null body counts as success; a null body just hides the
                            // loading dialog and leaves the list as it is.
                            if (result != null) {
                                MainApp.getInstance().showToast(getString(2131820641));
                                // the list is reloaded from the first page
                                pageNo = 1;
                                tours.clear();
                                adapter.notifyDataSetChanged();
                                loadCheckInList();
                            }
                        }

                        @Override
                        public void onFailure(Call<CancelCheckInEntity> call, Throwable t) {
                            hideLoading();
                        }
                    }
            );
        }
    }

    /**
     * Returns the contact value of the first contact whose type value equals "Mobile", scanning in
     * list order. With no stored user, no contacts or no match, it returns an empty string.
     */
    public final String getContactPhone() {
        UserInfoEntity userInfoEntity = PaperUtils.getUserInfo();
        if (userInfoEntity != null) {
            List<UserInfoEntity.CustomerContactInfo> customerContactInfos = userInfoEntity.getCustomerContactInfo();
            if (customerContactInfos != null && !customerContactInfos.isEmpty()) {
                for (UserInfoEntity.CustomerContactInfo customerContactInfo : customerContactInfos) {
                    UserInfoEntity.ContactType contactType = customerContactInfo.getContactType();
                    String value = contactType.getValue();
                    if (Intrinsics.areEqual("Mobile", value)) {
                        return customerContactInfo.getContactValue();
                    }
                }
            }
        }

        return "";
    }

    public final void initViews() {
        loadingDialog.setCancelable(true);
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedView(R.id.swipe_refresh);
        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeResources(new int[]{android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light});
        }

        swipeRefresh = (SwipeRefreshLayout) findCachedView(R.id.swipe_refresh);
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // a refresh starts again from the first page
                    pageNo = 1;
                    // tours is cleared and the adapter notified before the request, so the old
                    // rows disappear at once instead of mixing with page 1.
                    tours.clear();
                    adapter.notifyDataSetChanged();
                    loadCheckInList();
                }
            });
        }

        layoutManager = new WrapContentLinearLayoutManager(this, 1, false);
        RecyclerView rvCheckIn = (RecyclerView) findCachedView(R.id.rv_check_in);
        if (rvCheckIn != null) {
            rvCheckIn.setLayoutManager(layoutManager);
        }

        // The adapter is built over tours itself. The load-more hook below goes through
        // loadMoreAction, so the hasMore check lives in one place.
        adapter = new CheckinAdapter(2131493017, tours);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // pageSize is also passed to the adapter as its preload count.
        adapter.setPreLoadNumber(pageSize);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreAction.invoke();
            }
        }, (RecyclerView) findCachedView(R.id.rv_check_in));
        rvCheckIn = (RecyclerView) findCachedView(R.id.rv_check_in);
        if (rvCheckIn != null) {
            rvCheckIn.setAdapter(adapter);
        }

        // The scroll listener is added after the layout manager is set, since it reads
        // layoutManager on each scroll.
        rvCheckIn = (RecyclerView) findCachedView(R.id.rv_check_in);
        if (rvCheckIn != null) {
            rvCheckIn.addOnScrollListener(scrollTracker);
        }

        Button btnRetry = (Button) findCachedView(R.id.btn_retry);
        if (btnRetry != null) {
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Retry resets paging and reloads exactly as pull-to-refresh does.
                    pageNo = 1;
                    tours.clear();
                    adapter.notifyDataSetChanged();
                    loadCheckInList();
                }
            });
        }

        Button btnLogin = (Button) findCachedView(R.id.btn_login);
        if (btnLogin != null) {
            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Only opens the login screen; onResume checks the login state again when this
                    // screen returns.
                    ActivityNavigator.startActivity(CheckinListActivity.this, LoginActivity.class);
                }
            });
        }

    }

    /**
     * Makes the status bar translucent in light mode, then puts the title bar in back mode with a
     * string resource. Of its callbacks, only the back click acts, forwarding to onBackPressed.
     */
    public final void initTitleBar() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        TitleBarView titleBar = (TitleBarView) findCachedView(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setBackMode(getString(2131820778));
        }

        titleBar = (TitleBarView) findCachedView(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setOnClickListener(new TitleBarListener() {
                @Override
                public void onClickSlot3() {

                }

                @Override
                public void onClickSlot4() {

                }

                @Override
                public void onClickSlot2() {

                }

                @Override
                public void onBackClick() {
                    onBackPressed();
                }

                @Override
                public void onClickSlot5() {
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initTitleBar and initViews, since both look up views from
        // it through findCachedView.
        this.setContentView(2131492894);
        initTitleBar();
        initViews();
        // Paging is reset here but no request is made; onResume, which runs after onCreate, loads
        // page 1 for a logged-in user because tours is empty.
        pageNo = 1;
        tours.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged out: the login prompt replaces the list and the no-check panel, and no request is
        // made.
        if (!PaperUtils.isLogin()) {
            ScrollView llNoLogin = (ScrollView) findCachedView(R.id.ll_no_login);
            if (llNoLogin != null) {
                llNoLogin.setVisibility(View.VISIBLE);
            }

            ScrollView llNoCheck = (ScrollView) findCachedView(R.id.ll_no_check);
            if (llNoCheck != null) {
                llNoCheck.setVisibility(View.GONE);
            }

            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedView(R.id.swipe_refresh);
            if (swipeRefresh != null) {
                swipeRefresh.setVisibility(View.GONE);
            }
        } else {
            ScrollView scrollView = (ScrollView) findCachedView(R.id.ll_no_login);
            if (scrollView != null) {
                scrollView.setVisibility(View.GONE);
            }

            scrollView = (ScrollView) findCachedView(R.id.ll_no_check);
            if (scrollView != null) {
                scrollView.setVisibility(View.GONE);
            }

            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) findCachedView(R.id.swipe_refresh);
            if (swipeRefresh != null) {
                swipeRefresh.setVisibility(View.VISIBLE);
            }

            // Loading happens only while tours is empty, so returning to this screen with rows
            // already loaded keeps them without a new request.
            if (tours.size() <= 0) {
                loadCheckInList();
            }
        }

    }

    /**
     * Looks an id up once and memoises the result. A null result is stored too, but because get
     * then returns null, the next call looks it up again.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Keeps the list enabled only while position 0 is the first visible row; after scrolling down,
     * the list is disabled until it is scrolled back to the top.
     */
    private final class ScrollTracker extends RecyclerView.OnScrollListener {
        public int firstVisiblePos;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
            layoutManager.findLastVisibleItemPosition();
            RecyclerView rvCheckIn = (RecyclerView) findCachedView(R.id.rv_check_in);
            if (rvCheckIn != null) {
                rvCheckIn.setEnabled(firstVisiblePos == 0);
            }
        }
    }
}
