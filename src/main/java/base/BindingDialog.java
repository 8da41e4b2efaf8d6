/*
 * A DialogFragment whose content is a view binding made by the inflate function given at
 * construction. onCreate applies cancelable and dismisses a dialog without an inflate function.
 * onCreateView inflates, wires the confirm view to onConfirm and runs onBind, and onStart places
 * the window by gravity and clears the dim when dim is false. The settings are plain fields read
 * at those points, so they must be set before the dialog is shown.
 */
package base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The app's one dialog: a DialogFragment showing a view binding (base.BottomDialog names it too; built
 * by popup.DialogFactory). onBind runs once the views exist; onConfirm, when set, runs on a tap
 * on the view with id "confirm"; onDismiss runs when it closes. style is the dialog's theme (also
 * set as theme), gravity its place on the screen.
 */
public class BindingDialog<VB extends ViewBinding> extends DialogFragment {
    public Function1<? super VB, Unit> onBind;
    public Function0<Unit> onConfirm;
    public Function1<? super DialogInterface, Unit> onDismiss;
    public int gravity = Gravity.CENTER;
    /**
     * 0 keeps the theme DialogFragment would pick; any other value is used as the theme resource.
     */
    public int style;
    public boolean cancelable = true;
    public boolean dim = true;
    private final Function1<? super LayoutInflater, ? extends VB> inflate;
    private VB binding;

    public BindingDialog() {
        this(null);
    }

    public BindingDialog(Function1<? super LayoutInflater, ? extends VB> inflate) {
        this.inflate = inflate;
    }

    public static <VB extends ViewBinding> BindingDialog<VB> create(Function1<? super LayoutInflater, ? extends VB> inflate) {
        return new BindingDialog<>(inflate);
    }

    public VB getBinding() {
        return binding;
    }

    /** onBind under the name the VIP page's dialogs use. */
    public Function1<? super VB, Unit> getListener() {
        return onBind;
    }

    public void setListener(Function1<? super VB, Unit> listener) {
        onBind = listener;
    }

    @Override
    public int getTheme() {
        return style != 0 ? style : super.getTheme();
    }

    public void setTheme(int theme) {
        style = theme;
    }

    /** A tap on view closes the dialog. */
    public void dismissOnClick(View view) {
        view.setOnClickListener(v -> dismiss());
    }

    public void show(FragmentManager manager) {
        show(manager, null);
    }

    public void showDialog(FragmentManager manager, String tag) {
        // isStateSaved is true after onSaveInstanceState, when a plain show would throw.
        if (manager.isStateSaved()) {
            // shown from onRestart, before the screen has started again: show once it has
            new Handler(Looper.getMainLooper()).post(() -> {
                // The post runs once; if the state is still saved or the manager is gone by then,
                // the dialog is not shown at all.
                if (!manager.isStateSaved() && !manager.isDestroyed()) show(manager, tag);
            });
            return;
        }
        show(manager, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(cancelable);
        if (inflate == null) {
            // recreated by the system without its content: nothing to show
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflate == null) {
            return null;
        }
        binding = inflate.invoke(inflater);
        // The confirm view is optional: without it, or with a null onConfirm, no listener is set,
        // and a tap runs onConfirm only without closing the dialog.
        View confirm = binding.getRoot().findViewById(R.id.confirm);
        if (confirm != null && onConfirm != null) {
            confirm.setOnClickListener(v -> onConfirm.invoke());
        }
        // onBind sees the views before they are attached to the dialog's window.
        if (onBind != null) {
            onBind.invoke(binding);
        }
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings wait for onStart, when the dialog and its window exist.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(gravity);
            if (!dim) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // super runs first, so the dialog is already being removed when onDismiss is called.
        if (onDismiss != null) {
            onDismiss.invoke(dialog);
        }
    }
}
