package net.galrilor.www.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import net.galrilor.www.R;

/**
 * The lists' load-more footer (layout view_custom_load_more): loading, failed (tap to retry) and
 * no-more-data states.
 */
public final class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.ll_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.fl_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.fl_load_more_end;
    }
}
