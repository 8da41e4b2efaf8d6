/*
 * Lets the user write and submit feedback. init pads the title bar below the status bar, sets its
 * title and wires the back button. initListeners keeps a character counter in step with the
 * content field, adds a watcher to the title field and wires the submit button. The
 * FaceBackViewModel is created and attached to this activity on first use of viewModel. As a
 * FaceBackView, the activity handles submit results in onSubmitResult: code 200 shows a toast and
 * closes the screen.
 */
package com.valberex.manhua.mvvm.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valberex.manhua.R;
import com.melvitix.tools.bean.Bean;

import base.BaseBindingActivity;

import kotlin.jvm.internal.Lambda;
import contract.FaceBackView;

import databinding.ActivityFaceBackBinding;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import listener.FaceBackClickListener;

import kotlin.jvm.internal.Intrinsics;

import viewmodel.FaceBackViewModel;

import util.ToastUtils;

public final class FaceBackActivity extends BaseBindingActivity<ActivityFaceBackBinding> implements FaceBackView {
    public final Lazy binding = viewBinding(FaceBackBindingInflater.instance);
    /**
     * Set in the constructor to a Kotlin lazy, so the view model is not requested until getValue()
     * is first called.
     */
    public final Lazy viewModel;

    public FaceBackActivity() {
        // Creates the view model lazily and attaches this activity to it
        final class ViewModelCreator extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                FaceBackActivity activity = FaceBackActivity.this;
                // A ViewModelProvider scoped to the activity returns the same FaceBackViewModel
                // across configuration changes. attach still runs for each new activity instance,
                // because each instance has its own Lazy.
                ViewModel viewModel = new ViewModelProvider(activity).get(FaceBackViewModel.class);
                FaceBackViewModel faceBackViewModel = (FaceBackViewModel) viewModel;
                faceBackViewModel.attach(activity);
                Intrinsics.checkNotNullExpressionValue(viewModel, "createViewModel");
                return (FaceBackViewModel) viewModel;
            }

            public ViewModelCreator() {
                // Arity 0 matches Function0, whose invoke takes no arguments.
                super(0);
            }
        }
        // LazyKt.lazy runs the creator at most once per activity and caches what it returns.
        this.viewModel = (Lazy) LazyKt.lazy(new ViewModelCreator());
    }

    @Override
    public final ActivityFaceBackBinding getBinding() {
        return (ActivityFaceBackBinding) this.binding.getValue();
    }

    @Override
    public final void onError(Throwable th) {
        // The error is only checked for null, and nothing is shown to the user.
        Intrinsics.checkNotNullParameter(th, "e");
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void init() {
        View view = getBinding().titleBar.rootLayout;
        Intrinsics.checkNotNullExpressionValue(view, "binding.include.cl");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Pad the title bar by the status bar height
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen does not exist, and the top padding then falls
        // back to 0. If the dimen resolves to 72 px, the title bar content starts 72 px lower.
        view.setPadding(0, identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0, 0, 0);
        getBinding().titleBar.titleText.setText("意见反馈");
        getBinding().titleBar.backButton.setOnClickListener(new FaceBackClickListener(this, 0));
    }

    @Override
    public final void onSubmitResult(Bean<Object> bean) {
        Intrinsics.checkNotNullParameter(bean, "bean");
        // Any other code leaves the activity open and shows nothing.
        if (bean.getCode() == 200) {
            ToastUtils.show(getString(R.string.submission_placed));
            finish();
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final void initListeners() {
        TextView textView = getBinding().contentInput;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.et");
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The count is the current text length, so 42 characters shows as 42/300. The 300
                // is only displayed here and is not enforced.
                FaceBackActivity.this.getBinding().countText.setText(String.valueOf(editable).length() + "/300");
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        EditText editText = getBinding().titleInput;
        editText.addTextChangedListener(new FaceBackTitleWatcher(editText));
        getBinding().submitButton.setOnClickListener(new FaceBackClickListener(this, 1));
    }
}
