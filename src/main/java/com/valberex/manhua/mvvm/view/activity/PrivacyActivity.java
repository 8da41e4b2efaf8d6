/*
 * Shows a privacy screen with a red-highlighted members-only note, plus close and agreement
 * buttons handled by PrivacyClickListener. init observes AppConfig.userLiveData with an
 * ActivityObserver, reads the optional form extra and styles the description. initListeners sets
 * the click listeners. onEvent receives EventBus MessageEvents on the main thread but does nothing
 * beyond a null check.
 */
package com.valberex.manhua.mvvm.view.activity;

import android.os.BaseBundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.valberex.manhua.R;
import com.valberex.manhua.mvvm.model.bean.UserInfo;

import org.greenrobot.eventbus.ThreadMode;

import base.BaseBindingActivity;

import event.MessageEvent;

import base.app.common.config.AppConfig;

import databinding.ActivityPrivacyBinding;

import org.greenrobot.eventbus.Subscribe;

import kotlin.Lazy;
import listener.ActivityObserver;

import listener.PrivacyClickListener;

import span.SpanUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyActivity extends BaseBindingActivity<ActivityPrivacyBinding> {
    public boolean isLoaded;
    public UserInfo userInfo;
    public String form;
    public final Lazy binding = lazyViewBinding(PrivacyBindingInflater.instance);

    @Override
    public final ActivityPrivacyBinding getBinding() {
        return (ActivityPrivacyBinding) this.binding.getValue();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void init() {
        // LiveData ties the observer to this activity's lifecycle, so updates arrive only while it
        // is started and stop when it is destroyed.
        AppConfig.userLiveData.observe(this, new ActivityObserver(this, 3));
        getBinding().closeButton.setOnClickListener(new PrivacyClickListener(this, 2));
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            // form stays null when the intent has no extras or no form key.
            this.form = extras.getString("form");
        }
        // Highlight the members-only note
        getBinding().descriptionText.setText(SpanUtils.highlightText("(仅提供给会员用户使用)", "仅提供给会员用户使用", 0,
                Integer.valueOf(ContextCompat.getColor(getActivity(), R.color.colorRed)), null, 22));
    }

    @Override
    public final void initListeners() {
        // A view keeps only one click listener, so of this listener and the one set on closeButton
        // in init, only the one set later stays.
        getBinding().closeButton.setOnClickListener(new PrivacyClickListener(this, 0));
        getBinding().agreementButton.setOnClickListener(new PrivacyClickListener(this, 1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(MessageEvent<Object> event) {
        Intrinsics.checkNotNullParameter(event, "event");
    }
}
