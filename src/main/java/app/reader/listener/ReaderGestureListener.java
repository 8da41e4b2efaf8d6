/*
 * Turns tap, fling and scroll gestures on the reader list into UI actions on
 * DownloadComicReadActivity. A tap first closes an open panel, then an open popup, and only when
 * neither is open does it act by screen zone: scroll up, toggle the menu bars, or scroll down. A
 * fast vertical fling or a long vertical drag closes the menu, panel and popup together, and the
 * first qualifying drag also builds one analytics event.
 */
package app.reader.listener;

import android.view.MotionEvent;
import android.view.WindowManager;

import analytics.Analytics;
import base.app.common.config.AppConfig;

import com.valberex.manhua.mvvm.model.bean.UserInfo;
import com.valberex.manhua.mvvm.view.activity.DownloadComicReadActivity;
import com.valberex.manhua.mvvm.view.widget.ComicReadRecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ReaderGestureListener implements ComicReadRecyclerView.OnReadGestureListener {
    public ReaderGestureListener(DownloadComicReadActivity downloadComicReadActivity) {
        this.activity = downloadComicReadActivity;
    }
    public final DownloadComicReadActivity activity;

    @Override
    public void onTap(MotionEvent motionEvent) {
        // The panel takes priority over the popup, and each tap closes at most one of them. With
        // both open, the popup stays open until the next tap.
        if (this.activity.panelVisible) {
            DownloadComicReadActivity.hidePanel(this.activity);
        } else if (this.activity.popupVisible) {
            DownloadComicReadActivity.hidePopup(this.activity);
        } else {
            float y = motionEvent.getY();
            // Top third scrolls up, middle third toggles the menu, bottom third scrolls down
            float third = AppConfig.screenHeight / 3.0f;
            // With screenHeight 1800 the third is 600, so a tap at y=300 scrolls by -1200 pixels,
            // two thirds of the screen, toward earlier content.
            if (y < third) {
                DownloadComicReadActivity.bindingOf(this.activity).recyclerView.smoothScrollBy(0, (int) (-third * 2.0f));
            } else if (y < third * 2.0f) {
                DownloadComicReadActivity readActivity = this.activity;
                // An open menu is hidden and the method returns, so the showing branch below only
                // runs when the menu was closed.
                if (readActivity.menuVisible) {
                    readActivity.hideMenu();
                    return;
                }
                if (!readActivity.menuVisible) {
                    readActivity.menuVisible = true;
                    readActivity.getBinding().topBar.animate().translationY(0.0f).alpha(1.0f).start();
                    readActivity.getBinding().bottomBar.animate().translationY(0.0f).alpha(1.0f).start();
                    // Leaving full screen brings the status bar back with the menu.
                    readActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            } else {
                DownloadComicReadActivity.bindingOf(this.activity).recyclerView.smoothScrollBy(0, (int) (third * 2.0f));
            }
        }
    }

    @Override
    public void onFling(MotionEvent firstEvent, MotionEvent secondEvent, float velocityX, float velocityY) {
        // Only flings faster than 2000 pixels per second vertically count; horizontal speed is
        // ignored.
        if (Math.abs(velocityY) > 2000.0f) {
            this.activity.hideMenu();
            DownloadComicReadActivity.hidePanel(this.activity);
            DownloadComicReadActivity.hidePopup(this.activity);
        }
    }

    @Override
    public void onScroll(MotionEvent firstEvent, MotionEvent secondEvent, float distanceX, float distanceY) {
        // Distance is measured from the gesture's first event, so the drag must have moved more
        // than 200 pixels vertically in total before anything is hidden.
        if (Math.abs(secondEvent.getY() - firstEvent.getY()) > 200.0f) {
            DownloadComicReadActivity readActivity = this.activity;
            int count = readActivity.scrollEventCount;
            // scrollEventCount goes from 0 to 1 here and is never lowered in this listener, so
            // ReadPageClick reaches onEventV3 at most once. userVip is the isvip value as text, or
            // "null" with no user.
            if (count == 0) {
                readActivity.scrollEventCount = count + 1;
                Map<String, String> params = new LinkedHashMap<>();
                params.put("readScroll", null);
                UserInfo userInfo = AppConfig.getUserInfo();
                params.put("userVip", String.valueOf(userInfo != null ? Integer.valueOf(userInfo.getIsvip()) : null));
                JSONObject jsonObject = new JSONObject(params);
                Analytics.attach(jsonObject);
                b.d.a.a.a.onEventV3("ReadPageClick", jsonObject);
            }
            this.activity.hideMenu();
            DownloadComicReadActivity.hidePanel(this.activity);
            DownloadComicReadActivity.hidePopup(this.activity);
        }
    }
}
