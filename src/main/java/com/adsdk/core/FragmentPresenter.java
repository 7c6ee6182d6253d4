package com.adsdk.core;

/**
 * Presenter type of the mvpbase fragments; the fragments that need no presenter return null as a
 * FragmentPresenter from createPresenter().
 */
public class FragmentPresenter {
}
