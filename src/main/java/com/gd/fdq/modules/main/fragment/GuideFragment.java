package com.gd.fdq.modules.main.fragment;

import android.support.v4.app.Fragment;

/**
 * Placeholder page of the "抽手机" tab: selecting the tab opens ActiveLuckyPhoneDrawActivity
 * (MainActivity), so the page itself shows nothing.
 */
public class GuideFragment extends Fragment {
}
