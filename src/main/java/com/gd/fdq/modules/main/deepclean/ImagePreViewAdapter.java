/*
 * Pages through a list of PhotoItems as full-screen images: each page inflates a preview layout,
 * Glide loads the item's path into a GestureImageView, and a tap is forwarded to the listener.
 */
package com.gd.fdq.modules.main.deepclean;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.gd.fdq.R;
import com.gd.fdq.modules.photomanager.imagezoo.GestureImageView;
import com.adsdk.core.ActivityStateUtils;
import com.adsdk.core.PhotoItem;

import java.util.List;

public class ImagePreViewAdapter extends PagerAdapter {

    public interface OnImageTapListener {
        void onImageTap();
    }

    public OnImageTapListener listener;
    public Activity activity;
    public List<PhotoItem> items;

    public ImagePreViewAdapter(Activity activity, List<PhotoItem> items, OnImageTapListener listener) {
        this.items = items;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the view that instantiateItem returns.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so removed
        // items disappear.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoItem item = items.get(position);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_image_preview_dialog, container, false);
        GestureImageView guestureImageView = view.findViewById(R.id.photoView);

        // The image load is skipped when the activity is no longer alive, and the page is left
        // blank.
        if (ActivityStateUtils.isAlive((Context) activity)) {
            Glide.with(activity).load(item.getPath()).into(guestureImageView);
        }

        guestureImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageTap();
            }
        });

        // The page must be attached to the container before it is returned, and destroyItem
        // removes that same view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }
}
