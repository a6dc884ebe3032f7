/*
 * Lets the user pick passengers of the order type given in the intent (default "GM") from those
 * stored locally for the logged-in user, and hands the picks back to the calling screen. onCreate
 * reads the type and any already-chosen passengers from the extras, sets up the title bar and
 * list, then loadPassengers queries DaoManager and feeds the adapter. Tapping a row's check icon
 * toggles that passenger in selectedPassengers, and confirmSelection posts that list over EventBus
 * and closes the screen. passengers and selectedPassengers are shared by the activity, the adapter
 * and the delete path. Every reload, whether from a pull, the retry button or a create-success
 * event, clears passengers before querying again.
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

import com.statusbar.util.StatusBarHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.galrilor.www.MainApp;
import net.galrilor.www.R;
import net.galrilor.www.dao.GMJCUserInfo;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.entity.PassengerItemGmjcEntity;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.helper.DaoManager;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.WrapContentLinearLayoutManager;
import net.galrilor.www.view.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择乘机人 (军残，警残)
 */
public class ChooseGMJCPsgActivity extends BaseActivity {
    /**
     * Tag used by the Log calls that trace the intent extras.
     */
    private final String tag = ChooseGMJCPsgActivity.class.getCanonicalName();

    @BindView(R.id.title_bar)
    TitleBarView titleBar;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    @BindView(R.id.btn_retry)
    Button btnRetry;

    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;

    @BindView(R.id.rel_error)
    RelativeLayout relError;

    @BindView(R.id.rv_passenger)
    RecyclerView rvPassenger;

    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private PassengerAdapter passengerAdapter;
    /**
     * Kept in a field because the scroll listener reads its first and last visible positions.
     */
    private WrapContentLinearLayoutManager layoutManager;

    /**
     * Filter for the passenger query, also forwarded to the create page; overwritten by the
     * extras' orderType value whenever the intent has extras.
     */
    private String orderType = "GM";
    /**
     * Rows on screen; each loadPassengers call replaces this with the list the DAO returns.
     */
    private List<GMJCUserInfo> passengers = new ArrayList<>();
    /**
     * Passengers ticked so far: seeded from the caller's JSON, toggled by the adapter, pruned on
     * delete and posted by confirmSelection.
     */
    private List<GMJCUserInfo> selectedPassengers = new ArrayList<>();

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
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
            // Enables the list view only while the first visible row is position 0, that is, while
            // the list is scrolled to the top.
            rvPassenger.setEnabled(firstVisiblePosition == 0);
        }
    };

    /**
     * Row taps open the edit page for the passenger at that position; an out-of-range position or
     * any other failure is caught and only printed.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        try{
            if(passengers != null && passengers.size() > 0){
                GMJCUserInfo item = passengers.get(position);
                if(item != null){
                    openPassengerDetail(item);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    };

    /**
     * 显示删除乘机人确认框
     */
    private void showDeleteConfirmDialog(GMJCUserInfo item) {
        String psgName = item.getPsgName();

        // Names stored with a slash are shown joined: "LI/MING" becomes "LIMING". Only the first
        // two parts are kept, so "A/B/C" becomes "AB".
        if(psgName.contains("/")){
            String[] names = psgName.split("/");
            if(names != null && names.length > 1){
                psgName = names[0] + names[1];
            }
        }
        CommonDialog dialog = new CommonDialog(this);
        dialog.getTitle().setText(getString(R.string.confirm_delete));
        dialog.getContent().setText(getString(R.string.passenger_delete_confirm_content,psgName));

        // OK closes the dialog first and then runs the delete for this passenger.
        dialog.getBtnOk().setOnClickListener(v -> {
            dialog.dismiss();
            deletePassenger(item);
        });
    }


    /**
     * 删除乘机人
     *
     * @param item 乘机人对象
     */
    private void deletePassenger(GMJCUserInfo item) {
        try{
            // The stored record is removed first; the in-memory lists are then brought in line
            // with it.
            DaoManager.getInstance().deleteGmjcUserInfo(item);
            if(passengers != null && passengers.size() > 0 && passengers.contains(item)){
                passengers.remove(item);
            }
            passengers.remove(item);
            if(selectedPassengers != null){
                // Walks backwards so removing index i cannot shift entries not yet visited. Every
                // selected entry whose id equals the deleted one is dropped: with matches at 0 and
                // 2 of three, i goes 2 (removed), 1 (kept), 0 (removed).
                for(int i = selectedPassengers.size() - 1; i >= 0; i--){
                    GMJCUserInfo info = selectedPassengers.get(i);
                    if(info != null && item.getId() != null && item.getId().equals(info.getId())){
                        selectedPassengers.remove(i);
                    }
                }
            }
            passengerAdapter.notifyDataSetChanged();
            // With rows left the list stays visible; with none the empty image replaces it and the
            // network-error block stays hidden.
            if(passengers != null && passengers.size() > 0){
                relError.setVisibility(View.GONE);
                rvPassenger.setVisibility(View.VISIBLE);
            }else {
                relError.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.VISIBLE);
                rvPassenger.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 打开编辑乘机人详情
     */
    private void openPassengerDetail(GMJCUserInfo item) {
        // Copies each field into a serializable PassengerItemGmjcEntity, which
        // PassengerDetailGMJCActivity receives under the key "Info".
        Bundle bundle = new Bundle();
        PassengerItemGmjcEntity passengerItem = new PassengerItemGmjcEntity();
        passengerItem.setId(item.getId());
        passengerItem.setPsgName(item.getPsgName());
        passengerItem.setPsgType(item.getPsgType());
        passengerItem.setDocType(item.getDocType());
        passengerItem.setDocNo(item.getDocNo());
        passengerItem.setBirthDay(item.getBirthDay());
        passengerItem.setGender(item.getGender());
        passengerItem.setIfRegFfp(item.getIfRegFfp());
        passengerItem.setFfpTel(item.getFfpTel());
        passengerItem.setGmjcType(item.getGmjcType());
        passengerItem.setGmjcNo(item.getGmjcNo());
        passengerItem.setUserId(item.getUserId());
        bundle.putSerializable("Info",passengerItem);
        ActivityNavigator.startActivity(this, PassengerDetailGMJCActivity.class,bundle);
    }

    /**
     * 读取订单类型和已选乘机人
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, orderType and selectedPassengers keep their defaults; with extras,
        // orderType takes whatever the bundle holds.
        if(bundle != null){
            orderType = bundle.getString("orderType");
            String selectedPsgJson = bundle.getString("selectedPsgJson");

            Log.e(tag, "----->军残，警残（GM/JC）：" + orderType);
            Log.e(tag, "----->selectedPsgJson：" + selectedPsgJson);
            if(selectedPsgJson != null){
                try{
                    Gson gson = new Gson();
                    // The TypeToken keeps the element type so Gson builds GMJCUserInfo objects; if
                    // parsing throws, the error is printed and the existing list stays.
                    Type type = new TypeToken<List<GMJCUserInfo>>() {
                    }.getType();
                    selectedPassengers = gson.fromJson(selectedPsgJson, type);
                    if(selectedPassengers != null){
                        Log.e(tag, "----->selectedPsgList：" + selectedPassengers.size());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Makes the status bar translucent with light-mode icons, then shows the title and an
        // orange finish text on the right.
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.order_booking_choose_psg));
        titleBar.setRightTvVisibility(View.VISIBLE);
        titleBar.setRightTvText(getString(R.string.finish));
        titleBar.setRightTvTextColor(ContextCompat.getColor(this, R.color.text_color_orange));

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
                // This slot is the one wired to confirmSelection; slots 2, 3 and 5 do nothing on
                // this screen.
                confirmSelection();
            }

            @Override
            public void onClickSlot5() {

            }
        });
    }

    /**
     * 请求数据
     */
    private void loadPassengers() {
        try {
            UserInfoEntity userInfo = PaperUtils.getUserInfo();

            // The query is keyed by the stored user's ID and orderType, so readIntentExtras must
            // run before the first load. passengers is replaced by the result, not filled.
            passengers = DaoManager.getInstance().queryGmjcUsersByType(userInfo.getID(), orderType);
            if(passengers != null && passengers.size() > 0){
                relError.setVisibility(View.GONE);
                rvPassenger.setVisibility(View.VISIBLE);
            }else {
                relError.setVisibility(View.VISIBLE);
                ivEmpty.setVisibility(View.VISIBLE);
                llNetError.setVisibility(View.GONE);
                rvPassenger.setVisibility(View.GONE);
            }
            // The freshly queried list goes to the adapter, which then redraws.
            passengerAdapter.setNewData(passengers);
            passengerAdapter.notifyDataSetChanged();

            if (swipeRefresh != null) {
                // Ends the pull-to-refresh spinner started by a swipe.
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            // Any failure is only printed; views keep whatever state they had.
            e.printStackTrace();
        }
    }


    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        //设置刷新图标颜色
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        //刷新监听
        swipeRefresh.setOnRefreshListener(() -> {
            // A pull clears the shown rows and redraws before querying again.
            if (passengers != null) {
                passengers.clear();
            }
            passengerAdapter.notifyDataSetChanged();
            loadPassengers();
        });

        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPassenger.setLayoutManager(layoutManager);

        // The adapter starts on the same list object the activity holds in passengers.
        passengerAdapter = new PassengerAdapter(R.layout.item_passenger_choose, passengers);
        passengerAdapter.setOnItemClickListener(itemClickListener);

        rvPassenger.setAdapter(passengerAdapter);
        rvPassenger.addOnScrollListener(scrollListener);
    }

    /**
     * 返回勾选的乘机人
     */
    private void confirmSelection() {
        // An empty or null selection gives a toast and keeps the screen open.
        if(selectedPassengers == null || selectedPassengers.size() == 0){
            MainApp.getInstance().showToast(getString(R.string.please_select_passenger));
            return;
        }
        // More than five is refused with a dialog: five passengers pass, six show the tip and
        // return.
        if(selectedPassengers.size() > 5){
            showMaxPassengerTips();
            return;
        }
        MsgEvent msgEvent = new MsgEvent();
        msgEvent.setMsg("Event_Select_Passenger_Success");
        msgEvent.setObj(selectedPassengers);
        // Subscribers receive the selectedPassengers list itself under
        // "Event_Select_Passenger_Success"; the screen then closes.
        EventBus.getDefault().post(msgEvent);
        finish();
    }

    /**
     * 显示提示框
     */
    private void showMaxPassengerTips() {
        CommonDialog dialog = new CommonDialog(this);
        // A single-button notice: title and cancel are hidden, and OK only dismisses.
        dialog.getTitle().setVisibility(View.GONE);
        dialog.getContent().setText(getText(R.string.psg_num_over_5_tips));
        dialog.getBtnCancel().setVisibility(View.GONE);

        dialog.getBtnOk().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 打开新建乘机人页面
     */
    private void openCreatePassenger() {
        Bundle bundle = new Bundle();
        // CreateGMJCPsgActivity gets the same orderType; onMessageEvent reloads when
        // Event_Create_Passenger_Success arrives.
        bundle.putString("orderType",orderType);
        ActivityNavigator.startActivity(this, CreateGMJCPsgActivity.class,bundle);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_choose_passenger);
        // Views must be bound before initTitleBar and initRecyclerView touch them. Registering
        // here lets onMessageEvent receive events until onDestroy unregisters.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Order matters: extras set orderType and the selection before the first query, and
        // initRecyclerView creates the adapter that loadPassengers fills.
        readIntentExtras();
        initTitleBar();
        initRecyclerView();

        if (passengers != null) {
            passengers.clear();
        }
        passengerAdapter.notifyDataSetChanged();
        //请求乘机人数据
        loadPassengers();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so the finished activity gets no further events.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_retry, R.id.rel_bottom})
    public void onViewClicked(View view) {
        // Retry reloads the list; the bottom bar opens the create page.
        switch (view.getId()) {
            case R.id.btn_retry:
                if (passengers != null) {
                    passengers.clear();
                }
                passengerAdapter.notifyDataSetChanged();
                //请求乘机人数据
                loadPassengers();
                break;
            case R.id.rel_bottom:
                openCreatePassenger();
                break;
        }
    }

    /**
     * Delivered on the main thread, so the handler can update views directly. Only
     * Event_Create_Passenger_Success is handled; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if(event != null){
            switch (event.getMsg()){
                case "Event_Create_Passenger_Success":
                    //添加乘机人成功，重新请求乘机人数据
                    com.orhanobut.logger.Logger.d("------>新建乘客成功后回调");
                    if (passengers != null) {
                        passengers.clear();
                    }
                    passengerAdapter.notifyDataSetChanged();
                    loadPassengers();
                    break;
            }
        }
    }

    /**
     * 乘机人列表适配器
     */
    private class PassengerAdapter extends BaseQuickAdapter implements View.OnClickListener {

        public PassengerAdapter(int layoutResId, @Nullable List<GMJCUserInfo> data) {
            super(layoutResId, data);
        }

        /**
         * 绘制列表项
         *
         * @param helper 列表项帮助类
         * @param mData  绑定的数据
         */
        @Override
        protected void convert(BaseViewHolder helper, Object mData) {
            // The adapter is raw, so each row arrives as Object and is cast to GMJCUserInfo before
            // binding.
            bindItem(helper,(GMJCUserInfo)mData);
        }

        /**
         * 绘制列表项
         */
        protected void bindItem(BaseViewHolder helper, GMJCUserInfo mData) {
            ImageView ivRemove = (ImageView) helper.getView(R.id.iv_remove);
            TextView tvName = (TextView) helper.getView(R.id.tv_name);
            ImageView ivPsgType = (ImageView) helper.getView(R.id.iv_psg_type);
            ImageView ivCommonPassenger = (ImageView) helper.getView(R.id.iv_common_passenger);
            TextView tvId = (TextView) helper.getView(R.id.tv_id);
            ImageView ivCheck = (ImageView) helper.getView(R.id.iv_check);

            RelativeLayout relItem = (RelativeLayout) helper.getView(R.id.rel_item);

            String psgName = mData.getPsgName();
            mData.getPsgType();
            String docType = mData.getDocType();
            String docNo = mData.getDocNo();
            String ifRegFfp = mData.getIfRegFfp();
            try {
                if (psgName.contains("/")) {
                    String[] names = psgName.split("/");
                    if (names != null && names.length > 1) {
                        psgName = names[0] + names[1];
                    }
                }
                tvName.setText(psgName);

                // Document codes NI, PP, MTP, RP and OTHERS each get their own label before the
                // number; a null or other code leaves the ID text untouched.
                if (docType != null) {
                    if (docType.equals("NI")) {
                        tvId.setText(getString(R.string.passenger_nt) + docNo);
                    } else if (docType.equals("PP")) {
                        tvId.setText(getString(R.string.passenger_pp) + docNo);
                    } else if (docType.equals("MTP")) {
                        tvId.setText(getString(R.string.passenger_mtp) + docNo);
                    } else if (docType.equals("RP")) {
                        tvId.setText(getString(R.string.passenger_rp) + docNo);
                    } else if (docType.equals("OTHERS")) {
                        tvId.setText(getString(R.string.passenger_other)  + docNo);
                    }
                }

                // The passenger-type icon is always hidden on this list.
                ivPsgType.setVisibility(View.GONE);

                // The common-passenger icon shows only when ifRegFfp is exactly "Y".
                if (ifRegFfp != null && ifRegFfp.equals("Y")) {
                    ivCommonPassenger.setVisibility(View.VISIBLE);
                } else {
                    ivCommonPassenger.setVisibility(View.GONE);
                }
                boolean isSelected = false;
                // A row counts as selected when any selected entry has the same document number.
                if(selectedPassengers != null && selectedPassengers.size() > 0){
                    for(int i = 0; i<selectedPassengers.size(); i++){
                        GMJCUserInfo info = selectedPassengers.get(i);
                        if(info != null && info.getDocNo().equals(mData.getDocNo())){
                            isSelected = true;
                        }
                    }
                }
                if(isSelected){
                    ivCheck.setImageResource(R.mipmap.icon_check_on_red);
                }else {
                    ivCheck.setImageResource(R.mipmap.icon_check_off_pink);
                }

                // Both icons carry the row's passenger in their tag so the shared onClick knows
                // which passenger was tapped.
                ivRemove.setTag(mData);
                ivRemove.setOnClickListener(this);

                ivCheck.setTag(mData);
                ivCheck.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View view) {
            // Remove asks for confirmation before deleting; check toggles the passenger in
            // selectedPassengers.
            int viewId = view.getId();
            GMJCUserInfo item = null;
            switch (viewId){
                case R.id.iv_remove:
                    item = (GMJCUserInfo)view.getTag();
                    if(item != null){
                        showDeleteConfirmDialog(item);
                    }
                    break;
                case R.id.iv_check:
                    item = (GMJCUserInfo)view.getTag();
                    if(item != null){
                        if(selectedPassengers != null){
                            if(selectedPassengers.size() > 0){
                                // Looks the tapped passenger up by id: a match is removed
                                // (untick), otherwise the passenger is added (tick). No count
                                // limit applies here; confirmSelection enforces it.
                                GMJCUserInfo cacheItem = null;
                                if(selectedPassengers != null && selectedPassengers.size() > 0){
                                    for(int i = 0; i<selectedPassengers.size(); i++){
                                        GMJCUserInfo info = selectedPassengers.get(i);
                                        if(info != null && info.getId().equals(item.getId())){
                                            cacheItem = info;
                                        }
                                    }
                                }
                                if(cacheItem != null){
                                    selectedPassengers.remove(cacheItem);
                                }else {
                                    selectedPassengers.add(item);
                                }
                            }else {
                                selectedPassengers.add(item);
                            }
                        }else {
                            // A null selection is replaced by a new list holding just this
                            // passenger.
                            selectedPassengers = new ArrayList<>();
                            selectedPassengers.add(item);
                        }
                        // Redraws all rows so each check icon reflects the new selection.
                        notifyDataSetChanged();
                    }
                    break;
            }
        }
    }



}
