package com.common;

/** Size of one storage volume, in bytes. */
public class StorageInfo {

    public long totalBytes;
    public long availableBytes;

    public StorageInfo(long totalBytes, long availableBytes) {
        this.totalBytes = totalBytes;
        this.availableBytes = availableBytes;
    }
}
