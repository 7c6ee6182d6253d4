package com.adsdk.core;

/**
 * AES IV of CipherHelper. The app's own value is not in the source; like CipherHelper's hidden
 * algorithm names it stays empty.
 */
public final class DefaultIv {
    public static final byte[] value = new byte[0];
}
