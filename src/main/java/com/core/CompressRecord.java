package com.core;

/**
 * One finished compression: the original video, the compressed copy and the compress type
 * (1, 2 or 3) it was made with. DbHelper keeps these rows.
 */
public class CompressRecord {

    private final String srcPath;
    private final String destPath;
    private final int type;

    public CompressRecord(String srcPath, String destPath, int type) {
        this.srcPath = srcPath;
        this.destPath = destPath;
        this.type = type;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public String getDestPath() {
        return destPath;
    }

    public int getType() {
        return type;
    }
}
