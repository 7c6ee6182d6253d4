/*
 * Shows the uninstall history as one mixed list: any FooterItem entry becomes the hint row, and
 * every other entry is taken as an UninstallRecord. Record rows are created and bound by the
 * HistoryItemBinder given to register, so register must run before the first record row is
 * created. The list is held by reference, and setItems swaps it and rebinds every row.
 */
package com.shared;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gd.apr.R;

import java.util.List;

/** The uninstall history's rows: records through the registered binder, and the hint footer. */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_RECORD = 0;
    public static final int TYPE_FOOTER = 1;

    public List<Object> items;
    public HistoryItemBinder binder;

    public HistoryAdapter(List<Object> items) {
        this.items = items;
    }

    public void register(HistoryItemBinder binder) {
        this.binder = binder;
    }

    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends only on the entry's class, so a footer can sit at any position.
        return items.get(position) instanceof FooterItem ? TYPE_FOOTER : TYPE_RECORD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            // The footer needs no binding, so a plain anonymous holder is enough; onBindViewHolder
            // passes over it because it is not a HistoryItemBinder.ViewHolder.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_uninstall_history_footer, parent, false)) {
            };
        }
        return binder.onCreateViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HistoryItemBinder.ViewHolder) {
            // The cast relies on every non-footer entry being an UninstallRecord.
            binder.onBindViewHolder((HistoryItemBinder.ViewHolder) holder, (UninstallRecord) items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
