package com.shared;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/** A thin divider between list rows, in the list's orientation. */
public class ListDividerDecoration extends DividerItemDecoration {
    public ListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
