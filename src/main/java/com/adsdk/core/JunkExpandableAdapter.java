/*
 * Binds scan-result groups, each with its own item list, to a two-level expandable list that keeps
 * the current group's header pinned at the top. Group rows show a title, a total size and a
 * tri-state select control (all, none, half); child rows show name, size, safety status, icon and
 * a checkbox. A child checkbox, a group row control and the pinned header each change item
 * selection and the group's allSelected and noneSelected flags, then call notifyDataSetChanged and
 * tell the JunkSelectionListener. groupStates keeps a per-position state that the pinned-header
 * list view reads and writes.
 */
package com.adsdk.core;

import android.app.Activity;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gd.fdq.R;
import com.gd.fdq.junkclean.view.CacheLoadingView;
import com.gd.fdq.junkclean.view.PinnedHeaderExpandableListView;
import com.gd.fdq.modules.storage.ScanDetialJunkActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 可折叠列表的adapter
 */

public class JunkExpandableAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.PinnedHeaderAdapter {
    public LayoutInflater inflater;
    public Activity activity;
    /**
     * Group and child positions index straight into these lists, so replace them through
     * setGroups, which refreshes the list.
     */
    public List<ScanDetialJunkActivity.JunkGroup> groups = new ArrayList<>();
    public PinnedHeaderExpandableListView listView;
    /**
     * Keyed by group position; a position never set reads as 0.
     */
    public SparseIntArray groupStates = new SparseIntArray();
    public JunkSelectionListener selectionListener;

    /**
     * The context must be an Activity, since the cast throws ClassCastException for any other
     * context.
     */
    public JunkExpandableAdapter(Context context, List<ScanDetialJunkActivity.JunkGroup> groups, PinnedHeaderExpandableListView listView) {
        activity = (Activity) context;
        this.listView = listView;
        this.groups = groups;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // A recycled row reuses the holder kept in its tag; a new row inflates the layout once and
        // caches its view lookups in a fresh holder.
        if (convertView != null) {
            holder = (ChildViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_junk_expandablelistview_child, parent, false);

            holder = new ChildViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_child_name);
            holder.sizeView = (TextView) convertView.findViewById(R.id.tv_item_group_size);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_item_child_status);
            holder.checkBox = (ImageView) convertView.findViewById(R.id.cv_item_group_checkbox);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_item_child_icon);
            convertView.setTag(holder);
        }
        final ScanDetialJunkActivity.JunkGroup group = groups.get(groupPosition);
        // When the group's items are fewer than the requested position, the row is returned
        // without binding any item.
        if (childPosition >= group.items.size()) {
            return convertView;
        }

        final JunkItem item = group.items.get(childPosition);
        holder.nameView.setText(item.getName());
        holder.sizeView.setText(SizeFormatter.formatSize(item.getSize()));

        // Each bind sets a new listener that captures this item and group position. Deselecting
        // clears allSelected and recomputes noneSelected; selecting clears noneSelected and
        // recomputes allSelected, because after one change only the other flag can have become
        // true.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = !item.isSelected();
                item.setSelected(selected);
                if (!selected) {
                    groups.get(groupPosition).allSelected = false;
                    groups.get(groupPosition).computeNoneSelected();
                } else {
                    groups.get(groupPosition).noneSelected = false;
                    groups.get(groupPosition).computeAllSelected();
                }
                notifyDataSetChanged();
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(false);
                }
            }
        });
        // The status is set first; an app-cache system item then overwrites it with the not-safe
        // text followed by the app-cache label in brackets.
        if (item.isSafe()) {
            holder.statusView.setText(R.string.junk_state_safe);
        } else {
            holder.statusView.setText(R.string.junk_state_notsafe);
        }
        if (item instanceof SystemJunkItem) {
            if (((SystemJunkItem) item).isAppCache()) {
                holder.statusView.setText(activity.getString(R.string.junk_state_notsafe) + String.format("[%s]", activity.getString(R.string.junk_clean_app_cache)));
            }
        }
        if (item.isSelected()) {
            holder.checkBox.setBackgroundResource(R.drawable.select_ok);
        } else {
            holder.checkBox.setBackgroundResource(R.drawable.select_cancer);
        }
        ImageView iv = holder.iconView;
        if (item.getIcon() != null) {
            iv.setImageDrawable(item.getIcon());
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // groups is null after clearReferences, and then the count is 0.
        if (groups == null) {
            return 0;
        }
        if (groups.get(groupPosition) == null) {
            return 0;
        }
        return groups.get(groupPosition).items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if (groups == null) {
            return 0;
        }
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ScanDetialJunkActivity.JunkGroup group = groups.get(groupPosition);
        GroupViewHolder holder;
        if (convertView != null) {
            holder = (GroupViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_junk_expandablelistview_group, parent, false);
            holder = new GroupViewHolder();
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_group_item);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_group_title);
            holder.sizeView = (TextView) convertView.findViewById(R.id.tv_item_group_size);
            holder.loadingView = (CacheLoadingView) convertView.findViewById(R.id.cv_item_group_checkbox);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_item_group_arrow);
            convertView.setTag(holder);
        }
        if (groupPosition == 0) {
            holder.container.setBackgroundResource(R.drawable.selector_junk_group_imformation);
        }
        holder.titleView.setText(group.title);
        // A positive total is formatted; zero or negative shows "0B" once the group is complete
        // and nothing while it is still scanning, so totalSize 0 with isComplete false gives an
        // empty text.
        holder.sizeView.setText(group.totalSize <= 0 ? (group.isComplete ? "0B" : "") : SizeFormatter.formatSize(group.totalSize));
        holder.loadingView.setFinishLoading(false);
        // Groups still scanning return here, showing the loading state without a select control or
        // an arrow update.
        if (!group.isComplete) {
            // A recycled row must not keep the click of the group it showed before.
            holder.loadingView.setOnClickListener(null);
            return convertView;
        }
        if (!holder.loadingView.getFinishLoading()) {
            holder.loadingView.setFinishLoading(true);
        }
        // Toggles the whole group: noneSelected takes the old allSelected, allSelected flips, and
        // every item follows. From a partial group (both false) one click gives allSelected true
        // and every item selected; a second gives noneSelected true and every item cleared.
        holder.loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group.noneSelected = group.allSelected;
                group.allSelected = !group.allSelected;
                for (JunkItem item : group.items) {
                    item.setSelected(group.allSelected);
                }
                DebugLog.log(new Object[]{"select View clicked"});
                notifyDataSetChanged();
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(false);
                }
            }
        });
        // Only expanded groups show the tri-state image from the flags; a collapsed group always
        // shows the all-selected image.
        if (group.expanded) {
            if (group.allSelected) {
                holder.loadingView.setBackgroundResource(R.drawable.select_ok);
            } else if (group.noneSelected) {
                holder.loadingView.setBackgroundResource(R.drawable.select_cancer);
            } else {
                holder.loadingView.setBackgroundResource(R.drawable.select_half);
            }
        } else {
            holder.loadingView.setBackgroundResource(R.drawable.select_ok);
        }

        // The arrow follows the list's isExpanded argument, not the group's own expanded field.
        if (isExpanded) {
            holder.arrowView.setImageResource(R.drawable.detail_ic_expanded);
        } else {
            holder.arrowView.setImageResource(R.drawable.detail_ic_expand);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    @Override
    public void bindPinnedHeader(View headerView, int groupPosition, int childPosition, int alpha) {
        // headerView is the pinned header drawn by the list view, not a row from getGroupView, so
        // its views are looked up on each call and the holder here only groups them.
        ScanDetialJunkActivity.JunkGroup group = groups.get(groupPosition);
        GroupViewHolder holder = new GroupViewHolder();
        holder.titleView = (TextView) headerView.findViewById(R.id.tv_item_group_title);
        holder.sizeView = (TextView) headerView.findViewById(R.id.tv_item_group_size);
        holder.loadingView = (CacheLoadingView) headerView.findViewById(R.id.cv_item_group_checkbox);
        holder.arrowView = (ImageView) headerView.findViewById(R.id.iv_item_group_arrow);
        holder.loadingView.setFinishLoading(true);
        holder.titleView.setText(group.title);
        holder.sizeView.setText(SizeFormatter.formatSize(group.totalSize));
        if (group.allSelected) {
            holder.loadingView.setBackgroundResource(R.drawable.select_ok);
        } else if (group.noneSelected) {
            holder.loadingView.setBackgroundResource(R.drawable.select_cancer);
        } else {
            holder.loadingView.setBackgroundResource(R.drawable.select_half);
        }
        holder.arrowView.setImageResource(R.drawable.detail_ic_expanded);
        headerView.requestLayout();
    }

    // 2: last child of the group, 0: header of a collapsed group, 1: otherwise
    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        // With 4 children, childPosition 3 gives 2; the header (-1) of a collapsed group gives 0
        // and of an expanded group gives 1. The last-child test comes first, so for a group with a
        // single child, childPosition 0 gives 2.
        int count = getChildrenCount(groupPosition);
        if (count != 0 && childPosition == count - 1) {
            return 2;
        } else if (childPosition == -1 && !listView.isGroupExpanded(groupPosition)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getGroupState(int groupPosition) {
        return groupStates.get(groupPosition);
    }

    @Override
    public void setGroupState(int groupPosition, int state) {
        groupStates.put(groupPosition, state);
    }

    @Override
    public void toggleGroupSelection(View headerView, int groupPosition) {
        // Same toggle as the group row's control, but the header's control is updated here at once
        // because the header is drawn apart from the adapter's rows.
        ScanDetialJunkActivity.JunkGroup group = groups.get(groupPosition);
        CacheLoadingView cv = (CacheLoadingView) headerView.findViewById(R.id.cv_item_group_checkbox);
        group.noneSelected = group.allSelected;
        group.allSelected = !group.allSelected;
        for (JunkItem item : group.items) {
            item.setSelected(group.allSelected);
        }
        if (group.allSelected) {
            cv.setBackgroundResource(R.drawable.select_ok);
        } else {
            if (group.noneSelected) {
                cv.setBackgroundResource(R.drawable.select_cancer);
            } else {
                cv.setBackgroundResource(R.drawable.select_half);
            }
        }
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(false);
        }
    }

    public void setGroups(List<ScanDetialJunkActivity.JunkGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * Drops the activity, list view and groups; afterwards getGroupCount and getChildrenCount
     * report 0.
     */
    public void clearReferences() {
        activity = null;
        listView = null;
        groups = null;
    }

    public void setSelectionListener(JunkSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Cached in each child row's tag so findViewById runs only when a row is first inflated.
     */
    public static class ChildViewHolder {
        public ImageView iconView;
        public ImageView checkBox;
        public TextView nameView;
        public TextView sizeView;
        public TextView statusView;
    }

    /**
     * Cached in each group row's tag; bindPinnedHeader builds a fresh one instead of reading a
     * tag.
     */
    public static class GroupViewHolder {
        public RelativeLayout container;
        public TextView titleView;
        public TextView sizeView;
        public CacheLoadingView loadingView;
        public ImageView arrowView;
    }
}
