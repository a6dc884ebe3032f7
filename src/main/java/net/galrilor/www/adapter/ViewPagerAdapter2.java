/*
 * Pages a caller-supplied list of views in a ViewPager. A page is added when instantiated and
 * removed when destroyed, and page clicks are reported through an optional public listener.
 */
package net.galrilor.www.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter2 extends PagerAdapter {

    private List<View> views;
    public OnPageClickListener listener;

    public ViewPagerAdapter2(List<View> views) {
        this.views = views;
    }

    /**
     * Positions at or beyond the list size are ignored. Removal errors are printed, not rethrown.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            if (position < views.size()) {
                container.removeView(this.views.get(position));
            }else {
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        if (views != null)
        {
            return views.size();
        }
        return 0;
    }

    /**
     * Adds the view at index 0 and attaches a click handler that reads the listener at click time,
     * so a listener set later still receives clicks. The view itself is returned as the page key,
     * which isViewFromObject matches by identity.
     */
    public Object instantiateItem(ViewGroup container, final int position) {
        View v= views.get(position);
        container.addView(v, 0);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onPageClick(position);
                }
            }
        });
        return views.get(position);
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }



    public interface OnPageClickListener {

        void onPageClick(int position);

    }
}
