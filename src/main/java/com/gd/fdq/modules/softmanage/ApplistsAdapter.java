/*
 * Fills each item_app_list row from a SortableEntry, with the row's content chosen by the type
 * fixed at construction. convert runs once per bound row. For types 0 and 2 it also attaches a
 * toggle to image_choice that flips the entry's selected flag, redraws the icon and reports the
 * entry to the SelectListener if one is set. Any other type value leaves the row unbound.
 */
package com.gd.fdq.modules.softmanage;

import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.adsdk.core.FileSizeFormatter;
import com.adsdk.core.SortableEntry;
import com.common.TimeFormatter;
import com.gd.fdq.R;

public class ApplistsAdapter extends BaseQuickAdapter<SortableEntry, BaseViewHolder> {

    /**
     * Optional; while null, toggles still change the entry but nothing is notified.
     */
    public SelectListener listener;
    /**
     * Set once in the constructor and read on every bind to pick a branch in convert.
     */
    public int type;

    public ApplistsAdapter(int type) {
        super(R.layout.item_app_list);
        this.type=type;
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, final SortableEntry item) {

        // 1: installation packages, 2: apps listed with their cache size, 0: unused apps
        if (type==1){
            helper.setImageDrawable(R.id.img_head,item.getIcon())
                    .setText(R.id.tv_name,item.getTitle())
                  .setText(R.id.tv_install_time, TimeFormatter.format(item.getSortKey()));
            // tv_size is shown only when getSize plus getTimeMillis is positive; with 0 and 0 it
            // is hidden and setText is skipped, so the hidden view keeps whatever text a recycled
            // row held.
            final long s=item.getSize()+item.getTimeMillis();
            helper.setVisible(R.id.tv_size,s>0);
            if (s>0)
                helper.setText(R.id.tv_size,FileSizeFormatter.format(s));
        }else if (type==2){
            // The icon is drawn from the entry's current flag on every bind, so a recycled row
            // shows this entry's state rather than the previous one's.
            helper.setImageResource(R.id.image_choice,item.isSelected()?R.mipmap.ic_unchecked:R.mipmap.ic_checked);
            helper.setText(R.id.tv_name,item.getTitle())
                    .setText(R.id.tv_install_time, TimeFormatter.format(item.getSortKey()))
                    .setImageDrawable(R.id.img_head,item.getIcon())
                    .setText(R.id.tv_size,FileSizeFormatter.format(item.getSize()));
            // A new listener replaces the old one on each bind, capturing this bind's item and
            // helper, so a recycled view never toggles an entry it no longer shows.
            helper.getView(R.id.image_choice).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is changed on the entry itself, so it survives rebinding and is
                    // seen by anyone holding the same list.
                    item.setSelected(!item.isSelected());
                    helper.setImageResource(R.id.image_choice,item.isSelected()?R.mipmap.ic_unchecked:R.mipmap.ic_checked);
                    if (listener!=null)
                        listener.onItemSelected(item);
                }
            });
        }else if (type==0){
            // Type 0 combines type 2's selection toggle with type 1's conditional size text.
            helper.setImageResource(R.id.image_choice,item.isSelected()?R.mipmap.ic_unchecked:R.mipmap.ic_checked);
            helper.setText(R.id.tv_name,item.getTitle())
                    .setText(R.id.tv_install_time, TimeFormatter.format(item.getSortKey()))
                    .setImageDrawable(R.id.img_head,item.getIcon());
            final long s=item.getSize()+item.getTimeMillis();
            helper.setVisible(R.id.tv_size,s>0);
            if (s>0)
                helper.setText(R.id.tv_size,FileSizeFormatter.format(s));
            helper.getView(R.id.image_choice).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelected(!item.isSelected());
                    helper.setImageResource(R.id.image_choice,item.isSelected()?R.mipmap.ic_unchecked:R.mipmap.ic_checked);
                    if (listener!=null)
                    listener.onItemSelected(item);
                }
            });
        }
    }

    /**
     * Clicks read the field when they happen, so this can be called before or after rows are
     * bound.
     */
    public void setSelectListener(SelectListener listener){
        this.listener=listener;
    }

    /**
     * Called after each toggle, with the entry's flag already updated.
     */
    public interface SelectListener {
        void onItemSelected(SortableEntry item);
    }
}
