/*
 * Callback reporting the newly shown fragment together with its integer id.
 */
package net.galrilor.www.listener;

import android.support.v4.app.Fragment;

public interface FragmentCallback {
    void onFragmentChanged(Fragment newFragment, int newFragmentId);
}
