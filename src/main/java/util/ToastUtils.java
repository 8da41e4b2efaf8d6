/*
 * Shows a short toast on the application context; nothing appears when the text is null or empty
 * or the application instance is not yet set.
 */
package util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.base.BaseApplication;

/** The app's one toast. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(CharSequence text) {
        Context context = BaseApplication.getInstance();
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
