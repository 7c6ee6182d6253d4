/*
 * Home-screen cleaning card: a RelativeLayout that inflates its own child layout, labels up to
 * five sub-rows according to an integer item type read from XML attributes, and opens a matching
 * screen when tapped. The constructor reads the attributes, so itemType is fixed before
 * onFinishInflate inflates view_item_clean into this view and initViews looks up the children and
 * relabels them. The public setters then let the hosting screen push sizes, icons and visibility
 * into those looked-up views. All of them except setTotalSize and setTotalColor assume inflation
 * has already happened.
 */
package com.gd.fdq.modules.main.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.adsdk.core.Analytics2;
import com.adsdk.core.FastClickUtil;
import com.gd.fdq.R;
import com.gd.fdq.modules.bigfile.BigFileActivity;
import com.gd.fdq.modules.main.deepclean.DeepCleanManagerAct2;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.modules.main.wechatclean.qq.QQCleanActivity;
import com.gd.fdq.modules.main.wechatclean.wechat.WeChatCleanActivity;
import com.gd.fdq.modules.shortvideo.ShortVideoCleanAct;
import com.gd.fdq.modules.videocompress.VideoCompressAct;

/**
 * 主页清理项
 */
public class MainItemCleans extends RelativeLayout implements View.OnClickListener {

    /**
     * Read from the styleable attribute at index 2 and applied to titleText only when it is
     * non-empty.
     */
    public String title;
    /**
     * Read from index 0 and drawn to the left of the title text.
     */
    public Drawable icon;
    /**
     * These child-view fields stay null until initViews runs after inflation.
     */
    public RelativeLayout item1Layout, item2Layout, item3Layout, item4Layout, item5Layout, globLayout, animLayout, completeLayout;
    public TextView item1Size, item2Size, item3Size, item4Size, item5Size, item1Title, item2Title, item3Title, item4Title, item5Title, totalText, titleText, completeSize, animSize,tvUsage;
    public ImageView item1Icon, item2Icon, item3Icon, item4Icon, item5Icon;
    public LottieAnimationView lottieView;
    // 1-微信清理 2-QQ清理 3-视频清理 4-深度清理 5-文件清理 6-视频压缩
    public int itemType;
    /**
     * The start_scan_bt view, whose text is replaced only for item type 6.
     */
    public TextView button;

    public MainItemCleans(Context context) {
        this(context, null);
    }

    public MainItemCleans(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainItemCleans(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position in R.styleable.MainItemCleans: 0 is the icon, 2 the
        // title and 3 the item type. The type defaults to 0, which matches no case in
        // updateItemTexts or onClick.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MainItemCleans, defStyleAttr, 0);
        title = typedArray.getString(2);
        icon = typedArray.getDrawable(0);
        typedArray.getDrawable(1);
        itemType = typedArray.getInt(3, 0);
        // The TypedArray goes back to the pool here and must not be read after this call.
        typedArray.recycle();

        // The whole card is the click target, routed to onClick below.
        setOnClickListener(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children are inflated here rather than in the constructor, so no view field exists until
        // this call returns.
        inflate(getContext(), R.layout.view_item_clean, this);
        initViews();

        if (!TextUtils.isEmpty(title)) titleText.setText(title);
        if (icon != null) {
            // setCompoundDrawables uses the bounds already set on the drawable, so they are set
            // here from its intrinsic width and minimum height.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getMinimumHeight());
            titleText.setCompoundDrawables(icon, null, null, null);
        }
    }

    /**
     * Each row layout reuses the ids item_name, item_clean_size and item_iv. They are therefore
     * looked up inside each row's own layout; a lookup from the card itself would always return
     * the first row's views.
     */
    public final void initViews() {
        titleText = findViewById(R.id.title);
        totalText = findViewById(R.id.total_clean_text);
        globLayout = findViewById(R.id.glob_layout);

        item1Layout = findViewById(R.id.item1_layout);
        item1Title = item1Layout.findViewById(R.id.item_name);
        item1Size = item1Layout.findViewById(R.id.item_clean_size);
        item1Icon = item1Layout.findViewById(R.id.item_iv);

        item2Layout = findViewById(R.id.item2_layout);
        item2Title = item2Layout.findViewById(R.id.item_name);
        item2Size = item2Layout.findViewById(R.id.item_clean_size);
        item2Icon = item2Layout.findViewById(R.id.item_iv);

        item3Layout = findViewById(R.id.item3_layout);
        item3Title = item3Layout.findViewById(R.id.item_name);
        item3Size = item3Layout.findViewById(R.id.item_clean_size);
        item3Icon = item3Layout.findViewById(R.id.item_iv);

        item4Layout = findViewById(R.id.item4_layout);
        item4Title = item4Layout.findViewById(R.id.item_name);
        item4Size = item4Layout.findViewById(R.id.item_clean_size);
        item4Icon = item4Layout.findViewById(R.id.item_iv);

        item5Layout = findViewById(R.id.item5_layout);
        item5Title = item5Layout.findViewById(R.id.item_name);
        item5Size = item5Layout.findViewById(R.id.item_clean_size);
        item5Icon = item5Layout.findViewById(R.id.item_iv);

        button = findViewById(R.id.start_scan_bt);

        completeLayout = findViewById(R.id.complete_layout);
        completeSize = findViewById(R.id.complete_size_tv);

        animLayout = findViewById(R.id.anim_layout);
        lottieView = findViewById(R.id.lottie_anim);
        animSize = findViewById(R.id.anim_size_tv);

        tvUsage = findViewById(R.id.tv_usage_desc);

        // Relabelling must come last because it touches rows, titles, button and totalText found
        // above.
        updateItemTexts();
    }

    /**
     * Types 1 and 2 share one labelling. Type 5 and any unlisted value match no case, so all five
     * rows keep the layout's own labels. For example, type 3 hides rows 4 and 5 and leaves three
     * labelled rows.
     */
    public final void updateItemTexts() {
        switch (itemType) {
            case 1:
            case 2:
                item5Layout.setVisibility(GONE);
                item1Title.setText("图片");
                item2Title.setText("小视频");
                item3Title.setText("表情");
                item4Title.setText("缓存垃圾");
                break;
            case 3:
                item4Layout.setVisibility(GONE);
                item5Layout.setVisibility(GONE);
                item1Title.setText("保存的视频");
                item2Title.setText("拍摄的视频");
                item3Title.setText("缓存垃圾");
                break;
            case 4:
                item5Layout.setVisibility(GONE);
                item1Title.setText("图片");
                item2Title.setText("小视频");
                item3Title.setText("音频");
                item4Title.setText("文件");
                break;
            case 6:
                item3Layout.setVisibility(GONE);
                item4Layout.setVisibility(GONE);
                item5Layout.setVisibility(GONE);
                item1Title.setText("可压缩视频");
                item2Title.setText("已压缩视频");
                button.setText("查看并压缩");
                // This works only because totalText was looked up before updateItemTexts was
                // called.
                setTotalVisible(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil rejects as too rapid are dropped before any screen opens.
        if (!FastClickUtil.isValidClick()) {
            return;
        }
        Intent intent;
        // Each case starts its activity through this view's Context and then logs a fixed event
        // name; an itemType outside 1 to 6 does nothing.
        switch (itemType) {
            case 1: // 微信清理
                intent = new Intent(getContext(), WeChatCleanActivity.class);
                getContext().startActivity(intent);
                Analytics2.onEvent("home_wechat_click");
                break;
            case 2: // QQ清理
                intent = new Intent(getContext(), QQCleanActivity.class);
                getContext().startActivity(intent);
                Analytics2.onEvent("home_qq_click");
                break;
            // Types 3 and 4 also set the static NewMainFragment.isPicScanned flag before
            // launching; the other types leave it untouched.
            case 3:
                // 视频清理
                NewMainFragment.isPicScanned = true;
                intent = new Intent(getContext(), ShortVideoCleanAct.class);
                getContext().startActivity(intent);
                Analytics2.onEvent("home_video_clear_click");
                break;
            case 4:
                // 深度清理
                NewMainFragment.isPicScanned = true;
                intent = new Intent(getContext(), DeepCleanManagerAct2.class);
                getContext().startActivity(intent);
                Analytics2.onEvent("home_depth_click");
                break;
            case 5:
                intent = new Intent(getContext(), BigFileActivity.class);
                getContext().startActivity(intent);
                Analytics2.onEvent("home_function_file_click");
                break;
            case 6:
                intent = new Intent(getContext(), VideoCompressAct.class);
                getContext().startActivity(intent);
                Analytics2.onEvent("home_compression_click");
                break;
        }
    }

    /**
     * The null check lets this be called before inflation, where it is silently ignored.
     */
    public void setTotalSize(String size) {
        if (totalText != null) {
            totalText.setText(size);
        }
    }

    public void setTotalColor(int color) {
        if (totalText != null) {
            totalText.setTextColor(color);
        }
    }

    /**
     * The item setters dereference the view fields without a null check, so they need inflation
     * first. Setting text on a row hidden by updateItemTexts changes the text but not its
     * visibility.
     */
    public void setItem1Title(String item1Title) {
        this.item1Title.setText(item1Title);
    }

    public void setItem1Size(String item1Size) {
        this.item1Size.setText(item1Size);
    }

    public void setItem2Title(String item2Title) {
        this.item2Title.setText(item2Title);
    }

    public void setItem2Size(String item2Size) {
        this.item2Size.setText(item2Size);
    }

    public void setItem3Title(String item3Title) {
        this.item3Title.setText(item3Title);
    }

    public void setItem3Size(String item3Size) {
        this.item3Size.setText(item3Size);
    }

    public void setItem4Title(String item4Title) {
        this.item4Title.setText(item4Title);
    }

    public void setItem4Size(String item4Size) {
        this.item4Size.setText(item4Size);
    }

    public void setItem5Title(String item5Title) {
        this.item5Title.setText(item5Title);
    }

    public void setItem5Size(String item5Size) {
        this.item5Size.setText(item5Size);
    }

    /**
     * Glide loads the given path or URL asynchronously into the row icon. A later call for the
     * same ImageView replaces any pending load.
     */
    public void setImg1(String img1) {
        Glide.with(getContext()).load(img1).into(item1Icon);
    }

    public void setImg2(String img2) {
        Glide.with(getContext()).load(img2).into(item2Icon);
    }

    public void setImg3(String img3) {
        Glide.with(getContext()).load(img3).into(item3Icon);
    }

    public void setImg4(String img4) {
        Glide.with(getContext()).load(img4).into(item4Icon);
    }

    public void setImg5(String img5) {
        Glide.with(getContext()).load(img5).into(item5Icon);
    }

    /**
     * Writes the size shown inside complete_layout; setAnimSize below writes the one inside
     * anim_layout.
     */
    public void setComtSize(String size) {
        completeSize.setText(size);
    }

    public void setAnimSize(String size) {
        animSize.setText(size);
    }

    /**
     * The boolean visibility setters use GONE rather than INVISIBLE, so a hidden view also gives
     * up its space in the layout.
     */
    public void setTotalVisible(boolean isVisible) {
        totalText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setItem1Visible(boolean isVisible) {
        item1Layout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setItem2Visible(boolean isVisible) {
        item2Layout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setItem3Visible(boolean isVisible) {
        item3Layout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setItem4Visible(boolean isVisible) {
        item4Layout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setItem5Visible(boolean isVisible) {
        item5Layout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setAnimRltVisible(boolean isVisible) {
        if (isVisible) {
            animLayout.setVisibility(VISIBLE);
        } else {
            animLayout.setVisibility(GONE);
        }
    }

    public void setGlobVisible(boolean isVisible) {
        if (isVisible) {
            globLayout.setVisibility(VISIBLE);
        } else {
            globLayout.setVisibility(GONE);
        }
    }

    public void setCompltRltVisible(boolean isVisible) {
        if (isVisible) {
            completeLayout.setVisibility(VISIBLE);
        } else {
            completeLayout.setVisibility(GONE);
        }
    }

    public void setBtnVisible(boolean isVisible) {
        if (isVisible) {
            button.setVisibility(VISIBLE);
        } else {
            button.setVisibility(GONE);
        }
    }

    /**
     * Takes a raw View visibility constant, unlike the boolean setters around it.
     */
    public void setTvUsageVisible(int visibility) {
        tvUsage.setVisibility(visibility);
    }
    /**
     * Null or empty content leaves the previous text in place.
     */
    public void setTvUsageContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvUsage.setText(content);
        }
    }

}
