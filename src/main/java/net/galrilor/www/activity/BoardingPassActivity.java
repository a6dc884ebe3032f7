/*
 * Shows one or more boarding passes as swipeable pages. onCreate reads a serialized list of tours
 * from the intent, sets a dark status bar with a back-only title, and builds one fragment per
 * tour. The pager is narrowed below the screen width and given a page margin.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.statusbar.util.StatusBarHelper;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.adapter.StateFragmentAdapter;
import net.galrilor.www.entity.DetrTour;
import net.galrilor.www.fragment.BoardingPassFragment;
import net.galrilor.www.listener.TitleBarListener;
import net.galrilor.www.utils.DeviceUtils;
import net.galrilor.www.utils.SizeUtils;
import net.galrilor.www.view.TitleBarView;
import net.galrilor.www.view.WrapContentHeightViewPager;

public class BoardingPassActivity extends BaseActivity {

    private final String TAG = BoardingPassActivity.class.getCanonicalName();

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.vp_boarding)
    WrapContentHeightViewPager vpBoarding;

    private StateFragmentAdapter pagerAdapter;

    /**
     * This starts empty, but loadExtras can replace it with null when the bundle lacks the "data"
     * key. setupPager checks for that null.
     */
    private List<DetrTour> tours = new ArrayList<>();

    private void loadExtras(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The unchecked cast assumes the sender put a serializable List of DetrTour. The log
            // line reports 0 for null.
            tours = (List<DetrTour>) bundle.getSerializable("data");
            Logger.d("------>data size ="+(tours == null ? 0 : tours.size()));
        }
    }

    private void initTitleBar(){
        StatusBarHelper.translucent(this);
        StatusBarHelper.setColor(this,getResources().getColor(R.color.bg_black),50);
        titleBar.setLightMode();
        titleBar.setBackMode(getString(R.string.boarding_title));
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
            public void onClickSlot5() {

            }

            @Override
            public void onClickSlot4() {

            }
        });
    }

    /**
     * Builds one fragment per tour with its index and the list size. For three tours, the
     * fragments get curPosition 0, 1 and 2, each with totalSize 3. An empty list gives an adapter
     * with no pages.
     */
    private void setupPager(){
        try {
            if (tours == null)
                return;
            List<Fragment> fragments = new ArrayList<>();
            for (int i =0;i< tours.size();i++) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemData",tours.get(i));
                bundle.putInt("curPosition",i);
                bundle.putInt("totalSize",tours.size());
                BoardingPassFragment fragment = new BoardingPassFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            pagerAdapter = new StateFragmentAdapter(getSupportFragmentManager());
            pagerAdapter.setFragments(fragments);
            vpBoarding.setAdapter(pagerAdapter);
            ViewGroup.LayoutParams params = vpBoarding.getLayoutParams();
            // The width is the device width minus 40 dp. For example, a 1080 px screen at density
            // 3 gives 1080 − 120 = 960 px.
            params.width = DeviceUtils.getDeviceWidth(this)- SizeUtils.dp2px(this,40f);
            vpBoarding.setLayoutParams(params);
            vpBoarding.setPageMargin(SizeUtils.dp2px(this,14f));
            // A limit of 3 keeps up to three pages on each side of the current one alive instead
            // of recreating them while swiping.
            vpBoarding.setOffscreenPageLimit(3);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_boarding_pass);
        ButterKnife.bind(this);

        // The extras are read before setupPager builds fragments from the tours. Binding happens
        // first so the title bar and pager fields exist.
        loadExtras();
        initTitleBar();
        setupPager();
    }
}
