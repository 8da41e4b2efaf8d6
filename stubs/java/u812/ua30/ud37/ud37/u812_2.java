/*
 * Stand-in for the ChinaUMS UnifyPay plug-in (not served by any registry): the plug-in entry under
 * the scrambled name u812_2, with the members PayUtils uses: ࠒ(context) = the shared instance
 * (it takes the context into ଧ), ଧ = weak context, വ = result listener, ཁ(message) =
 * report an error, ഷ(payJson) = the appPayRequest value for the mini program path.
 * There is no UnifyPay service here, so a payment never succeeds: ഷ(..) and ཁ(..) each
 * report a failure (code "9999") to the listener. The report is posted to the main thread, so it
 * reaches the listener that PayUtils sets right after those calls.
 */
package u812.ua30.ud37.ud37;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

public final class u812_2 {
    /** The result code sent for every payment attempt: failure, the plug-in is unavailable. */
    private static final String FAILED = "9999";

    private static u812_2 instance;

    public WeakReference<Context> ଧ;
    public ud37 വ;

    private u812_2() {
    }

    public static synchronized u812_2 ࠒ(Context context) {
        if (instance == null) {
            instance = new u812_2();
        }
        instance.ଧ = new WeakReference<>(context);
        return instance;
    }

    /** Reports an error with the given message to the listener. */
    public void ཁ(String message) {
        report(uf41.ഷ(message, null, null));
    }

    /**
     * Turns the order's pay JSON into the (URL-encoded) appPayRequest value. No payment can follow:
     * the listener is told that the payment failed.
     */
    public String ഷ(String payJson) {
        report(uf41.ഷ("UnifyPay is not available", "no UnifyPay plug-in in this build", null));
        if (payJson == null) {
            return "";
        }
        try {
            return URLEncoder.encode(payJson, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return payJson;
        }
    }

    private void report(final String resultMsg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ud37 listener = വ;
                if (listener != null) {
                    listener.ഷ(FAILED, resultMsg);
                }
            }
        });
    }
}
