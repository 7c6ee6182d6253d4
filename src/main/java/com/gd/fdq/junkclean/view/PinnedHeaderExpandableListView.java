package com.gd.fdq.junkclean.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/** An ExpandableListView whose adapter can bind a pinned group header and toggle a group's selection. */
public class PinnedHeaderExpandableListView extends ExpandableListView {

    public interface PinnedHeaderAdapter {
        void bindPinnedHeader(View headerView, int groupPosition, int childPosition, int alpha);

        int getHeaderState(int groupPosition, int childPosition);

        int getGroupState(int groupPosition);

        void setGroupState(int groupPosition, int state);

        void toggleGroupSelection(View headerView, int groupPosition);
    }

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the group so its entries show. */
    public void showGroup(int groupPosition) {
        expandGroup(groupPosition);
    }
}
