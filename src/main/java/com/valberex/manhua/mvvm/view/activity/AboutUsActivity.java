/*
 * Shows the about screen. It pads the title bar below the status bar, sets the title, the back
 * button and a fixed version label, and turns one line of text into three clickable agreement
 * links. Each link opens WebViewActivity from the activity on top of ActivityStack, passing the
 * page title and URL in a Bundle. init and initListener override BaseBindingActivity methods, and
 * the view binding is created lazily on the first getBinding call.
 */
package com.valberex.manhua.mvvm.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.base.mvvm.helper.Navigator;
import androidx.fragment.app.FragmentActivity;

import com.valberex.manhua.R;

import stack.ActivityStack;
import base.BaseBindingActivity;
import databinding.ActivityAboutBinding;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import span.SpanUtils;
import listener.ActivityClickListener;
import kotlin.jvm.internal.Intrinsics;
import base.app.common.config.AppConfig;

public final class AboutUsActivity extends BaseBindingActivity<ActivityAboutBinding> {

    public static final int DEFAULT_VALUE = 0;

    public final Lazy bindingLazy = this.viewBinding(AboutUsBindingInflater.INSTANCE);

    @Override
    public final void init() {
        View titleBar = this.getBinding().include.cl;
        Intrinsics.checkNotNullExpressionValue(titleBar, "binding.include.cl");
        Context context = titleBar.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Looks up the platform status-bar height resource by name. getIdentifier returns 0 when
        // the resource is absent, and the padding then falls back to 0 instead of reading an
        // invalid resource id.
        int statusBarHeight = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeight > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeight);
        } else {
            statusBarHeight = 0;
        }

        // Only the top padding changes, which pushes the title bar content below the status bar.
        // For example, a 72 px status bar gives padding (0, 72, 0, 0).
        titleBar.setPadding(0, statusBarHeight, 0, 0);
        this.getBinding().include.title.setText("关于我们");
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public final void initListener() {
        this.getBinding().include.back.setOnClickListener(new ActivityClickListener(this, 0));
        this.getBinding().version.setText("V6.6.1");    //设置版本号Version

        // The text holds three bracketed titles. The first becomes clickable when the string is
        // created, and the other two are attached to the same string below, each matched by its
        // own label.
        SpannableString agreement = SpanUtils.createSpannableString("《用户协议》《隐私政策》《充值协议》", "《用户协议》", 0, null, new Function0<Unit>() {
            @Override
            public Unit invoke() {      //用户协议点击,进行一次跳转
                Bundle bundle = new Bundle();
                bundle.putString("title", AboutUsActivity.this.getString(R.string.user_agreement));
                bundle.putString("url", AppConfig.USER_AGREEMENT_URL);
                // The top activity is used as the launch context. If the stack is empty, the click
                // does nothing but still returns Unit.
                FragmentActivity activity = ActivityStack.INSTANCE.getTopActivity();        //进行一次活动的启动
                if (activity != null)
                    Navigator.startActivity(activity, WebViewActivity.class, bundle);
                return Unit.INSTANCE;
            }
        }, 14);
        SpanUtils.setClickableSpan(agreement, "《隐私政策》", 0, null, new Function0() {
            @Override
            public Object invoke() {        //隐私政策点击,进行一次跳转
                Bundle bundle = new Bundle();
                bundle.putString("title", AboutUsActivity.this.getString(R.string.privacy_policy));
                bundle.putString("url", AppConfig.PRIVACY_POLICY_URL);
                FragmentActivity activity = ActivityStack.INSTANCE.getTopActivity();        //进行一次活动的启动
                if (activity != null)
                    Navigator.startActivity(activity, WebViewActivity.class, bundle);
                return Unit.INSTANCE;
            }
        }, 14);
        SpanUtils.setClickableSpan(agreement, "《充值协议》", 0, null, new Function0() {
            @Override
            public Object invoke() {       //充值协议点击,进行一次跳转
                Bundle bundle = new Bundle();
                bundle.putString("title", AboutUsActivity.this.getString(R.string.recharge_agreement));
                bundle.putString("url", AppConfig.RECHARGE_AGREEMENT_URL);
                FragmentActivity activity = ActivityStack.INSTANCE.getTopActivity();        //进行一次活动的启动
                if (activity != null)
                    Navigator.startActivity(activity, WebViewActivity.class, bundle);
                return Unit.INSTANCE;
            }
        }, 14);

        //进行textView的赋值,赋值协议点
        TextView agreementView = this.getBinding().tvAgreement;
        Intrinsics.checkNotNullExpressionValue(agreementView, "binding.tvAgreement");
        // getSpans over the whole text collects the clickable spans just added. With at least one
        // present, a zero highlight colour hides the selection tint on tap, and LinkMovementMethod
        // is installed, without which ClickableSpan clicks are not delivered.
        Object[] spans = agreement.getSpans(0, agreement.length(), ClickableSpan.class);
        Intrinsics.checkNotNullExpressionValue(spans, "getSpans(start, end, T::class.java)");
        if (spans.length != 0) {
            agreementView.setHighlightColor(0);
            agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The text is set in every case, whether or not any links were found.
        agreementView.setText((CharSequence)agreement);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final ActivityAboutBinding getBinding() {
        // Returns the lazily built binding: the first call creates it, and later calls reuse the
        // same object.
        return (ActivityAboutBinding)this.bindingLazy.getValue();
    }


}
