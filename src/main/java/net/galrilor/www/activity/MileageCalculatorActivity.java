/*
 * Drives a mileage calculator screen: the user picks an origin city, a destination city and a
 * cabin class, sends them to the server, and sees the result. City picks arrive as EventBus
 * messages after ChooseCityActivity is opened, and cityType decides which of the two cities the
 * next pick fills. The cabin class comes from a popup callback. Each pick updates a field and the
 * query button's enabled state. A query needs a login, and a non-null response hides the query
 * card and shows the result panel.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit2.Call;
import retrofit2.Response;

import com.statusbar.util.StatusBarHelper;

import java.util.HashMap;
import java.util.Map;

import net.galrilor.www.R;
import net.galrilor.www.entity.MileageCalculateResultEntity;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.net.ParamHelper;
import net.galrilor.www.net.RetrofitCallback;
import net.galrilor.www.net.RetrofitHelper;
import net.galrilor.www.paperdb.PaperUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.popup.ChooseShippingSpacePopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 里程计算
 */

public class MileageCalculatorActivity extends BaseActivity {
    private final String logTag = MileageCalculatorActivity.class.getCanonicalName();

    /**
     * Which city the next "Event_Get_City_Code" event fills: 1 sets the origin and any other value
     * sets the destination. It starts at 1 and is set by the row clicks before the chooser opens.
     */
    private int cityType = 1;
    private String orgCity = "";
    private String dstCity = "";
    /**
     * Sent unchanged as the flightType request parameter; nothing in this class reassigns it, so
     * it always passes the non-empty check in updateQueryButton.
     */
    private String flightType = "int";
    /**
     * Empty until a cabin class is chosen from the popup, which keeps the query button disabled
     * until then.
     */
    private String freightSpace = "";

    /**
     * Created once in onCreate and reused for every cabin-class pick; dismissed and dropped in
     * onDestroy.
     */
    private ChooseShippingSpacePopup spacePopup;

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_title_org_city)
    TextView tvTitleOrgCity;
    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;
    @BindView(R.id.tv_title_dst_city)
    TextView tvTitleDstCity;
    @BindView(R.id.tv_dst_city)
    TextView tvDstCity;
    @BindView(R.id.tv_title_freight_space)
    TextView tvTitleFreightSpace;
    @BindView(R.id.tv_freight_space)
    TextView tvFreightSpace;
    @BindView(R.id.btn_query)
    Button btnQuery;

    //查询结果
    @BindView(R.id.tv_result_org_city)
    TextView tvResultOrgCity;
    @BindView(R.id.tv_result_dst_city)
    TextView tvResultDstCity;
    @BindView(R.id.tv_result_freight_space)
    TextView tvResultFreightSpace;
    @BindView(R.id.tv_result_distance)
    TextView tvResultDistance;
    @BindView(R.id.tv_result_total)
    TextView tvResultTotal;
    @BindView(R.id.btn_re_cal)
    Button btnReCal;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.ll_result)
    LinearLayout llResult;

    /**
     * The query card and llResult are shown one at a time; queryMileage and the re-calculate
     * button swap their visibility.
     */
    @BindView(R.id.card_query)
    CardView cardQuery;
    @BindView(R.id.rel_org_city)
    RelativeLayout relOrgCity;
    @BindView(R.id.rel_dst_city)
    RelativeLayout relDstCity;
    @BindView(R.id.rel_space)
    RelativeLayout relSpace;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mileage_calculator);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because event handlers write to the bound TextViews. The
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        initTitleBar();
        initPopup();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Unregistering here stops EventBus from keeping the finished activity registered and
     * delivering events to its views after they are gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //unregister
        EventBus.getDefault().unregister(this);

        // Dismissing the popup here stops a still-showing window from outliving the activity it
        // was created with.
        if (spacePopup != null) {
            spacePopup.dismiss();
            spacePopup = null;
        }
    }

    /**
     * 选择城市
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Only "Event_Get_City_Code" is handled; all other messages fall through the switch with
        // no effect.
        if (event != null) {
            String msg = event.getMsg();
            switch (msg) {
                case "Event_Get_City_Code":
                    com.orhanobut.logger.Logger.d("------>选择城市回调");
                    HashMap<String, String> map = event.getMap();
                    if (map != null) {
                        String city = map.get("city");
                        // For example, after a tap on the destination row cityType is 2, so a
                        // picked city goes to dstCity and tvDstCity.
                        if (cityType == 1) {
                            orgCity = city;
                            tvOrgCity.setText(orgCity);
                        } else {
                            dstCity = city;
                            tvDstCity.setText(dstCity);
                        }
                    }
                    // Runs even when the event carries no map, so the button state is refreshed
                    // after every city event.
                    updateQueryButton();
                    break;
            }
        }
    }

    @OnClick({R.id.btn_query, R.id.btn_re_cal, R.id.btn_back, R.id.rel_org_city, R.id.rel_dst_city, R.id.rel_space})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_query:
                // When the user is not logged in, no request is sent; the login screen opens and
                // the user must tap query again after returning.
                boolean isLogin = PaperUtils.isLogin();
                if (isLogin) {
                    queryMileage();
                } else {
                    ActivityNavigator.startLogin(MileageCalculatorActivity.this);
                }
                break;
            // Puts the query card back without clearing the chosen values, so the button is
            // re-enabled with the previous inputs.
            case R.id.btn_re_cal:
                cardQuery.setVisibility(View.VISIBLE);
                llResult.setVisibility(View.GONE);
                updateQueryButton();
                break;
            case R.id.btn_back:
                // Other subscribers receive "Event_Back_To_Membership" before this screen closes.
                MsgEvent event = new MsgEvent();
                event.setMsg("Event_Back_To_Membership");
                EventBus.getDefault().post(event);

                finish();
                break;
            case R.id.rel_org_city: //出发城市
                cityType = 1;
                startChooseCity(cityType);
                break;
            case R.id.rel_dst_city: //目的地城市
                cityType = 2;
                startChooseCity(cityType);
                break;
            case R.id.rel_space: //舱位
                showSpacePopup();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the type again so cityType is correct even if this is called from somewhere other
     * than the click handler.
     */
    private void startChooseCity(int type) {
        cityType = type;
        ActivityNavigator.startActivity(this, ChooseCityActivity.class);
    }

    /**
     * Copies the response's text fields into the result views; any exception thrown while reading
     * or setting them is printed and the remaining views keep their old text.
     */
    private void showResult(MileageCalculateResultEntity entity) {
        try {
            String bkClass = entity.getBkClass();
            String desCityName = entity.getDesCityName();
            entity.getFlightType();
            String orgCityName = entity.getOrgCityName();
            String distince = entity.getDistince();
            String mileages = entity.getMileages();

            tvResultOrgCity.setText(orgCityName);
            tvResultDstCity.setText(desCityName);
            tvResultFreightSpace.setText(bkClass);
            tvResultDistance.setText(distince);
            tvResultTotal.setText(mileages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        StatusBarHelper.setStatusBarDarkMode(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.mileage_calculate));
        // Only the back action does anything; the other title-bar slots have empty handlers.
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

    private void initPopup() {
        spacePopup = new ChooseShippingSpacePopup(this);
    }

    private void updateQueryButton() {
        // The button is enabled only when all four values are non-empty. For example, origin "A",
        // destination "B" and no cabin class gives disabled; choosing any class then enables it.
        if (orgCity.length() > 0 && dstCity.length() > 0 && flightType.length() > 0 && freightSpace.length() > 0) {
            btnQuery.setEnabled(true);
        } else {
            btnQuery.setEnabled(false);
        }
    }

    //查询里程
    private void queryMileage() {
        // The map keys are the request parameter names the server call receives after ParamHelper
        // formats them.
        Map<String, String> data = new HashMap<>();
        data.put("orgCityName", orgCity);
        data.put("desCityName", dstCity);
        data.put("flightType", flightType);
        data.put("bkClass", freightSpace);

        showLoading();
        RetrofitHelper.getInstance()
                .getRetrofitServer()
                .calculateMileage(ParamHelper.formatData(data))
                .enqueue(new RetrofitCallback<MileageCalculateResultEntity>() {
                    @Override
                    public void onFailure(Call<MileageCalculateResultEntity> call, Throwable t) {

                        // On failure only the loading indicator is cleared; the query card stays
                        // visible and no error is shown.
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Call<MileageCalculateResultEntity> call, Response<MileageCalculateResultEntity> response) {

                        hideLoading();
                        MileageCalculateResultEntity entity = response.body();
                        // A null body leaves the user on the query card so they can try again.
                        if (entity != null) {
                            cardQuery.setVisibility(View.GONE);
                            llResult.setVisibility(View.VISIBLE);
                            showResult(entity);
                        } else {
                            cardQuery.setVisibility(View.VISIBLE);
                            llResult.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    /**
     * 显示舱位选择PopupWindow
     */
    private void showSpacePopup() {
        // The listener is attached each time the popup opens, then stores the chosen class, shows
        // it, and refreshes the button state.
        spacePopup.setOnItemChooseListener(space -> {
            Log.e(logTag, "--->选择的舱位 ：" + space);
            freightSpace = space;
            tvFreightSpace.setText(freightSpace);
            updateQueryButton();
        });
        // Anchored to llContent and shown at the bottom centre of the window, with no offset.
        spacePopup.showAtLocation(llContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
