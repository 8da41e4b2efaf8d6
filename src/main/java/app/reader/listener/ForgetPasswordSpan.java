/*
 * Makes a span of login-screen text clickable. A tap opens the forgot-password screen with the
 * typed mobile number, but only when the owning LoginPasswordActivity's privacyAgreed flag is set.
 * Otherwise it shows a toast built from the text_privacy string.
 */
package app.reader.listener;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;

import app.base.mvvm.helper.Navigator;
import app.base.core.lib.tools.utils.StringUtils;
import util.ToastUtils;

import com.valberex.manhua.R;
import com.valberex.manhua.mvvm.view.activity.LoginForgetPasswordActivity;
import com.valberex.manhua.mvvm.view.activity.LoginPasswordActivity;

public final class ForgetPasswordSpan extends ClickableSpan {
    public ForgetPasswordSpan(LoginPasswordActivity loginPasswordActivity) {
        this.activity = loginPasswordActivity;
    }

    public final LoginPasswordActivity activity;

    @Override
    public void onClick(View view) {
        // Without agreement nothing is opened. The toast text is text_privacy formatted with "lf",
        // or empty if getString returned null.
        if (this.activity.privacyAgreed) {
            Bundle bundle = new Bundle();
            EditText editText = LoginPasswordActivity.bindingOf(this.activity).etMobile;
            // The mobile field's current text goes under the key mobile, so an empty field passes
            // an empty string.
            bundle.putString("mobile", editText.getText().toString());
            Navigator.startWithBundle(LoginForgetPasswordActivity.class, bundle);
            return;
        }
        String string = this.activity.getString(R.string.text_privacy);
        ToastUtils.show(string != null ? StringUtils.format(string, "lf") : "");
    }

    /**
     * Left empty so the span skips ClickableSpan's default link colour and underline and draws
     * like the surrounding text.
     */
    @Override
    public void updateDrawState(TextPaint textPaint) {
    }
}
