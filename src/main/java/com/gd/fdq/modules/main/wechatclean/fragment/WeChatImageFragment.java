/*
 * onViewCreated fills items either from a scan tracker's file list or by walking storage folders,
 * and then binds the grid and the 全选 control through DeepCleanImageFrag's shared helpers. Those
 * helpers and the delete button change the shared items and selected lists and then call
 * refresh(), which redraws the grid and rewrites the delete label. The scanned map links each cell
 * built from a scan result back to its CleanFile, so that a delete can update the scan data too.
 */
package com.gd.fdq.modules.main.wechatclean.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adsdk.core.ActivityNavigator;
import com.adsdk.core.CleanFile;
import com.adsdk.core.CleanSizeTracker;
import com.adsdk.core.PhotoItem;
import com.adsdk.core.SizeFormatter;
import com.gd.fdq.R;
import com.gd.fdq.modules.main.base.AbstractBaseFragment;
import com.gd.fdq.modules.main.deepclean.DeepCleanImageFrag;
import com.gd.fdq.modules.main.deepclean.dialog.EmptyView;
import com.gd.fdq.modules.main.wechatclean.qq.CleanQQActivity;
import com.gd.fdq.modules.main.wechatclean.qq.QQCleanActivity;
import com.gd.fdq.modules.main.wechatclean.wechat.CleanChatActivity;
import com.gd.fdq.modules.main.wechatclean.wechat.WeChatCleanActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A grid of the video files of one short-video app folder kind (args "type": 103 saved videos,
 * 102/105/106 shot videos; "clean_type": which app), read from external storage. Cells are
 * selected by their check mark; delete removes the selection from storage and the grid.
 * For WeChat and QQ (clean_type CleanChatActivity / CleanQQActivity.CLEAN_TYPE) the grid holds the
 * pictures (1), videos (4) or emoji (16) their scan page found; a delete also leaves the page's list.
 * 全选 ticks every cell, a second tap clears them.
 */
public class WeChatImageFragment extends AbstractBaseFragment {

    /** Folders (under external storage) of saved and of shot videos, per app. */
    public static final String[] DOUYIN_SAVED = {"Download/douyin"};
    public static final String[] DOUYIN_SHOT = {"DCIM/douyin"};
    public static final String[] KUAISHOU_SAVED = {"Download/kwai"};
    public static final String[] KUAISHOU_SHOT = {"DCIM/kwai"};

    /**
     * Every cell's file; selected holds the ticked subset, and both lists are changed by the bind
     * helpers as well as by delete.
     */
    public List<PhotoItem> items = new ArrayList<>();
    public List<PhotoItem> selected = new ArrayList<>();
    /** WeChat / QQ: the scan page's list and its file behind each cell; a delete removes it there too. */
    private List<CleanFile> sourceFiles = new ArrayList<>();
    /**
     * Filled only for WeChat and QQ; cells found by walking storage have no entry.
     */
    private final Map<PhotoItem, CleanFile> scanned = new HashMap<>();
    public TextView deleteButton;
    /** The word for the files of the type: 图片 (1), 表情 (16), else 视频. */
    private String typeStr = "视频";
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public static WeChatImageFragment newInstance(Bundle bundle) {
        WeChatImageFragment fragment = new WeChatImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_depth_file_fm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must have been set (newInstance does this); getArguments() is read without a
        // null check.
        int type = getArguments().getInt("type");
        String cleanType = getArguments().getString("clean_type");
        // Only 103 selects the saved folders; every other type uses the shot folders.
        boolean saved = type == 103;
        typeStr = type == 1 ? "图片" : type == 16 ? "表情" : "视频";
        List<String> dirs = new ArrayList<>();
        // A douyin clean type keeps only the douyin folders and a kuaishou one only the kwai
        // folders; any other value gets both, e.g. 103 with "clean_douyin_short_video" scans only
        // Download/douyin.
        if (!"clean_kuaishou_short_video".equals(cleanType)) {
            addAll(dirs, saved ? DOUYIN_SAVED : DOUYIN_SHOT);
        }
        if (!"clean_douyin_short_video".equals(cleanType)) {
            addAll(dirs, saved ? KUAISHOU_SAVED : KUAISHOU_SHOT);
        }
        boolean wechat = CleanChatActivity.CLEAN_TYPE.equals(cleanType);
        if (wechat || CleanQQActivity.CLEAN_TYPE.equals(cleanType)) {
            // WeChat / QQ pictures 1, video 4, emoji 16: the files their scan page found.
            CleanSizeTracker source = type == 1 ? (wechat ? WeChatCleanActivity.picData : QQCleanActivity.picBuffer)
                    : type == 4 ? (wechat ? WeChatCleanActivity.videoData : QQCleanActivity.videoBuffer)
                    : (wechat ? WeChatCleanActivity.emojiData : QQCleanActivity.emojiBuffer);
            // The delete handler removes entries from the list returned here.
            sourceFiles = source.getFiles();
            for (CleanFile file : sourceFiles) {
                PhotoItem item = new PhotoItem(file.getPath(), file.getSize());
                items.add(item);
                scanned.put(item, file);
            }
            // Cleared so that WeChat and QQ pages never also walk the short-video folders.
            dirs.clear();
        }
        for (String dir : dirs) {
            collect(new File(Environment.getExternalStorageDirectory(), dir));
        }
        RecyclerView recyclerView = view.findViewById(R.id.deep_clean_image_rv);
        deleteButton = view.findViewById(R.id.deep_clean_image_delete);
        // Three columns; the empty placeholder takes a single cell.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new VideoAdapter();
        recyclerView.setAdapter(adapter);
        DeepCleanImageFrag.bindSelectAll(view, items, selected, this::refresh);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For each selected cell, its path goes to ActivityNavigator.start with code 1003.
                // The matching CleanFile is then taken out of sourceFiles and passed to
                // WeChatFileFragment.lowerMainBean together with the clean type and type.
                for (PhotoItem item : selected) {
                    ActivityNavigator.start(getContext(), 1003, item.getPath());
                    // A cell found on storage has no scan entry, so a CleanFile is built from its
                    // path and size. Removing it from sourceFiles then depends on CleanFile's
                    // equality.
                    CleanFile file = scanned.containsKey(item) ? scanned.get(item) : new CleanFile(item.getPath(), item.getSize(), 0);
                    sourceFiles.remove(file);
                    WeChatFileFragment.lowerMainBean(cleanType, type, file);
                }
                // selected is cleared only after the loop that iterates over it has finished.
                items.removeAll(selected);
                selected.clear();
                refresh();
            }
        });
        // Sets the first label and the disabled state before any selection is made.
        refresh();
    }

    private static void addAll(List<String> list, String[] values) {
        for (String value : values) {
            list.add(value);
        }
    }

    /**
     * listFiles returns null for a missing or unreadable folder, which is skipped. Subfolders are
     * walked recursively, and only names ending in .mp4 in any case (e.g. "A.MP4") are added.
     */
    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file);
            } else if (file.getName().toLowerCase().endsWith(".mp4")) {
                items.add(new PhotoItem(file.getAbsolutePath(), file.length()));
            }
        }
    }

    /**
     * Example: two pictures of 1 MB each give "删除(2图片," followed by the formatted 2 MB and ")";
     * with nothing selected the label is plain 删除 and the button is disabled.
     */
    public final void refresh() {
        adapter.notifyDataSetChanged();
        long size = 0;
        for (PhotoItem item : selected) {
            size += item.getSize();
        }
        deleteButton.setEnabled(!selected.isEmpty());
        deleteButton.setText(selected.isEmpty() ? "删除" : "删除(" + selected.size() + typeStr + "," + SizeFormatter.format(size) + ")");
    }

    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Type 0 appears only when the list is empty, and then only at the single placeholder
         * position.
         */
        @Override
        public int getItemViewType(int position) {
            return items.isEmpty() ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                EmptyView emptyView = new EmptyView(parent.getContext());
                emptyView.setTitle("暂无" + typeStr + "可清理");
                view = emptyView;
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deep_clean_image, parent, false);
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The placeholder's position 0 has no item behind it.
            if (items.isEmpty()) {
                return;
            }
            final PhotoItem item = items.get(position);
            DeepCleanImageFrag.bindCell(holder.itemView, item, selected, WeChatImageFragment.this::refresh);
        }

        @Override
        public int getItemCount() {
            // One placeholder cell is shown when there is nothing to list.
            return items.isEmpty() ? 1 : items.size();
        }
    }
}
