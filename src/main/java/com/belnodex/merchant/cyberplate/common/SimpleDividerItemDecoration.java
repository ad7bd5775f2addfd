/*
 * Draws a gray divider over the list below each visible RecyclerView child, spanning the list's
 * width inside its left and right padding.
 */
package com.belnodex.merchant.cyberplate.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public SimpleDividerItemDecoration(Context context) {
        paint.setColor(context.getResources().getColor(android.R.color.darker_gray));
        // One density-independent pixel rounded to whole pixels, at least 1: a density of 2.625
        // gives 3 px, and 0.75 gives 1 px.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // No item offsets are reserved, so the line is painted from the child's bottom edge
            // over whatever lies beneath it.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
