/*
 * Adapts BaseBindingActivity to subclasses that supply inflateBinding, setupViews and
 * bindListeners. init forwards to setupViews, initListeners forwards to bindListeners, and
 * getActivity returns this.
 */
package com.toolkit.core.base;

import androidx.viewbinding.ViewBinding;

import base.BaseBindingActivity;

/**
 * The other version's screen base, on this program's BaseBindingActivity: inflateBinding gives
 * the binding (made once), setupViews is the init hook and bindListeners the listener hook.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> {
    private VB binding;

    public abstract VB inflateBinding();

    public void setupViews() {
    }

    public void bindListeners() {
    }

    @Override
    public VB getBinding() {
        // Nothing is inflated until first asked, and later calls get the same binding, so
        // inflateBinding runs once per instance unless it returns null.
        if (binding == null) {
            binding = inflateBinding();
        }
        return binding;
    }

    @Override
    public BaseActivity<VB> getActivity() {
        return this;
    }

    @Override
    public void init() {
        setupViews();
    }

    @Override
    public void initListeners() {
        bindListeners();
    }
}
