/*
 * Lets the user pick passengers for an order and sends the choice back to the calling screen. When
 * orderType is empty, the list comes from the inland or the foreign passenger service, chosen by
 * passengerType; otherwise it is read from the local database for the current member ID or
 * non-member phone. Every reload path (startup, pull-to-refresh, retry and return from the create
 * screen) clears the adapter first and then picks the source by the same rule. A single
 * CancelConfirmDialog serves delete confirmation, the notice and the limit messages, so each show
 * method resets its listener and its visible parts before showing. Confirming validates the
 * selection and returns it through setResult under "passenger_list".
 */
package net.galrilor.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.galrilor.www.adapter.PassengerAdapter;
import net.galrilor.www.helper.DaoManager;
import net.galrilor.www.view.dialog.CancelConfirmDialog;
import net.galrilor.www.listener.TitleBarListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.dao.PassengerItem;
import net.galrilor.www.entity.HandlePassengerResultEntity;
import net.galrilor.www.entity.OrderOutReqParam;
import net.galrilor.www.entity.PassengerListEntity;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.OrderRequestParamPaper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.WrapContentLinearLayoutManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 乘机人选择页面
 */
public final class PassengerChooseActivity extends BaseActivity {

    /**
     * Created on first use and filled by _$_findCachedViewById, mapping each view ID to the view
     * found for it.
     */
    public HashMap _$_findViewCache;
    /**
     * Null or empty makes every load call the remote list; any other value is passed as the order
     * type to the local database query.
     */
    public String orderType;
    /**
     * Chooses the service and the payload: "gmjc" deletes locally, "foreign" uses foreign IDs and
     * the passport check, and "normal" picks the inland list. It starts as "normal", but onCreate
     * overwrites it whenever the intent has extras.
     */
    public String passengerType = "normal";
    /**
     * Holds the preselected passengers from the intent until the adapter takes them. After
     * confirmSelection it holds the final selection that is returned.
     */
    public ArrayList<PassengerItem> passengers = new ArrayList<>();

    /**
     * The delete, notice and limit prompts share this one dialog; each show method reconfigures it
     * before calling show.
     */
    public CancelConfirmDialog dialog;

    /**
     * Null until onCreate builds it, which is why every use goes through a null check.
     */
    public PassengerAdapter adapter;
    public WrapContentLinearLayoutManager layoutManager;
    /**
     * Enables the passenger list view only while its first item is the first one visible,
     * re-evaluated on every scroll.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public int firstVisiblePosition;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // With no items the layout manager reports -1, so the view is disabled; at position 0
            // it is enabled, and at any later position it is disabled.
            this.firstVisiblePosition = PassengerChooseActivity.this.layoutManager.findFirstVisibleItemPosition();
            PassengerChooseActivity.this.layoutManager.findLastVisibleItemPosition();
            RecyclerView passengerRecyclerView = (RecyclerView) PassengerChooseActivity.this._$_findCachedViewById(R.id.rv_passenger);
            if (passengerRecyclerView != null) {
                passengerRecyclerView.setEnabled(this.firstVisiblePosition == 0);
            }

        }

    };

    // 缓存 findViewById 的结果
    public View _$_findCachedViewById(int viewId) {
        // A missing ID is looked up with findViewById and stored. A null result is stored as well,
        // but it reads back as null, so such an ID is looked up again on every call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // IDs are boxed to Integer keys, so equal IDs share one entry.
        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle extras;
        super.onCreate(savedInstanceState);
        // Extras are optional. Without them orderType stays null, passengerType keeps "normal" and
        // passengers stays an empty list.
        extras = this.getIntent().getExtras();
        if (extras != null) {
            this.orderType = extras.getString("orderType");
            // Bundle.getString returns null for a missing key, so passengerType becomes null when
            // extras exist but lack this entry.
            this.passengerType = extras.getString("passenger_type");
            // The selection arrives as a Serializable ArrayList. A missing entry falls back to a
            // new empty list, so passengers is never null.
            ArrayList<PassengerItem> selectList = (ArrayList<PassengerItem>) extras.getSerializable("selected_list");
            if (null == selectList) {
                this.passengers = new ArrayList<>();
            } else {
                this.passengers = selectList;
            }
        }

        this.dialog = new CancelConfirmDialog(this);
        // The layout must be set before any _$_findCachedViewById call, because the cache keeps
        // whatever findViewById returns at that moment.
        this.setContentView(2131492946);
        com.statusbar.util.StatusBarHelper.translucent(this);
        com.statusbar.util.StatusBarHelper.setStatusBarLightMode(this);
        // The title bar gets a back label, a visible right-hand text with its own string and
        // colour, and a listener.
        TitleBarView titleBar = (TitleBarView) this._$_findCachedViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setBackMode(this.getString(2131820994));
        }

        TitleBarView titleBar1 = (TitleBarView) this._$_findCachedViewById(R.id.title_bar);
        if (titleBar1 != null) {
            titleBar1.setRightTvVisibility(View.VISIBLE);
        }

        TitleBarView titleBar2 = (TitleBarView) this._$_findCachedViewById(R.id.title_bar);
        if (titleBar2 != null) {
            titleBar2.setRightTvText(this.getString(2131820700));
        }

        TitleBarView titleBar3 = (TitleBarView) this._$_findCachedViewById(R.id.title_bar);
        if (titleBar3 != null) {
            titleBar3.setRightTvTextColor(ContextCompat.getColor(this, 2131099832));
        }

        TitleBarView titleBar4 = (TitleBarView) this._$_findCachedViewById(R.id.title_bar);
        if (titleBar4 != null) {
            titleBar4.setOnClickListener(new TitleBarListener() {
                @Override
                public void onBackClick() {
                    PassengerChooseActivity.this.onBackPressed();
                }

                @Override
                public void onClickSlot5() {
                }

                @Override
                public void onClickSlot2() {
                }

                @Override
                public void onClickSlot3() {
                }

                // Confirming the selection goes through this fourth slot; the back slot pops the
                // screen, and the other slots do nothing.
                @Override
                public void onClickSlot4() {
                    PassengerChooseActivity.this.confirmSelection();
                }
            });
        }

        // The refresh spinner cycles through these four colours.
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) this._$_findCachedViewById(R.id.swipe_refresh);
        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeResources(new int[]{android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light});
        }

        swipeRefresh = (SwipeRefreshLayout) this._$_findCachedViewById(R.id.swipe_refresh);
        if (swipeRefresh != null) {
            // A pull clears the rows first, so old data is not shown while the same source as in
            // onCreate is reloaded.
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    PassengerAdapter passengerAdapter = PassengerChooseActivity.this.adapter;
                    if (passengerAdapter != null) {
                        passengerAdapter.setPassengers(new ArrayList<PassengerItem>());
                    }

                    // orderType decides the source: null or empty loads from the network, and any
                    // other value queries the local database.
                    if (PassengerChooseActivity.this.orderType == null || TextUtils.isEmpty(PassengerChooseActivity.this.orderType)) {
                        PassengerChooseActivity.this.loadPassengerList();
                    } else {
                        PassengerChooseActivity activity = PassengerChooseActivity.this;
                        String orderTypeCopy = activity.orderType;
                        if (null == orderTypeCopy) {
                            orderTypeCopy = "";
                        }
                        activity.loadPassengers(orderTypeCopy);
                    }
                }
            });
        }

        // Orientation 1 is vertical, and false keeps the normal, non-reversed item order.
        this.layoutManager = new WrapContentLinearLayoutManager(this, 1, false);
        RecyclerView passengerRecyclerView = (RecyclerView) this._$_findCachedViewById(R.id.rv_passenger);
        if (passengerRecyclerView != null) {
            passengerRecyclerView.setLayoutManager(this.layoutManager);
        }

        // Tapping a row opens the detail screen with the passenger under "Info" and the current
        // passengerType.
        PassengerAdapter passengerAdapter = new PassengerAdapter(this, new Function1() {
            @Override
            public Object invoke(Object item) {
                this.openDetail((PassengerItem) item);
                return Unit.INSTANCE;
            }

            public final void openDetail(PassengerItem it) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("Info", it);
                // passengerType is read at tap time, so the detail screen gets the field's value
                // at that moment.
                Intent intent = new Intent(PassengerChooseActivity.this, PassengerDetailActivity.class).putExtra("passenger_type", PassengerChooseActivity.this.passengerType).putExtras(bundle);
                startActivity(intent);
            }
        });
        // A delete request on a row first goes through the confirmation dialog instead of removing
        // the row at once.
        passengerAdapter.setOnDeleteListener(new Function1() {
            @Override
            public Object invoke(Object item) {
                this.handleDelete((PassengerItem) item);
                return Unit.INSTANCE;
            }

            public final void handleDelete(PassengerItem it) {
                PassengerChooseActivity.this.showDeleteDialog(it);
            }
        });
        this.adapter = passengerAdapter;
        // The preselected list is handed to the adapter and selectable mode is switched on before
        // the adapter is attached to the view.
        PassengerAdapter selectedAdapter = this.adapter;
        if (selectedAdapter != null) {
            selectedAdapter.setSelectedPassengers(this.passengers);
        }

        PassengerAdapter selectableAdapter = this.adapter;
        if (selectableAdapter != null) {
            selectableAdapter.setSelectable(true);
        }

        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.rv_passenger);
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
        }

        recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.rv_passenger);
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(this.scrollListener);
        }

        // retry
        Button retryButton = (Button) this._$_findCachedViewById(R.id.btn_retry);
        // Retry repeats the refresh logic: it clears the rows and reloads from the source chosen
        // by orderType.
        if (retryButton != null) {
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    PassengerAdapter currentAdapter = PassengerChooseActivity.this.adapter;
                    if (currentAdapter != null) {
                        currentAdapter.setPassengers(new ArrayList<PassengerItem>());
                    }

                    if (PassengerChooseActivity.this.orderType == null || TextUtils.isEmpty(PassengerChooseActivity.this.orderType)) {
                        PassengerChooseActivity.this.loadPassengerList();
                    } else {
                        PassengerChooseActivity activity = PassengerChooseActivity.this;
                        String orderTypeCopy = activity.orderType;
                        if (null == orderTypeCopy) {
                            orderTypeCopy = "";
                        }
                        activity.loadPassengers(orderTypeCopy);
                    }
                }
            });
        }

        // Tapping the bottom bar opens the create screen, whose result is handled in
        // onActivityResult.
        RelativeLayout bottomLayout = (RelativeLayout) this._$_findCachedViewById(R.id.rel_bottom);
        if (null != bottomLayout) {
            bottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    PassengerChooseActivity.this.openCreatePassenger();
                }
            });
        }

        // The initial load follows the same source rule as refresh and retry.
        if (this.orderType == null || TextUtils.isEmpty(this.orderType)) {
            this.loadPassengerList();
        } else {
            String orderTypeCopy = this.orderType;
            if (null == orderTypeCopy) {
                orderTypeCopy = "";
            }

            this.loadPassengers(orderTypeCopy);
        }

    }

    /**
     * Reads passengers from the local database on the calling thread for the current owner and the
     * given order type, then shows either the list or the empty view. The spinner is turned on at
     * the start and off again before the method returns.
     */
    public final void loadPassengers(String orderType) {
        String id;
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) this._$_findCachedViewById(R.id.swipe_refresh);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }


        PaperUtils.getNonMemberPhone();
        // Members are keyed by their user ID and everyone else by the stored non-member phone. Any
        // missing value becomes an empty string, so the query always receives a non-null ID.
        if (Intrinsics.areEqual(PaperUtils.getRole(), "member"))
        {
            UserInfoEntity userInfoEntity = PaperUtils.getUserInfo();
            if (null != userInfoEntity) {
                id = userInfoEntity.getID();
                if (null == id)
                    id = "";
            } else
                id = "";
        }else {
            id = PaperUtils.getNonMemberPhone();
            if (null == id)
                id = "";
        }
        // A null result is replaced by an empty list, which leads to the empty state below.
        ArrayList<PassengerItem> passengerItems = (ArrayList) DaoManager.getInstance().queryPassengers(id, orderType);
        if (passengerItems == null) {
            passengerItems = new ArrayList<>();
        }
        // With rows, the error container is hidden and the list is shown. Otherwise the error
        // container shows its empty image, hides the network-error block and hides the list.
        if (passengerItems.size() > 0) {
            RelativeLayout relError = (RelativeLayout) this._$_findCachedViewById(R.id.rel_error);
            if (relError != null) {
                relError.setVisibility(View.GONE);
            }
            RecyclerView rvContent = (RecyclerView)this._$_findCachedViewById(R.id.rv_passenger);
            if (null != rvContent)
                rvContent.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout relError = (RelativeLayout)this._$_findCachedViewById(R.id.rel_error);
            if (relError != null) {
                relError.setVisibility(View.VISIBLE);
            }
            ImageView ivEmpty = (ImageView)this._$_findCachedViewById(R.id.iv_empty);
            if (null != ivEmpty)
                ivEmpty.setVisibility(View.VISIBLE);
            LinearLayout llErrorNet = (LinearLayout)this._$_findCachedViewById(R.id.ll_net_error);
            if (null != llErrorNet)
                llErrorNet.setVisibility(View.GONE);
            RecyclerView rvContent = (RecyclerView)this._$_findCachedViewById(R.id.rv_passenger);
            if (null != rvContent)
                rvContent.setVisibility(View.GONE);

        }

        // The adapter is filled even when the list is empty, which replaces any earlier rows.
        PassengerAdapter passengerAdapter = this.adapter;
        if (passengerAdapter != null) {
            passengerAdapter.setPassengers(passengerItems);
        }

        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)this._$_findCachedViewById(R.id.swipe_refresh);
        if (null != refreshLayout) {
            refreshLayout.setRefreshing(false);
        }

    }

    /**
     * The adapter receives a new ArrayList holding the same items as the given list.
     */
    public final void updatePassengerList(List<? extends PassengerItem> passengerList) {
        ArrayList<PassengerItem> værList = new ArrayList<>();

        værList.addAll(passengerList);

        PassengerAdapter passengerAdapter = this.adapter;
        if (passengerAdapter != null) {
            passengerAdapter.setPassengers(værList);
        }

    }

    /**
     * Removes one passenger. For "gmjc" it deletes from the local database and drops the row at
     * once. Other types send a delete request and drop the row only after a successful response
     * that has a body.
     */
    public final void removePassenger(final PassengerItem info) {
        if (Intrinsics.areEqual(this.passengerType, "gmjc")) {
            DaoManager.getInstance().deletePassenger(info);
            PassengerAdapter passengerAdapter = this.adapter;
            if (passengerAdapter != null) {
                passengerAdapter.removeItem(info);
            }
        } else {
            Call<HandlePassengerResultEntity> remoteDeletePassenger;
            // Foreign passengers are identified by foreignPsgId and all others by inlandPsgId,
            // each wrapped as a one-element array, shaped as {"delPsgList":[{"inlandPsgId":...}]}.
            if (Intrinsics.areEqual(this.passengerType, "foreign")) {
                JsonObject jsonLeaf3 = new JsonObject();
                jsonLeaf3.addProperty("foreignPsgId", info.getForeignPsgId());
                JsonArray delPsgArray = new JsonArray();
                delPsgArray.add(jsonLeaf3);
                JsonObject requestJson = new JsonObject();
                requestJson.add("delPsgList", delPsgArray);
                // The JSON text is sent as a UTF-8 application/json request body.
                remoteDeletePassenger = RetrofitHelper.getInstance().getRetrofitServer().handleForeignPassenger(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson.toString()));
            } else {
                JsonObject jsonLeaf3 = new JsonObject();
                jsonLeaf3.addProperty("inlandPsgId", info.getInlandPsgId());
                JsonArray delPsgArray = new JsonArray();
                delPsgArray.add(jsonLeaf3);
                JsonObject requestJson = new JsonObject();
                requestJson.add("delPsgList", delPsgArray);
                remoteDeletePassenger = RetrofitHelper.getInstance().getRetrofitServer().handleInlandPassenger(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson.toString()));
            }

            // A failed call leaves the row and the views as they were.
            remoteDeletePassenger.enqueue(new RetrofitCallback<HandlePassengerResultEntity>() {
                @Override
                public void onFailure(Call<HandlePassengerResultEntity> call, Throwable t) {
                }

                @Override
                public void onSuccess(Call<HandlePassengerResultEntity> call, Response<HandlePassengerResultEntity> response) {
                    HandlePassengerResultEntity result;
                    // A null body is handled like a failure, and nothing changes.
                    if ((result = response.body()) != null) {
                        // The row is removed before the count is read, so removing the only
                        // remaining row switches to the empty state.
                        PassengerAdapter adapterToUpdate = PassengerChooseActivity.this.adapter;
                        if (adapterToUpdate != null) {
                            adapterToUpdate.removeItem(info);
                        }

                        // size stays 0 when there is no adapter, which selects the empty state.
                        int size = 0;
                        PassengerAdapter currentAdapter = PassengerChooseActivity.this.adapter;
                        if (currentAdapter != null) {
                            size = currentAdapter.getItemCount();
                        }

                        RelativeLayout relError;
                        // When rows remain, the list stays visible. At zero the empty image is
                        // shown and the network-error block is hidden.
                        if (size > 0) {
                            relError = (RelativeLayout) PassengerChooseActivity.this._$_findCachedViewById(R.id.rel_error);
                            if (relError != null) {
                                relError.setVisibility(View.GONE);
                            }

                            RecyclerView rvContent = (RecyclerView)PassengerChooseActivity.this._$_findCachedViewById(R.id.rv_passenger);
                            if (null != rvContent)
                                rvContent.setVisibility(View.VISIBLE);
                        } else {
                            relError = (RelativeLayout) PassengerChooseActivity.this._$_findCachedViewById(R.id.rel_error);
                            if (relError != null) {
                                relError.setVisibility(View.VISIBLE);
                            }
                            LinearLayout llNetErroe = (LinearLayout)PassengerChooseActivity.this._$_findCachedViewById(R.id.ll_net_error);
                            if (null != llNetErroe)
                                llNetErroe.setVisibility(View.GONE);
                            ImageView ivEmpty = (ImageView)PassengerChooseActivity.this._$_findCachedViewById(R.id.iv_empty);
                            if (null != ivEmpty)
                                ivEmpty.setVisibility(View.VISIBLE);

                            RecyclerView rvContent = (RecyclerView)PassengerChooseActivity.this._$_findCachedViewById(R.id.rv_passenger);
                            if (null != rvContent)
                                rvContent.setVisibility(View.GONE);
                        }
                    }

                }

                @Override
                public void onAfter() {
                }
            });
        }

    }

    /**
     * The confirm listener is set on each call so it captures this passenger. It stays attached
     * until another show method replaces it.
     */
    public final void showDeleteDialog(final PassengerItem info) {
        this.dialog.setOnConfirmListener(new Function0() {
            @Override
            public Object invoke() {
                this.run();
                return Unit.INSTANCE;
            }

            public final void run() {
                PassengerChooseActivity.this.removePassenger(info);
            }
        });

        // The title and the confirm button are made visible again because the notice and limit
        // dialogs hide them on the shared dialog.
        TextView textView = this.dialog.getTitleView();
        if (null != textView)
            textView.setText(this.getString(2131820663));

        textView = this.dialog.getTitleView();
        if (null != textView)
            textView.setVisibility(View.VISIBLE);

        textView = this.dialog.getMessageView();
        // The message string is formatted with the passenger's name as its single argument.
        if (null != textView)
            textView.setText(this.getString(2131821161, new Object[]{info.getPsgName()}));

        Button btnConfirm = this.dialog.getConfirmButton();
        if (null != btnConfirm)
            btnConfirm.setVisibility(View.VISIBLE);

        this.dialog.show();
    }

    /**
     * Takes the adapter's current selection, validates it and, if it passes, returns it to the
     * caller and leaves the screen. Both branches reject an empty selection with a toast, then
     * show the limit dialog for more than five passengers, then require at least one ADT passenger
     * and a child-per-adult quotient of at most 2. Foreign selections also pass a passport expiry
     * check before the counts.
     */
    public final void confirmSelection() {
        PassengerAdapter passengerAdapter = this.adapter;
        ArrayList<PassengerItem> selected;
        // A missing adapter or a null selection becomes an empty list, which then fails the empty
        // check.
        if (passengerAdapter == null || (selected = passengerAdapter.getSelectedPassengers()) == null)
            selected = new ArrayList<>();
        this.passengers = selected;
        ArrayList<PassengerItem> passengerList;
        StringBuffer sb;
        if (Intrinsics.areEqual(this.passengerType, "foreign")) {
            // An empty selection stops here with a toast and keeps the screen open.
            if (this.passengers.size() <= 0) {
                MainApp.getInstance().showToast(this.getString(2131821241));
                return;
            }

            passengerList = new ArrayList<>();

            OrderOutReqParam oorp = OrderRequestParamPaper.getOutRequestParam();

            // The reference date is the take-off date when the trip type is "SG" and the back date
            // for any other trip type; both are parsed as yyyyMMdd.
            Date takeOffDate = DateUtils.getDateFromString(oorp != null ? (Intrinsics.areEqual(oorp.getTripType(), "SG") ? oorp.getTakeOffDate() : oorp.getBackDate()) : "", "yyyyMMdd");
            for (final PassengerItem passengerItem : this.passengers)
            {
                // A passenger is collected when DateUtils.getIntervalDay from the reference date
                // to the passport expiry date (yyyyMMdd) is below 180.
                if (DateUtils.getIntervalDay(takeOffDate, DateUtils.getDateFromString(passengerItem.getExpiryDate(), "yyyyMMdd")) < 180)
                    passengerList.add(passengerItem);
            }
            // Any collected passenger blocks the whole selection. Their document numbers are
            // joined with "、", the trailing separator is removed and the 180-day message is
            // appended; two passports A and B give "护照号A、护照号B" followed by the message.
            sb = new StringBuffer();
            if (passengerList.size() > 0)
            {
                for (final PassengerItem passengerItem : passengerList) {
                    sb.append("护照号" + passengerItem.getDocNo() + "、");
                }
                sb.deleteCharAt(StringsKt.getLastIndex(sb));
                MainApp.getInstance().
                        showToast(sb.append("有效期距飞行日期不足180天，请更新护照后再购票").
                                toString());
                return;
            }

            // In this branch children are counted by type "CNN" and adults by "ADT". Other types
            // count toward neither, but they still count toward the total size.
            int k = 0;
            int l = 0;
            for (PassengerItem passengerItem : this.passengers) {
                String psgType = passengerItem.getPsgType();
                if (Intrinsics.areEqual(psgType, "CNN"))
                    l++;
                else if (Intrinsics.areEqual(psgType, "ADT"))
                    k++;
            }

            // The checks run in order, so more than five passengers shows the limit dialog even
            // when the ratio also fails. The quotient is taken with integer division before the
            // float cast, so 3 children with 1 adult gives 3 and shows the notice.
            if (this.passengers.size() > 5) {
                this.showLimitDialog();
            } else if (k == 0 || ((float) (l / k)) > (float) 2) {
                this.showNoticeDialog();
            } else {
                Intent intent = new Intent();
                // The selection goes back under "passenger_list" with RESULT_OK, and onBackPressed
                // then leaves the screen.
                this.setResult(RESULT_OK, intent.putExtra("passenger_list", (ArrayList<PassengerItem>) this.passengers));
                this.onBackPressed();
            }
        } else {
            if (this.passengers.size() <= 0) {
                MainApp.getInstance().showToast(this.getString(2131821241));
                return;
            }

            // The non-foreign branch counts children as "CHD" instead of "CNN" and has no passport
            // check. Otherwise it applies the same limits in the same order.
            int k = 0;
            int l = 0;
            for (PassengerItem passengerItem : this.passengers) {
                String psgType = passengerItem.getPsgType();
                if (Intrinsics.areEqual(psgType, "CHD"))
                    l++;
                else if (Intrinsics.areEqual(psgType, "ADT"))
                    k++;
            }

            if (this.passengers.size() > 5) {
                this.showLimitDialog();
            } else if (k <= 0 || ((float) (l / k)) > (float) 2) {
                this.showNoticeDialog();
            } else {
                Intent intent = new Intent();
                this.setResult(RESULT_OK, intent.putExtra("passenger_list", (ArrayList<PassengerItem>) this.passengers));
                this.onBackPressed();
            }
        }

    }

    /**
     * Loads the passenger list from the network. Without a connection it stops the spinner and
     * shows the network-error block without sending a request. Otherwise it sends an empty
     * parameter map to the inland service when passengerType is "normal", and to the foreign
     * service for any other value, including null.
     */
    public final void loadPassengerList() {
        if (!NetWorkUtils.isNetAvailable(this)) {
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this._$_findCachedViewById(R.id.swipe_refresh);
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            RelativeLayout relError = (RelativeLayout) this._$_findCachedViewById(R.id.rel_error);
            if (relError != null) {
                relError.setVisibility(View.VISIBLE);
            }
            LinearLayout llNetError = (LinearLayout)this._$_findCachedViewById(R.id.ll_net_error);
            if (null != llNetError)
                llNetError.setVisibility(View.VISIBLE);
            ImageView ivEmpty = (ImageView)this._$_findCachedViewById(R.id.iv_empty);
            if (null != ivEmpty)
                ivEmpty.setVisibility(View.GONE);
            RecyclerView rvContent = (RecyclerView)this._$_findCachedViewById(R.id.rv_passenger);
            if (null != rvContent)
                rvContent.setVisibility(View.GONE);
        } else {

            HashMap<String, String> params = new HashMap<>();
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this._$_findCachedViewById(R.id.swipe_refresh);
            // The spinner is stopped in both onSuccess and onFailure, since onAfter is left empty.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }
            if (Intrinsics.areEqual(this.passengerType, "normal"))
               RetrofitHelper.getInstance().getRetrofitServer().getInlandPassengerItems(params).enqueue(new RetrofitCallback<PassengerListEntity>() {
                   @Override
                   public void onFailure(Call<PassengerListEntity> call, Throwable t) {
                       SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) PassengerChooseActivity.this._$_findCachedViewById(R.id.swipe_refresh);
                       if (swipeRefresh != null) {
                           swipeRefresh.setRefreshing(false);
                       }

                       RelativeLayout relError = (RelativeLayout) PassengerChooseActivity.this._$_findCachedViewById(R.id.rel_error);
                       if (relError != null) {
                           relError.setVisibility(View.VISIBLE);
                       }

                       LinearLayout llErrorNet = (LinearLayout) PassengerChooseActivity.this._$_findCachedViewById(R.id.ll_net_error);
                       if (null != llErrorNet)
                           llErrorNet.setVisibility(View.VISIBLE);
                       ImageView ivEmpty = (ImageView) PassengerChooseActivity.this._$_findCachedViewById(R.id.iv_empty);
                       if (null != ivEmpty)
                           ivEmpty.setVisibility(View.GONE);
                       RecyclerView rvContent = (RecyclerView) PassengerChooseActivity.this._$_findCachedViewById(R.id.rv_passenger);
                       if (null != rvContent)
                           rvContent.setVisibility(View.GONE);
                   }

                   @Override
                   public void onSuccess(Call<PassengerListEntity> call, Response<PassengerListEntity> response) {
                       SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) PassengerChooseActivity.this._$_findCachedViewById(R.id.swipe_refresh);
                       if (swipeRefresh != null) {
                           swipeRefresh.setRefreshing(false);
                       }

                       // Only a body with a non-empty psgList shows the list. A null body, a null
                       // list or an empty list all fall through to the empty image.
                       PassengerListEntity passengerListEntity = response.body();
                       if ( passengerListEntity!= null && null != passengerListEntity.getPsgList()) {
                           List psgList = passengerListEntity.getPsgList();

                           if (!psgList.isEmpty()) {
                               RelativeLayout relError = (RelativeLayout) PassengerChooseActivity.this._$_findCachedViewById(R.id.rel_error);
                               if (relError != null) {
                                   relError.setVisibility(View.GONE);
                               }
                               RecyclerView rvContent = (RecyclerView)PassengerChooseActivity.this._$_findCachedViewById(R.id.rv_passenger);
                               if (null != rvContent)
                                   rvContent.setVisibility(View.VISIBLE);

                               // The return skips the empty-state block below.
                               PassengerChooseActivity.this.updatePassengerList(passengerListEntity.getPsgList());
                               return;
                           }
                       }
                        // Reached on a null body, a null list or an empty list: the empty image is
                        // shown and the network-error block is hidden.
                        RelativeLayout rlError = (RelativeLayout)PassengerChooseActivity.this._$_findCachedViewById(R.id.rel_error);
                       if (null != rlError)
                           rlError.setVisibility(View.VISIBLE);
                       LinearLayout llNetError = (LinearLayout)PassengerChooseActivity.this._$_findCachedViewById(R.id.ll_net_error);
                       if (null != llNetError)
                           llNetError.setVisibility(View.GONE);
                       ImageView ivEmpty = (ImageView)PassengerChooseActivity.this._$_findCachedViewById(R.id.iv_empty);
                       if (null != ivEmpty)
                           ivEmpty.setVisibility(View.VISIBLE);
                       RecyclerView rvContent = (RecyclerView)PassengerChooseActivity.this._$_findCachedViewById(R.id.rv_passenger);
                       if (null != rvContent)
                           rvContent.setVisibility(View.GONE);

                   }

                   @Override
                   public void onAfter() {
                   }
               });
            else
               RetrofitHelper.getInstance().getRetrofitServer().getForeignPassengerItems(params).enqueue(new RetrofitCallback<PassengerListEntity>() {
                   // The foreign callbacks mirror the inland ones: a failure shows the
                   // network-error block, a non-empty psgList fills the list, and anything else
                   // shows the empty image.
                   @Override
                   public void onFailure(Call<PassengerListEntity> call, Throwable t) {
                       SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) PassengerChooseActivity.this._$_findCachedViewById(R.id.swipe_refresh);
                       if (swipeRefresh != null) {
                           swipeRefresh.setRefreshing(false);
                       }

                       RelativeLayout relError = (RelativeLayout) PassengerChooseActivity.this._$_findCachedViewById(R.id.rel_error);
                       if (relError != null) {
                           relError.setVisibility(View.VISIBLE);
                       }

                       LinearLayout llErrorNet = (LinearLayout) PassengerChooseActivity.this._$_findCachedViewById(R.id.ll_net_error);
                       if (null != llErrorNet)
                           llErrorNet.setVisibility(View.VISIBLE);
                       ImageView ivEmpty = (ImageView) PassengerChooseActivity.this._$_findCachedViewById(R.id.iv_empty);
                       if (null != ivEmpty)
                           ivEmpty.setVisibility(View.GONE);
                       RecyclerView rvContent = (RecyclerView) PassengerChooseActivity.this._$_findCachedViewById(R.id.rv_passenger);
                       if (null != rvContent)
                           rvContent.setVisibility(View.GONE);
                   }

                   @Override
                   public void onSuccess(Call<PassengerListEntity> call, Response<PassengerListEntity> response) {
                       SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) PassengerChooseActivity.this._$_findCachedViewById(R.id.swipe_refresh);
                       if (swipeRefresh != null) {
                           swipeRefresh.setRefreshing(false);
                       }

                       PassengerListEntity passengerListEntity = response.body();
                       if ( passengerListEntity!= null && null != passengerListEntity.getPsgList()) {
                           List psgList = passengerListEntity.getPsgList();

                           if (!psgList.isEmpty()) {
                               RelativeLayout relError = (RelativeLayout) PassengerChooseActivity.this._$_findCachedViewById(R.id.rel_error);
                               if (relError != null) {
                                   relError.setVisibility(View.GONE);
                               }
                               RecyclerView rvContent = (RecyclerView)PassengerChooseActivity.this._$_findCachedViewById(R.id.rv_passenger);
                               if (null != rvContent)
                                   rvContent.setVisibility(View.VISIBLE);

                               PassengerChooseActivity.this.updatePassengerList(passengerListEntity.getPsgList());
                               return;
                           }
                       }
                       RelativeLayout rlError = (RelativeLayout)PassengerChooseActivity.this._$_findCachedViewById(R.id.rel_error);
                       if (null != rlError)
                           rlError.setVisibility(View.VISIBLE);
                       LinearLayout llNetError = (LinearLayout)PassengerChooseActivity.this._$_findCachedViewById(R.id.ll_net_error);
                       if (null != llNetError)
                           llNetError.setVisibility(View.GONE);
                       ImageView ivEmpty = (ImageView)PassengerChooseActivity.this._$_findCachedViewById(R.id.iv_empty);
                       if (null != ivEmpty)
                           ivEmpty.setVisibility(View.VISIBLE);
                       RecyclerView rvContent = (RecyclerView)PassengerChooseActivity.this._$_findCachedViewById(R.id.rv_passenger);
                       if (null != rvContent)
                           rvContent.setVisibility(View.GONE);

                   }

                   @Override
                   public void onAfter() {
                   }
               });
        }

    }

    /**
     * Opens the create screen with passengerType and orderType. Request code 10010 is the value
     * onActivityResult matches to trigger a reload.
     */
    public final void openCreatePassenger() {
                    Intent intent = new Intent(PassengerChooseActivity.this, PassengerCreateActivity.class).
                        putExtra("passenger_type", PassengerChooseActivity.this.passengerType).
                        putExtra("order_type", orderType);
                    startActivityForResult(intent,10010);
    }

    /**
     * Shows the ratio notice on the shared dialog with the title and the confirm button hidden. It
     * replaces any delete listener with a no-op, so the passenger from an earlier delete prompt is
     * no longer attached.
     */
    public final void showNoticeDialog() {
        this.dialog.setOnConfirmListener(DialogDismissAction.INSTANCE);

        TextView textView = this.dialog.getTitleView();
        if (null != textView)
            textView.setVisibility(View.GONE);

        textView = this.dialog.getMessageView();
        if (null != textView)
            textView.setText(this.getText(2131820589));

        // showDeleteDialog is the only method that makes this button visible again.
        Button confirmButton = this.dialog.getConfirmButton();
        if (null != confirmButton)
            confirmButton.setVisibility(View.GONE);

        this.dialog.show();
    }

    /**
     * Uses the same layout as the notice dialog but shows the limit message; confirmSelection
     * calls it when more than five passengers are selected.
     */
    public final void showLimitDialog() {
        this.dialog.setOnConfirmListener(DialogCancelAction.INSTANCE);

        TextView textView = this.dialog.getTitleView();
        if (null != textView)
            textView.setVisibility(View.GONE);

        textView = this.dialog.getMessageView();
        if (null != textView)
            textView.setText(this.getText(2131821245));

        Button confirmButton = this.dialog.getConfirmButton();
        if (null != confirmButton)
            confirmButton.setVisibility(View.GONE);

        this.dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        // Only a RESULT_OK return from the create screen (request 10010) reloads. The adapter is
        // cleared first, and the source is then chosen by orderType as in onCreate.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10010) {
            if (resultCode == RESULT_OK) {
               PassengerAdapter passengerAdapter = this.adapter;
                if (passengerAdapter != null) {
                    passengerAdapter.setPassengers(new ArrayList<PassengerItem>());
                }

                boolean noOrderType = false;
                if (this.orderType == null || TextUtils.isEmpty(this.orderType)) {
                    noOrderType = true;
                }

                if (noOrderType) {
                    this.loadPassengerList();
                } else {
                    String orderTypeCopy = this.orderType;
                    if (null == orderTypeCopy) {
                        orderTypeCopy = "";
                    }

                    this.loadPassengers(orderTypeCopy);
                }

            }

        }

    }
}
