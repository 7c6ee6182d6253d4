/*
 * Adapts a list of SortableEntry objects to RecyclerView rows. setItems replaces the adapter's own
 * copy of the entries and refreshes. Each row is inflated from item_virus_scan_app, and its Holder
 * finds the icon and name views once.
 */
package com.scancore;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsdk.core.SortableEntry;
import com.gd.fdq.R;

import java.util.ArrayList;
import java.util.List;

/** The grid of scanned apps (icon and name) the scan screen shows during the app stage. */
public class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.Holder> {

    /**
     * A private list, so changes to the caller's list do not reach the adapter until setItems runs
     * again.
     */
    private final List<SortableEntry> items = new ArrayList<>();

    public void setItems(List<SortableEntry> entries) {
        items.clear();
        // A null argument leaves the grid empty instead of failing.
        if (entries != null) {
            items.addAll(entries);
        }
        // Refreshes the whole set, because all the contents are swapped at once.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_virus_scan_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SortableEntry entry = items.get(position);
        holder.icon.setImageDrawable(entry.icon);
        // Prefers title and falls back to name only when title is null. An empty title is still
        // shown as empty.
        holder.name.setText(entry.title != null ? entry.title : entry.name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, not on each bind.
            icon = itemView.findViewById(R.id.scan_app_icon);
            name = itemView.findViewById(R.id.scan_app_name);
        }
    }
}
