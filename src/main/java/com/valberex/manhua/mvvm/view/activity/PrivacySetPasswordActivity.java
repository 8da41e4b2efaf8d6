/*
 * Screen where the user types a password twice to turn on privacy mode. Two text watchers copy
 * each field's text into password and confirmPassword on every edit, and click listeners built
 * around this activity are attached to the back icon and the confirm button. The view model
 * answers through onSetPasswordResult or onError. On success two MessageEvents go to the default
 * EventBus, and code 135 is also the one onEvent reacts to by finishing the activity. The binding
 * and the view model are both created lazily on first access.
 */
package com.valberex.manhua.mvvm.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.melvitix.tools.bean.Bean;

import org.greenrobot.eventbus.ThreadMode;

import base.ActivityAwareViewModel;
import base.BaseBindingActivity;

import kotlin.jvm.internal.Intrinsics;
import contract.PrivacySetPasswordView;

import databinding.ActivityPrivacySetPasseordBinding;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

import kotlin.LazyKt;
import listener.PrivacySetPasswordClickListener;

import util.ToastUtils;

import viewmodel.PrivacyPasswordViewModel;

public final class PrivacySetPasswordActivity extends BaseBindingActivity<ActivityPrivacySetPasseordBinding> implements PrivacySetPasswordView {

    /**
     * Latest text of the password field; it stays empty until the watcher fires on the first edit.
     */
    public String password = "";
    public String confirmPassword = "";
    /**
     * Inflated on the first getBinding call through the shared inflater function; later calls
     * return the same instance.
     */
    public final Lazy binding = bindingLazy(PrivacySetPasswordBindingInflater.INSTANCE);
    /**
     * Resolved on the first getValue through ViewModelInitializer, so the view model is only
     * created and attached when something first asks for it.
     */
    public final Lazy viewModel = LazyKt.lazy(new ViewModelInitializer());

    @Override
    public final void init() {
        // The same listener type serves the back icon and the confirm button; the second argument
        // tells the two apart.
        getBinding().ivBack.setOnClickListener(new PrivacySetPasswordClickListener(this, 0));
        getBinding().etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int i, int i2, int i3) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // String.valueOf makes an immutable String from the Editable, so later edits do
                // not change the stored value.
                password = String.valueOf(editable);
            }
        });
        getBinding().etPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int i, int i2, int i3) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                confirmPassword = String.valueOf(editable);
            }
        });
        getBinding().tvConfirm.setOnClickListener(new PrivacySetPasswordClickListener(this, 1));
    }

    @Override
    public final void onSetPasswordResult(Bean<Integer> bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        // Success needs both code 200 and data equal to 1. For example, code 200 with data 0 or
        // null falls through and shows the server message instead.
        if (bean.getCode() == 200) {
            Integer data = bean.getData();
            if (data != null && data.intValue() == 1) {
                ToastUtils.show("隐私模式已开启");
                // Code 132 carries TRUE to any subscriber. Code 135 is the one onEvent below
                // handles, so if this activity is registered it also closes itself here.
                MessageEvent<Boolean> privacyEnabledEvent = new MessageEvent<>(132, Boolean.TRUE);
                EventBus.getDefault().post(privacyEnabledEvent);
                MessageEvent<Integer> closeEvent = new MessageEvent<>(135, Integer.valueOf(1));
                EventBus.getDefault().post(closeEvent);
                return;
            }
        }
        // Reached for every answer that is not a success, including a 200 whose data is not 1.
        ToastUtils.show(bean.getMessage());
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread even when the post came from
     * another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(MessageEvent<Object> event) {
        Intrinsics.checkNotNullParameter(event, "event");
        int code = event.code;
        // Any other event code is ignored.
        if (code == 135) {
            finish();
        }
    }

    @Override
    public final void onError(Throwable ex) {
        Intrinsics.checkNotNullParameter(ex, "e");
        // Every failure shows the same generic network message; the throwable itself is neither
        // shown nor logged.
        ToastUtils.show("网络异常，请稍后再试");
    }

    @Override
    public final void setListeners() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final ActivityPrivacySetPasseordBinding getBinding() {
        // The first call triggers inflation through the lazy delegate.
        return (ActivityPrivacySetPasseordBinding) this.binding.getValue();
    }

    // Creates the view model lazily and attaches it to this activity
    private final class ViewModelInitializer extends Lambda implements Function0 {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // ViewModelProvider scoped to this activity returns the existing instance on later
            // requests from the same owner, and attach passes this activity to the model before it
            // is returned.
            PrivacySetPasswordActivity activity = PrivacySetPasswordActivity.this;
            ViewModel model = new ViewModelProvider(activity).get(PrivacyPasswordViewModel.class);
            ((ActivityAwareViewModel) model).attach(activity);
            return model;
        }
    }
}
