package com.quabemex.app.quabemex.Utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager for a list inside a scroll view. Its automatic measuring gives a
 * wrap_content RecyclerView the height of all its rows instead of scrolling on its own.
 */
public class WrappingLinearLayoutManager extends LinearLayoutManager {

    public WrappingLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
