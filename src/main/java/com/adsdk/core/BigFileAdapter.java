package com.adsdk.core;

import android.content.Context;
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

/** Rows of the big-file page (name, size, check mark) with their selection. */
public class BigFileAdapter extends RecyclerView.Adapter<BigFileAdapter.Holder> {

    public interface SelectionListener {
        void onSelectionChanged(View itemView, BigFileItem item, int position);
    }

    private final Context context;
    private final List<BigFileItem> items = new ArrayList<>();
    private final List<BigFileItem> selected = new ArrayList<>();
    private SelectionListener selectionListener;

    public BigFileAdapter(Context context) {
        this.context = context;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public List<BigFileItem> getItems() {
        return items;
    }

    public List<BigFileItem> getSelectedItems() {
        return selected;
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public void addItem(BigFileItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void removeItems(List<BigFileItem> gone) {
        items.removeAll(gone);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        selected.clear();
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (BigFileItem item : items) {
            if (!item.isPlaceholder() && !selected.contains(item)) {
                selected.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_big_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final BigFileItem item = items.get(position);
        holder.name.setText(item.getName());
        holder.size.setText(SizeFormatter.format(item.getSize()));
        holder.check.setImageResource(selected.contains(item) ? R.drawable.icon_select : R.drawable.icon_unselect);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isPlaceholder()) {
                    return;
                }
                if (!selected.remove(item)) {
                    selected.add(item);
                }
                int at = holder.getAdapterPosition();
                notifyItemChanged(at);
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(v, item, at);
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
        public ImageView check;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.bf_item_name);
            size = itemView.findViewById(R.id.bf_item_size);
            check = itemView.findViewById(R.id.bf_item_check);
        }
    }
}
