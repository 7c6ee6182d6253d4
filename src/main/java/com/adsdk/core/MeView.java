package com.adsdk.core;

/** View side of the personal page (MeFragment); it asks nothing of the view. */
public interface MeView {
}
