/*
 * Builds and fills the record row for HistoryAdapter. The holder looks up the three text views
 * once, and binding writes the record's name, package and formatted uninstall time into them. Each
 * row also adds a delete entry to the context menu that opens on a long press.
 */
package com.shared;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.apr.R;

/**
 * One uninstall record: app name, package and uninstall date. A long press opens a context menu
 * whose delete item carries the row's position as its id.
 */
public class HistoryItemBinder {

    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_uninstall_history, parent, false));
    }

    public void onBindViewHolder(ViewHolder holder, UninstallRecord record) {
        holder.name.setText(record.getAppName());
        holder.packageName.setText(record.getPackageName());
        // The uninstall time is read as milliseconds since the epoch and shown with a four-digit
        // year and a 24-hour clock.
        holder.time.setText(DateFormat.format("yyyy-MM-dd HH:mm", record.getUninstallTime()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView packageName;
        public final TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_history_name);
            packageName = itemView.findViewById(R.id.tv_history_package);
            time = itemView.findViewById(R.id.tv_history_time);
            itemView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                    // The item id is the row's adapter position at the moment the menu opens, so
                    // whoever handles the selection can tell which row it came from; a row no
                    // longer in the adapter gives NO_POSITION.
                    menu.add(0, getAdapterPosition(), 0, R.string.am_history_delete);
                }
            });
        }
    }
}
