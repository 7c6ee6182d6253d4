/*
 * Keeps the scan screen's growing list of checks and shows each row with a spinner or a tick. A
 * row counts as done when completeAll has run since the last addItem or reset, or when it is not
 * the last row. So adding a row turns the previous last row into a tick and gives the new row the
 * spinner. addItem and reset rebind every row because both change which row is last.
 */
package com.scancore;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.fdq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The scan screen's running list of checks: the newest is still being checked (spinner), the
 * others are done (tick); completeAll marks them all done.
 */
public class ScanListAdapter extends RecyclerView.Adapter<ScanListAdapter.Holder> {

    private final List<ScanItem> items = new ArrayList<>();
    /**
     * Set by completeAll and cleared by addItem and reset; while it is true, every row shows the
     * tick, the last one included.
     */
    private boolean allComplete;

    public void addItem(ScanItem item) {
        allComplete = false;
        items.add(item);
        notifyDataSetChanged();
    }

    public void removeFirst() {
        if (!items.isEmpty()) {
            items.remove(0);
            notifyItemRemoved(0);
        }
    }

    public void reset() {
        allComplete = false;
        items.clear();
        notifyDataSetChanged();
    }

    public void completeAll() {
        allComplete = true;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it reach the adapter without any notify call.
     */
    public List<ScanItem> getItems() {
        return items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_virus_scan, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ScanItem item = items.get(position);
        holder.title.setText(item.title);
        // Example: with three items and allComplete false, positions 0 and 1 are done and position
        // 2 shows the loading icon; after completeAll, all three are done.
        boolean done = allComplete || position < items.size() - 1;
        holder.state.setImageResource(done ? R.drawable.icon_scan_item_done : R.drawable.icon_scan_item_loading);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView state;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.scan_item_title);
            state = itemView.findViewById(R.id.scan_item_state);
        }
    }
}
