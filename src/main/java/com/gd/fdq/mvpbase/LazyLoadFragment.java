package com.gd.fdq.mvpbase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment for a pager tab that loads its data only when first shown: the view is inflated from
 * getLayoutId(), bound, and handed to initViews and initListeners; loadData() runs once, as soon
 * as the view exists while the fragment is visible to the user (always, outside a pager).
 */
public abstract class LazyLoadFragment<P> extends Fragment {
    public P presenter;
    /** Mirrors the user-visible hint, which is true until a pager sets it. */
    public boolean isVisibleToUser = true;
    private boolean viewReady;
    private boolean loaded;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void initViews(View parent);

    public abstract void initListeners(View parent);

    public abstract void loadData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        initViews(view);
        initListeners(view);
        viewReady = true;
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        tryLoad();
    }

    private void tryLoad() {
        if (viewReady && isVisibleToUser && !loaded) {
            loaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
    }
}
