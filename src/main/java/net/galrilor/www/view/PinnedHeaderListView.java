/*
 * Draws the header of the section that holds the first visible row on top of a ListView backed by
 * a SectionedAdapter. Each scroll callback finds that section and, when the section changes,
 * builds and lays out its header view. It also works out a negative offset when the next section's
 * header row reaches the pinned header. dispatchDraw then paints the header at that offset over
 * the children. setAdapter resets this state, so a header from a previous adapter is never reused.
 */
package net.galrilor.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import net.galrilor.www.adapter.SectionedAdapter;

/**
 * ListView for a SectionedAdapter that keeps the header of the section at the top pinned over the
 * list; the next section's header pushes it up as it arrives.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    private SectionedAdapter sectionedAdapter;
    private View pinnedHeader;
    /**
     * Section whose header is held in pinnedHeader; -1 after an adapter change, which means there
     * is no view to recycle.
     */
    private int pinnedSection = -1;
    /**
     * Vertical shift of the pinned header: 0, or negative while the next section pushes it up.
     */
    private float headerOffset;

    public PinnedHeaderListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        sectionedAdapter = adapter instanceof SectionedAdapter ? (SectionedAdapter) adapter : null;
        pinnedHeader = null;
        pinnedSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Positions count adapter rows, not ListView header views; while the first row is a header
        // view, nothing is pinned.
        int position = firstVisibleItem - getHeaderViewsCount();
        if (sectionedAdapter == null || sectionedAdapter.getCount() == 0 || position < 0) {
            pinnedHeader = null;
            return;
        }
        int section = sectionedAdapter.getSectionForPosition(position);
        if (pinnedHeader == null || section != pinnedSection) {
            pinnedHeader = sectionedAdapter.getSectionHeaderView(section, pinnedSection < 0 ? null : pinnedHeader, this);
            pinnedSection = section;
            // The header is not a child of the list, so it is measured and laid out here by hand,
            // at the list's content width and its natural height.
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinnedHeader.measure(widthSpec, heightSpec);
            pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
        }
        headerOffset = 0;
        // Finds the first later visible row that starts a section. If that row's top is above the
        // header's bottom, the header moves up: a top of 30 against a 48 px header gives an offset
        // of -18.
        for (int i = 1; i < visibleItemCount; i++) {
            int next = position + i;
            if (next < sectionedAdapter.getCount() && sectionedAdapter.isSectionHeader(next)) {
                View child = getChildAt(i);
                if (child != null && child.getTop() < pinnedHeader.getMeasuredHeight()) {
                    headerOffset = child.getTop() - pinnedHeader.getMeasuredHeight();
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Skipped while ListView header views are still at the top of the screen.
        if (pinnedHeader != null && getFirstVisiblePosition() >= getHeaderViewsCount()) {
            int saved = canvas.save();
            canvas.translate(getPaddingLeft(), headerOffset);
            // Clipping keeps the header from drawing past its own height.
            canvas.clipRect(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
            pinnedHeader.draw(canvas);
            canvas.restoreToCount(saved);
        }
    }
}
