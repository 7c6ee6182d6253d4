/*
 * An AsyncTask. onPreExecute notifies the listener, doInBackground walks the storage root
 * recursively into four private lists, and onPostExecute copies them into GlobalData on the main
 * thread. The shared lists are therefore touched only after the walk ends. If the task is
 * cancelled, AsyncTask skips onPostExecute, so GlobalData keeps its previous contents.
 */
package com.common;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.adsdk.core.GlobalData;
import com.adsdk.core.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Walks external storage and sorts the files it finds into GlobalData's photo, video, audio and
 * document lists (by extension); the listener hears start and finish on the main thread.
 */
public class DeepScanTask extends AsyncTask<Void, Void, Void> {

    public interface ScanListener {
        void onScanStarted();

        void onScanUpdate();

        void onScanFinished();
    }

    /**
     * Checked in the order photo, video, audio, document against the lower-cased name; a file
     * matching none is not collected.
     */
    private static final String[] PHOTO = {".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp"};
    private static final String[] VIDEO = {".mp4", ".3gp", ".mkv", ".avi", ".mov", ".flv", ".wmv"};
    private static final String[] AUDIO = {".mp3", ".wav", ".aac", ".amr", ".flac", ".ogg", ".m4a"};
    private static final String[] FILE = {".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".pdf", ".txt", ".zip", ".rar"};

    private final Context context;
    /**
     * May stay null; each callback is guarded.
     */
    private ScanListener listener;
    private final List<PhotoItem> photos = new ArrayList<>();
    private final List<PhotoItem> videos = new ArrayList<>();
    private final List<PhotoItem> audios = new ArrayList<>();
    private final List<PhotoItem> files = new ArrayList<>();

    public DeepScanTask(Context context) {
        this.context = context;
    }

    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onScanStarted();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Runs on AsyncTask's background thread; the private lists are not read by anyone until
        // onPostExecute.
        walk(Environment.getExternalStorageDirectory());
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // The lists are refilled in place: other names in GlobalData refer to the same objects.
        replace(GlobalData.photoList, photos);
        replace(GlobalData.videoList, videos);
        replace(GlobalData.audioList, audios);
        replace(GlobalData.fileList, files);
        if (listener != null) {
            listener.onScanFinished();
        }
    }

    private static void replace(List<PhotoItem> target, List<PhotoItem> found) {
        target.clear();
        target.addAll(found);
    }

    private void walk(File dir) {
        // A null directory, or one listFiles cannot read, is skipped silently.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Cancellation is checked before each entry, so a cancel stops even a deep walk soon.
            if (isCancelled()) {
                return;
            }
            if (child.isDirectory()) {
                walk(child);
                continue;
            }
            // Locale.US keeps lower-casing the same on every device, so "IMG.JPG" matches ".jpg".
            String name = child.getName().toLowerCase(Locale.US);
            // The file length is read here, on the background thread.
            PhotoItem item = new PhotoItem(child.getAbsolutePath(), child.length());
            if (endsWith(name, PHOTO)) {
                photos.add(item);
            } else if (endsWith(name, VIDEO)) {
                videos.add(item);
            } else if (endsWith(name, AUDIO)) {
                audios.add(item);
            } else if (endsWith(name, FILE)) {
                files.add(item);
            }
        }
    }

    private static boolean endsWith(String name, String[] extensions) {
        for (String ext : extensions) {
            // Suffix match only, so "a.jpg.txt" counts as a document, not a photo.
            if (name.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
