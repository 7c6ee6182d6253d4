/*
 * Binds a list of FengShuiBean rows to RecyclerView items inflated from one layout. Each row shows
 * its content, and shows its title only when the title is non-empty. The list is kept by
 * reference, so the caller must call the adapter's notify methods after changing it.
 */
package com.adsdk.core;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.fdq.R;
import com.gd.fdq.bean.FengShuiBean;

import java.util.List;

/** Feng-shui section rows: an optional heading above its text. */
public class FengShuiAdapter extends RecyclerView.Adapter<FengShuiAdapter.Holder> {

    private final List<FengShuiBean> items;

    public FengShuiAdapter(List<FengShuiBean> items) {
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feng_shui, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FengShuiBean bean = items.get(position);
        // Visibility is set on every bind because holders are recycled. Without this, a row with
        // no title could keep a previous row's visible heading.
        holder.title.setVisibility(TextUtils.isEmpty(bean.getTitle()) ? View.GONE : View.VISIBLE);
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_feng_shui_item_title);
            content = itemView.findViewById(R.id.tv_feng_shui_item_content);
        }
    }
}
