/*
 * Holds the reader screen's views, passed in already found, as public final fields that the reader
 * code uses directly. inflate hands the work to ComicReadBindingInflater, which returns the
 * finished binding. getRoot gives back the ConstraintLayout the screen is built on.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvitix.tools.widget.nestedscrolling.SpringLayout;
import com.valberex.manhua.mvvm.view.activity.ComicReadBindingInflater;
import com.valberex.manhua.mvvm.view.widget.ComicReadRecyclerView;
import com.valberex.manhua.mvvm.view.widget.CouponFloatView;
import com.valberex.manhua.mvvm.view.widget.DragFloatActionView;

/**
 * View binding of layout activity_comic_read (the reader), made by ComicReadBindingInflater: the
 * menu (seekBarLayout), the floating ad and coupon, and the pages (recyclerView in springLayout).
 */
public final class ActivityComicReadBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * A nested binding for the reader menu rather than a single view, so the menu's views are
     * reached through it.
     */
    public final ComicReadMenuBinding seekBarLayout;
    public final DragFloatActionView dragView;
    public final CouponFloatView couponView;
    /** couponView under the other reader versions' name. */
    public final CouponFloatView floatCoupon;
    public final CardView lockCard;
    public final FrameLayout mainFrame;
    public final ImageView readImage;
    public final ComicReadRecyclerView recyclerView;
    public final SpringLayout springLayout;
    public final View viewStatusBar;

    /**
     * The constructor takes ten views but fills eleven fields, because one CouponFloatView is
     * stored twice.
     */
    public ActivityComicReadBinding(ConstraintLayout rootView, ComicReadMenuBinding seekBarLayout,
                                    DragFloatActionView dragView, CouponFloatView couponView, CardView lockCard,
                                    FrameLayout mainFrame, ImageView readImage, ComicReadRecyclerView recyclerView,
                                    SpringLayout springLayout, View viewStatusBar) {
        this.rootView = rootView;
        this.seekBarLayout = seekBarLayout;
        this.dragView = dragView;
        this.couponView = couponView;
        // floatCoupon gets the same object as couponView, so both fields always point at the one
        // coupon on screen. Hiding or moving it through either name changes the same view.
        this.floatCoupon = couponView;
        this.lockCard = lockCard;
        this.mainFrame = mainFrame;
        this.readImage = readImage;
        this.recyclerView = recyclerView;
        this.springLayout = springLayout;
        this.viewStatusBar = viewStatusBar;
    }

    /**
     * Unlike the bindings that inflate themselves, this one delegates to the INSTANCE of
     * ComicReadBindingInflater. That object's invoke takes the inflater and returns the ready
     * binding.
     */
    public static ActivityComicReadBinding inflate(LayoutInflater inflater) {
        return ComicReadBindingInflater.INSTANCE.invoke(inflater);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
