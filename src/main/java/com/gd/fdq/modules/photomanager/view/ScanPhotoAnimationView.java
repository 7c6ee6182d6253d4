/*
 * A custom LinearLayout that inflates its own layout and looks up the size, unit, path, tip, icon
 * and arrow views, then applies the number and text typefaces from FontProvider. It starts the
 * size display at the formatted value of zero. Callers then push updates through setSearchPath and
 * setTopUISize. All view fields are public and are set once in the three-argument constructor,
 * which the other two constructors chain to.
 */
package com.gd.fdq.modules.photomanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adsdk.core.AppContext;
import com.adsdk.core.FileSizeFormatter;
import com.adsdk.core.FontProvider;
import com.gd.fdq.R;

public class ScanPhotoAnimationView extends LinearLayout {
    public TextView sizeText; // 大小
    public TextView unitText; // 单位

    public TextView tipText;
    public ImageView iconView;

    public ImageView arrowView;

    public TextView pathText;

    public Context context;

    /**
     * The path is placed into a format string resource, resolved through the application-wide
     * context from AppContext rather than this view's context.
     */
    public void setSearchPath(String path) {
        pathText.setText(AppContext.getContext().getString(R.string.photo_scan_file, path));
    }

    /**
     * sizeInfo must hold at least two elements: element 0 goes to the size text and element 1 to
     * the unit text. A shorter array throws ArrayIndexOutOfBoundsException.
     */
    public void setTopUISize(String[] sizeInfo) {
        String text = sizeInfo[0];
        sizeText.setText(sizeInfo[0]);
        unitText.setText(sizeInfo[1]);
    }

    public void setScanDone(boolean done) {

    }

    public ScanPhotoAnimationView(Context context) {
        this(context, null);
    }

    public ScanPhotoAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanPhotoAnimationView(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Inflation must come before the findViewById calls, because the views only exist once the
        // layout is attached to this view.
        LayoutInflater.from(context).inflate(R.layout.view_scan_photo_animation, this);
        sizeText = findViewById(R.id.txt_size);
        unitText = findViewById(R.id.txt_unit);
        pathText = findViewById(R.id.txt_path_title);
        tipText = findViewById(R.id.txt_animation_tip);
        iconView = findViewById(R.id.view_animation_icon);
        arrowView = findViewById(R.id.view_animation_tri);
        sizeText.setTypeface(FontProvider.getNumberTypeface());
        pathText.setTypeface(FontProvider.getTextTypeface());
        unitText.setTypeface(FontProvider.getTextTypeface());

        // Shows the zero-size value so the size and unit texts are filled before the first real
        // update.
        setTopUISize(FileSizeFormatter.formatSize(0));
    }

}
