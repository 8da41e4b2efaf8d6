/*
 * Base tab fragment that shows a view binding. onCreateView returns getBinding's root, and
 * onViewCreated then runs the four data hooks and the three listener hooks in a fixed order.
 * onCreate and onDestroy register and unregister the fragment with EventBus. By default getBinding
 * defers to getViewBinding, which inflates once through getBindingInflater and keeps the result,
 * so a subclass overrides one of the three.
 */
package base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

/**
 * The base of every tab fragment (also imported as BaseVbFragment and app.base.lib.mvvm.BaseFragment).
 * The binding's root is the view; once it exists the data hooks run (init, initData, initViews,
 * initView), then the listener hooks (initListener, initListeners, setListeners). A fragment gives
 * its binding by overriding getBinding() or getViewBinding() (usually from lazyBinding), or
 * getBindingInflater(). Fragments with @Subscribe methods are registered with the one EventBus
 * while they exist.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment implements View.OnClickListener {
    /**
     * Set on the first getViewBinding call and never cleared, so every later call returns the same
     * binding.
     */
    private VB inflated;

    public VB getBinding() {
        return getViewBinding();
    }

    public VB getViewBinding() {
        if (inflated == null) {
            inflated = getBindingInflater().invoke(getLayoutInflater());
        }
        return inflated;
    }

    public Function1<LayoutInflater, VB> getBindingInflater() {
        // Reached only when a subclass overrides none of the binding methods; the message names
        // the fragment's class.
        throw new IllegalStateException(getClass().getName() + " gives no binding");
    }

    /**
     * Inflates on the first read of the Lazy, with the fragment's layout inflater at that moment.
     */
    public final Lazy<VB> lazyBinding(Function1<? super LayoutInflater, ? extends VB> inflate) {
        return LazyKt.lazy(() -> inflate.invoke(getLayoutInflater()));
    }

    public void init() {
    }

    public void initData() {
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void setListeners() {
    }

    @Override
    public void onClick(View v) {
    }

    public FragmentActivity getHostActivity() {
        return requireActivity();
    }

    public Context getHostContext() {
        return requireContext();
    }

    public Context getActivityContext() {
        return requireActivity();
    }

    public Lifecycle getHostLifecycle() {
        return getLifecycle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusRegistrar.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is the first getBinding call in the fragment's lifecycle, so lazy or cached
        // bindings inflate here.
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data hooks run before listener hooks, so listeners can rely on views that are already
        // filled.
        init();
        initData();
        initViews();
        initView();
        initListener();
        initListeners();
        setListeners();
    }

    @Override
    public void onDestroy() {
        EventBusRegistrar.unregister(this);
        super.onDestroy();
    }
}
