/*
 * Holds a short-video scan result in public fields, each with a getter and setter that read or
 * replace the field directly. Sizes are longs, and every file list starts as an empty ArrayList,
 * so a reader can iterate any list before a setter runs. The bean computes nothing: cacheSize,
 * totalSize and handTotalSize keep whatever the writer stores, and this class does not tie them to
 * the per-app sizes or to the lists.
 */
package com.gd.fdq.bean;

import com.adsdk.core.CleanFile;

import java.util.ArrayList;
import java.util.List;

/** Short-video scan result: Douyin and Kuaishou caches, videos each app shot, saved videos, and the totals. */
public class SvCleanBean {
    public long cacheSize;
    /**
     * A separate total from totalSize; how it relates to the other sizes is decided only by
     * whoever fills the bean.
     */
    public long handTotalSize;
    public long totalSize;
    public long douyinSize;
    /**
     * Starts empty rather than null, and getDouyinItems returns this same list, so a caller that
     * adds to it changes the bean.
     */
    public List<CleanFile> douyinItems = new ArrayList<>();
    /**
     * Kept apart from douyinSize; nothing here sums douyinItems into either, so both hold only
     * what a writer stores.
     */
    public long douyinTotalSize;
    public long kuaishouSize;
    public List<CleanFile> kuaishouItems = new ArrayList<>();
    public long kuaishouTotalSize;
    public long douyinVideoTakenSize;
    public List<CleanFile> douyinVideoTakenItems = new ArrayList<>();
    public long kuaishouVideoTakenSize;
    public List<CleanFile> kuaishouVideoTakenItems = new ArrayList<>();
    public long videoSavedSize;
    public List<CleanFile> videoSavedItems = new ArrayList<>();
    /**
     * videoTakeSize and its list sit beside the per-app taken-video pairs; this class does not
     * fold any of them into totalSize.
     */
    public long videoTakeSize;
    public List<CleanFile> videoTakeItems = new ArrayList<>();

    public long getHandTotalSize() {
        return handTotalSize;
    }

    public void setHandTotalSize(long handTotalSize) {
        this.handTotalSize = handTotalSize;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Accepts any long, negative included, with no check against the component sizes.
     */
    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDouyinSize() {
        return douyinSize;
    }

    public void setDouyinSize(long douyinSize) {
        this.douyinSize = douyinSize;
    }

    public List<CleanFile> getDouyinItems() {
        return douyinItems;
    }

    /**
     * Keeps the caller's list object itself, not a copy; passing null makes getDouyinItems return
     * null.
     */
    public void setDouyinItems(List<CleanFile> douyinItems) {
        this.douyinItems = douyinItems;
    }

    public long getDouyinTotalSize() {
        return douyinTotalSize;
    }

    public void setDouyinTotalSize(long douyinTotalSize) {
        this.douyinTotalSize = douyinTotalSize;
    }

    public long getKuaishouSize() {
        return kuaishouSize;
    }

    public void setKuaishouSize(long kuaishouSize) {
        this.kuaishouSize = kuaishouSize;
    }

    public List<CleanFile> getKuaishouItems() {
        return kuaishouItems;
    }

    public void setKuaishouItems(List<CleanFile> kuaishouItems) {
        this.kuaishouItems = kuaishouItems;
    }

    public long getKuaishouTotalSize() {
        return kuaishouTotalSize;
    }

    public void setKuaishouTotalSize(long kuaishouTotalSize) {
        this.kuaishouTotalSize = kuaishouTotalSize;
    }

    public long getDouyinVideoTakenSize() {
        return douyinVideoTakenSize;
    }

    public void setDouyinVideoTakenSize(long douyinVideoTakenSize) {
        this.douyinVideoTakenSize = douyinVideoTakenSize;
    }

    public List<CleanFile> getDouyinVideoTakenItems() {
        return douyinVideoTakenItems;
    }

    public void setDouyinVideoTakenItems(List<CleanFile> douyinVideoTakenItems) {
        this.douyinVideoTakenItems = douyinVideoTakenItems;
    }

    public long getKuaishouVideoTakenSize() {
        return kuaishouVideoTakenSize;
    }

    public void setKuaishouVideoTakenSize(long kuaishouVideoTakenSize) {
        this.kuaishouVideoTakenSize = kuaishouVideoTakenSize;
    }

    public List<CleanFile> getKuaishouVideoTakenItems() {
        return kuaishouVideoTakenItems;
    }

    public void setKuaishouVideoTakenItems(List<CleanFile> kuaishouVideoTakenItems) {
        this.kuaishouVideoTakenItems = kuaishouVideoTakenItems;
    }

    public long getVideoSavedSize() {
        return videoSavedSize;
    }

    public void setVideoSavedSize(long videoSavedSize) {
        this.videoSavedSize = videoSavedSize;
    }

    public List<CleanFile> getVideoSavedItems() {
        return videoSavedItems;
    }

    public void setVideoSavedItems(List<CleanFile> videoSavedItems) {
        this.videoSavedItems = videoSavedItems;
    }

    public long getVideoTakeSize() {
        return videoTakeSize;
    }

    public void setVideoTakeSize(long videoTakeSize) {
        this.videoTakeSize = videoTakeSize;
    }

    public List<CleanFile> getVideoTakeItems() {
        return videoTakeItems;
    }

    public void setVideoTakeItems(List<CleanFile> videoTakeItems) {
        this.videoTakeItems = videoTakeItems;
    }
}
