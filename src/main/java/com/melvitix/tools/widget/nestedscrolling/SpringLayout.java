/*
 * Handles vertical drags over the first child. onInterceptTouchEvent takes over a gesture once the
 * finger passes the touch slop toward an enabled edge the child cannot scroll past. onTouchEvent
 * then moves the child by half the finger distance and reports that offset to onPull. release
 * animates the child back and, on ACTION_UP only, fires the refresh or load-more callbacks when
 * the pull reached threshold. When both the function callbacks and the listener are set, both are
 * called.
 */
package com.melvitix.tools.widget.nestedscrolling;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Pull-to-refresh and pull-up-to-load-more around one scrolling child. Pulled past its edge, the
 * child follows the finger at half speed and the pull distance is reported (onPull); let go far
 * enough, onRefresh or onLoadMore runs, and the child springs back by itself, so no caller has to
 * finish a refresh.
 */
public class SpringLayout extends FrameLayout {
    public interface OnRefreshLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Both directions start disabled, so nothing is intercepted until a setter turns one on.
     */
    private boolean refreshEnabled;
    private boolean loadMoreEnabled;
    private Function0<Unit> onRefresh;
    private Function0<Unit> onLoadMore;
    private Function1<? super Float, Unit> onPull;
    private OnRefreshLoadMoreListener listener;
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    /**
     * Sixty dp in pixels, e.g. 180px at density 3. It is compared with the halved offset, so the
     * finger must travel 360px.
     */
    private final float threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    /**
     * Set on ACTION_DOWN by whichever of the intercept or touch methods sees it; all pull
     * distances are measured from it.
     */
    private float downY;
    private float offset;

    public SpringLayout(Context context) {
        super(context);
    }

    public SpringLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setOnRefresh(Function0<Unit> onRefresh) {
        this.onRefresh = onRefresh;
    }

    public void setOnLoadMore(Function0<Unit> onLoadMore) {
        this.onLoadMore = onLoadMore;
    }

    public void setOnPull(Function1<? super Float, Unit> onPull) {
        this.onPull = onPull;
    }

    /**
     * Writes the same field as setOnPull, so whichever of the two is called last wins.
     */
    public void setOnPullListener(Function1<? super Float, Unit> onPull) {
        setOnPull(onPull);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    private View target() {
        // Only the first child is moved and tested for scrolling; with no child, the layout never
        // intercepts or consumes touches.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean pulls(float dy) {
        View target = target();
        if (target == null || Math.abs(dy) < touchSlop) {
            return false;
        }
        // A downward drag (dy > 0) means refresh and needs the child at its top; an upward drag
        // needs it at its bottom. Example with an 8px slop, child at top and refresh on: dy 5
        // gives false, dy 12 gives true.
        return dy > 0 ? refreshEnabled && !target.canScrollVertically(-1) : loadMoreEnabled && !target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // DOWN is never intercepted, so the child still receives taps and its own scrolling.
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulls(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = target();
        if (target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Halved: a finger 300px below downY moves the child 150px. The value still
                // includes the slop travelled before interception.
                offset = (ev.getY() - downY) / 2;
                // A disabled direction clamps to zero, so dragging back past downY leaves the
                // child in place instead of pulling it the other way.
                if ((offset > 0 && !refreshEnabled) || (offset < 0 && !loadMoreEnabled)) {
                    offset = 0;
                }
                target.setTranslationY(offset);
                if (onPull != null) {
                    onPull.invoke(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL springs the child back like UP but fires no callback, because done is
                // false.
                release(target, ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private void release(View target, boolean done) {
        // Captured before offset is cleared, because the callbacks below are chosen from it.
        float pulled = offset;
        offset = 0;
        target.animate().translationY(0).setDuration(200).start();
        if (onPull != null) {
            // Zero is reported at once while the animation still runs, so onPull does not follow
            // the spring-back.
            onPull.invoke(0f);
        }
        if (!done) {
            return;
        }
        // With a 180px threshold: pulled 200 triggers refresh, 150 does nothing, and -190 triggers
        // load more.
        if (pulled >= threshold) {
            if (onRefresh != null) {
                onRefresh.invoke();
            }
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (pulled <= -threshold) {
            if (onLoadMore != null) {
                onLoadMore.invoke();
            }
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }
}
