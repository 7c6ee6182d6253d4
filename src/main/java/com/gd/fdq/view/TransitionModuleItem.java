/*
 * Renders one card that previews the first entries of a result list as icons, with file names and
 * sizes in the compact layout, and routes taps to listeners or to an app screen. Two XML
 * attributes read in the constructor drive all of it: layoutType picks the layout that
 * onFinishInflate inflates and how many slots are filled, and mode picks the icon source in the
 * binders and the action in onClick. The three binders, setDeepCleanListData, setListData and
 * bindSizeItems, each hide every slot through hideAllItems and then fill slots by list index,
 * adding a "+n" count when the list is longer than the slots shown. The view fields are looked up
 * by initViews during onFinishInflate, so the binders need the card to have been inflated from XML
 * first, while the text setters check their views for null.
 */
package com.gd.fdq.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gd.fdq.R;
import com.gd.fdq.modules.powerOptimize.views.RoundImageView;
import com.gd.fdq.modules.softmanage.SoftManageActivity;
import com.adsdk.core.SortableEntry;
import com.adsdk.core.ActivityStateUtils;
import com.adsdk.core.FileSizeFormatter;
import com.adsdk.core.PhotoItem;
import com.adsdk.core.Analytics2;
import com.adsdk.core.CleanFile;

import java.util.List;

public class TransitionModuleItem extends FrameLayout implements View.OnClickListener {

    /**
     * Kept from the constructor and used for Glide loads, the alive check and starting activities,
     * so it must be an activity-backed context for startActivity to work without extra flags.
     */
    public Context context;

    public TextView titleText;
    public TextView sizeText;
    public TextView actionButton;

    public String title;
    /**
     * Read from the styleable attributes with default 0. It is checked against fixed numbers in
     * onClick and in the binders; a value that no switch case covers makes a click do nothing.
     */
    public int mode;
    /**
     * 0 selects the compact layout with name and size texts in four slots, while 1 and 2 select
     * layouts where only icons are set, in up to five slots.
     */
    public int layoutType;

    /**
     * The five slots are filled strictly by list position: entry 0 goes to the first views, entry
     * 1 to the second and so on, and entries past index 4 are never drawn.
     */
    public RoundImageView firstIcon;
    public RoundImageView secondIcon;
    public RoundImageView thirdIcon;
    public RoundImageView fourthIcon;
    public RoundImageView fifthIcon;

    public TextView firstNameText;
    public TextView secondNameText;
    public TextView thirdNameText;
    public TextView fourthNameText;
    public TextView fifthNameText;

    public TextView firstSizeText;
    public TextView secondSizeText;
    public TextView thirdSizeText;
    public TextView fourthSizeText;
    public TextView fifthSizeText;

    /**
     * Shows "+n" for entries that have no slot; hidden again by every hideAllItems call, so a
     * shorter list clears an old count.
     */
    public TextView overflowCountText;

    /**
     * Both listeners may stay null; onClick checks each before use, so a card without listeners
     * ignores taps in the clean and deep-clean modes.
     */
    public CleanListener cleanListener;
    public DeepCleanListener deepCleanListener;

    public TransitionModuleItem(Context context) {
        this(context, null);
    }

    public TransitionModuleItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransitionModuleItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Values are read by raw index 0, 1 and 2, so they depend on the attribute order declared
        // in the TransitionModuleItem styleable; title may be null when the attribute is absent.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TransitionModuleItem, defStyle, 0);
        title = typedArray.getString(0);
        mode = typedArray.getInt(1, 0);
        layoutType = typedArray.getInt(2, 0);

        // The TypedArray is recycled right after the three reads, so no attribute can be read from
        // it later.
        typedArray.recycle();
        // Taps on the whole card and on actionButton both end in onClick, which ignores the view
        // passed in and acts only on mode.
        setOnClickListener(this);
    }

    /**
     * Every later call that touches slot views depends on these lookups; they find children only
     * after one of the layouts has been inflated into this frame.
     */
    public final void initViews() {
        titleText = findViewById(R.id.title_text);
        sizeText = findViewById(R.id.size_text);
        actionButton = findViewById(R.id.action_button);

        firstIcon = findViewById(R.id.first_icon);
        secondIcon = findViewById(R.id.second_icon);
        thirdIcon = findViewById(R.id.third_icon);
        fourthIcon = findViewById(R.id.fourth_icon);
        fifthIcon = findViewById(R.id.fifth_icon);

        firstNameText = findViewById(R.id.first_name_text);
        secondNameText = findViewById(R.id.second_name_text);
        thirdNameText = findViewById(R.id.third_name_text);
        fourthNameText = findViewById(R.id.fourth_name_text);
        fifthNameText = findViewById(R.id.fifth_name_text);

        firstSizeText = findViewById(R.id.first_size_text);
        secondSizeText = findViewById(R.id.second_size_text);
        thirdSizeText = findViewById(R.id.third_size_text);
        fourthSizeText = findViewById(R.id.fourth_size_text);
        fifthSizeText = findViewById(R.id.fifth_size_text);
        overflowCountText = findViewById(R.id.overflow_count_text);

        // The button gets the same listener as the card, so tapping either gives the same action
        // for the current mode.
        actionButton.setOnClickListener(this);
    }


    // The mode attribute decides which callback or screen a click leads to
    @Override
    public void onClick(View v) {
        // Modes fall into groups: 1 to 12 go to cleanListener, cycling through its five callbacks
        // (for example 7 maps to onCleanSecond), 13 to 15 open the app management screen, and 21
        // to 24 go to deepCleanListener.
        switch (mode) {
            case 1:
            case 6:
            case 11: {
                if (cleanListener != null) {
                    cleanListener.onCleanFirst();
                }
            }
            break;
            case 2:
            case 7:
            case 12: {
                if (cleanListener != null) {
                    cleanListener.onCleanSecond();
                }
            }
            break;
            case 3:
            case 8: {
                if (cleanListener != null) {
                    cleanListener.onCleanThird();
                }
            }
            break;
            case 4:
            case 9: {
                if (cleanListener != null) {
                    cleanListener.onCleanFourth();
                }
            }
            break;
            case 5:
            case 10: {
                if (cleanListener != null) {
                    cleanListener.onCleanFifth();
                }
            }
            break;
            case 13: {
                Analytics2.onEvent("home_app_management_click");
                // Mode 13 opens the screen with index 0, while below mode 14 passes index 2 and
                // mode 15 passes index 1, so the mode and index orders differ.
                context.startActivity(new Intent(context, SoftManageActivity.class)
                        .putExtra("FROM_HOME", true)
                        .putExtra("index", 0));
            }
            break;
            case 14: {
                Analytics2.onEvent("home_app_management_click");
                context.startActivity(new Intent(context, SoftManageActivity.class)
                        .putExtra("FROM_HOME", true)
                        .putExtra("index", 2));
            }
            break;
            case 15: {
                Analytics2.onEvent("home_app_management_click");
                context.startActivity(new Intent(context, SoftManageActivity.class)
                        .putExtra("FROM_HOME", true)
                        .putExtra("index", 1));
            }
            break;
            case 21: {
                if (deepCleanListener != null) {
                    deepCleanListener.onAppFileClick();
                }
            }
            break;
            case 22: {
                if (deepCleanListener != null) {
                    deepCleanListener.onAppCacheClick();
                }
            }
            break;
            case 23: {
                if (deepCleanListener != null) {
                    deepCleanListener.onAppMediaClick();
                }
            }
            break;
            case 24: {
                if (deepCleanListener != null) {
                    deepCleanListener.onAppDataClick();
                }
            }
            break;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // layoutType must be 0, 1 or 2; for any other value nothing is inflated and initViews
        // finds no children.
        if (layoutType == 0) {
            FrameLayout.inflate(getContext(), R.layout.transition_module_item_layout, this);
        } else if (layoutType == 1) {
            FrameLayout.inflate(getContext(), R.layout.transition_module_item_large_layout, this);
        } else if (layoutType == 2) {
            FrameLayout.inflate(getContext(), R.layout.transition_module_item_common_layout, this);
        }
        // initViews must follow the inflate call because the views it looks up exist only after
        // the layout is attached to this frame.
        initViews();
        // A title from XML is applied only when non-empty; one set through setTitle before
        // inflation is stored in the same field and applied here.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    public void setCleanListener(CleanListener cleanListener) {
        this.cleanListener = cleanListener;
    }

    /**
     * 深度清理数据
     */
    public void setDeepCleanListData(List<PhotoItem> modeInfo) {
        // Returns before any view or Glide work when the context's activity is reported not alive,
        // so a late callback from a finished screen leaves the card as is.
        if (!ActivityStateUtils.isActivityAlive(context)) {
            return;
        }
        // A null or empty list leaves the card exactly as it was, with no slots hidden.
        if (modeInfo == null || modeInfo.size() <= 0) {
            return;
        }
        // Removes only the first skipped entry, from the caller's own list; the break ends the
        // for-each loop right after the removal so its iterator is not advanced past the change.
        for (PhotoItem photoItem : modeInfo) {
            if (photoItem.isSkipped()) {
                modeInfo.remove(photoItem);
                break;
            }
        }
        // If that removal emptied the list, the card keeps its previous contents.
        if (modeInfo.size() <= 0) {
            return;
        }

        // Every slot and the count are hidden first, so slots with no entry this time stay hidden.
        hideAllItems();

        for (int i = 0; i < modeInfo.size(); ++i) {
            PhotoItem modeInfoItem = modeInfo.get(i);
            // Any further skipped entries are passed over here but keep their index, so their slot
            // stays hidden; with entries [a, skipped, b, c] after the removal, the second slot is
            // empty and b and c fill the third and fourth.
            if (modeInfoItem.isSkipped()) {
                continue;
            }
            String fileName = modeInfoItem.getPath();
            // The text after the last "/" becomes the shown name, so "a/b/c.jpg" shows "c.jpg"; a
            // path made only of slashes splits to an empty array, which the length check guards.
            String[] fileNames = fileName.split("/");
            if (i == 0) {
                firstIcon.setVisibility(View.VISIBLE);
                // Mode 23 shows a fixed media drawable and mode 24 a fixed drawable for every
                // slot, while other modes load the entry's path as an image.
                if (mode == 23) {
                    Glide.with(context).load(R.drawable.media).into(firstIcon);
                } else if (mode == 24) {
                    Glide.with(context).load(R.drawable.addr).into(firstIcon);
                } else {
                    Glide.with(context).load(modeInfoItem.getPath()).into(firstIcon);
                }
                if (layoutType == 0) {
                    if (fileNames.length > 0) {
                        firstNameText.setVisibility(VISIBLE);
                        firstNameText.setText(fileNames[fileNames.length - 1]);
                    }
                    firstSizeText.setVisibility(VISIBLE);
                    firstSizeText.setText(FileSizeFormatter.format(modeInfoItem.getSize()));
                }
            } else if (i == 1) {
                secondIcon.setVisibility(View.VISIBLE);
                if (mode == 23) {
                    Glide.with(context).load(R.drawable.media).into(secondIcon);
                } else if (mode == 24) {
                    Glide.with(context).load(R.drawable.addr).into(secondIcon);
                } else {
                    Glide.with(context).load(modeInfoItem.getPath()).into(secondIcon);
                }
                if (layoutType == 0) {
                    secondNameText.setVisibility(VISIBLE);
                    if (fileNames.length > 0) {
                        secondNameText.setText(fileNames[fileNames.length - 1]);
                    }
                    secondSizeText.setVisibility(VISIBLE);
                    secondSizeText.setText(FileSizeFormatter.format(modeInfoItem.getSize()));
                }
            } else if (i == 2) {
                thirdIcon.setVisibility(View.VISIBLE);
                if (mode == 23) {
                    Glide.with(context).load(R.drawable.media).into(thirdIcon);
                } else if (mode == 24) {
                    Glide.with(context).load(R.drawable.addr).into(thirdIcon);
                } else {
                    Glide.with(context).load(modeInfoItem.getPath()).into(thirdIcon);
                }
                if (layoutType == 0) {
                    thirdNameText.setVisibility(VISIBLE);
                    if (fileNames.length > 0) {
                        thirdNameText.setText(fileNames[fileNames.length - 1]);
                    }
                    thirdSizeText.setVisibility(VISIBLE);
                    thirdSizeText.setText(FileSizeFormatter.format(modeInfoItem.getSize()));
                }
            } else if (i == 3) {
                fourthIcon.setVisibility(View.VISIBLE);
                if (mode == 23) {
                    Glide.with(context).load(R.drawable.media).into(fourthIcon);
                } else if (mode == 24) {
                    Glide.with(context).load(R.drawable.addr).into(fourthIcon);
                } else {
                    Glide.with(context).load(modeInfoItem.getPath()).into(fourthIcon);
                }
                if (layoutType == 0) {
                    fourthNameText.setVisibility(VISIBLE);
                    if (fileNames.length > 0) {
                        fourthNameText.setText(fileNames[fileNames.length - 1]);
                    }
                    fourthSizeText.setVisibility(VISIBLE);
                    fourthSizeText.setText(FileSizeFormatter.format(modeInfoItem.getSize()));
                    // In the compact layout the count covers everything past the four slots: six
                    // entries show "+2".
                    if (modeInfo.size() > 4) {
                        overflowCountText.setVisibility(VISIBLE);
                        overflowCountText.setText("+" + (modeInfo.size() - 4));
                    }
                }
            } else if (i == 4) {
                // Only the icon-only layouts fill a fifth slot; in layoutType 0 the fifth entry is
                // counted by the "+n" text instead.
                if (layoutType == 1 || layoutType == 2) {
                    fifthIcon.setVisibility(View.VISIBLE);
                    if (mode == 23) {
                        Glide.with(context).load(R.drawable.media).into(fifthIcon);
                    } else if (mode == 24) {
                        Glide.with(context).load(R.drawable.addr).into(fifthIcon);
                    } else {
                        Glide.with(context).load(modeInfoItem.getPath()).into(fifthIcon);
                    }
                    // Here the count is shown only above five entries but still subtracts four, so
                    // seven entries show five icons and "+3".
                    if (modeInfo.size() > 5) {
                        overflowCountText.setVisibility(VISIBLE);
                        overflowCountText.setText("+" + (modeInfo.size() - 4));
                    }
                }
            }
        }
    }

    /**
     * 清理文件列表数据
     */
    public void setListData(List<CleanFile> soloinfo) {
        // Same alive check as the other binders, so no Glide load starts for a context whose
        // activity is reported gone.
        if (!ActivityStateUtils.isActivityAlive(context)) {
            return;
        }
        // Empty or null input returns before hideAllItems, so the last shown contents remain.
        if (soloinfo == null || soloinfo.size() == 0) {
            return;
        }
        // Unlike setDeepCleanListData, no entry is removed or skipped; each list index maps to its
        // slot.
        hideAllItems();
        for (int i = 0; i < soloinfo.size(); ++i) {
            CleanFile t = soloinfo.get(i);

            String fileName = t.getPath();
            String[] fileNames = fileName.split("/");
            if (i == 0) {
                firstIcon.setVisibility(View.VISIBLE);
                // Modes 4, 5, 9 and 10 show a fixed picture drawable in place of the file's own
                // image; all other modes load the file path through Glide.
                if (mode == 4 || mode == 5 || mode == 9 || mode == 10) {
                    Glide.with(context).load(R.drawable.icon_picture_large).into(firstIcon);
                } else {
                    Glide.with(context).load(t.getPath()).into(firstIcon);
                }
                if (layoutType == 0) {
                    firstNameText.setVisibility(VISIBLE);
                    firstSizeText.setVisibility(VISIBLE);
                    if (fileNames.length > 0) {
                        firstNameText.setText(fileNames[fileNames.length - 1]);
                    }
                    firstSizeText.setText(FileSizeFormatter.format(t.getSize()));
                }
            } else if (i == 1) {
                secondIcon.setVisibility(View.VISIBLE);
                if (mode == 4 || mode == 5 || mode == 9 || mode == 10) {
                    Glide.with(context).load(R.drawable.icon_picture_large).into(secondIcon);
                } else {
                    Glide.with(context).load(t.getPath()).into(secondIcon);
                }
                if (layoutType == 0) {
                    secondNameText.setVisibility(VISIBLE);
                    if (fileNames.length > 0) {
                        secondNameText.setText(fileNames[fileNames.length - 1]);
                    }
                    secondSizeText.setVisibility(VISIBLE);
                    secondSizeText.setText(FileSizeFormatter.format(t.getSize()));
                }
            } else if (i == 2) {
                thirdIcon.setVisibility(View.VISIBLE);
                if (mode == 4 || mode == 5 || mode == 9 || mode == 10) {
                    Glide.with(context).load(R.drawable.icon_picture_large).into(thirdIcon);
                } else {
                    Glide.with(context).load(t.getPath()).into(thirdIcon);
                }
                if (layoutType == 0) {
                    thirdNameText.setVisibility(VISIBLE);
                    if (fileNames.length > 0) {
                        thirdNameText.setText(fileNames[fileNames.length - 1]);
                    }
                    thirdSizeText.setVisibility(VISIBLE);
                    thirdSizeText.setText(FileSizeFormatter.format(t.getSize()));
                }
            } else if (i == 3) {
                fourthIcon.setVisibility(View.VISIBLE);
                if (mode == 4 || mode == 5 || mode == 9 || mode == 10) {
                    Glide.with(context).load(R.drawable.icon_picture_large).into(fourthIcon);
                } else {
                    Glide.with(context).load(t.getPath()).into(fourthIcon);
                }

                if (layoutType == 0) {
                    fourthNameText.setVisibility(VISIBLE);
                    if (fileNames.length > 0) {
                        fourthNameText.setText(fileNames[fileNames.length - 1]);
                    }
                    fourthSizeText.setVisibility(VISIBLE);
                    fourthSizeText.setText(FileSizeFormatter.format(t.getSize()));
                }
                // Six files in the compact layout show four slots and "+2".
                if (layoutType == 0) {
                    if (soloinfo.size() > 4) {
                        overflowCountText.setVisibility(VISIBLE);
                        overflowCountText.setText("+" + (soloinfo.size() - 4));
                    }
                }
            } else if (i == 4) {
                if (layoutType == 1 || layoutType == 2) {
                    fifthIcon.setVisibility(View.VISIBLE);
                    if (mode == 4 || mode == 5 || mode == 9 || mode == 10) {
                        Glide.with(context).load(R.drawable.icon_picture_large).into(fifthIcon);
                    } else {
                        Glide.with(context).load(t.getPath()).into(fifthIcon);
                    }
                    // Shown only above five files, with four subtracted: seven files give "+3".
                    if (soloinfo.size() > 5) {
                        overflowCountText.setVisibility(VISIBLE);
                        overflowCountText.setText("+" + (soloinfo.size() - 4));
                    }
                }
            }

        }
    }

    public void setOnDeepCleanClickListener(DeepCleanListener listener) {
        this.deepCleanListener = listener;
    }

    /**
     * Sets the size text as given, empty or not, and does nothing before initViews has found the
     * view.
     */
    public void setSoftCacheSize(String size) {
        if (sizeText != null) {
            sizeText.setText(size);
        }
    }

    /**
     * The field is updated even when the view is missing, so onFinishInflate can apply the title
     * later.
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * Unlike setSoftCacheSize, a null or empty size leaves the old text in place.
     */
    public void setTotalFileSize(String size) {
        if (!TextUtils.isEmpty(size)) {
            if (sizeText != null) {
                sizeText.setText(size);
            }
        }
    }

    /**
     * One callback per slot-numbered clean action; onClick maps modes 1 to 12 onto these five in
     * turn.
     */
    public interface CleanListener {

        void onCleanFirst();

        void onCleanSecond();

        void onCleanThird();

        void onCleanFourth();

        void onCleanFifth();
    }

    /**
     * Called from onClick for modes 22, 21, 23 and 24 in this order of methods.
     */
    public interface DeepCleanListener {
        void onAppCacheClick();

        void onAppFileClick();

        void onAppMediaClick();

        void onAppDataClick();
    }

    /**
     * Unlike the other binders, there is no null or empty check on the list, and hideAllItems
     * still runs for an empty list, leaving every slot hidden.
     */
    public void bindSizeItems(List<SortableEntry> soloinfo, int fileType) {
        if (!ActivityStateUtils.isActivityAlive(context)) {
            return;
        }
        hideAllItems();
        // In mode 13 the size text shows the entry count followed by a fixed suffix, so a list of
        // 12 entries shows "12" with that suffix.
        if(mode == 13){
            sizeText.setText(soloinfo.size()+"个");
        }
        for (int i = 0; i < soloinfo.size(); ++i) {
            SortableEntry t = soloinfo.get(i);
            // fileType 1 and 2 pick one of the two sizes, 0 adds both
            long size = 0;
            if (fileType == 1) {
                size = t.getPrimarySize();
            } else if (fileType == 2) {
                size = t.getSecondarySize();
            } else if (fileType == 0) {
                size = t.getPrimarySize() + t.getSecondarySize();
            }
            if (i == 0) {
                firstIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(t.getIcon()).into(firstIcon);
                if (layoutType == 0) {
                    firstNameText.setVisibility(VISIBLE);
                    firstNameText.setText(t.getName());
                    // A size of 0 or less keeps the size text hidden from hideAllItems while the
                    // name is still shown; with fileType 0 an entry with sizes 300 and 200 shows
                    // 500 formatted by formatBytes.
                    if (size > 0) {
                        firstSizeText.setVisibility(VISIBLE);
                        firstSizeText.setText(FileSizeFormatter.formatBytes(size));
                    }
                }
            } else if (i == 1) {
                secondIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(t.getIcon()).into(secondIcon);
                if (layoutType == 0) {
                    secondNameText.setVisibility(VISIBLE);
                    secondNameText.setText(t.getName());
                    if (size > 0) {
                        secondSizeText.setVisibility(VISIBLE);
                        secondSizeText.setText(FileSizeFormatter.formatBytes(size));
                    }
                }
            } else if (i == 2) {
                thirdIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(t.getIcon()).into(thirdIcon);
                if (layoutType == 0) {
                    thirdNameText.setVisibility(VISIBLE);
                    thirdNameText.setText(t.getName());
                    if (size > 0) {
                        thirdSizeText.setVisibility(VISIBLE);
                        thirdSizeText.setText(FileSizeFormatter.formatBytes(size));
                    }
                }
            } else if (i == 3) {
                fourthIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(t.getIcon()).into(fourthIcon);
                if (layoutType == 0) {
                    fourthNameText.setVisibility(VISIBLE);
                    fourthNameText.setText(t.getName());
                    if (size > 0) {
                        fourthSizeText.setVisibility(VISIBLE);
                        fourthSizeText.setText(FileSizeFormatter.formatBytes(size));
                    }
                }
                // The count appears only in the compact layout and covers entries past four: five
                // entries show "+1".
                if (layoutType == 0) {
                    if (soloinfo.size() > 4) {
                        overflowCountText.setVisibility(VISIBLE);
                        overflowCountText.setText("+" + (soloinfo.size() - 4));
                    }
                }
            } else if (i == 4) {
                if (layoutType == 1 || layoutType == 2) {
                    fifthIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(t.getIcon()).into(fifthIcon);
                    // As in the other binders, the count needs more than five entries and
                    // subtracts four, so six entries show five icons and "+2".
                    if (soloinfo.size() > 5) {
                        overflowCountText.setVisibility(VISIBLE);
                        overflowCountText.setText("+" + (soloinfo.size() - 4));
                    }
                }
            }

        }
    }

    /**
     * Resets all five slots and the count to GONE, not INVISIBLE, so hidden slots take no space;
     * it dereferences every slot field and therefore needs initViews to have run.
     */
    public final void hideAllItems() {
        firstIcon.setVisibility(View.GONE);
        firstNameText.setVisibility(View.GONE);
        firstSizeText.setVisibility(View.GONE);
        secondIcon.setVisibility(View.GONE);
        secondNameText.setVisibility(View.GONE);
        secondSizeText.setVisibility(View.GONE);
        thirdIcon.setVisibility(View.GONE);
        thirdNameText.setVisibility(View.GONE);
        thirdSizeText.setVisibility(View.GONE);
        fourthIcon.setVisibility(View.GONE);
        fourthNameText.setVisibility(View.GONE);
        fourthSizeText.setVisibility(View.GONE);
        fifthIcon.setVisibility(View.GONE);
        fifthNameText.setVisibility(View.GONE);
        fifthSizeText.setVisibility(View.GONE);
        overflowCountText.setVisibility(View.GONE);
    }
}
