/*
 * Base screen that shows a view binding. onCreate sets getBinding's root as the content, registers
 * the screen with EventBus, then calls init and the three listener hooks in that order, and
 * onDestroy unregisters it. The lazy binding helpers all inflate with this screen's layout
 * inflater on first read.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

/**
 * The base of every screen: the binding's root is the content view; then init runs, then the
 * listener hook (initListeners, initListener or setListeners, whichever the screen overrides).
 * A screen gives its binding through getBinding() (in Kotlin: override fun getBinding()), usually
 * from one of the lazy delegates viewBinding / lazyBinding / lazyViewBinding / bindingLazy /
 * viewBind (all the same). Screens with @Subscribe methods are registered with the one EventBus
 * while they exist.
 */
public abstract class BaseBindingActivity<VB extends ViewBinding> extends AppCompatActivity implements View.OnClickListener {

    public abstract VB getBinding();

    public void init() {
    }

    public void initListeners() {
    }

    public void initListener() {
    }

    public void setListeners() {
    }

    @Override
    public void onClick(View v) {
    }

    /** This screen (activity in Kotlin). */
    public BaseBindingActivity<VB> getActivity() {
        return this;
    }

    /**
     * The inflater is fetched when the Lazy is first read, not when it is made, so a property
     * delegate can be declared before onCreate.
     */
    public final Lazy<VB> viewBinding(Function1<? super LayoutInflater, ? extends VB> inflate) {
        return LazyKt.lazy(() -> inflate.invoke(getLayoutInflater()));
    }

    public final Lazy<VB> lazyBinding(Function1<? super LayoutInflater, ? extends VB> inflate) {
        return viewBinding(inflate);
    }

    public final Lazy<VB> lazyViewBinding(Function1<? super LayoutInflater, ? extends VB> inflate) {
        return viewBinding(inflate);
    }

    public final Lazy<VB> bindingLazy(Function1<? super LayoutInflater, ? extends VB> inflate) {
        return viewBinding(inflate);
    }

    public final Lazy<VB> viewBind(Function1<? super LayoutInflater, ? extends VB> inflate) {
        return viewBinding(inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBinding is first read here, so a lazy binding inflates now and the views exist before
        // init runs.
        setContentView(getBinding().getRoot());
        // Registering before init lets events posted during init reach the screen's subscribers.
        EventBusRegistrar.register(this);
        init();
        initListeners();
        initListener();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        // EventBusRegistrar checks registration first, so screens without @Subscribe methods pass
        // through unchanged.
        EventBusRegistrar.unregister(this);
        super.onDestroy();
    }
}
