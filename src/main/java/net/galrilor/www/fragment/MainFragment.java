/*
 * Hosts a four-tab bar above the frameMain container: a tab index from 0 to 3 picks one of four
 * child fragments, and the choice is handed with the container id to the inherited callback.
 * onCreateView must bind the views before building the tabs, and must create the fragments before
 * the first switch, which shows the home fragment. onDestroyView releases the binding made in
 * onCreateView.
 */
package net.galrilor.www.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import net.galrilor.www.R;
import net.galrilor.www.entity.TabEntity;

/**
 * 主界面Fragment
 */
public class MainFragment extends BaseFragment {

    @BindView(R.id.frameMain)
    FrameLayout frameMain;
    @BindView(R.id.view_menu)
    CommonTabLayout viewMenu;
    /**
     * Set in onCreateView and released in onDestroyView; unbinding the same binding twice throws.
     */
    Unbinder unbinder;

    private String tabTitles[];
    /**
     * Indexed in parallel with tabIconsOn and tabTitles; all three must keep the same length and
     * order as the switch cases, or initTabs goes out of bounds or maps a tab to the wrong page.
     */
    private int tabIconsOff[] = new int[]{
            R.mipmap.icon_tab_main_off,
            R.mipmap.icon_tab_flight_off,
            R.mipmap.icon_tab_member_off,
            R.mipmap.icon_tab_me_off
    };
    private int tabIconsOn[] = new int[]{
            R.mipmap.icon_tab_main_on,
            R.mipmap.icon_tab_flight_on,
            R.mipmap.icon_tab_member_on,
            R.mipmap.icon_tab_me_on
    };

    //fragments
    private Fragment homeFragment;//首页
    private Fragment flightFragment;//航班
    private Fragment memberFragment;//会员
    private Fragment meFragment;//我的

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initFragments() {
        // Fresh instances on every onCreateView, so a rebuilt view gets new child fragments, and
        // HomeFragment receives this MainFragment.
        homeFragment = new HomeFragment(this);
        flightFragment = new FlightFragment();
        memberFragment = new MemberFragment();
        meFragment = new MeFragment();
    }

    private void initTabs() {
        tabTitles = new String[]{getString(R.string.tab_home), getString(R.string.tab_flight), getString(R.string.tab_member), getString(R.string.tab_me)};
        // Cleared first because onCreateView can run again on the same instance, which would
        // otherwise add a second set of four tabs.
        tabEntities.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIconsOn[i], tabIconsOff[i]));
        }
        viewMenu.setTabData(tabEntities);
        viewMenu.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                Logger.d("----->position = "+position, new Object[0]);
                // Positions outside 0 to 3 match no case, and the selection then changes nothing.
                switch (position) {
                    case 0:
                        switchFragment(homeFragment);
                        break;
                    case 1:
                        switchFragment(flightFragment);
                        break;
                    case 2:
                        switchFragment(memberFragment);
                        break;
                    case 3:
                        switchFragment(meFragment);
                        break;
                }
            }
        });
    }

    /**
     * Only changes the selected tab through viewMenu, and it does not call switchFragment itself.
     */
    public void selectTab(int position) {
        viewMenu.setCurrentTab(position);
    }

    public void switchFragment(Fragment targetFragment) {
        // Needs the inherited callback to be non-null by the first call, which comes from
        // onCreateView.
        callback.onFragmentChanged(targetFragment, R.id.frameMain);
    }

    public void showFragmentAt(int tabIndex) {
        Fragment fragment;
        switch (tabIndex) {
            case 0:
                fragment = homeFragment;
                break;
            case 1:
                fragment = flightFragment;
                break;
            case 2:
                fragment = memberFragment;
                break;
            case 3:
                fragment = meFragment;
                break;
            // Indexes outside 0 to 3 return without switching.
            default:
                return;
        }
        switchFragment(fragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_main, container, false);
        // Binding comes first because initTabs uses viewMenu.
        unbinder = ButterKnife.bind(this, view);
        initFragments();
        initTabs();
        // Home is shown at start by a direct call, not through the tab listener.
        switchFragment(homeFragment);

        return view;
    }
}
