package com.gd.fdq.modules.mirror;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.BitmapUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/** The magnifier's album: the photos it saved, newest first. */
public class LookPhotoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        File[] files = BitmapUtil.albumDir().listFiles();
        if (files == null || files.length == 0) {
            TextView empty = new TextView(this);
            empty.setText("暂无照片");
            list.addView(empty);
        } else {
            Arrays.sort(files, Collections.reverseOrder());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            for (File f : files) {
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                image.setImageBitmap(BitmapFactory.decodeFile(f.getPath(), options));
                list.addView(image);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
