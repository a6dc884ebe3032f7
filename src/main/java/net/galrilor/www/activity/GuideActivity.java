/*
 * Shows a fullscreen four-page guide in a ViewPager, with a row of dot images that marks the
 * current page. Page changes update the current page index and the dots. A swipe that starts and
 * ends on the last page, a callback on the fourth page, or the back key each start the main
 * activity and finish this one. Whenever the activity stops, a stored flag records that the guide
 * no longer needs to be shown.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.adapter.FragmentListPagerAdapter;
import net.galrilor.www.fragment.GuideStepFragment;
import net.galrilor.www.helper.ActivityNavigator;

/**
 * 欢迎界面的Activity
 */
public class GuideActivity extends BaseActivity {

    private final String TAG = GuideActivity.class.getCanonicalName();

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;

    private List<Fragment> fragments = new ArrayList<>();
    
	/**
	 * The three indices work together. onPageSelected keeps currentPage current, any non-idle
	 * scroll state copies it into dragStartPage, and the idle state copies it into settledPage.
	 */
	private int dragStartPage = 0; //页面滚动前起始位置  
    private int settledPage = 0; //页面滚动后的位置  
    private int currentPage = 0; //当前页  

    /**
     * Detects a swipe past the last page. For example, with four pages the user drags on index 3,
     * so dragStartPage becomes 3. The pager cannot move further, so it returns to idle with
     * currentPage still 3, and settledPage is 3 as well. Both equal size-1 = 3, so the main
     * activity opens. A swipe from index 2 to 3 leaves dragStartPage at 2, so nothing happens.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        	if(state!=ViewPager.SCROLL_STATE_IDLE){
            	// 拖动前位置               	
            	dragStartPage = currentPage;       		
        	}else{
        		// 拖动后位置
            	settledPage = currentPage;       		
            	if(settledPage==dragStartPage && dragStartPage==(fragments.size()-1)){
                	enterMainActivity();
            	}	            		
        	}
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position; 
            updateIndicator(position);
        }
    };

    /**
     * Assumes llTab's first four children are ImageViews. It sets every dot to inactive, then sets
     * the dot at currentPosition to active. A position outside 0–3 leaves all four dots inactive.
     */
    private void updateIndicator(int currentPosition) {
        for (int i = 0; i < 4; i++) {
            ImageView imageView = (ImageView) llTab.getChildAt(i);
            imageView.setImageResource(R.mipmap.icon_dot_inactive);
            if (currentPosition == i) {
                imageView.setImageResource(R.mipmap.icon_dot_active);
            }
        }
    }

    private void setUpGuide() {
        setupPager();
        updateIndicator(0);
    }

    private void setupPager() {
        // Sets the adapter
        if (fragments != null) {
            fragments.clear();
        }
        
       GuideStepFragment fragmentGuideStep1 = GuideStepFragment.newInstance("1");
       GuideStepFragment fragmentGuideStep2 = GuideStepFragment.newInstance("2");
       GuideStepFragment fragmentGuideStep3 = GuideStepFragment.newInstance("3");
       GuideStepFragment fragmentGuideStep4 = GuideStepFragment.newInstance("4");
       // Gives the fourth page the same exit that the swipe-past-the-end gesture uses.
       fragmentGuideStep4.setListener(() -> enterMainActivity());

       fragments.add(fragmentGuideStep1);
       fragments.add(fragmentGuideStep2);
       fragments.add(fragmentGuideStep3);
       fragments.add(fragmentGuideStep4);

       FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(),fragments);
       
       vpGuide.setAdapter(adapter);
       vpGuide.setCurrentItem(0);
       vpGuide.addOnPageChangeListener(pageChangeListener);
    }

    private void enterMainActivity() {
        ActivityNavigator.startActivity(this, MainActivity.class);
        finish();
    }

    /**
     * Runs from onStop, so the false value under "IS_NEED_GUIDE" is written on every stop,
     * including when leaving for the main activity.
     */
    private void markGuideShown() {
        Paper.book().write("IS_NEED_GUIDE", false);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the main activity is started and this activity is
        // finished.
        super.onBackPressed();
        enterMainActivity();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fullscreen flags are set before the layout is inflated. Binding must come after
        // setContentView, because the view lookups need the inflated layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.act_guide);
        ButterKnife.bind(this);

        setUpGuide();
    }

    @Override
    protected void onStop() {
        super.onStop();
        markGuideShown();
    }
    
}
