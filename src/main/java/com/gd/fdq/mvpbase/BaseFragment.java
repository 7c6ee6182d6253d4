package com.gd.fdq.mvpbase;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base of the MVP fragments: the view is inflated from getLayoutId(); once it exists the
 * @BindView fields are bound, presenter is set from createPresenter() and initData() runs.
 * hostContext is the Context the fragment is attached to.
 */
public abstract class BaseFragment<P> extends Fragment {
    public P presenter;
    public Context hostContext;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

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
        initData();
    }

    public void showToast(String message) {
        Toast.makeText(hostContext, message, Toast.LENGTH_SHORT).show();
    }
}
