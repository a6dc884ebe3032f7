/*
 * Pages a ViewPager through a fixed list of prebuilt views. instantiateItem adds the view for a
 * position to the container and returns that same view as the page key. isViewFromObject matches
 * that key by identity, and destroyItem removes the view again. Returning POSITION_NONE makes
 * notifyDataSetChanged re-instantiate every page.
 */
package net.galrilor.www.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> pages = new ArrayList<>();
    public ViewPagerAdapter2.OnPageClickListener listener;

    public ViewPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (pages != null) return pages.size();
        return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = pages.get(position);
        container.addView(view, 0);
        // The tap listener is reset on each instantiation and reports the page position to the
        // listener when one is set.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onPageClick(position);
            }
        });
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
