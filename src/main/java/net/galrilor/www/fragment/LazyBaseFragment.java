/*
 * Defers a subclass's loadData() until its view exists and it is visible, tracking visibility
 * through both the user-visible hint and hide/show changes. Each new view resets the first-load
 * flag, so loadData() runs once for each created view unless forceLoad is set.
 */
package net.galrilor.www.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载Fragment基类
 */
public abstract class LazyBaseFragment extends Fragment {
    /**
     * Set only after createContentView returns and cleared in onDestroyView, and lazyLoad refuses
     * to load while it is false.
     */
    private boolean viewCreated;
    private boolean firstLoad = true;
    private boolean visibleToUser;
    protected abstract View createContentView(LayoutInflater inflater,
                                              ViewGroup container, Bundle savedInstanceState);
    private boolean forceLoad = false;
    public void handleArguments(Bundle arguments) {

    }
    protected abstract void loadData();

    protected void onVisible() {
        visibleToUser = true;
        lazyLoad();
    }

    protected void onInvisible() {
        visibleToUser = false;
    }

    /**
     * Example: setUserVisibleHint(true) before onCreateView sets visibleToUser but returns here;
     * onCreateView then calls lazyLoad with both flags true, and loadData runs once.
     */
    protected void lazyLoad() {
        if (!isViewCreated() || !isVisibleToUser()) {
            return;
        }
        if (forceLoad || isFirstLoad()) {
            forceLoad = false;
            // Both flags are lowered before loadData, so a visibility change fired from inside
            // loadData does not load a second time.
            firstLoad = false;
            loadData();
        }
    }

    public boolean isViewCreated() {
        return viewCreated;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public boolean isVisibleToUser() {
        return visibleToUser;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // handleArguments is called only for non-empty arguments, and it runs before any view
        // exists.
        if (bundle != null &&
                bundle.size() > 0) {
            handleArguments(bundle);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reset so that a view rebuilt after onDestroyView loads its data again.
        firstLoad = true;
        View view = createContentView(inflater, container, savedInstanceState);
        viewCreated = true;
        lazyLoad();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            onVisible();
        } else {
            onInvisible();
        }
    }

    //  保证ViewPager在第一次切到第一页的时候，保证第一页Fragment中的懒加载的数据能被调用
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }
}
