/*
 * Adapts a flat list in which headers and app rows are interleaved, and each item's own type is
 * its view type. Binding an app row wires a button that updates the stored whitelist through
 * WhiteListManager, flags the item, then calls removeItem. removeItem also drops headers left with
 * no rows and reports an empty list to the listener. The items list belongs to the caller and is
 * changed in place.
 */
package com.common;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsdk.core.AppItem;
import com.gd.fdq.R;

import java.util.List;

/**
 * Rows of the power-saving whitelist screens. Header items (type 1 system, 2 apps) show a section
 * title; app rows show icon, name and one button: "add" on the add screen (addMode), which puts
 * the app on the whitelist, or "remove" on the saved-list screen, which takes it off. Either way
 * the row leaves the list; when no app row is left the listener's onZero is called.
 */
public class WhiteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called when the last app row is gone, whether it was removed by a tap or by a direct
     * removeItem call.
     */
    public interface OnRemoveListener {
        void onZero();
    }

    public final List<AppItem> items;
    public final boolean addMode;
    public final OnRemoveListener listener;

    public WhiteListAdapter(List<AppItem> items, boolean addMode, OnRemoveListener listener) {
        this.items = items;
        this.addMode = addMode;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only type 0 is an app row; any other type, e.g. 1 or 2, gets the header layout.
        if (viewType == 0) {
            return new AppHolder(inflater.inflate(R.layout.item_power_white_list, parent, false));
        }
        return new HeaderHolder(inflater.inflate(R.layout.item_power_white_list_header, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final AppItem item = items.get(position);
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).title.setText(item.getItemType() == 1 ? "系统应用" : "其他应用");
            return;
        }
        final AppHolder appHolder = (AppHolder) holder;
        appHolder.icon.setImageDrawable(item.getIcon());
        appHolder.name.setText(item.getAppName());
        appHolder.action.setText(addMode ? "添加" : "移除");
        appHolder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addMode) {
                    WhiteListManager.add(v.getContext(), item.getPackageName());
                    // The flag mirrors the stored change on the item, which the caller may still
                    // hold.
                    item.setInWhiteList(true);
                } else {
                    WhiteListManager.remove(v.getContext(), item.getPackageName());
                    item.setInWhiteList(false);
                }
                removeItem(item);
            }
        });
    }

    /** Drops the app row, and its section header when the section is left empty. */
    public void removeItem(AppItem item) {
        // An item no longer in the list, e.g. after a second tap before the redraw, is ignored.
        int index = items.indexOf(item);
        if (index < 0) {
            return;
        }
        items.remove(index);
        // After the removal, index points at the item that followed, and the header above is
        // dropped only when no app row follows it. With [header1, A, header2, B], removing B
        // leaves index 3 past the end with header2 just before it, so header2 goes. Removing A
        // leaves header2 at index 1, which is not a row, so header1 goes.
        boolean nextIsRow = index < items.size() && items.get(index).getItemType() == 0;
        boolean prevIsHeader = index > 0 && items.get(index - 1).getItemType() != 0;
        if (prevIsHeader && !nextIsRow) {
            items.remove(index - 1);
        }
        // The whole list is redrawn because one or two items may have gone.
        notifyDataSetChanged();
        // Any remaining type 0 item means app rows remain, so the listener is not called.
        for (AppItem rest : items) {
            if (rest.getItemType() == 0) {
                return;
            }
        }
        if (listener != null) {
            listener.onZero();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public HeaderHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.power_white_header);
        }
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView action;

        public AppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.power_white_icon);
            name = itemView.findViewById(R.id.power_white_name);
            action = itemView.findViewById(R.id.power_white_action);
        }
    }
}
