/*
 * Base class for presenters that holds a model and a view and ties itself into the view's
 * lifecycle. When the view is a LifecycleHost, the presenter registers as its observer, and so
 * does the model when the model is a PresenterLifecycle. The no-argument constructor registers
 * nothing, because the view is still null at that point.
 */
package com.gd.fdq.modules.viruskillnew.mvp;

import android.arch.lifecycle.OnLifecycleEvent;

import com.common.BaseView;
import com.common.LifecycleEvent;
import com.common.LifecycleHost;
import com.adsdk.core.Marker;
import com.common.PresenterLifecycle;

public class BasePresenter<M extends Marker, V extends BaseView> implements PresenterLifecycle {
    public M model;
    public V view;
    
    public BasePresenter() {
        this.getClass().getSimpleName();
        registerLifecycle();
    }
    
    public BasePresenter(M model, V view) {
        this.getClass().getSimpleName();
        this.model = model;
        this.view = view;
        this.registerLifecycle();
    }
    
    /**
     * Registration depends on the fields already being set, which is why the two-argument
     * constructor assigns model and view first.
     */
    public void registerLifecycle() {
        if (this.view != null && this.view instanceof LifecycleHost) {
            ((LifecycleHost) this.view).getLifecycle().addObserver(this);
            if (this.model != null && this.model instanceof PresenterLifecycle) {
                ((LifecycleHost) this.view).getLifecycle().addObserver((PresenterLifecycle) this.model);
            }
        }
    }
    
    /**
     * Only this presenter is removed as an observer here. A model registered in registerLifecycle
     * is not removed by this method.
     */
    @OnLifecycleEvent(LifecycleEvent.Event.ON_DESTROY)
    public void onDestroy(LifecycleHost host) {
        host.getLifecycle().removeObserver(this);
    }
}
