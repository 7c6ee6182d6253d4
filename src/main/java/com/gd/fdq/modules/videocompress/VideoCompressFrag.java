/*
 * One tab whose category argument picks its list. The compressible tab queries MediaStore for
 * videos, newest first, and drops any already recorded in DbHelper. The compressed tab lists the
 * destination files of DbHelper records that still exist. The compress button copies the ticked
 * items into the static fields shared with VideoCompressAct, then posts BusEvent 1. The fragment
 * subscribes to BusManager in onCreate, before its view exists, so load and show must work while
 * the adapter is still null.
 */
package com.gd.fdq.modules.videocompress;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.adsdk.core.PhotoItem;
import com.adsdk.core.ToastUtil;
import com.bumptech.glide.Glide;
import com.core.BusEvent;
import com.core.BusManager;
import com.core.CompressRecord;
import com.core.DbHelper;
import com.core.FormatFactory;
import com.gd.fdq.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One tab of the video-compress page. VIDEO_CAN_PRESS lists the device's videos not compressed
 * yet (from MediaStore), with a choice of compress type and a button that hands the chosen ones
 * to VideoCompressAct (items, compressType, BusEvent 1). VIDEO_COMPRESSED lists the compressed
 * copies of the records in DbHelper. Bus events 11, 12 and 13 reload, sort by time and by size.
 */
public class VideoCompressFrag extends Fragment {

    /**
     * The argument holds a PhotoItem.Category ordinal.
     */
    private static final String ARG_CATEGORY = "category";

    /** The videos of the current run, in order; VideoCompressAct compresses them one by one. */
    public static List<PhotoItem> items = new ArrayList<>();
    /** 3 compresses most, 1 least (see VideoCompressor). */
    public static int compressType = 2;
    /** Bytes the current run is expected to free. */
    public static long compressedSize;

    /**
     * Defaults to 0 when no arguments were set.
     */
    private int category;
    /**
     * Backs the adapter directly; load clears and refills it in place, and getVideos hands out
     * this same live list.
     */
    private final List<PhotoItem> videos = new ArrayList<>();
    private VideoAdapter adapter;
    private TextView emptyView;

    public static VideoCompressFrag newInstance(int category) {
        VideoCompressFrag frag = new VideoCompressFrag();
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORY, category);
        frag.setArguments(args);
        return frag;
    }

    /** The total size of the videos of the current run. */
    public static long getOriginalSize() {
        // Sums the static run list, so the result follows the last startCompress. Items of 40 MB
        // and 60 MB give 100 MB.
        long total = 0;
        for (PhotoItem item : items) {
            total += item.getSize();
        }
        return total;
    }

    private boolean isCompressibleTab() {
        // Compares against the ordinal, so newInstance must be given VIDEO_CAN_PRESS.ordinal() for
        // this tab.
        return category == PhotoItem.Category.VIDEO_CAN_PRESS.ordinal();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        category = getArguments() != null ? getArguments().getInt(ARG_CATEGORY) : 0;
        if (!BusManager.getDefault().isRegistered(this)) {
            // Registering here means events 11 to 13 can arrive before onCreateView; load then
            // fills videos, and show returns early.
            BusManager.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_video_compress, container, false);
        RecyclerView list = view.findViewById(R.id.video_list);
        emptyView = view.findViewById(R.id.video_empty);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VideoAdapter();
        list.setAdapter(adapter);
        View bottom = view.findViewById(R.id.compress_bar);
        // The type choice and button exist only on the compressible tab; the other tab hides the
        // bar.
        if (isCompressibleTab()) {
            final RadioGroup typeGroup = view.findViewById(R.id.compress_type);
            view.findViewById(R.id.compress_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checked type is read at click time, not when the view is built.
                    startCompress(typeGroup.getCheckedRadioButtonId());
                }
            });
        } else {
            bottom.setVisibility(View.GONE);
        }
        load();
        return view;
    }

    private void startCompress(int checkedId) {
        List<PhotoItem> chosen = new ArrayList<>();
        for (PhotoItem video : videos) {
            if (video.isSelected()) {
                chosen.add(video);
            }
        }
        if (chosen.isEmpty()) {
            ToastUtil.show("请选择要压缩的视频");
            return;
        }
        // High maps to 3 and low to 1. Any other id, including -1 when nothing is checked, maps to
        // 2.
        compressType = checkedId == R.id.compress_type_high ? 3 : checkedId == R.id.compress_type_low ? 1 : 2;
        // Clearing first makes a new run replace the old one. The items are the same PhotoItem
        // objects shown in this list.
        items.clear();
        items.addAll(chosen);
        // At type 2, 100,000,000 bytes of originals give about 72.4 MB expected to be freed. The
        // product is computed in float before the cast to long.
        float saved = compressType == 3 ? 0.92f : compressType == 2 ? 0.724f : 0.464f;
        compressedSize = (long) (getOriginalSize() * saved);
        // The static fields are all set before the event is posted, so its receiver reads the new
        // run.
        BusManager.getDefault().post(new BusEvent(1));
    }

    /** Fills the list for this tab. */
    public void load() {
        videos.clear();
        if (isCompressibleTab()) {
            videos.addAll(queryDeviceVideos());
            // The pending count is passed on only when the host is a VideoCompressAct.
            if (getActivity() instanceof VideoCompressAct) {
                ((VideoCompressAct) getActivity()).setPendingCount(videos.size());
            }
        } else {
            // Records whose output file has since been deleted are skipped, and the size shown is
            // the file's current length.
            for (CompressRecord record : DbHelper.queryAll(VideoCompressAct.database)) {
                File dest = new File(record.getDestPath());
                if (dest.exists()) {
                    videos.add(new PhotoItem(dest.getAbsolutePath(), dest.length()));
                }
            }
        }
        show();
    }

    private List<PhotoItem> queryDeviceVideos() {
        List<PhotoItem> result = new ArrayList<>();
        Cursor cursor = requireContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE}, null, null,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Skips null paths, paths containing "_compress", missing files and videos
                // DbHelper already records as compressed.
                if (path != null && !path.contains("_compress") && new File(path).exists()
                        && !DbHelper.isCompressed(VideoCompressAct.database, path)) {
                    // The size comes from the MediaStore column, not from the file.
                    result.add(new PhotoItem(path, cursor.getLong(1)));
                }
            }
        } finally {
            // Closing in finally releases the cursor even if a check in the loop throws.
            cursor.close();
        }
        return result;
    }

    private void show() {
        // Before onCreateView there is no adapter, but the data in videos is already current.
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public List<PhotoItem> getVideos() {
        return videos;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(BusEvent event) {
        if (event.getType() == 11) {
            load();
        } else if (event.getType() == 12) {
            Collections.sort(videos, new Comparator<PhotoItem>() {
                @Override
                public int compare(PhotoItem a, PhotoItem b) {
                    // Sorts newest first by each file's own modification time, read on every
                    // comparison; a missing file reads as 0 and sorts last.
                    return Long.compare(new File(b.getPath()).lastModified(), new File(a.getPath()).lastModified());
                }
            });
            show();
        } else if (event.getType() == 13) {
            Collections.sort(videos, new Comparator<PhotoItem>() {
                @Override
                public int compare(PhotoItem a, PhotoItem b) {
                    // Sorts largest first by the stored size.
                    return Long.compare(b.getSize(), a.getSize());
                }
            });
            show();
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes in onDestroy, matching the registration in onCreate.
        BusManager.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reads the fragment's videos list directly, so any change to it needs a notify before it
     * shows.
     */
    private class VideoAdapter extends RecyclerView.Adapter<VideoHolder> {
        @NonNull
        @Override
        public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_compress, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
            final PhotoItem video = videos.get(position);
            holder.name.setText(new File(video.getPath()).getName());
            holder.size.setText(FormatFactory.formatSize(video.getSize()));
            // Glide loads the thumbnail from the video's file path.
            Glide.with(holder.thumb).load(video.getPath()).into(holder.thumb);
            holder.check.setVisibility(isCompressibleTab() ? View.VISIBLE : View.GONE);
            // Clears any old change listener before setChecked on a recycled holder. Selection is
            // tracked by the click listener below, which fires only on user taps, so binding never
            // changes an item's selected flag.
            holder.check.setOnCheckedChangeListener(null);
            holder.check.setChecked(video.isSelected());
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes straight to the item, which startCompress reads when it gathers the
                    // ticked videos.
                    video.setSelected(((CheckBox) v).isChecked());
                }
            });
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }

    private static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView name;
        final TextView size;
        final CheckBox check;

        VideoHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.video_thumb);
            name = itemView.findViewById(R.id.video_name);
            size = itemView.findViewById(R.id.video_size);
            check = itemView.findViewById(R.id.video_check);
        }
    }
}
