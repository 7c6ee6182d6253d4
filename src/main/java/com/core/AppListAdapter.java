/*
 * Backs a ListView of the notification apps, one recycled row per item. Each bind loads the icon
 * from the package manager and sets the switch image from the state. It also attaches a click
 * handler that toggles the state, saves the whole list through AppConfigStore, logs an analytics
 * event and redraws.
 */
package com.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsdk.core.Analytics2;
import com.gd.fdq.R;

import java.util.List;

/**
 * Rows of the notification settings list: icon, label and a switch. A tap on the switch flips
 * the app between "on" and "off" and saves the whole list, so the choice is kept.
 */
public class AppListAdapter extends BaseAdapter {
    public final Context context;
    public final List<AppItem> items;

    public AppListAdapter(Context context, List<AppItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AppItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the ListView offers no recycled view; a recycled row is
        // rebound fully below, including a new click listener.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notification_app, parent, false);
        }
        final AppItem item = items.get(position);
        ImageView icon = convertView.findViewById(R.id.app_icon);
        TextView name = convertView.findViewById(R.id.app_name);
        final ImageView switcher = convertView.findViewById(R.id.app_switch);
        try {
            icon.setImageDrawable(context.getPackageManager().getApplicationIcon(item.getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            icon.setImageDrawable(null);
        }
        name.setText(item.getAppName());
        switcher.setImageResource("on".equals(item.getState()) ? R.drawable.noti_list_enabled : R.drawable.noti_list_disabled);
        switcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than on counts as off, so a tap turns it on; on becomes off, and
                // anything else becomes on.
                boolean on = !"on".equals(item.getState());
                item.setState(on ? "on" : "off");
                // Saving items, the adapter's own list, keeps the state of every row, not only
                // this one.
                AppConfigStore.getInstance().getConfig().saveApps(items);
                Analytics2.logEventValue(on ? "NotiMListMViewAppItemOpen" : "NotiMListMViewAppItemClose", item.getPackageName());
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
