/*
 * Holds a WeChat scan result as six size-and-list pairs plus two totals, all public, each with a
 * plain getter and setter. Every list starts as an empty ArrayList so it can be iterated before
 * any setter runs, and QQCleanBean reuses the whole shape by extending this class. Nothing here
 * computes a size: totalSize and handTotalSize hold whatever the writer stores.
 */
package com.gd.fdq.bean;

import com.adsdk.core.CleanFile;

import java.util.ArrayList;
import java.util.List;

/** WeChat scan result: files and size per category (cache, pictures, video, emoji, voice, files) and the totals (all / all but cache). */
public class WechatCleanBean {
    public long cacheSize;
    /**
     * Each list pairs with the size field above it; the size is not recomputed when the list
     * changes, so removing files leaves it unchanged until a writer sets it.
     */
    public List<CleanFile> cacheItems = new ArrayList<>();
    public long picSize;
    public List<CleanFile> picItems = new ArrayList<>();
    public long videoSize;
    public List<CleanFile> videoItems = new ArrayList<>();
    public long emojiSize;
    public List<CleanFile> emojiItems = new ArrayList<>();
    public long audioSize;
    public List<CleanFile> audioItems = new ArrayList<>();
    public long fileSize;
    public List<CleanFile> fileItems = new ArrayList<>();
    public long totalSize;
    /**
     * Its value comes only from setHandTotalSize or a direct field write, never from totalSize.
     */
    public long handTotalSize;

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public List<CleanFile> getCacheItems() {
        return cacheItems;
    }

    /**
     * Stores the given list itself, not a copy, so the caller and the bean share it; null is
     * accepted and later returned by getCacheItems.
     */
    public void setCacheItems(List<CleanFile> cacheItems) {
        this.cacheItems = cacheItems;
    }

    public long getPicSize() {
        return picSize;
    }

    public void setPicSize(long picSize) {
        this.picSize = picSize;
    }

    public List<CleanFile> getPicItems() {
        return picItems;
    }

    public void setPicItems(List<CleanFile> picItems) {
        this.picItems = picItems;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public List<CleanFile> getVideoItems() {
        return videoItems;
    }

    public void setVideoItems(List<CleanFile> videoItems) {
        this.videoItems = videoItems;
    }

    public long getEmojiSize() {
        return emojiSize;
    }

    public void setEmojiSize(long emojiSize) {
        this.emojiSize = emojiSize;
    }

    public List<CleanFile> getEmojiItems() {
        return emojiItems;
    }

    public void setEmojiItems(List<CleanFile> emojiItems) {
        this.emojiItems = emojiItems;
    }

    public long getAudioSize() {
        return audioSize;
    }

    public void setAudioSize(long audioSize) {
        this.audioSize = audioSize;
    }

    public List<CleanFile> getAudioItems() {
        return audioItems;
    }

    public void setAudioItems(List<CleanFile> audioItems) {
        this.audioItems = audioItems;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public List<CleanFile> getFileItems() {
        return fileItems;
    }

    public void setFileItems(List<CleanFile> fileItems) {
        this.fileItems = fileItems;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * No check here that the value equals cacheSize plus the other category sizes.
     */
    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getHandTotalSize() {
        return handTotalSize;
    }

    public void setHandTotalSize(long handTotalSize) {
        this.handTotalSize = handTotalSize;
    }
}
