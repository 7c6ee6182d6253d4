/*
 * Shows one media list as a four-column grid with per-cell check marks, a select-all control and a
 * delete button that summarises the selection. Each instance works on a shared GlobalData list
 * chosen by the is_video argument and keeps its own selected list, rebuilt from the items' flags
 * when the view is created. Tapping a picture publishes this grid's lists through allItems and
 * selectedItems and opens ImagePreviewAct; changes made there come back as EventBus events that
 * update the selection and call refresh, which redraws the grid and the button.
 */
package com.gd.fdq.modules.main.deepclean;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsdk.core.ActivityNavigator;
import com.adsdk.core.BottomDialogItem;
import com.adsdk.core.DialogActionListener;
import com.adsdk.core.GlobalData;
import com.adsdk.core.ImageSelectEvent;
import com.adsdk.core.PhotoItem;
import com.adsdk.core.SizeFormatter;
import com.bumptech.glide.Glide;
import com.common.BottomOperationDialogBuilder;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.base.AbstractBaseFragment;
import com.gd.fdq.modules.main.deepclean.dialog.BottomOperationDialog;
import com.gd.fdq.modules.main.deepclean.dialog.EmptyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The image or video grid of DeepCleanDetailAct (GlobalData.photoList or videoList). A cell's
 * check mark selects it, a tap on the picture opens ImagePreviewAct on this grid's list, and the
 * delete bar removes the selection from storage and the list. allItems and selectedItems are the
 * grid the user last worked in; ImagePreviewAct deletes through them.
 */
public class DeepCleanImageFrag extends AbstractBaseFragment {

    /**
     * These are static, so they outlive any one fragment; makeCurrent points them at the live
     * lists of the grid last tapped.
     */
    public static List<PhotoItem> allItems = new ArrayList<>();
    public static List<PhotoItem> selectedItems = new ArrayList<>();

    public boolean isVideo;
    public List<PhotoItem> items;
    /**
     * Holds the items whose selected flag is set; every path that flips a flag also updates this
     * list before calling refresh.
     */
    public List<PhotoItem> selected = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView deleteButton;
    public ImageAdapter adapter;

    public static DeepCleanImageFrag newInstance(boolean isVideo) {
        DeepCleanImageFrag frag = new DeepCleanImageFrag();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_video", isVideo);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_depth_file_fm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isVideo = getArguments().getBoolean("is_video", false);
        // The grid keeps a reference to the shared list, so deleting here also removes items from
        // GlobalData's list.
        items = isVideo ? GlobalData.videoList : GlobalData.photoList;
        recyclerView = view.findViewById(R.id.deep_clean_image_rv);
        deleteButton = view.findViewById(R.id.deep_clean_image_delete);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new ImageAdapter();
        recyclerView.setAdapter(adapter);
        // This must run before refresh so the delete button counts the ticks carried over from an
        // earlier page.
        restoreSelection(items, selected);
        // this::refresh is passed as a Runnable so the static helpers can update the button
        // without knowing this fragment.
        bindSelectAll(view, items, selected, this::refresh);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty selection opens no dialog; refresh also disables the button in that
                // case.
                if (!selected.isEmpty()) {
                    showDeleteDialog();
                }
            }
        });
        // The fragment registers per view and unregisters in onDestroyView, so events arrive only
        // while the grid exists.
        EventBus.getDefault().register(this);
        refresh();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** Makes this grid the one the preview works on. */
    public final void makeCurrent() {
        // These assign references, not copies, so changes made through allItems and selectedItems
        // land directly in this grid's lists.
        allItems = items;
        selectedItems = selected;
        GlobalData.imageList = items;
    }

    /** The preview (un)selected the image at index of this grid's list. */
    @Subscribe
    public void onImageSelect(ImageSelectEvent event) {
        // The identity check applies events only to the grid last made current, so the image and
        // video pages never both react. The bounds check drops out-of-range indexes, such as index
        // 5 after the list shrank to 5 items.
        if (allItems != items || event.getIndex() >= items.size()) {
            return;
        }
        PhotoItem item = items.get(event.getIndex());
        item.setSelected(event.isSelected());
        // Removing before the conditional add keeps at most one entry per item, even if the same
        // event arrives twice.
        selected.remove(item);
        if (event.isSelected()) {
            selected.add(item);
        }
        refresh();
    }

    /** The preview deleted images. */
    @Subscribe
    public void onPreviewDeleted(String event) {
        // Only a redraw happens here, because the lists are the ones makeCurrent shared and no
        // copy needs updating.
        if ("ImagePreViewAct".equals(event)) {
            refresh();
        }
    }

    public final void showDeleteDialog() {
        List<BottomDialogItem> list = new ArrayList<>();
        BottomDialogItem item = new BottomDialogItem();
        item.setText("删除");
        item.setTextColor(R.color.selector_red);
        list.add(item);
        BottomOperationDialogBuilder builder = new BottomOperationDialogBuilder();
        builder.setItems(list);
        builder.setTitle("确认删除选中文件？删除后不可恢复");
        builder.setShowTitle(true);
        final BottomOperationDialog dialog = builder.build();
        dialog.setOnItemClickListener(new DialogActionListener() {
            @Override
            public void onItemClick(BottomDialogItem item) {
                dialog.dismiss();
                for (PhotoItem photo : selected) {
                    // Each selected file is deleted from storage before the in-memory lists are
                    // trimmed.
                    ActivityNavigator.deleteImage(getContext(), 1000, photo.getPath());
                }
                // removeAll matches by PhotoItem equality; clearing selected afterwards leaves the
                // delete button disabled on refresh.
                items.removeAll(selected);
                selected.clear();
                refresh();
            }
        });
        dialog.show(getActivity());
    }

    public final void refresh() {
        adapter.notifyDataSetChanged();
        // Sums the sizes of the selection; for example, items of 200 and 300 give 500, which
        // SizeFormatter turns into the label text.
        long size = 0;
        for (PhotoItem item : selected) {
            size += item.getSize();
        }
        String type = isVideo ? "视频" : "图片";
        deleteButton.setEnabled(!selected.isEmpty());
        // With nothing selected the label is the bare word; otherwise it shows the count, the
        // media type and the formatted total, such as three images and their summed size.
        deleteButton.setText(selected.isEmpty() ? "删除" : String.format("删除(%s%s,%s)", selected.size(), type, SizeFormatter.format(size)));
    }

    /** Refills selected with the ticked items: the ticks live on the shared lists, so a reopened page starts from them. */
    public static void restoreSelection(List<PhotoItem> items, List<PhotoItem> selected) {
        // Clearing first means repeated calls give the same result, and the list ends up in the
        // items' order.
        selected.clear();
        for (PhotoItem item : items) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
    }

    /** 全选 ticks every cell of the grid (items); a second tap, all being ticked, clears them. Then refresh runs. */
    public static void bindSelectAll(View view, final List<PhotoItem> items, final List<PhotoItem> selected, final Runnable refresh) {
        view.findViewById(R.id.fl_deep_clean_select_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // all is true unless every item is already selected, and an empty grid gives
                // false. For example, 10 items with 4 selected ticks all 10, while 10 of 10
                // selected unticks them all.
                boolean all = !items.isEmpty() && selected.size() != items.size();
                selected.clear();
                for (PhotoItem item : items) {
                    item.setSelected(all);
                    if (all) {
                        selected.add(item);
                    }
                }
                refresh.run();
            }
        });
    }

    /** Shows a grid cell's image and check mark; a tap on the mark (un)selects it, then refresh runs. */
    public static ImageView bindCell(View cell, final PhotoItem item, final List<PhotoItem> selected, final Runnable refresh) {
        ImageView image = cell.findViewById(R.id.deep_clean_image);
        ImageView check = cell.findViewById(R.id.deep_clean_img_select);
        // Glide ties the load to the ImageView, so a recycled cell drops the previous image's
        // request.
        Glide.with(image).load(item.getPath()).into(image);
        check.setImageResource(item.isSelected() ? R.drawable.deep_clean_select : R.drawable.ic_unselect);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag on the shared PhotoItem is the source of truth; selected follows it so
                // that restoreSelection can rebuild the list later.
                item.setSelected(!item.isSelected());
                selected.remove(item);
                if (item.isSelected()) {
                    selected.add(item);
                }
                refresh.run();
            }
        });
        return image;
    }

    public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // An empty list turns the whole grid into a single placeholder row of type 0.
            return items.isEmpty() ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                EmptyView emptyView = new EmptyView(parent.getContext());
                emptyView.setTitle("暂无" + (isVideo ? "视频" : "图片") + "可清理");
                return new RecyclerView.ViewHolder(emptyView) {
                };
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deep_clean_image, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if (items.isEmpty()) {
                // The type-0 placeholder has nothing to bind.
                return;
            }
            final PhotoItem item = items.get(position);
            ImageView image = bindCell(holder.itemView, item, selected, DeepCleanImageFrag.this::refresh);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This grid's lists are published before the preview starts, so position
                    // indexes the same list the preview reads.
                    makeCurrent();
                    Intent intent = new Intent(getActivity(), ImagePreviewAct.class);
                    intent.putExtra("intent_index", position);
                    intent.putExtra("intent_is_selected", item.isSelected());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns one row for the empty placeholder, otherwise one row per item.
            return items.isEmpty() ? 1 : items.size();
        }
    }
}
