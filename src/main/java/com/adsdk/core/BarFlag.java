package com.adsdk.core;

public enum BarFlag {
	/**
	 * Hide Statusbar
	 */
	FLAG_HIDE_STATUS_BAR,
	/**
	 * Hide navigation bar
	 */
	FLAG_HIDE_NAVIGATION_BAR,
	/**
	 * Hide Statusbar and nagivation bar
	 */
	FLAG_HIDE_BAR, 
	/**
	 * show statusbar and navigation bar
	 */
	FLAG_SHOW_BAR
}
