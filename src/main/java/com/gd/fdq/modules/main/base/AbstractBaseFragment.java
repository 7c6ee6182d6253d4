package com.gd.fdq.modules.main.base;

import android.support.v4.app.Fragment;

/**
 * Common base Fragment of the cleaner screens' pages.
 */
public abstract class AbstractBaseFragment extends Fragment {
}
