/*
 * Calls the subclass's onScrolledToEnd whenever a RecyclerView scroll callback finds that the list
 * can no longer scroll downward.
 */
package com.belnodex.merchant.cyberplate.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessOnScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = "EndlessOnScrollListener";
    private LinearLayoutManager llm;
    public EndlessOnScrollListener(LinearLayoutManager llm) {
        llm = llm;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // canScrollVertically(1) asks about the downward direction. It is checked on every
        // onScrolled callback without looking at dy, so onScrolledToEnd can fire more than once
        // while the list stays at the bottom. Subclasses must tolerate repeat calls.
        if (!recyclerView.canScrollVertically(1)) {
            onScrolledToEnd();
        }
    }

    public abstract void onScrolledToEnd();
}
