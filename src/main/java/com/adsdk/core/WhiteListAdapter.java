/*
 * Binds ignore-list entries to rows. Each row shows the stored app name and risk name, loads its
 * icon live from the package manager, and hands the row's entry to the listener when the remove
 * button is tapped. The adapter keeps the caller's list by reference, so any change to that list
 * shows only after a notify call on this adapter.
 */
package com.adsdk.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.fdq.R;

import java.util.List;

/**
 * Rows of the virus ignore list (VirusWhiteAct): icon, app name, risk name and a remove button
 * that hands the row's entry to the listener.
 */
public class WhiteListAdapter extends RecyclerView.Adapter<WhiteListAdapter.Holder> {

    public interface ItemClickListener {
        void onItemClick(WhiteListItem item);
    }

    public final Context context;
    public final List<WhiteListItem> items;
    public final ItemClickListener listener;

    public WhiteListAdapter(Context context, List<WhiteListItem> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_virus_white_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Captured as final so that the click listener, which is replaced on every bind, hands
        // over the entry shown in this row.
        final WhiteListItem item = items.get(position);
        holder.name.setText(item.appName);
        holder.virus.setText(item.virusName);
        // The ignored app may have been uninstalled since it was listed; getApplicationIcon then
        // throws NameNotFoundException, and the launcher icon is shown instead.
        try {
            holder.icon.setImageDrawable(context.getPackageManager().getApplicationIcon(item.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            holder.icon.setImageResource(R.mipmap.ic_launcher);
        }
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the remove button does nothing.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The Holder looks up each view once per inflated row, so binding does no findViewById.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView virus;
        public final TextView remove;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.virus_white_icon);
            name = itemView.findViewById(R.id.virus_white_name);
            virus = itemView.findViewById(R.id.virus_white_virus);
            remove = itemView.findViewById(R.id.virus_white_remove);
        }
    }
}
