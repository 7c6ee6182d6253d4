package com.adsdk.core;

/** The junk groups of the scan, in list order; the ordinal is the group's key in the visibility array. */
public enum JunkType {
    APPCACHE, TEMPFILE, OBSOLUTEAPK, MEDIAJUNK, MEMORYJUNK
}
