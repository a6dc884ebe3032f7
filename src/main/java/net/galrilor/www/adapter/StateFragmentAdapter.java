/*
 * Pager adapter over a replaceable fragment list, with FragmentStatePagerAdapter saving and
 * restoring fragment state. Returning POSITION_NONE makes every notifyDataSetChanged drop all
 * pages and recreate them from getItem. setFragments does not notify, so a new list appears only
 * after notifyDataSetChanged.
 */
package net.galrilor.www.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StateFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public StateFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null && position < fragments.size()) return fragments.get(position);
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
