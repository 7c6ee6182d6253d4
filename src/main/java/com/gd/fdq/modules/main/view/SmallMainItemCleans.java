/*
 * Builds a home-screen cleaning card: a custom RelativeLayout that reads a title, icon and item
 * type from XML attributes, inflates its own content once it has been inflated, and offers setters
 * for up to five rows of title, size and image, plus total, button, completion and animation
 * areas. The constructor captures the attributes, onFinishInflate inflates the content and calls
 * bindViews, which caches every child view and then calls applyTypeTexts to hide unused rows and
 * fill fixed titles for the item type. The same item type picks which screen a tap opens and which
 * analytics event is logged. Every setter uses the cached views, so setters work only after
 * onFinishInflate has run.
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

import com.gd.fdq.R;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.gd.fdq.modules.bigfile.BigFileActivity;
import com.gd.fdq.modules.main.deepclean.DeepCleanManagerAct2;
import com.gd.fdq.modules.main.fragment.NewMainFragment;
import com.gd.fdq.modules.main.wechatclean.qq.QQCleanActivity;
import com.gd.fdq.modules.main.wechatclean.wechat.WeChatCleanActivity;
import com.gd.fdq.modules.shortvideo.ShortVideoCleanAct;
import com.gd.fdq.modules.videocompress.VideoCompressAct;
import com.adsdk.core.Analytics2;

public class SmallMainItemCleans extends RelativeLayout implements
        View.OnClickListener {

    /**
     * Title from styleable index 2; onFinishInflate applies it only when it is non-empty,
     * otherwise the layout's own title stays.
     */
    public String titleAttr;
    /**
     * Icon from styleable index 0; when present it is drawn left of the title text.
     */
    public Drawable iconDrawable;


    public TextView totalText;
    public TextView titleText;

    /**
     * Drives both applyTypeTexts and onClick. It is read from styleable index 3 with a default of
     * 0, and 0 matches no case, so such a card neither relabels rows nor reacts to taps.
     */
    public int itemType;

    public RelativeLayout globLayout;

    public RelativeLayout item1Layout;

    public TextView item1Title;

    public TextView item1Size;

    public ImageView item1Image;
    public RelativeLayout item2Layout;

    public TextView item2Title;

    public TextView item2Size;

    public ImageView item2Image;

    public RelativeLayout item3Layout;

    public TextView item3Title;

    public TextView item3Size;

    public ImageView item3Image;

    public RelativeLayout item4Layout;

    public TextView item4Title;

    public TextView item4Size;

    public ImageView item4Image;

    public RelativeLayout item5Layout;

    public TextView item5Title;

    public TextView item5Size;

    public ImageView item5Image;

    public TextView btnView;

    public RelativeLayout compltLayout;

    public TextView comtSizeText;
    public RelativeLayout animRltLayout;
    public LottieAnimationView animView1;

    public LottieAnimationView animView2;

    public TextView animSizeText;

    public ImageView titleIcon;
    public TextView tvUsage;

    /**
     * A card built in code gets a null attribute set, leaving titleAttr and iconDrawable null and
     * itemType 0.
     */
    public SmallMainItemCleans(Context context) {
        this(context, null);
    }

    /**
     * Caches every child view so the setters avoid repeated lookups; it needs the content inflated
     * first, which onFinishInflate guarantees.
     */
    public final void bindViews() {
        titleText = (TextView) findViewById(R.id.title);
        totalText = (TextView) findViewById(R.id.total_size);
        globLayout = (RelativeLayout) findViewById(R.id.wechat_data_lay);
        // All five rows reuse the same child ids (item_title, item_size, item_img), so each row's
        // views are searched inside that row's layout; a lookup from the root would return the
        // first row's views every time.
        item1Layout = (RelativeLayout) findViewById(R.id.item_layout1);
        item1Title = item1Layout.findViewById(R.id.item_title);
        item1Size = item1Layout.findViewById(R.id.item_size);
        item1Image = item1Layout.findViewById(R.id.item_img);
        item2Layout = (RelativeLayout) findViewById(R.id.item_layout2);
        item2Title = item2Layout.findViewById(R.id.item_title);
        item2Size = item2Layout.findViewById(R.id.item_size);
        item2Image = item2Layout.findViewById(R.id.item_img);
        item3Layout = (RelativeLayout) findViewById(R.id.item_layout3);
        item3Title = item3Layout.findViewById(R.id.item_title);
        item3Size = item3Layout.findViewById(R.id.item_size);
        item3Image = item3Layout.findViewById(R.id.item_img);
        item4Layout = (RelativeLayout) findViewById(R.id.item_layout4);
        item4Title = item4Layout.findViewById(R.id.item_title);
        item4Size = item4Layout.findViewById(R.id.item_size);
        item4Image = item4Layout.findViewById(R.id.item_img);
        item5Layout = (RelativeLayout) findViewById(R.id.item_layout5);
        item5Title = item5Layout.findViewById(R.id.item_title);
        item5Size = item5Layout.findViewById(R.id.item_size);
        item5Image = item5Layout.findViewById(R.id.item_img);
        btnView = (TextView) findViewById(R.id.btn_clean);
        compltLayout = (RelativeLayout) findViewById(R.id.complet_lay);
        comtSizeText = (TextView) findViewById(R.id.compt_size);
        animRltLayout = (RelativeLayout) findViewById(R.id.anim_rlt);
        animView1 = (LottieAnimationView) findViewById(R.id.lottie_anim_view);
        animSizeText = (TextView) findViewById(R.id.anim_size);
        animView2 = (LottieAnimationView) findViewById(R.id.lottie_anim_view2);
        titleIcon = (ImageView) findViewById(R.id.title_icon);
        tvUsage = findViewById(R.id.tv_usage);
        // Runs last because it hides rows and sets titles through the row fields cached just
        // above.
        applyTypeTexts();
    }

    /**
     * Glide loads the image asynchronously, tied to this view's context, so the image may appear
     * after the method returns.
     */
    public void setImg1(String url) {
        Glide.with(getContext()).load(url).into(item1Image);
    }

    public void setImg2(String url) {
        Glide.with(getContext()).load(url).into(item2Image);
    }

    public void setImg3(String url) {
        Glide.with(getContext()).load(url).into(item3Image);
    }

    public void setImg4(String url) {

        Glide.with(getContext()).load(url).into(item4Image);
    }


    public SmallMainItemCleans(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; the attributes are read once and kept in fields because the child
     * views do not exist until onFinishInflate.
     */
    public SmallMainItemCleans(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.MainItemCleans, defStyleAttr, 0);
        titleAttr = array.getString(2);
        iconDrawable = array
                .getDrawable(0);
        array.getDrawable(1);
        this.itemType = array.getInt(3, 0);
        // Recycling returns the TypedArray to the framework, so every value must be read before
        // this line.
        array.recycle();
        // The whole card is the click target; taps not consumed by child views reach onClick.
        setOnClickListener(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the card's content with this view as parent, so the children attach directly to
        // it and bindViews can find them by id.
        inflate(getContext(), 2131427538,
                this);
        bindViews();
        // A null or empty title attribute leaves whatever title the inflated layout already shows.
        if (!TextUtils.isEmpty(titleAttr)) {
            titleText.setText(titleAttr);
        }
        if (iconDrawable != null) {
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // first: intrinsic width by minimum height.
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(),
                    iconDrawable.getMinimumHeight());
            titleText.setCompoundDrawables(iconDrawable, null, null, null);
        }
    }


    public void setItem1Title(String title) {
        item1Title.setText(title);
    }

    public void setItem1Size(String size) {
        item1Size.setText(size);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden row takes no space and the rows below move up.
     */
    public void setItem1Visible(boolean isVisible) {
        if (isVisible) {
            item1Layout.setVisibility(View.VISIBLE);
        } else {
            item1Layout.setVisibility(View.GONE);
        }
    }

    public void setItem2Title(String title) {
        item2Title.setText(title);
    }


    public void setItem2Size(String size) {
        item2Size.setText(size);
    }

    public void setItem2Visible(boolean isVisible) {
        if (isVisible) {
            item2Layout.setVisibility(View.VISIBLE);
        } else {
            item2Layout.setVisibility(View.GONE);
        }
    }

    public void setItem3Title(String title) {
        item3Title.setText(title);
    }

    public void setItem3Size(String size) {
        item3Size.setText(size);
    }

    public void setItem3Visible(boolean isVisible) {
        if (isVisible) {
            item3Layout.setVisibility(View.VISIBLE);
        } else {
            item3Layout.setVisibility(View.GONE);
        }
    }

    public void setItem4Title(String title) {
        item4Title.setText(title);
    }

    public void setItem4Size(String size) {
        item4Size.setText(size);
    }

    public void setItem4Visible(boolean isVisible) {
        if (isVisible) {
            item4Layout.setVisibility(View.VISIBLE);
        } else {
            item4Layout.setVisibility(View.GONE);
        }
    }

    public void setItem5Title(String title) {
        item5Title.setText(title);
    }

    public void setItem5Size(String size) {
        item5Size.setText(size);
    }

    public void setItem5Visible(boolean isVisible) {
        if (isVisible) {
            item5Layout.setVisibility(View.VISIBLE);
        } else {
            item5Layout.setVisibility(View.GONE);
        }
    }

    public void setTotalSize(String size) {
        totalText.setText(size);
    }

    /**
     * Takes a resolved color value, not a color resource id.
     */
    public void setTotalColor(int color) {
        totalText.setTextColor(color);
    }

    /**
     * Type 6 hides the total through this in applyTypeTexts; a later call with true shows it
     * again.
     */
    public void setTotalVisible(boolean isVisible) {
        if (isVisible) {
            totalText.setVisibility(View.VISIBLE);
        } else {
            totalText.setVisibility(View.GONE);
        }
    }

    public void setImg5(String imgUrl) {
        Glide.with(getContext()).load(imgUrl).into(item5Image);
    }

    public void setBtnVisible(boolean isVisible) {
        if (isVisible) {
            btnView.setVisibility(View.VISIBLE);
        } else {
            btnView.setVisibility(View.GONE);
        }
    }

    /**
     * The completion area, animation area and row group are shown or hidden separately; callers
     * choose which combination is visible.
     */
    public void setCompltRltVisible(boolean isVisible) {
        if (isVisible) {
            compltLayout.setVisibility(View.VISIBLE);
        } else {
            compltLayout.setVisibility(View.GONE);
        }
    }

    public void setComtSize(String size) {
        comtSizeText.setText(size);
    }

    public void setAnimRltVisible(boolean isVisible) {
        if (isVisible) {
            animRltLayout.setVisibility(View.VISIBLE);
        } else {
            animRltLayout.setVisibility(View.GONE);
        }
    }

    public void setAnimSize(String size) {
        animSizeText.setText(size);
    }

    /**
     * Unlike the boolean setters, this takes a View visibility constant directly, so VISIBLE,
     * INVISIBLE and GONE are all possible.
     */
    public void setTvUsageVisible(int visible) {
        tvUsage.setVisibility(visible);
    }

    /**
     * A null or empty string keeps the previous text instead of clearing it.
     */
    public void setTvUsageContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvUsage.setText(content);
        }
    }

    public void setGlobVisible(boolean isVisible) {
        if (isVisible) {
            globLayout.setVisibility(View.VISIBLE);
        } else {
            globLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each case opens one cleaning screen and logs one analytics event; for example, itemType 2
     * starts QQCleanActivity and logs "home_qq_click". The screen is started before the event is
     * logged.
     */
    @Override
    public void onClick(View view) {
        switch (itemType) {
            case 1:
                Intent it = new Intent(getContext(),
                        WeChatCleanActivity.class);
                getContext().startActivity(it);
                Analytics2.onEvent("home_wechat_click");
                break;
            case 2:
                Intent qq = new Intent(getContext(),
                        QQCleanActivity.class);
                getContext().startActivity(qq);
                Analytics2.onEvent("home_qq_click");
                break;
            case 3:
                // Types 3 and 4 set the shared static flag on NewMainFragment before opening their
                // screen; the other types leave it unchanged.
                NewMainFragment.isPicScanned = true;
                Intent tikTokCleanIntent = new Intent(getContext(),
                        ShortVideoCleanAct.class);
                getContext().startActivity(tikTokCleanIntent);
                Analytics2.onEvent("home_video_clear_click");
                break;


            case 4:
                NewMainFragment.isPicScanned = true;

                Intent deepIntent = new Intent(getContext(),
                        DeepCleanManagerAct2.class);
                getContext().startActivity(deepIntent);

                Analytics2.onEvent("home_depth_click");
                break;
            case 5:
                Intent fileIntent = new Intent(getContext(),
                        BigFileActivity.class);
                getContext().startActivity(fileIntent);
                Analytics2.onEvent("home_function_file_click");
                break;
            case 6:

                Intent compressionIntent = new Intent(getContext(), VideoCompressAct.class);
                getContext().startActivity(compressionIntent);
                Analytics2.onEvent("home_compression_click");
                break;

            // Any other type, including the default 0, does nothing on tap.
            default:
                break;
        }
    }

    /**
     * Sets the rows for each item type; the shown rows are the lower-numbered ones and the rest
     * are hidden. Type 5 has no case here, so all five rows stay visible with the titles from the
     * inflated layout, although tapping it still opens BigFileActivity. Rows are only hidden here,
     * never shown, so calling this again after a type change keeps earlier rows hidden.
     */
    public final void applyTypeTexts() {
        switch (itemType) {
            // Type 1 keeps four rows and hides row 5.
            case 1:
                item5Layout.setVisibility(GONE);
                setItem1Title("图片");
                setItem2Title("小视频");
                setItem3Title("表情");
                setItem4Title("缓存垃圾");
                break;
            // Types 2 and 3 keep three rows each and hide rows 4 and 5.
            case 2:
                item4Layout.setVisibility(GONE);
                item5Layout.setVisibility(GONE);
                setItem1Title("缓存");
                setItem2Title("视频");
                setItem3Title("图片");
                break;
            case 3:
                item4Layout.setVisibility(GONE);
                item5Layout.setVisibility(GONE);
                setItem1Title("保存的视频");
                setItem2Title("拍摄的视频");
                setItem3Title("缓存垃圾");
                break;
            // Type 4 keeps four rows, like type 1, with a different fourth title.
            case 4:
                item5Layout.setVisibility(GONE);
                setItem1Title("图片");
                setItem2Title("小视频");
                setItem3Title("音频");
                setItem4Title("文件");
                break;
            // Type 6 keeps only rows 1 and 2 and also hides the total text, the only type that
            // changes anything beyond the rows.
            case 6:
                item3Layout.setVisibility(GONE);
                item4Layout.setVisibility(GONE);
                item5Layout.setVisibility(GONE);
                setItem1Title("可压缩视频");
                setItem2Title("已压缩视频");
                setTotalVisible(false);
                break;

            default:
                break;
        }
    }
}
