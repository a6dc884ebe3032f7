/*
 * Lists saved passengers in two tabs, inland and foreign, each with its own list, adapter and
 * RecyclerView; the two share one swipe-to-refresh container and one error/empty panel. Each load
 * path (start-up, tab tap, retry, pull-to-refresh, a passenger-created event) clears the current
 * tab's list and then calls loadInlandPassengers or loadForeignPassengers. Their callbacks append
 * the server's list and choose between the list, the empty view and the network-error view. A
 * shared request counter lets only the newest list request change the screen. Tapping a row opens
 * a detail screen, and the remove icon opens a confirmation dialog whose OK button posts a delete
 * request and drops the row locally.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import java.util.HashMap;
import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.entity.ForeignPassengerListEntity;
import net.galrilor.www.entity.HandlePassengerResultEntity;
import net.galrilor.www.entity.InlandPassengerListEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.utils.NetWorkUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.WrapContentLinearLayoutManager;
import net.galrilor.www.view.dialog.CommonDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ButterKnife fills the annotated view fields below only when onCreate calls bind, so they hold
 * null until then.
 */
public class CommonPassengerActivity extends BaseActivity {

    /**
     * Used as the tag for the delete request bodies, which are logged at error level.
     */
    private final String TAG = CommonPassengerActivity.class.getCanonicalName();


    @BindView(R.id.title_bar)
    TitleBarView titleBar;

    @BindView(R.id.ll_inland)
    LinearLayout llInland;
    @BindView(R.id.tv_inland)
    TextView tvInland;
    @BindView(R.id.iv_inland)
    ImageView ivInland;
    @BindView(R.id.ll_foreign)
    LinearLayout llForeign;
    @BindView(R.id.tv_foreign)
    TextView tvForeign;
    @BindView(R.id.iv_foreign)
    ImageView ivForeign;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.rv_inland_passenger)
    RecyclerView rvInlandPassenger;
    @BindView(R.id.rv_foreign_passenger)
    RecyclerView rvForeignPassenger;

    /**
     * Shared status panel for both tabs. When it is visible it shows either llNetError (no network
     * or a failed list request) or ivEmpty (no passengers), and relList is hidden in both cases.
     */
    @BindView(R.id.rel_error)
    RelativeLayout relError;
    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;
    @BindView(R.id.btn_retry)
    Button btnRetry;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    /**
     * Holds both RecyclerViews. The load and delete callbacks show it when rows exist and hide it
     * whenever relError is shown.
     */
    @BindView(R.id.rel_list)
    RelativeLayout relList;
    /**
     * Tapping this bar opens the create-passenger screen that matches the current tab.
     */
    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;


    /**
     * Each adapter is built on the matching list field below and is refreshed with
     * notifyDataSetChanged after every change to that list.
     */
    private InlandPassengerAdapter inlandAdapter;
    private ForeignPassengerAdapter foreignAdapter;

    /**
     * There are two instances because a RecyclerView layout manager can be attached to only one
     * RecyclerView at a time.
     */
    private WrapContentLinearLayoutManager inlandLayoutManager;
    private WrapContentLinearLayoutManager foreignLayoutManager;

    /**
     * These lists are only changed through clear, addAll and remove, each followed by the matching
     * adapter's notifyDataSetChanged.
     */
    private List<InlandPassengerListEntity.PassengerItem> inlandPassengers = new ArrayList<>();
    private List<ForeignPassengerListEntity.PassengerItem> foreignPassengers = new ArrayList<>();

    /**
     * Only 1 or 2 is ever assigned. Every branch tests currentTab==1, so any other value would
     * take the foreign path.
     */
    private int currentTab = 1;  // 1:国内，2：国际

    /**
     * Each list load increments this before any other check, and its callbacks return early if
     * their captured id no longer matches. Both tabs share the counter, so switching tabs also
     * discards a pending reply for the other tab. Example: an inland load takes id 3, then the
     * user taps foreign (id 4); when the inland reply arrives, 3 != 4 and it is ignored.
     */
    private int listRequestId = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_common_passenger);
        // Must run before initTitleBar and initRecyclerViews, which use the bound views.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so onMessageEvent is delivered only between
        // these two points of the lifecycle.
        EventBus.getDefault().register(this);  //注册EventBus

        initTitleBar();
        // Creates inlandAdapter and foreignAdapter, so it must run before the notifyDataSetChanged
        // calls below.
        initRecyclerViews();

        // The lists start empty here. Clearing matches what switchTab and the refresh handler do
        // before a load, because the load callbacks append rather than replace.
        if(inlandPassengers!=null){
            inlandPassengers.clear();
        }
        inlandAdapter.notifyDataSetChanged();
        if(foreignPassengers!=null){
            foreignPassengers.clear();
        }
        foreignAdapter.notifyDataSetChanged();

        // Starts on the inland tab, which matches the selection state that initRecyclerViews
        // already set (inland header selected, foreign list hidden).
        currentTab=1;
        loadInlandPassengers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);  //注销EventBus
    }

    /**
     * Runs on the main thread, so the view changes made by switchTab are allowed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event){
        if(event != null) {
            String msg = event.getMsg();
            switch (msg) {
                // After a passenger is created on another screen, reloads whichever tab is shown;
                // currentTab itself is not changed.
                case "Event_Create_Passenger_Success": {
                    switchTab();
                    break;
                }
                default:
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

    /**
     * Retry reuses switchTab, which shows the list area again, clears the current tab's list and
     * reloads it without changing the tab.
     */
    @OnClick({R.id.ll_inland, R.id.ll_foreign, R.id.btn_retry, R.id.rel_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_inland: {
                currentTab = 1;
                switchTab();
                break;
            }
            case R.id.ll_foreign: {
                currentTab = 2;
                switchTab();
                break;
            }
            case R.id.btn_retry: {
                switchTab();
                break;
            }
            case R.id.rel_bottom: {
                openCreatePassenger();
                break;
            }
            default:
                break;
        }
    }

    private void initTitleBar(){
        com.statusbar.util.StatusBarHelper.translucent(this);
        com.statusbar.util.StatusBarHelper.setStatusBarLightMode(this);

        titleBar.setBackMode(getString(R.string.me_common_passenger));
        // Only the back slot does anything, and it closes this screen; the other slot callbacks
        // are empty.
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

    private void initRecyclerViews(){
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // Pull-to-refresh empties and reloads only the tab currently shown. The spinner is stopped
        // by that load's callbacks or by its no-network branch.
        swipeRefresh.setOnRefreshListener(() -> {
            if(currentTab==1){
                if(inlandPassengers!=null){
                    inlandPassengers.clear();
                }
                inlandAdapter.notifyDataSetChanged();
                loadInlandPassengers();
            }else {
                if(foreignPassengers!=null){
                    foreignPassengers.clear();
                }
                foreignAdapter.notifyDataSetChanged();
                loadForeignPassengers();
            }
        });

        inlandLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvInlandPassenger.setLayoutManager(inlandLayoutManager);
        foreignLayoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvForeignPassenger.setLayoutManager(foreignLayoutManager);

        inlandAdapter = new InlandPassengerAdapter(R.layout.item_passenger, inlandPassengers);
        // Both adapters share itemClickListener, which chooses the list from currentTab rather
        // than from the adapter argument.
        inlandAdapter.setOnItemClickListener(itemClickListener);
        rvInlandPassenger.setAdapter(inlandAdapter);
        rvInlandPassenger.addOnScrollListener(scrollListener);

        foreignAdapter = new ForeignPassengerAdapter(R.layout.item_passenger, foreignPassengers);
        foreignAdapter.setOnItemClickListener(itemClickListener);
        rvForeignPassenger.setAdapter(foreignAdapter);
        rvForeignPassenger.addOnScrollListener(scrollListener);
        // Initial state matches currentTab 1: the inland list and indicator are shown, and the
        // foreign list is hidden.
        rvForeignPassenger.setVisibility(View.GONE);

        tvInland.setSelected(true);
        tvForeign.setSelected(false);
        ivInland.setVisibility(View.VISIBLE);
        ivForeign.setVisibility(View.INVISIBLE);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        int firstVisible, lastVisible;

        // Enables the shown tab's RecyclerView only while position 0 is the first visible row. For
        // example, first visible 0 gives enabled and 5 gives disabled. The position is read from
        // inlandLayoutManager for either tab.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            firstVisible = inlandLayoutManager.findFirstVisibleItemPosition();
            lastVisible = inlandLayoutManager.findLastVisibleItemPosition();
            if(currentTab==1){
                rvInlandPassenger.setEnabled(firstVisible == 0 ? true : false);
            }else {
                rvForeignPassenger.setEnabled(firstVisible == 0 ? true : false);
            }
        }
    };

    private BaseQuickAdapter.OnItemClickListener itemClickListener=new BaseQuickAdapter.OnItemClickListener(){
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The position indexes the current tab's list, and the size check covers the empty
            // case. Any other exception, such as a position past the end, is caught and only
            // printed.
            try{
                if(currentTab==1){
                    if(inlandPassengers!=null&&inlandPassengers.size()>0){
                        InlandPassengerListEntity.PassengerItem entity = inlandPassengers.get(position);
                        if(entity!=null){
                            openInlandDetail(entity);
                        }
                    }
                }else {
                    if(foreignPassengers!=null&&foreignPassengers.size()>0){
                        ForeignPassengerListEntity.PassengerItem entity = foreignPassengers.get(position);
                        if(entity!=null){
                            openForeignDetail(entity);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };

    /**
     * Row binder for inland passengers. BaseQuickAdapter is used raw here, so convert receives
     * Object and casts it to the inland item type.
     */
    private class InlandPassengerAdapter extends BaseQuickAdapter implements View.OnClickListener {

        public InlandPassengerAdapter(int layoutResId, @Nullable List<InlandPassengerListEntity.PassengerItem> data) {
            super(layoutResId, data);
        }

        protected void bindItem(BaseViewHolder holder, InlandPassengerListEntity.PassengerItem item){
            ImageView ivRemove = holder.getView(R.id.iv_remove);
            TextView tvName = holder.getView(R.id.tv_name);
            ImageView ivPsgType= holder.getView(R.id.iv_psg_type);
            ImageView ivCommonPassenger= holder.getView(R.id.iv_common_passenger);
            TextView tvId= holder.getView(R.id.tv_id);

            String name = item.getPsgName();
            String memberId = item.getMemberId();
            String inlandPsgId = item.getInlandPsgId();
            String psgType = item.getPsgType();
            String docType = item.getDocType();
            String docNo = item.getDocNo();
            String isFfp = item.isFfp();

            try{
                // Joins the first two '/'-separated parts and drops the rest: 'A/B' becomes 'AB',
                // 'A/B/C' becomes 'AB', and 'A/' becomes 'A' because split drops trailing empty
                // parts. A name that is just '/' splits to an empty array and is shown unchanged.
                // A null name throws here, the catch prints it, and the row's remaining fields are
                // not bound.
                if(name.contains("/")){
                    String[] nameArray = name.split("/");
                    if(nameArray!=null&&nameArray.length>0){
                        name=nameArray.length>1?nameArray[0]+nameArray[1]:nameArray[0];
                    }
                }
                tvName.setText(name);

                // Each of the five recognised document codes puts its own string resource before
                // the number. Any other value, or null, leaves tvId as it was.
                if(docType!=null){
                    if (docType.equals("NI")) {
                        tvId.setText(getString(R.string.passenger_nt) + docNo);
                    } else if (docType.equals("PP")) {
                        tvId.setText(getString(R.string.passenger_pp) + docNo);
                    } else if (docType.equals("MTP")) {
                        tvId.setText(getString(R.string.passenger_mtp) + docNo);
                    } else if (docType.equals("RP")) {
                        tvId.setText(getString(R.string.passenger_rp) + docNo);
                    } else if (docType.equals("OTHERS")) {
                        tvId.setText(getString(R.string.passenger_other) + docNo);
                    }
                }

                // Reset to visible first because rows are recycled. An INF row hides the icon, and
                // without this reset the next item bound into that holder would stay hidden.
                ivPsgType.setVisibility(View.VISIBLE);
                if(psgType!=null){
                    // INF shows no tag, while CHD and ADT get the child and adult icons. Any other
                    // type keeps the icon visible with whatever image it last had.
                    if(psgType.equals("INF")){
                        ivPsgType.setVisibility(View.GONE);
                    }else if(psgType.equals("CHD")){
                        ivPsgType.setImageResource(R.mipmap.icon_tag_children);
                    }else if(psgType.equals("ADT")){
                        ivPsgType.setImageResource(R.mipmap.icon_tag_adult);
                    }
                }

                // Only the exact string 'Y' shows the marker; null or any other value hides it.
                if (isFfp != null && isFfp.equals("Y")) {
                    ivCommonPassenger.setVisibility(View.VISIBLE);    //常用旅机乘机人
                } else {
                    ivCommonPassenger.setVisibility(View.GONE);
                }

                // The item is stored in the icon's tag so that the adapter's single onClick can
                // tell which row's remove icon was tapped.
                ivRemove.setTag(item);
                ivRemove.setOnClickListener(this);
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // BaseQuickAdapter calls this for each row it binds. The cast matches the data because
            // this adapter is built on inlandPassengers.
            bindItem(helper, (InlandPassengerListEntity.PassengerItem) item);
        }

        @Override
        public void onClick(View v) {
            // bindItem registers this listener only on the remove icon. A view with no tag yields
            // null and is ignored.
            switch (v.getId()){
                case R.id.iv_remove:{
                    InlandPassengerListEntity.PassengerItem item= (InlandPassengerListEntity.PassengerItem) v.getTag();
                    if(item!=null){
                        showDeleteInlandDialog(item);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Works like the inland adapter for foreign passengers but recognises different codes: 'P' for
     * the document and 'CNN' for a child.
     */
    private class ForeignPassengerAdapter extends BaseQuickAdapter implements View.OnClickListener {

        public ForeignPassengerAdapter(int layoutResId, @Nullable List<ForeignPassengerListEntity.PassengerItem> data) {
            super(layoutResId, data);
        }

        protected void bindItem(BaseViewHolder holder, ForeignPassengerListEntity.PassengerItem item){
            ImageView ivRemove = holder.getView(R.id.iv_remove);
            TextView tvName = holder.getView(R.id.tv_name);
            ImageView ivPsgType= holder.getView(R.id.iv_psg_type);
            ImageView ivCommonPassenger= holder.getView(R.id.iv_common_passenger);
            TextView tvId= holder.getView(R.id.tv_id);

            String name = item.getPsgName();
            String memberId = item.getMemberId();
            String foreignPsgId = item.getForeignPsgId();
            String psgType = item.getPsgType();

            String docType = item.getDocType();
            String docNo = item.getDocNo();
            String isFfp = item.isFfp();

            try{
                if(name.contains("/")){
                    String[] nameArray = name.split("/");
                    if(nameArray!=null&&nameArray.length>0){
                        name=nameArray.length>1?nameArray[0]+nameArray[1]:nameArray[0];
                    }
                }
                tvName.setText(name);

                if(docType!=null){
                    // Only 'P' gets a label, and it uses the same passport string resource as the
                    // inland 'PP'. Other values leave tvId as it was.
                    if (docType.equals("P")) {
                        tvId.setText(getString(R.string.passenger_pp) + docNo);
                    }
                }

                ivPsgType.setVisibility(View.VISIBLE);
                // Child passengers use 'CNN' here instead of the inland 'CHD'. The reset to
                // visible above still undoes a hidden icon left by a recycled INF row.
                if (psgType != null) {
                    if (psgType.equals("INF")) {
                        ivPsgType.setVisibility(View.GONE);
                    } else if (psgType.equals("CNN")) {
                        ivPsgType.setImageResource(R.mipmap.icon_tag_children);
                    } else if (psgType.equals("ADT")) {
                        ivPsgType.setImageResource(R.mipmap.icon_tag_adult);
                    }
                }

                if (isFfp != null && isFfp.equals("Y")) {
                    ivCommonPassenger.setVisibility(View.VISIBLE);    //常用旅机乘机人
                } else {
                    ivCommonPassenger.setVisibility(View.GONE);
                }
                // the marker is always hidden for foreign passengers
                ivCommonPassenger.setVisibility(View.GONE);

                ivRemove.setTag(item);
                ivRemove.setOnClickListener(this);
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (ForeignPassengerListEntity.PassengerItem) item);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_remove:{
                    ForeignPassengerListEntity.PassengerItem item= (ForeignPassengerListEntity.PassengerItem) v.getTag();
                    if(item!=null){
                        showDeleteForeignDialog(item);
                    }
                    break;
                }
            }
        }
    }

    private void appendInlandPassengers(List<InlandPassengerListEntity.PassengerItem> list){
        try{
            // Appends rather than replaces, which is why each path that starts a load clears the
            // list first. A null argument would make addAll throw, which would be caught and only
            // printed; the load callbacks pass only non-null, non-empty lists.
            inlandPassengers.addAll(list);
            inlandAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void appendForeignPassengers(List<ForeignPassengerListEntity.PassengerItem> list){
        try{
            foreignPassengers.addAll(list);
            foreignAdapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showDeleteInlandDialog(InlandPassengerListEntity.PassengerItem item){
        String name=item.getPsgName();
        // Uses the same name joining as the row, so 'A/B' is shown as 'AB' in the prompt.
        if(name.contains("/")){
            String[] nameArray = name.split("/");
            if(nameArray!=null&&nameArray.length>0){
                name=nameArray.length>1?nameArray[0]+nameArray[1]:nameArray[0];
            }
        }

        final CommonDialog dialog=new CommonDialog(this);
        dialog.getTitle().setText(getString(R.string.confirm_delete));
        // The joined name is passed as the format argument of the confirmation text.
        dialog.getContent().setText(getString(R.string.passenger_delete_confirm_content,name));
        // Closes the dialog before the request starts, so it does not wait for the server's
        // answer. The item captured here is the one sent for deletion.
        dialog.getBtnOk().setOnClickListener(view -> {
            dialog.dismiss();
            deleteInlandPassenger(item);
        });
    }

    private void showDeleteForeignDialog(ForeignPassengerListEntity.PassengerItem item){
        String name=item.getPsgName();
        if(name.contains("/")){
            String[] nameArray = name.split("/");
            if(nameArray!=null&&nameArray.length>0){
                name=nameArray.length>1?nameArray[0]+nameArray[1]:nameArray[0];
            }
        }

        final CommonDialog dialog=new CommonDialog(this);
        dialog.getTitle().setText(getString(R.string.confirm_delete));
        dialog.getContent().setText(getString(R.string.passenger_delete_confirm_content,name));
        dialog.getBtnOk().setOnClickListener(view -> {
            dialog.dismiss();
            deleteForeignPassenger(item);
        });
    }

    private void deleteInlandPassenger(InlandPassengerListEntity.PassengerItem item) {
        String inlandPsgId = item.getInlandPsgId();

        JsonObject jsonDelPsg = new JsonObject();
        // Builds {"delPsgList":[{"inlandPsgId":<id>}]}, a one-element list, and sends it as the
        // request body.
        jsonDelPsg.addProperty("inlandPsgId", inlandPsgId);

        JsonArray jsonPsgList = new JsonArray();
        jsonPsgList.add(jsonDelPsg);

        JsonObject json = new JsonObject();
        json.add("delPsgList", jsonPsgList);

        Log.e(TAG,"----->delPsgList : "+json.toString());

        // OkHttp encodes the string in the charset given by the media type, here UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        RetrofitHelper.getInstance().getRetrofitServer().handleInlandPassenger(body).enqueue(new RetrofitCallback<HandlePassengerResultEntity>() {
            @Override
            public void onFailure(Call<HandlePassengerResultEntity> call, Throwable t) {

            }

            @Override
            public void onSuccess(Call<HandlePassengerResultEntity> call, Response<HandlePassengerResultEntity> response) {
                HandlePassengerResultEntity entity = response.body();
                // Any non-null body counts as success. The item is removed from the local list by
                // equals, with no refetch. When the list becomes empty the empty panel appears;
                // otherwise the inland list is shown and the foreign one hidden.
                if (entity != null) {
                    try{
                        inlandPassengers.remove(item);
                        inlandAdapter.notifyDataSetChanged();
                        if((inlandPassengers==null||inlandPassengers.size()==0)){
                            relError.setVisibility(View.VISIBLE);
                            llNetError.setVisibility(View.GONE);
                            ivEmpty.setVisibility(View.VISIBLE);
                            relList.setVisibility(View.GONE);
                        }else {
                            relError.setVisibility(View.GONE);
                            relList.setVisibility(View.VISIBLE);
                            rvInlandPassenger.setVisibility(View.VISIBLE);
                            rvForeignPassenger.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    private void deleteForeignPassenger(ForeignPassengerListEntity.PassengerItem item) {
        // Works like deleteInlandPassenger but is keyed by foreignPsgId and sent to
        // handleForeignPassenger. On success it shows the foreign list and hides the inland one.
        String foreignPsgId = item.getForeignPsgId();

        JsonObject jsonDelPsg = new JsonObject();
        jsonDelPsg.addProperty("foreignPsgId", foreignPsgId);

        JsonArray jsonPsgList = new JsonArray();
        jsonPsgList.add(jsonDelPsg);

        JsonObject json = new JsonObject();
        json.add("delPsgList", jsonPsgList);

        Log.e(TAG,"----->delPsgList : "+json.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

        RetrofitHelper.getInstance().getRetrofitServer().handleForeignPassenger(body).enqueue(new RetrofitCallback<HandlePassengerResultEntity>() {
            @Override
            public void onFailure(Call<HandlePassengerResultEntity> call, Throwable t) {

            }

            @Override
            public void onSuccess(Call<HandlePassengerResultEntity> call, Response<HandlePassengerResultEntity> response) {
                HandlePassengerResultEntity entity = response.body();
                if (entity != null) {
                    try{
                        foreignPassengers.remove(item);
                        foreignAdapter.notifyDataSetChanged();
                        if((foreignPassengers==null||foreignPassengers.size()==0)){
                            relError.setVisibility(View.VISIBLE);
                            llNetError.setVisibility(View.GONE);
                            ivEmpty.setVisibility(View.VISIBLE);
                            relList.setVisibility(View.GONE);
                        }else {
                            relError.setVisibility(View.GONE);
                            relList.setVisibility(View.VISIBLE);
                            rvInlandPassenger.setVisibility(View.GONE);
                            rvForeignPassenger.setVisibility(View.VISIBLE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    private void openForeignDetail(ForeignPassengerListEntity.PassengerItem item){
        Bundle b = new Bundle();
        // putSerializable requires the item type to be Serializable. "Info" is the only extra
        // passed to the detail screen, and the same key is used for inland items below.
        b.putSerializable("Info", item);
        ActivityNavigator.startActivity(this, PassengerDetailForeignActivity.class, b);
    }

    private void openInlandDetail(InlandPassengerListEntity.PassengerItem item){
        Bundle b = new Bundle();
        b.putSerializable("Info", item);
        ActivityNavigator.startActivity(this, PassengerDetailInlandActivity.class, b);
    }

    /**
     * With no network, the error panel shows the network message, any spinner started by a pull
     * gesture is stopped, and the method returns.
     */
    private void loadInlandPassengers() {
        // Incremented before the network check, so even an offline attempt invalidates any reply
        // still pending from an earlier load.
        final int requestId = ++listRequestId;
        if (!NetWorkUtils.isNetAvailable(this)) { //判断是否有网络
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            relList.setVisibility(View.GONE);
            return;
        }
        // No parameters are added; ParamHelper.formatData receives an empty map.
        HashMap<String, String> params = new HashMap<>();

        if (swipeRefresh != null) {
            // Shows the spinner for loads started by code (start-up, tab tap, retry, the
            // created-passenger event), not only for pull gestures.
            swipeRefresh.setRefreshing(true);
        }
        RetrofitHelper.getInstance().getRetrofitServer().getInlandPassengerList(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<InlandPassengerListEntity>() {
            @Override
            public void onFailure(Call<InlandPassengerListEntity> call, Throwable t) {
                // Stale replies are dropped so that an older reply, or one for the other tab,
                // cannot overwrite the current view.
                if (requestId != listRequestId) {
                    return;
                }
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.VISIBLE);
                ivEmpty.setVisibility(View.GONE);
                relList.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Call<InlandPassengerListEntity> call, Response<InlandPassengerListEntity> response) {
                if (requestId != listRequestId) {
                    return;
                }
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                // Success means a non-null body with a non-empty psgList; a null body, a null list
                // or zero rows all lead to the empty panel below. Example: a psgList of 3 items
                // shows the list and appends 3 rows, while a psgList of 0 items shows ivEmpty.
                boolean isSuccess = false;
                InlandPassengerListEntity entity = response.body();
                if (entity != null) {
                    List<InlandPassengerListEntity.PassengerItem> list = entity.getPsgList();
                    if (list != null&&list.size()>0) {
                        isSuccess=true;
                        relError.setVisibility(View.GONE);
                        relList.setVisibility(View.VISIBLE);
                        rvInlandPassenger.setVisibility(View.VISIBLE);
                        rvForeignPassenger.setVisibility(View.GONE);
                        appendInlandPassengers(list);
                    }
                }
                if(!isSuccess){
                    relError.setVisibility(View.VISIBLE);
                    llNetError.setVisibility(View.GONE);
                    ivEmpty.setVisibility(View.VISIBLE);
                    relList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * Follows the same flow as loadInlandPassengers, using the foreign endpoint, list and views.
     * Because it shares listRequestId, any pending inland reply is dropped once this runs.
     */
    private void loadForeignPassengers(){
        final int requestId = ++listRequestId;
        if (!NetWorkUtils.isNetAvailable(this)) { //判断是否有网络
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            relError.setVisibility(View.VISIBLE);
            llNetError.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            relList.setVisibility(View.GONE);
            return;
        }
        HashMap<String, String> params = new HashMap<>();

        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        RetrofitHelper.getInstance().getRetrofitServer().getForeignPassengerList(ParamHelper.formatData(params)).enqueue(new RetrofitCallback<ForeignPassengerListEntity>() {
            @Override
            public void onFailure(Call<ForeignPassengerListEntity> call, Throwable t) {
                if (requestId != listRequestId) {
                    return;
                }
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.VISIBLE);
                ivEmpty.setVisibility(View.GONE);
                relList.setVisibility(View.GONE);
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onSuccess(Call<ForeignPassengerListEntity> call, Response<ForeignPassengerListEntity> response) {
                // Same stale check as the inland load: a reply for an id that is no longer current
                // returns before any view change.
                if (requestId != listRequestId) {
                    return;
                }
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                boolean isSuccess = false;
                ForeignPassengerListEntity entity = response.body();
                if (entity != null) {
                    List<ForeignPassengerListEntity.PassengerItem> list = entity.getPsgList();
                    // A non-empty list shows the foreign RecyclerView and hides the inland one
                    // before the rows are appended.
                    if (list != null&&list.size()>0) {
                        isSuccess=true;
                        relError.setVisibility(View.GONE);
                        relList.setVisibility(View.VISIBLE);
                        rvInlandPassenger.setVisibility(View.GONE);
                        rvForeignPassenger.setVisibility(View.VISIBLE);
                        appendForeignPassengers(list);
                    }
                }
                if(!isSuccess){
                    relError.setVisibility(View.VISIBLE);
                    llNetError.setVisibility(View.GONE);
                    ivEmpty.setVisibility(View.VISIBLE);
                    relList.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Sets visibility before loading, so the list area shows while the spinner runs; the load's
     * callbacks may then replace it with the error or empty panel. Called both for real tab
     * changes and as a plain reload of the current tab (retry and the created-passenger event).
     */
    private void switchTab(){
        relList.setVisibility(View.VISIBLE);
        relError.setVisibility(View.GONE);
        if(currentTab==1){
            tvInland.setSelected(true);
            tvForeign.setSelected(false);
            ivInland.setVisibility(View.VISIBLE);
            ivForeign.setVisibility(View.INVISIBLE);
            rvInlandPassenger.setVisibility(View.VISIBLE);
            rvForeignPassenger.setVisibility(View.GONE);
            // Cleared before loading because the load callbacks append their results.
            if(inlandPassengers!=null){
                inlandPassengers.clear();
            }
            inlandAdapter.notifyDataSetChanged();
            loadInlandPassengers();
        }else {
            tvInland.setSelected(false);
            tvForeign.setSelected(true);
            ivInland.setVisibility(View.INVISIBLE);
            ivForeign.setVisibility(View.VISIBLE);
            rvInlandPassenger.setVisibility(View.GONE);
            rvForeignPassenger.setVisibility(View.VISIBLE);
            // Same clear-then-load order for the foreign tab, so only the new server rows remain
            // after the reply.
            if(foreignPassengers!=null){
                foreignPassengers.clear();
            }
            foreignAdapter.notifyDataSetChanged();
            loadForeignPassengers();
        }
    }

    private void openCreatePassenger(){
        // The create screen opened depends on the tab. This list reloads when the
        // Event_Create_Passenger_Success event arrives in onMessageEvent.
        if(currentTab==1){
            ActivityNavigator.startActivity(this, CreateInlandPsgActivity.class);
        }else {
            ActivityNavigator.startActivity(this, CreateForeignPsgActivity.class);
        }
    }
}
