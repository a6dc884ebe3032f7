/*
 * Base fragment that keeps its host activity and the host's FragmentCallback from onAttach. It can
 * bring another fragment into view through the host's support FragmentManager.
 */
package net.galrilor.www.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.orhanobut.logger.Logger;

import net.galrilor.www.listener.FragmentCallback;

public class BaseFragment extends Fragment implements FragmentCallback {

  protected FragmentCallback callback;
  protected FragmentActivity activity;

  @Override
  public void onFragmentChanged(Fragment fromFragment, int containerId) {
    Logger.d("------------->switchContent");
    // An added fragment is only shown. Otherwise it replaces the container's content, with state
    // loss allowed so that a commit after state save does not throw. Any other exception is
    // printed and dropped.
    if (fromFragment == null) {
      return;
    }
    try {
      if (fromFragment.isAdded()) {
        // 已添加则直接显示
        getActivity().getSupportFragmentManager().beginTransaction()
            .show(fromFragment)
            .commit();
      } else {
        getActivity().getSupportFragmentManager().beginTransaction()
            .replace(containerId, fromFragment)
            .commitAllowingStateLoss();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // 实例化Activity
      FragmentActivity fragmentActivity = (FragmentActivity) context;
      // activity is assigned before the callback cast, so a host that is a FragmentActivity but
      // not a FragmentCallback still yields a non-null activity and a null callback.
      activity = fragmentActivity;
      // 实例化回调
      callback = (FragmentCallback) fragmentActivity;
    } catch (ClassCastException e) {
      e.printStackTrace();
    }
  }

}
