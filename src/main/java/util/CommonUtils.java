package util;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null checks and string concatenation under the names some screens use, and a toast. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static String concat(Object first, Object second) {
        return Intrinsics.stringPlus(first == null ? null : first.toString(), second);
    }

    public static void showToast(Context context, CharSequence text) {
        ToastUtils.show(text);
    }
}
