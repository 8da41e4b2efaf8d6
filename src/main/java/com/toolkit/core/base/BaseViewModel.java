/*
 * A ViewModel base whose public fields the screen fills in; subclasses read activity to deliver
 * results and binding as their data source.
 */
package com.toolkit.core.base;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import java.lang.ref.WeakReference;

/**
 * The other version's view model base: its screen sets contextRef, activity (which gets the
 * results), lifecycleOwner, and binding = createBinding() (the data source).
 */
public abstract class BaseViewModel extends ViewModel {
    public WeakReference<Context> contextRef;
    public Activity activity;
    public LifecycleOwner lifecycleOwner;
    public Object binding;

    public abstract Object createBinding();

    @Override
    protected void onCleared() {
        // Once cleared, the model no longer holds the screen, so code reading activity afterwards
        // gets null.
        activity = null;
    }
}
