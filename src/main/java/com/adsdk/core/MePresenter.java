package com.adsdk.core;

/** Presenter of MeFragment; the fragment does its work itself, so this holds nothing. */
public class MePresenter {
}
