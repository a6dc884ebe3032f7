/*
 * Shows a swipeable, zoomable preview of image URLs passed in through the intent extras, with a
 * "current / total" counter in the title bar and a button that deletes the shown item. onCreate
 * binds the views, reads the list and the start index, then builds one inflated page per non-null
 * URL for the pager. The page-change listener keeps currentPosition in step with the pager.
 * removeCurrentMedia uses that index to drop the matching URL and page, then posts the remaining
 * list on the default EventBus so other screens can pick it up.
 */
package net.galrilor.www.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.galrilor.www.R;
import net.galrilor.www.adapter.ViewPagerAdapter;
import net.galrilor.www.entity.MsgEvent;
import net.galrilor.www.helper.ImageHelper;
import net.galrilor.www.view.ViewPagerFixed;
import net.galrilor.www.view.zoomimage.ZoomableImageView;

import org.greenrobot.eventbus.EventBus;

public class MediaPreviewActivity extends BaseActivity {
    @BindView(R.id.vp_img)
    ViewPagerFixed vpImg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private ArrayList<String> mediaUrls = new ArrayList<>();
    /**
     * Zero-based index of the page on screen; the title shows it plus one, so index 2 of 5 reads
     * "3 / 5".
     */
    private int currentPosition = 0;

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rel_title_bar)
    RelativeLayout relTitleBar;

    /**
     * Pages handed to the adapter, added in URL order for each non-null URL.
     */
    private List<View> pageViews = new ArrayList<>();
    private ViewPagerAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(R.layout.act_media_preview);
        ButterKnife.bind(this);
        initData();
        initViewPager();
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                removeCurrentMedia();
                break;
        }
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The list is read under the key "data" and the start index under "position"; without
            // extras the empty default list is kept.
            mediaUrls = (ArrayList<String>) bundle.getSerializable("data");
            currentPosition = bundle.getInt("position");
        }
        if (mediaUrls.size() == 0) {
            finish();
        }
    }

    private void initViewPager() {
        tvTitle.setText((currentPosition + 1) + " / " + mediaUrls.size());
        for (int i = 0; i < mediaUrls.size(); i++) {
            String item = mediaUrls.get(i);
            if (item != null) {
                // Inflated without a parent; the adapter decides where the page is attached.
                View view = getLayoutInflater().inflate(R.layout.item_media_video, null);
                ZoomableImageView iv = (ZoomableImageView) view.findViewById(R.id.iv_cover);
                ImageHelper.loadImageWithPlaceholder(this, item,iv,R.drawable.default_image);
                pageViews.add(view);
            }
        }

        adapter = new ViewPagerAdapter(pageViews);
        vpImg.setAdapter(adapter);
        // Selecting the start page before adding the listener means this jump does not trigger
        // onPageSelected; the title was already set above.
        vpImg.setCurrentItem(currentPosition);
        vpImg.addOnPageChangeListener(pageChangeListener);
    }

    private void removeCurrentMedia() {
        try {
            // With more than one item the pager stays open, and currentPosition now indexes the
            // item that followed the deleted one, so removing index 1 of 3 shows "2 / 2".
            if (mediaUrls.size() > 1) {
                mediaUrls.remove(currentPosition);
                pageViews.remove(currentPosition);
                // Both lists shrink before the refresh, so the pager sees matching data.
                adapter.notifyDataSetChanged();
                tvTitle.setText((currentPosition + 1) + " / " + mediaUrls.size());
                MsgEvent msgEvent = new MsgEvent();
                msgEvent.setMsg("Event_Get_Medias_Ok");
                // Subscribers receive the same list object, already without the removed URL.
                msgEvent.setObj(mediaUrls);
                EventBus.getDefault().post(msgEvent);
            } else {
                mediaUrls.remove(currentPosition);
                pageViews.remove(currentPosition);
                adapter.notifyDataSetChanged();
                currentPosition = 0;
                vpImg.setCurrentItem(currentPosition);
                MsgEvent msgEvent = new MsgEvent();
                msgEvent.setMsg("Event_Get_Medias_Ok");
                msgEvent.setObj(mediaUrls);
                EventBus.getDefault().post(msgEvent);
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Stores the index that removeCurrentMedia deletes next.
            currentPosition = position;
            tvTitle.setText((position + 1) + " / " + mediaUrls.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
