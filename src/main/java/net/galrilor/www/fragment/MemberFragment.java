/*
 * Builds the member-club screen: a pull-to-refresh list of member notices, with a header of links
 * and a member card panel that changes with the login state. onCreateView binds the layout, builds
 * the list and its header in initViews, then loads the first page of notices, which addNotices
 * appends to the notices list the adapter shares. onResume reads the stored login, role and user
 * info through PaperUtils and switches between the member, phone-guest and logged-out panels. For
 * members it also fills the card panel and asks the server for the mileage balance. Clicks open
 * web pages, other activities or the extra-card-number dialog.
 */
package net.galrilor.www.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Response;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.activity.MemberNewsActivity;
import net.galrilor.www.activity.MileageAccumulationActivity;
import net.galrilor.www.activity.MyMileageActivity;
import net.galrilor.www.activity.UserInfoActivity;
import net.galrilor.www.activity.WebViewActivity;
import net.galrilor.www.entity.MileageDetailEntity;
import net.galrilor.www.entity.NoticeItemEntity;
import net.galrilor.www.entity.NoticeListEntity;
import net.galrilor.www.entity.UserInfoEntity;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.helper.ImageHelper;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.utils.DateUtils;
import net.galrilor.www.view.WrapContentLinearLayoutManager;
import net.galrilor.www.view.dialog.ShowCardNumberDialog;

/**
 * 会员俱乐部
 */
public class MemberFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = MemberFragment.class.getCanonicalName();
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * below are only usable between those two calls.
     */
    Unbinder unbinder;
    /**
     * Checked for null in showRefreshing because network callbacks can arrive after onDestroyView
     * has unbound the views.
     */
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private LayoutInflater layoutInflater;
    private WrapContentLinearLayoutManager layoutManager;
    private NoticeAdapter adapter;
    /**
     * Page sent with each notice request; set back to 1 before every full reload and not advanced
     * anywhere in this class.
     */
    private int pageNo = 1;
    /**
     * Number of notices requested per page.
     */
    private int pageSize = 4;

    @BindView(R.id.view_temporarily)
    View viewTemporarily;
    @BindView(R.id.rv_member)
    RecyclerView rvMember;
    @BindView(R.id.iv_edit_profile)
    ImageView ivEditProfile;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.iv_personality)
    ImageView ivPersonality;
    @BindView(R.id.tv_register_date)
    TextView tvRegisterDate;
    @BindView(R.id.tv_personality_card)
    TextView tvPersonalityCard;
    @BindView(R.id.ll_personality_card)
    LinearLayout llPersonalityCard;
    @BindView(R.id.rel_mileage_total)
    RelativeLayout llMileageBalance;
    @BindView(R.id.ll_member_logined)
    LinearLayout llMemberLogined;
    @BindView(R.id.ll_phone_logined)
    LinearLayout llPhoneLogined;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_member_login)
    TextView tvMemberLogin;
    @BindView(R.id.ll_no_login)
    LinearLayout llNoLogin;
    @BindView(R.id.iv_type_bg)
    ImageView ivTypeBg;

    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_check_mileage)
    TextView tvCheckMileage;
    @BindView(R.id.tv_mileage_balance_title)
    TextView tvMileageBalanceTitle;
    @BindView(R.id.tv_mileage_balance)
    TextView tvMileageBalance;


    /**
     * Placeholder image inside the list header, not the fragment layout, so it exists only after
     * initViews has inflated the header.
     */
    private ImageView emptyView;


    /**
     * The adapter is built with this same list instance, so clearing or appending here changes
     * what the list shows once the adapter is notified.
     */
    private List<NoticeItemEntity> notices = new ArrayList<NoticeItemEntity>();

    /**
     * Looks the tapped row up in notices and opens its HTML content in WebViewActivity; the bounds
     * check skips positions with no notice, and a null content string throws inside the try and is
     * only logged.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = (adapter, view, position) -> {
        try {
            if (position < notices.size()) {
                NoticeItemEntity item = notices.get(position);
                if (item != null) {
                    String content = item.getContent();
                    // Adds an inline style to every img tag so that images scale to the screen
                    // width and keep their aspect ratio when the HTML is rendered.
                    content = content.replace("<img", "<img style='width:100%;height:auto'");

                    showHtmlContent(content, getString(R.string.member_news_detail));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Passes the HTML under the "content" key, whereas openUrl uses the "url" key for the same
     * activity.
     */
    private void showHtmlContent(String content, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", title);

        ActivityNavigator.startActivity(activity, WebViewActivity.class, bundle);
    }

    /**
     * Appends the non-null notices of one response page; a null list throws inside the try and is
     * only logged.
     */
    private void addNotices(List<NoticeItemEntity> data) {
        try {
            // An empty page shows the placeholder whether or not earlier items are still held; any
            // non-empty page hides it.
            if (data.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                for (int i = 0; i < data.size(); i++) {
                    NoticeItemEntity item = data.get(i);
                    if (item != null) {
                        notices.add(item);
                    }
                }
            }

            // Hands the adapter the shared list again and redraws everything rather than inserting
            // only the new rows.
            adapter.setNewData(notices);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-op once the views are unbound, so late responses can still call it.
     */
    private void showRefreshing(boolean isRefreshing) {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(isRefreshing);
        }
    }

    /**
     * Uses swipeRefresh, rvMember and layoutInflater, so it must run after onCreateView has stored
     * the inflater and bound the views.
     */
    private void initViews() {
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        // A pull resets to the first page and empties the list before reloading, so repeated
        // refreshes do not duplicate notices.
        swipeRefresh.setOnRefreshListener(() -> {
            pageNo = 1;
            if (notices != null) {
                notices.clear();
            }

            // Tells the adapter the list was emptied before the request goes out, so the
            // RecyclerView never keeps positions for removed items while waiting.
            adapter.notifyDataSetChanged();
            loadNotices();
        });

        layoutManager = new WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        rvMember.setLayoutManager(layoutManager);

        // Inflated with no parent because BaseQuickAdapter attaches it as the list header; its
        // link rows are wired to onClick below.
        View view = layoutInflater.inflate(R.layout.layout_header_member, null);
        emptyView = (ImageView) view.findViewById(R.id.iv_empty);

        RelativeLayout relNews = (RelativeLayout) view.findViewById(R.id.rel_news);
        LinearLayout llIntroduction = (LinearLayout) view.findViewById(R.id.ll_introduction);
        LinearLayout llHandbook = (LinearLayout) view.findViewById(R.id.ll_handbook);
        LinearLayout llCardIntroduction = (LinearLayout) view.findViewById(R.id.ll_card_introduction);
        LinearLayout llRights = (LinearLayout) view.findViewById(R.id.ll_rights);
        LinearLayout llQuestion = (LinearLayout) view.findViewById(R.id.ll_question);

        // This is the header's own copy of the mileage row; the bound field llMileageBalance
        // refers to the view with the same id in the fragment layout.
        RelativeLayout relMileageTotal = (RelativeLayout) view.findViewById(R.id.rel_mileage_total);

        relMileageTotal.setOnClickListener(this);
        relNews.setOnClickListener(this);
        llIntroduction.setOnClickListener(this);
        llHandbook.setOnClickListener(this);
        llCardIntroduction.setOnClickListener(this);
        llRights.setOnClickListener(this);
        llQuestion.setOnClickListener(this);

        // Header is added before the adapter is attached, so the first layout already includes it
        // at position 0.
        adapter = new NoticeAdapter(R.layout.item_member_notice, notices);
        adapter.addHeaderView(view);
        adapter.setOnItemClickListener(itemClickListener);
        rvMember.setAdapter(adapter);
        // The listener reads layoutManager when scrolling, which is set a few lines above.
        rvMember.addOnScrollListener(scrollListener);
    }

    private void openUrl(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);

        ActivityNavigator.startActivity(activity, WebViewActivity.class, bundle);
    }


    /**
     * Handles the header rows registered in initViews: two open activities, the rest open a static
     * page with its localized title in WebViewActivity. Other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        String url = "";
        String title = "";
        switch (v.getId()) {
            case R.id.rel_news:
                openMemberNews();
                break;
            case R.id.ll_introduction:
                url = "https://static.example/club/introduction.html";
                title = getString(R.string.member_introduction);
                openUrl(url, title);
                break;
            case R.id.ll_handbook:
                url = "https://static.example/club/memberHandbook.html";
                title = getString(R.string.member_handbook);
                openUrl(url, title);
                break;
            case R.id.ll_card_introduction:
                url = "https://static.example/club/memberCard.html";
                title = getString(R.string.member_card_introduction);
                openUrl(url, title);
                break;
            case R.id.ll_rights:
                url = "https://static.example/club/MemberRights.html";
                title = getString(R.string.member_member_rights);
                openUrl(url, title);
                break;
            case R.id.ll_question:
                url = "https://static.example/club/Q&A.html";
                title = getString(R.string.member_question);
                openUrl(url, title);
                break;
            case R.id.rel_mileage_total:
                openMileageAccumulation();
                break;

        }
    }

    /**
     * Requests one page of notices with the type fixed at "1"; the spinner is shown now and hidden
     * in both success and failure callbacks.
     */
    private void loadNotices() {
        Map<String, String> map = new HashMap<>();
        map.put("noticType", "1");
        // Values are sent as strings, so for the first load this map holds pageNo "1" and pageSize
        // "4" before ParamHelper formats it.
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + pageSize);

        showRefreshing(true);
        RetrofitHelper.getInstance().getRetrofitServer()
                .queryNotices(ParamHelper.formatData(map))
                .enqueue(new RetrofitCallback<NoticeListEntity>() {
                    @Override
                    public void onSuccess(Call<NoticeListEntity> call, Response<NoticeListEntity> response) {
                        showRefreshing(false);

                        // A null body, such as an empty response, adds nothing and leaves the list
                        // unchanged.
                        NoticeListEntity bodyObj = response.body();
                        if (bodyObj != null) {
                            addNotices(bodyObj.getNotices());
                        }
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFailure(Call<NoticeListEntity> call, Throwable t) {
                        showRefreshing(false);
                    }
                });
    }

    /**
     * Raw BaseQuickAdapter, so convert receives Object and must cast it to NoticeItemEntity.
     */
    private class NoticeAdapter extends BaseQuickAdapter {
        public NoticeAdapter(int layoutResId, @Nullable List<NoticeItemEntity> data) {
            super(layoutResId, data);
        }

        /**
         * Fills one row with the cover image, title and reformatted issue date.
         */
        protected void bindNotice(BaseViewHolder helper, NoticeItemEntity item) {
            ImageView ivImage = helper.getView(R.id.iv_cover);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvContent = helper.getView(R.id.tv_content);
            TextView tvDate = helper.getView(R.id.tv_date);

            String coverUrl = item.getCover_url();
            String title = item.getTitle();
            String content = item.getContent();
            String issuedate = item.getIssuedate();

            tvTitle.setText(title);
            tvContent.setText(Html.fromHtml(content));
            // The HTML content is parsed into the text view but then hidden, so rows show only
            // cover, title and date.
            tvContent.setVisibility(View.GONE);

            ImageHelper.loadImageWithPlaceholderNoAnimation(
                    mContext,
                    coverUrl,
                    ivImage,
                    R.mipmap.bg_default_img);

            // Converts the server's "yyyy-MM-dd HH:mm:ss" timestamp into the shorter "yyyy/MM/dd"
            // form through DateUtils.
            tvDate.setText(DateUtils.formatDate(
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy/MM/dd",
                    issuedate
            ));
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // The cast fails if anything other than a NoticeItemEntity reaches the adapter's data.
            bindNotice(helper, (NoticeItemEntity) item);
        }
    }

    /**
     * create fragment view.
     *
     * @param inflater           layout inflater
     * @param container          view container
     * @param savedInstanceState application saved state
     * @return view
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for initViews, which inflates the list header with it.
        layoutInflater = inflater;

        View contentView = inflater.inflate(R.layout.frg_member, container, false);
        // Binding must come before initViews, which touches swipeRefresh and rvMember.
        unbinder = ButterKnife.bind(this, contentView);

        initViews();

        // The notices list belongs to the fragment and outlives its view, so it is emptied here to
        // avoid duplicates when the view is recreated.
        pageNo = 1;
        if (notices != null) {
            notices.clear();
        }
        loadNotices();

        return contentView;
    }

    /**
     * Take part in the overall lifecycle method of the fragment.
     * See the annotations for the same method in the fragment class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Take part in the overall lifecycle method of the fragment.
     * See the annotations for the same method in the fragment class.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why showRefreshing checks swipeRefresh.
        unbinder.unbind();
    }

    /**
     * Take part in the overall lifecycle method of the fragment.
     * See the annotations for the same method in the fragment class.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Take part in the overall lifecycle method of the fragment.
     * See the annotations for the same method in the fragment class.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Chooses one of three panels: member login, phone (guest) login, or not logged in; a
        // logged-in role that is neither "member" nor "guest" changes nothing.
        if (PaperUtils.isLogin()) {
            String role = PaperUtils.getRole();
            if (role.equals("member")) {
                //会员登陆
                llMemberLogined.setVisibility(View.VISIBLE);
                llNoLogin.setVisibility(View.GONE);
                llPhoneLogined.setVisibility(View.GONE);
                llMileageBalance.setVisibility(View.VISIBLE);
                viewTemporarily.setVisibility(View.GONE);

                UserInfoEntity userInfoEntity = PaperUtils.getUserInfo();
                if (userInfoEntity != null) {
                    String ecrFirstName = userInfoEntity.getCustomerInfo().getCFirstName();
                    // Full name is last name followed by first name with no separator.
                    String ecrUserName = userInfoEntity.getCustomerInfo().getCLastName() + ecrFirstName;
                    String memverLevelCode = userInfoEntity.getMemberLevelCode();
                    // The effective date is a timestamp held as a string, parsed to a long and
                    // shown as "yyyy/MM/dd"; a non-numeric value throws NumberFormatException
                    // here.
                    String effiectiveDate = userInfoEntity.getEffectiveDate().getTime();
                    Date registerDate = DateUtils.formatTimeStamp2Date(Long.parseLong(effiectiveDate));
                    String memberRegisterDate = DateUtils.formatDate2String(registerDate, "yyyy/MM/dd");

                    tvName.setText(ecrUserName);

                    //性格字符编号
                    String befor = "";
                    //卡号
                    String cardNumber = "";


                    //获取卡号
                    List<UserInfoEntity.MemberCardInfo> memberCardInfos = userInfoEntity.getMemberCardInfo();
                    // Splits cards by their key flag: the one marked true is the main card number,
                    // and all others are joined with "/". For cards A (false), B (true), C
                    // (false), cardNumber becomes "B" and befor becomes "A/C".
                    if (memberCardInfos != null && memberCardInfos.size() > 0) {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < memberCardInfos.size(); i++) {
                            UserInfoEntity.MemberCardInfo info = memberCardInfos.get(i);
                            if (info != null) {
                                boolean key = info.getKey();
                                String memberId = info.getMemberID();
                                // If several cards have the flag set, the last one in the list
                                // wins.
                                if (key) {
                                    cardNumber = memberId;
                                } else {
                                    sb.append(memberId + "/");
                                }
                            }
                        }

                        befor = sb.toString();

                        // Removes the single trailing slash left by the loop, turning "A/C/" into
                        // "A/C".
                        if (befor.endsWith("/")) {
                            befor = befor.substring(0, befor.length() - 1);
                        }
                    }

                    //卡号
                    tvCardNum.setText(cardNumber);
                    //当前没有性格字符卡
                    if (befor.length() == 0) {
                        // With no extra cards the personality icon is hidden and its row stops
                        // responding to clicks, so showCardNumberDialog is only reached through
                        // the card number.
                        ivPersonality.setVisibility(View.GONE);
                        llPersonalityCard.setClickable(false);
                    } else {
                        ivPersonality.setVisibility(View.VISIBLE);
                        llPersonalityCard.setClickable(true);

                    }


                    tvRegisterDate.setText(getString(R.string.member_register_date, memberRegisterDate));

                    //判断会员等级
                    /**
                     * 传入会员等级值,记录字段如下：
                     * 1=银卡
                     * 2=金卡
                     * 3=铂金卡
                     * 4=铂金贵宾卡
                     */
                    int levelIndex = -1;

                    // Maps the server level code "1" to "4" onto index 0 to 3; any other code
                    // leaves -1, which matches no case below and keeps the previous background and
                    // label.
                    switch (memverLevelCode) {
                        case "1":
                            levelIndex = 0;
                            break;
                        case "2":
                            levelIndex = 1;
                            break;
                        case "3":
                            levelIndex = 2;
                            break;
                        case "4":
                            levelIndex = 3;
                            break;
                        default:
                            break;
                    }


                    switch (levelIndex) {
                        // 银卡
                        case 0:
                            ivTypeBg.setBackgroundResource(R.mipmap.bg_silver);
                            tvCardType.setText(getString(R.string.member_silvery));
                            tvCardType.setTextColor(getResources().getColor(R.color.text_color_silver));
                            break;
                        //金卡
                        case 1:
                            ivTypeBg.setBackgroundResource(R.mipmap.bg_golden);
                            tvCardType.setText(getString(R.string.member_golden));
                            tvCardType.setTextColor(getResources().getColor(R.color.text_color_golden));
                            break;
                        //铂金卡
                        case 2:
                            ivTypeBg.setBackgroundResource(R.mipmap.bg_platinum);
                            tvCardType.setText(getString(R.string.member_platinum));
                            tvCardType.setTextColor(getResources().getColor(R.color.text_color_platinum));
                            break;
                        //铂金贵宾卡
                        case 3:
                            // Codes "3" and "4" share the platinum background and colour; only the
                            // label differs.
                            ivTypeBg.setBackgroundResource(R.mipmap.bg_platinum);
                            tvCardType.setText(getString(R.string.member_platinum_vip));
                            tvCardType.setTextColor(getResources().getColor(R.color.text_color_platinum));
                            break;
                    }
                }


                // Requested for every member login, even when no user info is stored.
                loadMileageBalance();

            } else if (role.equals("guest")) {
                //手机登录
                llMemberLogined.setVisibility(View.GONE);
                // Phone-login users get the generic background and no mileage row; the placeholder
                // view takes its place.
                llNoLogin.setVisibility(View.GONE);
                llPhoneLogined.setVisibility(View.VISIBLE);

                ivTypeBg.setBackgroundResource(R.mipmap.bg_flight_detail);

                llMileageBalance.setVisibility(View.GONE);
                viewTemporarily.setVisibility(View.VISIBLE);
            }
        } else {
            // Logged-out state: same background and placeholder as a guest, but with the login
            // prompt shown.
            llMileageBalance.setVisibility(View.GONE);
            viewTemporarily.setVisibility(View.VISIBLE);


            ivTypeBg.setBackgroundResource(R.mipmap.bg_flight_detail);
            llMemberLogined.setVisibility(View.GONE);
            llNoLogin.setVisibility(View.VISIBLE);
            llPhoneLogined.setVisibility(View.GONE);
        }
    }

    /**
     * Take part in the overall lifecycle method of the fragment.
     * See the annotations for the same method in the fragment class.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * ButterKnife routes these bound views here; name and edit icon share one target, and so do
     * the personality row and card number.
     */
    @OnClick({R.id.tv_login, R.id.tv_member_login, R.id.tv_name, R.id.iv_edit_profile, R.id.ll_personality_card, R.id.tv_check_mileage, R.id.tv_card_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_edit_profile:
            case R.id.tv_name:
                //用户信息
                openUserInfo();
                break;
            case R.id.ll_personality_card:
            case R.id.tv_card_num:
                //性格字符
                showCardNumberDialog();
                break;
            case R.id.tv_check_mileage:
                //查看我的里程账户
                openMyMileage();
                break;

            case R.id.tv_member_login:
                //用会员卡登录
                openMemberLogin();
                break;

            case R.id.tv_login:
                //登录
                ActivityNavigator.startLogin(activity);
                break;
        }
    }

    /**
     * Asks for the summed mileage and writes the balance string into the card panel.
     */
    private void loadMileageBalance() {
        Map<String, String> map = new HashMap<>();
        // "sumMileage" selects the total rather than the itemised detail that MyMileageActivity
        // shows.
        map.put("searchType", "sumMileage");


        showRefreshing(true);
        RetrofitHelper.getInstance().getRetrofitServer()
                .getMileageDetail(ParamHelper.formatData(map))
                .enqueue(new RetrofitCallback<MileageDetailEntity>() {
                    @Override
                    public void onSuccess(Call<MileageDetailEntity> call, Response<MileageDetailEntity> response) {
                        try {
                            showRefreshing(false);

                            MileageDetailEntity entity = response.body();

                            if (entity != null) {
                                String balance = entity.getBalanceMiles();
                                // If the view was unbound before the response, this throws inside
                                // the try and is only logged.
                                tvMileageBalance.setText(balance);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFailure(Call<MileageDetailEntity> call, Throwable t) {
                        showRefreshing(false);
                    }
                });


    }

    /**
     * Field initialised at construction but attached to the list only in initViews.
     */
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

            // Enabled only while the first visible position is 0, that is, while the header row is
            // at the top.
            rvMember.setEnabled(firstVisiblePosition == 0 ? true : false);
        }
    };

    /**
     * 打开会员新闻[公告]列表页面
     */
    private void openMemberNews() {
        ActivityNavigator.startActivity(activity, MemberNewsActivity.class);
    }

    /**
     * 打开会员卡登录
     */
    private void openMemberLogin() {
        ActivityNavigator.startMemberLogin(activity);
    }

    /**
     * 打开里程累加页面
     */
    private void openMileageAccumulation() {
        ActivityNavigator.startActivity(activity, MileageAccumulationActivity.class);
    }

    /**
     * 打开我的里程账户[里程详情]
     */
    private void openMyMileage() {
        ActivityNavigator.startActivity(activity, MyMileageActivity.class);
    }

    /**
     * 打开用户信息页面
     */
    private void openUserInfo() {
        ActivityNavigator.startActivity(activity, UserInfoActivity.class);
    }

    /**
     * Rebuilds the "/"-joined list of cards whose key flag is false from the stored user info, in
     * the same way as onResume, without the main card.
     */
    private void showCardNumberDialog() {
        UserInfoEntity userInfoEntity = PaperUtils.getUserInfo();

        if (userInfoEntity != null) {
            String befor = "";

            //获取卡号
            List<UserInfoEntity.MemberCardInfo> memberCardInfos = userInfoEntity.getMemberCardInfo();
            if (memberCardInfos != null && memberCardInfos.size() > 0) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < memberCardInfos.size(); i++) {
                    UserInfoEntity.MemberCardInfo info = memberCardInfos.get(i);
                    if (info != null) {
                        boolean key = info.getKey();
                        String memberId = info.getMemberID();
                        if (!key) {
                            sb.append(memberId + "/");
                        }
                    }
                }

                befor = sb.toString();

                if (befor.endsWith("/")) {
                    befor = befor.substring(0, befor.length() - 1);
                }
            }

            // The dialog is created and given the numbers only when at least one extra card
            // exists; otherwise the tap does nothing.
            if (befor.length() > 0) {
                ShowCardNumberDialog dialog = new ShowCardNumberDialog(activity);
                dialog.setCardNumber(befor);
            }
        }
    }
}
