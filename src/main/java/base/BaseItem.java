/*
 * A list row that owns its views. bindingFor gives BaseAdapter a binding for a new row, and
 * shownIn makes the bound row's binding the item's own. getBinding returns that binding, or
 * inflates a detached one when the item has never been in a row.
 */
package base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.base.BaseApplication;
import stack.ActivityStack;

/**
 * One row of a BaseAdapter list that keeps its own views:
 * data is what it shows (read as value too). onCreateBinding makes its views once, onBind shows
 * data in them whenever the row comes on screen. getBinding() is safe before the row was ever on
 * screen: it then makes the views.
 */
public abstract class BaseItem<VB extends ViewBinding, T> {
    public T data;
    private VB binding;
    /**
     * Set once the adapter has taken a binding for a row and never reset, so every later new row
     * inflates fresh views.
     */
    private boolean inRow;

    protected BaseItem() {
    }

    protected BaseItem(T data) {
        this.data = data;
    }

    public T getValue() {
        return data;
    }

    protected abstract VB onCreateBinding(LayoutInflater inflater, ViewGroup parent);

    protected void onBind(VB binding, int position) {
    }

    public VB getBinding() {
        if (binding == null) {
            Context context = ActivityStack.INSTANCE.getTopActivity();
            binding = onCreateBinding(LayoutInflater.from(context != null ? context : BaseApplication.getInstance()), null);
        }
        return binding;
    }

    /** The views for a new row of parent: this item's own, unless a row already holds them. */
    VB bindingFor(ViewGroup parent) {
        // A binding made earlier by getBinding serves the first row only while it has no parent;
        // for example, an item read once before display gives its first row those views.
        if (binding == null || inRow || binding.getRoot().getParent() != null) {
            binding = onCreateBinding(LayoutInflater.from(parent.getContext()), parent);
        }
        inRow = true;
        return binding;
    }

    /** The views of the row that shows this item now become the item's own (getBinding). */
    void shownIn(VB rowBinding) {
        binding = rowBinding;
    }
}
