package com.gd.fdq.modules.mirror;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.BitmapUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * The magnifier's album: the photos it saved, newest first. The list makes rows only for the
 * photos on screen, and Glide decodes each off the main thread at the row's size.
 */
public class LookPhotoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] files = BitmapUtil.albumDir().listFiles();
        if (files == null || files.length == 0) {
            TextView empty = new TextView(this);
            empty.setText("暂无照片");
            setContentView(empty);
        } else {
            Arrays.sort(files, Collections.reverseOrder());
            ListView list = new ListView(this);
            list.setAdapter(new ArrayAdapter<File>(this, 0, files) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    Glide.with(image).load(getItem(position)).into(image);
                    return image;
                }
            });
            setContentView(list);
        }
    }
}
