/*
 * An abstract View that a subclass draws. setDotCount gives the number of pages, and
 * onPageScrolled reports each scroll step with the two pages involved and the offset between them.
 */
package indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A page indicator a Banner drives: how many pages there are, and how far the pages have scrolled. */
public abstract class BaseIndicatorView extends View {
    public BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** position is the page being left, nextPosition the page coming in; offset 1 means position is fully shown. */
    public abstract void onPageScrolled(int position, int nextPosition, float offset);

    public abstract void setDotCount(int count);
}
