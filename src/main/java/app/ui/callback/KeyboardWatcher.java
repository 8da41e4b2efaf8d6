/*
 * Detects the soft keyboard opening and closing by comparing the root view's height with the
 * window's visible frame on every global layout pass. The constructor registers the watcher with
 * the view tree observer. Listeners added later get onKeyboardShown with the hidden height, or
 * onKeyboardHidden. keyboardVisible holds the last reported state, so each change is reported once
 * and repeated layouts in the same state report nothing.
 */
package app.ui.callback;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.util.LinkedList;
import java.util.List;

public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View activityRootView;
    public Activity activity;
    public boolean keyboardVisible;
    public final List<KeyboardListener> listeners;

    public KeyboardWatcher(Activity activity, View view) {
        this.activityRootView = view;
        this.keyboardVisible = false;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        this.listeners = new LinkedList<>();
        this.activity = activity;
    }

    public interface KeyboardListener {
        void onKeyboardHidden();

        void onKeyboardShown(int height);
    }

    public final void addListener(KeyboardListener keyboardListener) {
        this.listeners.add(keyboardListener);
    }

    @Override
    public void onGlobalLayout() {
        Float threshold;
        Rect rect = new Rect();
        this.activityRootView.getWindowVisibleDisplayFrame(rect);
        View rootView = this.activityRootView.getRootView();
        int rootHeight = rootView.getHeight();
        int visibleBottom = rect.bottom;
        int visibleTop = rect.top;
        // hiddenHeight is the part of the root view outside the visible frame. For example, a root
        // of 2400 with frame top 80 and bottom 1400 gives 2400 - 1320 = 1080.
        int hiddenHeight = rootHeight - (visibleBottom - visibleTop);
        Activity currentActivity = this.activity;
        if (currentActivity != null) {
            int[] realSize = new int[2];
            WindowManager windowManager = currentActivity.getWindowManager();
            Display defaultDisplay = windowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Real screen metrics are read by reflection. If that fails, realSize stays 0, the gap
            // below turns negative and the threshold falls to 256.
            try {
                Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class)
                        .invoke(defaultDisplay, displayMetrics);
                realSize[0] = displayMetrics.widthPixels;
                realSize[1] = displayMetrics.heightPixels;
            } catch (Exception e) {
                e.printStackTrace();
            }
            int realHeight = realSize[1];
            DisplayMetrics usableMetrics = new DisplayMetrics();
            WindowManager usableWindowManager = currentActivity.getWindowManager();
            usableWindowManager.getDefaultDisplay().getMetrics(usableMetrics);
            // Twice the gap between the real and the usable screen height, at least 256px
            threshold = (float) Math.max((realHeight - usableMetrics.heightPixels) * 2, 256);
        } else {
            // Without an activity the screen heights are unknown: the 256px floor.
            threshold = 256f;
        }
        boolean changed = false;
        // For example, a real height of 2400 and a usable height of 2260 give a threshold of
        // max(280, 256) = 280. The 1080 above then reports the keyboard as shown with height 1080.
        if (!this.keyboardVisible) {
            if (hiddenHeight > threshold.floatValue()) {
                changed = true;
            }
            if (changed) {
                this.keyboardVisible = true;
                for (KeyboardListener listener : this.listeners) {
                    listener.onKeyboardShown(hiddenHeight);
                }
                return;
            }
        }
        // Showing needs hiddenHeight strictly above the threshold and hiding needs it strictly
        // below, so a value exactly equal to the threshold changes nothing.
        if (this.keyboardVisible) {
            if (hiddenHeight < threshold.floatValue()) {
                changed = true;
            }
            if (changed) {
                this.keyboardVisible = false;
                for (KeyboardListener listener : this.listeners) {
                    listener.onKeyboardHidden();
                }
            }
        }
    }
}
