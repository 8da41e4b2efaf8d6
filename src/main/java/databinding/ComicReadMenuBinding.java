/*
 * Holds the reader menu's views, which the caller finds and passes in. The constructor only stores
 * them: it looks nothing up and checks nothing, so an argument passed as null stays null in its
 * field. getRoot returns the first argument, the ConstraintLayout that stands for the whole menu.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valberex.manhua.mvvm.view.widget.AgileSeekBar;
import com.valberex.manhua.mvvm.view.widget.ImmersiveLayout;
import com.valberex.manhua.mvvm.view.widget.SwitchView;

/**
 * View binding of the reader's menu (comic_read_menu in activity_comic_read), made by
 * ComicReadBindingInflater in this constructor's order: the title (titleView) and the seek bar
 * (seekBar) the reader uses, and the comment and settings bars it leaves unbound.
 */
public final class ComicReadMenuBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout bottomBar;
    public final ConstraintLayout bottomComment;
    public final ConstraintLayout bottomSetting;
    public final EditText inputView;
    public final ImmersiveLayout contentLayout;
    public final FrameLayout flContainer;
    public final ImageView ivAddBookshelf;
    public final ImageView ivAddComment;
    public final ImageView ivBack;
    public final ImageView ivCatalog;
    public final ImageView ivNext;
    public final ImageView ivPrevious;
    /**
     * seekBar and seekBarBrightness share the type AgileSeekBar, so only the constructor's order
     * tells which view lands in which field.
     */
    public final AgileSeekBar seekBar;
    public final AgileSeekBar seekBarBrightness;
    /**
     * switchAutoBuy and switchBrightness are both SwitchView, and likewise they are told apart
     * only by their position in the argument list.
     */
    public final SwitchView switchAutoBuy;
    public final SwitchView switchBrightness;
    public final TextView tvTime;
    public final TextView titleView;
    public final View vMenuBg;

    /**
     * Arguments must come in exactly this order. Many share a type (three ConstraintLayouts, six
     * ImageViews, two AgileSeekBars, two SwitchViews, two TextViews), so swapping two of the same
     * type still compiles and puts the wrong view in a field.
     */
    public ComicReadMenuBinding(ConstraintLayout rootView, ConstraintLayout bottomBar, ConstraintLayout bottomComment,
                                ConstraintLayout bottomSetting, EditText inputView, ImmersiveLayout contentLayout,
                                FrameLayout flContainer, ImageView ivAddBookshelf, ImageView ivAddComment, ImageView ivBack,
                                ImageView ivCatalog, ImageView ivNext, ImageView ivPrevious, AgileSeekBar seekBar,
                                AgileSeekBar seekBarBrightness, SwitchView switchAutoBuy, SwitchView switchBrightness,
                                TextView tvTime, TextView titleView, View vMenuBg) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.bottomComment = bottomComment;
        this.bottomSetting = bottomSetting;
        this.inputView = inputView;
        this.contentLayout = contentLayout;
        this.flContainer = flContainer;
        this.ivAddBookshelf = ivAddBookshelf;
        this.ivAddComment = ivAddComment;
        this.ivBack = ivBack;
        this.ivCatalog = ivCatalog;
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.seekBar = seekBar;
        this.seekBarBrightness = seekBarBrightness;
        this.switchAutoBuy = switchAutoBuy;
        this.switchBrightness = switchBrightness;
        this.tvTime = tvTime;
        this.titleView = titleView;
        this.vMenuBg = vMenuBg;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
