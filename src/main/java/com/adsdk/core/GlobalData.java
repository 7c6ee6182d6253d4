package com.adsdk.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The deep scan's results (DeepScanTask fills them), shared by the deep-clean screens. The home
 * page's names for the same lists point at the same list objects.
 */
public final class GlobalData {

    public static List<PhotoItem> photoList = new ArrayList<>();
    public static List<PhotoItem> videoList = new ArrayList<>();
    public static List<PhotoItem> audioList = new ArrayList<>();
    public static List<PhotoItem> fileList = new ArrayList<>();

    /** The list the image preview pages through (set by the grid that opens it). */
    public static List<PhotoItem> imageList = photoList;

    public static List<PhotoItem> picItems = photoList;
    public static List<PhotoItem> scanItems = videoList;
    public static List<PhotoItem> audioItems = audioList;
    public static List<PhotoItem> docItems = fileList;

    /** Videos compressed on the video-compress page. */
    public static List<PhotoItem> compressedList = new ArrayList<>();

    private GlobalData() {
    }
}
