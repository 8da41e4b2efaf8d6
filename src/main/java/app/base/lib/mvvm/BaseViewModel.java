/*
 * Holds what the screen hands in as plain public fields. contextRef is weak so the view model,
 * which can outlive its screen, does not keep a destroyed activity alive.
 */
package app.base.lib.mvvm;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import java.lang.ref.WeakReference;

/**
 * The free tab's view model base: the screen sets contextRef, owner and callback (the view that
 * gets the results), then model = createModel() (the data source).
 */
public abstract class BaseViewModel extends ViewModel {
    public WeakReference<Context> contextRef;
    public LifecycleOwner owner;
    public Object callback;
    public Object model;

    public abstract Object createModel();
}
