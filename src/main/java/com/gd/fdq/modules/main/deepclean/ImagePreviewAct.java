/*
 * Full-screen pager over the shared image list, opened at the index and selection state read from
 * the launching intent. onCreate reads the intent, binds the views and, when the list exists,
 * wires the pager, counter, check button and back button. The order matters because setupListeners
 * uses the views that bindViews finds. Selection changes are not written to the PhotoItem here:
 * the check icon is updated and an ImageSelectEvent carrying the new state and index is posted on
 * EventBus. A tap on an image also builds a bottom dialog whose delete action prunes the selected
 * items from DeepCleanImageFrag's lists and GlobalData.imageList, then finishes.
 */
package com.gd.fdq.modules.main.deepclean;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gd.fdq.R;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.gd.fdq.modules.main.deepclean.dialog.BottomOperationDialog;
import com.adsdk.core.ActivityNavigator;
import com.common.BottomDialogBuilder;
import com.adsdk.core.BottomDialogItem;
import com.adsdk.core.DensityUtils;
import com.adsdk.core.DialogActionListener;
import com.adsdk.core.EventBus;
import com.adsdk.core.GlobalData;
import com.adsdk.core.ImageSelectEvent;
import com.common.LogUtil;
import com.adsdk.core.PhotoItem;
import com.adsdk.core.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewAct extends AbstractBaseActivity implements ImagePreViewAdapter.OnImageTapListener {

    /**
     * Holds whatever list GlobalData.imageList refers to when the activity is constructed, so
     * removals made through GlobalData.imageList on that same object show up here and in the
     * adapter; it may be null, which bindViews handles.
     */
    public List<PhotoItem> imageList = GlobalData.imageList;
    /**
     * Zero-based page index; it starts from the intent extra, follows onPageSelected, and indexes
     * imageList for the check button and the tap handler.
     */
    public int currentIndex;
    /**
     * Only sets the check icon's first state; later icon changes come from each item's own flag.
     */
    public boolean selected = false;
    public ImagePreViewAdapter adapter;
    public ViewPager viewPager;
    public TextView countText;
    public ImageView selectButton;
    public ImageView backButton;
    public BottomOperationDialog bottomDialog;

    /**
     * Static route to closePreview, used by the back button's listener.
     */
    public static void closeActivity(ImagePreviewAct activity) {
        activity.closePreview();
    }

    @Override
    public void onImageTap() {
        // The new state is the inverse of the current item's flag, and the item itself is not
        // changed here: an unselected item yields true, the icon turns checked and the event
        // carries (true, currentIndex).
        boolean isSelected = !imageList.get(currentIndex).isSelected();
        selectButton.setImageResource(isSelected ? R.drawable.icon_check_select : R.drawable.icon_check_unselect);
        EventBus.getDefault().post(new ImageSelectEvent(isSelected, currentIndex));

        ArrayList<BottomDialogItem> list = new ArrayList<>();

        BottomDialogItem item = new BottomDialogItem();
        item.setTitle("删除");
        item.setHighlight(true);
        item.setIconRes(2131034203);
        list.add(item);

        // Eight equal values, one x/y pair for each of the four corners; at a density of 3 each is
        // 30 px.
        int radius = DensityUtils.dp2px(10.0F);
        float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};

        BottomDialogBuilder builder = new BottomDialogBuilder();
        builder.setItems(list);
        builder.setTitle("确认删除选中文件？删除后不可恢复");
        builder.setCornerRadii(radii);
        builder.setCanceledOnTouchOutside(true);
        builder.setItemTextSize(14);
        builder.setRadii(radii);
        bottomDialog = builder.build();
        bottomDialog.setItemHeight(16);
        bottomDialog.setActionListener(new DialogActionListener() {
            @Override
            public void onActionClick(BottomDialogItem item) {
                // The dialog is dismissed before the item is examined, so any item other than
                // delete just closes it.
                bottomDialog.dismiss();
                if (item.getTitle().equals("删除")) {
                    // The selected files are deleted first, then pruned from the in-memory lists
                    // below.
                    for (PhotoItem bean : DeepCleanImageFrag.allItems) {
                        // 删除文件
                        if (DeepCleanImageFrag.selectedItems.contains(bean)) {
                            ActivityNavigator.deleteImage(ImagePreviewAct.this, 1000, bean.getPath());
                        }
                    }
                    // Both removeAll calls must run before selectedItems is cleared; clearing
                    // first would leave nothing to remove from either list.
                    DeepCleanImageFrag.allItems.removeAll(DeepCleanImageFrag.selectedItems);
                    GlobalData.imageList.removeAll(DeepCleanImageFrag.selectedItems);
                    DeepCleanImageFrag.selectedItems.clear();
                    adapter.notifyDataSetChanged();
                    // Posted only after both lists are pruned, so any subscriber that reads them
                    // sees the deletion.
                    EventBus.getDefault().post("ImagePreViewAct");
                    finish();
                }
            }
        });
        bottomDialog.show(this);

    }

    public final void closePreview() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rubbish_activity_imagepre);

        // readIntent runs first so the index and flag are set before setupListeners uses them. If
        // imageList is null, bindViews has already called finish, and the return skips wiring
        // views that were never looked up.
        readIntent(getIntent());
        bindViews();
        if (imageList == null) {
            return;
        }
        setupListeners();
    }

    /**
     * 处理intent穿过来的数据
     */
    public final void readIntent(Intent intent){
        // With no intent, both fields keep their initial values; missing extras default to page 0
        // and unselected.
        if(intent != null){

            currentIndex = intent.getIntExtra("intent_index",0);
            selected = intent.getBooleanExtra("intent_is_selected",false);
        }

        LogUtil.log("abcdef_intent_index= " + currentIndex + ", intent_is_selected= " + selected);
    }

    /**
     * 绑定视图
     */
    public final void bindViews(){
        if(imageList == null){
            ToastUtil.showToast("图片异常");
            finish();
            return;
        }

        backButton = findViewById(R.id.image_preview_back);
        selectButton = findViewById(R.id.image_select);
        viewPager = findViewById(R.id.viewPager);
        countText = findViewById(R.id.image_count);

    }

    /**
     * 设置相关页面的监听器
     */
    public final void setupListeners(){

        // The counter is one-based: index 2 in a list of 5 shows "3/5".
        countText.setText((currentIndex + 1) + "/" + imageList.size());
        selectButton.setImageResource(selected ? R.drawable.icon_check_select : R.drawable.icon_check_unselect);
        adapter = new ImagePreViewAdapter(this, imageList, this);
        viewPager.setAdapter(adapter);
        // Set before the page listener is added, so this jump does not run onPageSelected; the
        // counter was already set above, and false skips the scroll animation.
        viewPager.setCurrentItem(currentIndex,false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Returns without updating when the list is missing or empty, or when the stored
                // index is past its end.
                if (imageList == null || imageList.size() == 0 || currentIndex >= imageList.size()) {
                    return;
                }
                countText.setText((position + 1) + "/" + imageList.size());
                currentIndex = position;

                selectButton.setImageResource(imageList.get(position).isSelected() ? R.drawable.icon_check_select : R.drawable.icon_check_unselect);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Keeps up to four pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(4);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageList == null || imageList.size() == 0 || currentIndex >= imageList.size()) {
                    return;
                }

                // Items flagged isAdRemoved cannot be toggled, so the click is ignored.
                if (imageList.get(currentIndex).isAdRemoved()) {
                    return;
                }
                boolean isSelected = !imageList.get(currentIndex).isSelected();
                selectButton.setImageResource(isSelected ? R.drawable.icon_check_select : R.drawable.icon_check_unselect);
                EventBus.getDefault().post(new ImageSelectEvent(isSelected, currentIndex));
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity(ImagePreviewAct.this);
            }
        });

    }
}
