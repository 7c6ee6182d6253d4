package com.adsdk.core;

/**
 * One row of the bottom operation dialog. The deep-clean lists name its text "text", the preview
 * "title": both are the row's label.
 */
public class BottomDialogItem {

    private String text;
    private boolean enabled = true;
    private int textColor;
    private boolean highlight;
    private int iconRes;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return text;
    }

    public void setTitle(String title) {
        this.text = title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** A colour resource id for the label. */
    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    /** A colour resource id for a highlighted label. */
    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
