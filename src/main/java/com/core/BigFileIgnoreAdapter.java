/*
 * Lists the files on the big-file ignore list and lets the user take each one back off it. A
 * remove tap updates the manager's ignore store, then the adapter's own list, redraws the rows,
 * and posts IgnoreEmptyEvent(true) on the app-wide bus once nothing is left.
 */
package com.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adsdk.core.BigFileItem;
import com.adsdk.core.BigFileManager;
import com.adsdk.core.SizeFormatter;
import com.gd.fdq.R;

import java.util.List;

/**
 * Rows of the big-file ignore list: name, size and a remove button that takes the file off the
 * ignore list; an IgnoreEmptyEvent is posted when the last one goes.
 */
public class BigFileIgnoreAdapter extends RecyclerView.Adapter<BigFileIgnoreAdapter.Holder> {

    public Context context;
    /**
     * The caller's list is held by reference and changed in place on removal, so the caller sees
     * it shrink too.
     */
    public List<BigFileItem> items;
    public boolean selectable;

    public BigFileIgnoreAdapter(Context context, List<BigFileItem> items, boolean selectable) {
        this.context = context;
        this.items = items;
        this.selectable = selectable;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_big_file_ignore, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // The tap handler keeps the item, not the position, so it removes the file bound to this
        // row even after earlier rows have gone.
        final BigFileItem item = items.get(position);
        holder.name.setText(item.getName());
        holder.size.setText(SizeFormatter.format(item.getSize()));
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigFileManager.getInstance().getIgnoreStore().remove(item);
                items.remove(item);
                // Every row is rebound because the rows after the removed one all move up by one.
                notifyDataSetChanged();
                // Only the tap that removes the last row posts the event.
                if (items.isEmpty()) {
                    EventBusHelper.getDefault().post(new IgnoreEmptyEvent(true));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView size;
        public TextView remove;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.bf_ignore_name);
            size = itemView.findViewById(R.id.bf_ignore_size);
            remove = itemView.findViewById(R.id.bf_ignore_remove);
        }
    }
}
