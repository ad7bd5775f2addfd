/*
 * Draws a copy of the current section header over the top of a RecyclerView, after its rows.
 * onDrawOver picks the nearest header at or above the first visible row and asks getHeaderView for
 * a bound, measured view of it. It then pushes that view up while the next header overlaps it.
 * getHeaderView reuses one ViewHolder across frames.
 */
package com.belnodex.merchant.cyberplate.adapter;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the section header of the topmost visible row drawn over the top of the list; the next
 * header pushes it up as it arrives. The adapter says which view types are headers.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    public interface PinnedHeaderAdapter {
        boolean isPinnedViewType(int viewType);
    }

    private RecyclerView.ViewHolder mPinnedHeader;
    private int mPinnedHeaderPosition = RecyclerView.NO_POSITION;

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (!(adapter instanceof PinnedHeaderAdapter) || parent.getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter pinnedAdapter = (PinnedHeaderAdapter) adapter;
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        int headerPosition = RecyclerView.NO_POSITION;
        // Walks back from the first visible row; a first row with NO_POSITION (-1) skips the loop,
        // and a list with no header above leaves nothing to draw.
        for (int i = firstPosition; i >= 0; i--) {
            if (pinnedAdapter.isPinnedViewType(adapter.getItemViewType(i))) {
                headerPosition = i;
                break;
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION) {
            return;
        }

        View header = getHeaderView(parent, adapter, headerPosition);
        int offset = 0;
        // Starts at 1 because child 0 is the row under the pinned header; only the first later
        // header is checked.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION
                    && pinnedAdapter.isPinnedViewType(adapter.getItemViewType(position))) {
                if (child.getTop() < header.getHeight()) {
                    // Example: header height 48 and next header top at 30 give offset -18, so the
                    // pinned header's bottom meets the incoming one at 30.
                    offset = child.getTop() - header.getHeight();
                }
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(c);
        c.restore();
    }

    @SuppressWarnings("unchecked")
    private View getHeaderView(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        int viewType = adapter.getItemViewType(position);
        // A new holder is needed when the header type changes; resetting the position forces the
        // bind below.
        if (mPinnedHeader == null || mPinnedHeader.getItemViewType() != viewType) {
            mPinnedHeader = adapter.createViewHolder(parent, viewType);
            mPinnedHeaderPosition = RecyclerView.NO_POSITION;
        }
        if (mPinnedHeaderPosition != position) {
            adapter.bindViewHolder(mPinnedHeader, position);
            mPinnedHeaderPosition = position;
        }
        View header = mPinnedHeader.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // Width is exactly the parent's inner width; height is the layout's fixed value when
        // positive, else the header's own measured height.
        int heightSpec = params != null && params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
