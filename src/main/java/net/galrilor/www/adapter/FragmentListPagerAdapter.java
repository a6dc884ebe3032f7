/*
 * Supplies a ViewPager with fragments from a fixed list and treats a null list as empty.
 * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs only the
 * first time a position needs a fragment.
 */
package net.galrilor.www.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        if (fragments != null) return fragments.size();
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null)
            return fragments.get(position);
        return null;
    }

}
