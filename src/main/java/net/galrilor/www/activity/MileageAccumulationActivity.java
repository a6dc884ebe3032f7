/*
 * A menu screen of mileage topics: each row opens a fixed page in WebViewActivity with its own
 * title, and the calculator entry opens MileageCalculatorActivity instead. The screen registers
 * with the default EventBus in onCreate and unregisters in onDestroy. Between those two calls it
 * closes itself when a main-thread MsgEvent carries the back-to-membership message.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.statusbar.util.StatusBarHelper;

import net.galrilor.www.R;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.helper.ActivityNavigator;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.view.TitleBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 里程累积
 */

public class MileageAccumulationActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tv_mileage_calculate)
    TextView tvMileageCalculate;
    @BindView(R.id.rel_standard)
    RelativeLayout relStandard;
    @BindView(R.id.rel_road)
    RelativeLayout relRoad;
    @BindView(R.id.rel_method)
    RelativeLayout relMethod;
    @BindView(R.id.rel_validity)
    RelativeLayout relValidity;
    @BindView(R.id.rel_query_method)
    RelativeLayout relQueryMethod;
    @BindView(R.id.rel_attention)
    RelativeLayout relAttention;
    @BindView(R.id.rel_baoxiao)
    RelativeLayout relBaoxiao;

    /**
     * Full class name, used only in the log line written when the screen closes on an event.
     */
    private final String className = MileageAccumulationActivity.class.getCanonicalName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mileage_accumulation);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. EventBus requires a registered class to have at
        // least one @Subscribe method, which here is onMessageEvent.
        EventBus.getDefault().register(this);
        initTitleBar();
    }

    /**
     * 打开网页进行展示
     */
    private void openWebPage(String url, String title) {
        Bundle bundle = new Bundle();
        // WebViewActivity gets the page address under the url key and the header under the title
        // key.
        bundle.putString("url", url);
        bundle.putString("title", title);
        ActivityNavigator.startActivity(this, WebViewActivity.class, bundle);
    }

    /**
     * 初始化头部
     */
    private void initTitleBar() {
        StatusBarHelper.setStatusBarDarkMode(this);
        StatusBarHelper.setStatusBarLightMode(this);
        titleBar.setBackMode(getString(R.string.mileage_accumulation));
        // Only the back action does anything; the other slots are empty.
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

    private void openMileageCalculator() {
        ActivityNavigator.startActivity(this, MileageCalculatorActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this finished activity and delivering further
        // events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if (event != null) {
            String msg = event.getMsg();
            switch (msg) {
                case "Event_Back_To_Membership":
                    com.orhanobut.logger.Logger.d("------>关闭" + className + ", 返回会员中心");
                    // Closing here lets a single posted message dismiss this screen without a back
                    // press.
                    finish();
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

    @OnClick({R.id.tv_mileage_calculate, R.id.rel_standard, R.id.rel_road, R.id.rel_method, R.id.rel_validity
            , R.id.rel_query_method, R.id.rel_attention, R.id.rel_baoxiao})
    public void onViewClicked(View view) {
        // Each bound view id maps to one destination. The calculator opens a native screen and the
        // others open fixed pages titled from string resources. The default branch is reached by
        // none of the ids bound above.
        switch (view.getId()) {
            case R.id.tv_mileage_calculate: //里程算算算
                openMileageCalculator();
                break;
            case R.id.rel_standard: //里程标准
                openWebPage("https://pages.example/mileage/mileage_standard.html", getString(R.string.mileage_standard));
                break;
            case R.id.rel_road://哪些航线可累积里程
                openWebPage("https://pages.example/mileage/mileage_way.html", getString(R.string.mileage_road));
                break;
            case R.id.rel_method: //里程累积方式
                openWebPage("https://pages.example/mileage/mileage_total.html", getString(R.string.mileage_method));
                break;
            case R.id.rel_validity: //里程累积有效期
                openWebPage("https://pages.example/mileage/mileage_expiry.html", getString(R.string.mileage_validity));
                break;
            case R.id.rel_query_method: //里程查询方式
                openWebPage("https://pages.example/mileage/mileage_query.html", getString(R.string.mileage_query_method));
                break;
            case R.id.rel_attention: //注意事项
                openWebPage("https://pages.example/mileage/mileage_attention.html", getString(R.string.mileage_attention));
                break;
            case R.id.rel_baoxiao: //报销证明
                openWebPage("https://pages.example/club/BXHB.html", getString(R.string.mileage_baoxiao));
                break;
            default:
                break;
        }
    }
}
