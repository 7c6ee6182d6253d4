/*
 * Binds AppItem rows for a quick adapter: each row shows the app's icon and name and a selection
 * image that follows the item's checked flag.
 */
package com.gd.fdq.modules.powerOptimize.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gd.fdq.R;
import com.adsdk.core.AppItem;

public class AppListAdapter extends BaseQuickAdapter<AppItem, BaseViewHolder> {
    public AppListAdapter() {
        super(2131427516);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AppItem item) {
        helper.setImageDrawable(R.id.app_icon, item.getIcon())
                .setText(R.id.app_name, item.getAppName());
        final ImageView imageView = helper.getView(R.id.select_checkbox);
        imageView.setImageResource(item.isChecked() ? 2131165283 : 2131165524);
        final AppItem app = item;
        // The listener is set again on every bind because row views are recycled. A tap flips the
        // bound item's checked flag and swaps the image without notifying the adapter.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                app.setChecked(!app.isChecked());
                imageView.setImageResource(app.isChecked() ? 2131165283 : 2131165524);
            }
        });
    }
}
