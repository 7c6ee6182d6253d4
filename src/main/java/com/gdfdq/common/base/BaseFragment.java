package com.gdfdq.common.base;

import android.support.v4.app.Fragment;

/**
 * Common base Fragment of the app-manager tabs: onShow() runs each time the tab becomes visible
 * to the user; isViewReady() tells whether its view exists yet.
 */
public class BaseFragment extends Fragment {

    public void onShow() {
    }

    public boolean isViewReady() {
        return getView() != null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onShow();
        }
    }
}
