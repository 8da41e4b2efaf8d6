/*
 * Screen for editing the user's nickname, gender and signature, with the save button shown only
 * while the form differs from the loaded user. The two text watchers and the gender dialog's
 * dismiss hook all recompute formChanged after an edit and pass the result to setSaveVisible. A
 * save click rejects an unchanged form or input that is too short, then hands the three values to
 * the view model's updateUserInfo. The save outcome comes back through onSaveResult. The fields
 * userInfo and sex are read by both the save check and formChanged, so they must hold current
 * values before any comparison is meaningful.
 */
package com.valberex.manhua.mvvm.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.valberex.manhua.R;
import com.valberex.manhua.mvvm.model.bean.UserInfo;
import com.melvitix.tools.bean.Bean;

import databinding.ActivitySettingEditBinding;
import databinding.DialogGenderSelectBinding;

import base.ActivityAwareViewModel;
import base.BaseBindingActivity;
import base.BindingDialog;

import util.Utils;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.LazyKt;
import user.UserInfoPresenter;
import user.UserInfoView;

import listener.ActivityClickListener;
import listener.ActivityObserver;
import listener.GenderClickListener;

import viewmodel.SettingEditViewModel;

import kotlin.jvm.internal.Intrinsics;
import base.app.common.config.AppConfig;

public final class SettingEditActivity extends BaseBindingActivity<ActivitySettingEditBinding> implements UserInfoView {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Inflated on first access through getBinding, so views are only touched once the activity
     * calls it.
     */
    public final Lazy binding = lazyBinding(SettingEditBindingInflater.INSTANCE);
    /**
     * Created on first use and attached to this activity as its view; onClick later casts it to
     * UserInfoPresenter to send the update.
     */
    public final Lazy viewModel = (Lazy) LazyKt.lazy(() -> {
        SettingEditViewModel model = new ViewModelProvider(this).get(SettingEditViewModel.class);
        ((ActivityAwareViewModel) model).attachView(this);
        return model;
    });

    /**
     * Stays null until user data is loaded; while null, formChanged reports a change and the
     * no-change check in onClick cannot pass.
     */
    public UserInfo userInfo;
    /**
     * Currently selected gender; it is compared with userInfo.getSex() and sent to updateUserInfo.
     */
    public int sex;

    @Override
    public final void init() {
        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        AppConfig.userInfoData.observe(this, new ActivityObserver(this, 5));
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        Integer clickId = v.getId();
        if (clickId != null && clickId == R.id.right) {
            String nickName = getBinding().etNickName.getText().toString();
            String sign = getBinding().et.getText().toString();
            int sex = this.sex;
            // The toast fires only when userInfo is loaded and all three values match. With a null
            // userInfo the non-null text never equals null, so control falls through to
            // validation.
            if (Intrinsics.areEqual(nickName, userInfo == null ? null : userInfo.getUsername())
                    && Intrinsics.areEqual(sign, userInfo == null ? null : userInfo.getSign())
                    && userInfo != null && sex == userInfo.getSex()) {
                Utils.showToast("你什么也没改");
                return;
            }
            // For example, the nickname "a" (length 1) is rejected, while a signature such as
            // "hello" (length 5) passes the next check.
            if (nickName.length() < 2) {
                Utils.showToast("昵称至少要两位哦~");
                return;
            }
            if (sign.length() < 5) {
                Utils.showToast("签名至少要5位哦~");
                return;
            }
            ((UserInfoPresenter) viewModel.getValue()).updateUserInfo(nickName, this.sex, sign);
            return;
        }
        // Any of the three gender views opens the picker.
        boolean isGender = clickId != null
                && (clickId == R.id.tv_sex_value
                || clickId == R.id.iv_sex_arrow);
        isGender = isGender || (clickId != null && clickId == R.id.tv_sex);
        if (isGender) {
            //性别选择
            BindingDialog<DialogGenderSelectBinding> dialog = Utils.createDialog(GenderSelectBindingInflater.INSTANCE);
            dialog.gravity = Gravity.BOTTOM;
            dialog.style = R.style.BottomDialogStyle;
            // The three options pass 0, 1 and 2 for male, female and secret.
            dialog.onBind = it -> {
                DialogGenderSelectBinding dialogBinding = (DialogGenderSelectBinding) it;
                dialogBinding.tvMale.setOnClickListener(new GenderClickListener(this, dialog, 0));
                dialogBinding.tvFemale.setOnClickListener(new GenderClickListener(this, dialog, 1));
                dialogBinding.tvSecret.setOnClickListener(new GenderClickListener(this, dialog, 2));
                return Unit.INSTANCE;
            };
            // A gender change does not go through a text watcher, so save visibility is recomputed
            // here when the dialog closes.
            dialog.onDismiss = dialogInterface -> {
                setSaveVisible(SettingEditActivity.this, formChanged());
                return Unit.INSTANCE;
            };
            dialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public ActivitySettingEditBinding getBinding() {
        return (ActivitySettingEditBinding) binding.getValue();
    }

    @Override
    public void initListeners() {
        getBinding().ivBack.setOnClickListener(new ActivityClickListener(this, 10));
        getBinding().tvSave.setOnClickListener(this);
        getBinding().tvSex.setOnClickListener(this);
        getBinding().tvSexValue.setOnClickListener(this);
        getBinding().ivSexArrow.setOnClickListener(this);
        getBinding().etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setSaveVisible(SettingEditActivity.this, formChanged());
            }
        });
        getBinding().et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (String.valueOf(s).length() > 0){
                    // Shows the length against 50; for example, 12 characters display "12/50".
                    getBinding().tvCount.setText(String.valueOf(s).length() + "/50");
                }
                setSaveVisible(SettingEditActivity.this, formChanged());
            }
        });
    }

    /** True while any of the three fields differs from the loaded user (a missing name or sign counts as empty). */
    public final boolean formChanged() {
        UserInfo user = userInfo;
        return user == null || sex != user.getSex()
                || !getBinding().etNickName.getText().toString().equals(java.util.Objects.toString(user.getUsername(), ""))
                || !getBinding().et.getText().toString().equals(java.util.Objects.toString(user.getSign(), ""));
    }

    /**
     * Static so that watchers and dialog lambdas can call it with the activity. GONE removes the
     * button from the layout entirely rather than just hiding it.
     */
    public static final void setSaveVisible(SettingEditActivity activity, boolean visible) {
        activity.getBinding().tvSave.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSaveResult(Bean<Object> bean) {
        // A code of 200 closes the screen before showing the toast; any other code shows the
        // server's message and keeps the form open.
        if (bean.getCode() == 200) {
            finish();
            Utils.showToast("保存成功");
        } else {
            Utils.showToast(bean.getMessage());
        }
    }

    @Override
    public void onRequestSuccess(Bean<Object> data) {
    }

    @Override
    public void onRequestError(Throwable e) {
    }
}
