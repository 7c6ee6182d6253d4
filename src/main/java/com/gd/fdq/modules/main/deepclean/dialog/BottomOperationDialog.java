/*
 * Builds and shows a bottom dialog from public fields that must be set before show() is called.
 * show() creates a new Dialog each time, with an optional grey title row and one white card row
 * per BottomDialogItem, all made by row(). A click on a row calls both callbacks of the shared
 * listener, which is read at click time, so a listener set after show() still gets clicks. The
 * dialog stays open after a click until dismiss() is called.
 */
package com.gd.fdq.modules.main.deepclean.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adsdk.core.BottomDialogItem;
import com.adsdk.core.DialogActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog at the bottom of the screen: an optional title above one row per item, on rounded white
 * cards. A row click reports the item to the listener.
 */
public class BottomOperationDialog {

    /**
     * Rows appear in list order; an empty list shows only the title, if there is one.
     */
    public List<BottomDialogItem> items = new ArrayList<>();
    public String title;
    public boolean showTitle = true;
    /**
     * Passed to GradientDrawable.setCornerRadii, which takes eight values (an x and y radius per
     * corner); null leaves the cards square.
     */
    public float[] titleRadii;
    public float[] itemRadii;
    public int titleTextSize = 14;
    public int itemTextSize = 16;
    public int gravity = Gravity.BOTTOM;
    public boolean canceledOnTouchOutside = true;
    public DialogActionListener listener;
    /**
     * The last dialog built by show(); dismiss() acts on this one only.
     */
    public Dialog dialog;

    public void setItemTextSize(int sp) {
        itemTextSize = sp;
    }

    /** The rows' text size (the preview's name for setItemTextSize). */
    public void setItemHeight(int sp) {
        itemTextSize = sp;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setOnItemClickListener(DialogActionListener listener) {
        this.listener = listener;
    }

    public void setActionListener(DialogActionListener listener) {
        this.listener = listener;
    }

    /**
     * Fields are read only here, so changes made after this call reach the open dialog only
     * through the listener.
     */
    public void show(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(activity, 10);
        root.setPadding(pad, pad, pad, pad);
        // Both conditions are needed: a null title shows no title row even when showTitle is true.
        if (showTitle && title != null) {
            TextView titleView = row(activity, title, titleTextSize, Color.GRAY, titleRadii);
            root.addView(titleView);
        }
        for (final BottomDialogItem item : items) {
            int color = Color.BLACK;
            // A highlighted item takes its colour resource from getIconRes, the others from
            // getTextColor; 0 keeps the default black.
            int colorRes = item.isHighlight() ? item.getIconRes() : item.getTextColor();
            if (colorRes != 0) {
                color = activity.getResources().getColor(colorRes);
            }
            TextView row = row(activity, item.getText(), itemTextSize, color, itemRadii);
            // A disabled row is still drawn but Android does not run its click listener.
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onItemClick runs before onActionClick, on the same listener.
                    if (listener != null) {
                        listener.onItemClick(item);
                        listener.onActionClick(item);
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 10dp gap goes above every row, including the first, so it also separates the
            // first row from the title.
            lp.topMargin = pad;
            root.addView(row, lp);
        }
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window lets the root padding and the cards' rounded corners show
            // instead of a plain dialog box.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            // Full width and content height, so the cards span the screen at the chosen gravity.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    /**
     * Does nothing before show() or once the dialog has closed.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private TextView row(Activity activity, String text, int sp, int color, float[] radii) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int pad = dp(activity, 14);
        view.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        if (radii != null) {
            bg.setCornerRadii(radii);
        }
        view.setBackground(bg);
        return view;
    }

    private static int dp(Activity activity, int dp) {
        // Rounds to the nearest pixel: 14dp at density 2.75 is 38.5 + 0.5 = 39.0, so 39px.
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
