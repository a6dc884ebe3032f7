// Stand-in for FlycoTabLayout (com.flyco.tablayout.listener.OnTabSelectListener): tab click callbacks.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
