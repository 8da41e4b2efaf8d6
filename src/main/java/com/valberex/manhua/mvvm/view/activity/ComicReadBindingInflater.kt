package com.valberex.manhua.mvvm.view.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.valberex.manhua.R
import com.valberex.manhua.mvvm.view.widget.AgileSeekBar
import com.valberex.manhua.mvvm.view.widget.ComicReadRecyclerView
import com.valberex.manhua.mvvm.view.widget.CouponFloatView
import com.valberex.manhua.mvvm.view.widget.DragFloatActionView
import com.valberex.manhua.mvvm.view.widget.ImmersiveLayout
import com.valberex.manhua.mvvm.view.widget.SwitchView
import com.melvitix.tools.widget.nestedscrolling.SpringLayout

import databinding.ActivityComicReadBinding
import databinding.ComicReadMenuBinding

/**
 * Every lookup is mandatory, so a layout missing any listed id fails here, naming the resource,
 * instead of leaving a null for later.
 */
object ComicReadBindingInflater : (LayoutInflater) -> ActivityComicReadBinding {
    override fun invoke(inflater: LayoutInflater): ActivityComicReadBinding {
        // No parent and attachToRoot false: the caller must attach rootView, and root layout
        // params from XML are not applied.
        val rootView = inflater.inflate(R.layout.activity_comic_read, null, false)
        // Menu views below are searched only inside this subtree, so their ids must be descendants
        // of content.
        val content = rootView.required<View>(2131230871)
        // Results discarded on purpose still enforce that the view exists; removing it from the
        // layout throws.
        content.required<ConstraintLayout>(2131230843)
        val firstLayout = content.required<ConstraintLayout>(2131230845)
        val secondLayout = content.required<ConstraintLayout>(2131230846)
        val thirdLayout = content.required<ConstraintLayout>(2131230850)
        val commentInput = content.required<EditText>(2131230922)
        val immersiveLayout = content.required<ImmersiveLayout>(2131230941)
        val frameLayout = content.required<FrameLayout>(2131230945)
        val firstImage = content.required<ImageView>(2131231022)
        val secondImage = content.required<ImageView>(2131231023)
        val thirdImage = content.required<ImageView>(2131231043)
        val fourthImage = content.required<ImageView>(2131231049)
        val fifthImage = content.required<ImageView>(2131231057)
        val sixthImage = content.required<ImageView>(2131231059)
        content.required<TextView>(2131231624)
        content.required<TextView>(2131231625)
        val firstSeekBar = content.required<AgileSeekBar>(2131231791)
        val secondSeekBar = content.required<AgileSeekBar>(2131231792)
        content.required<TextView>(2131231878)
        val firstSwitch = content.required<SwitchView>(2131231888)
        val secondSwitch = content.required<SwitchView>(2131231889)
        content.required<TextView>(com.kwad.sdk.R.id.title)
        val firstText = content.required<TextView>(2131232085)
        val secondText = content.required<TextView>(2131232106)
        val menuExtraView = content.required<View>(2131232126)
        content.required<View>(2131232135)
        content.required<View>(2131232136)
        // Argument order must match the ComicReadMenuBinding constructor; content is cast, so a
        // non-ConstraintLayout throws ClassCastException.
        val menuBinding = ComicReadMenuBinding(
            content as ConstraintLayout,
            firstLayout, secondLayout, thirdLayout, commentInput, immersiveLayout,
            frameLayout, firstImage, secondImage, thirdImage, fourthImage,
            fifthImage, sixthImage, firstSeekBar, secondSeekBar, firstSwitch, secondSwitch,
            firstText, secondText, menuExtraView,
        )
        // These lookups search all of rootView, not just content.
        val dragFloatView = rootView.required<DragFloatActionView>(2131230907)
        val couponFloatView = rootView.required<CouponFloatView>(2131230948)
        val cardView = rootView.required<CardView>(2131231636)
        val frameContainer = rootView.required<FrameLayout>(2131231643)
        val imageView = rootView.required<ImageView>(2131231765)
        val recyclerView = rootView.required<ComicReadRecyclerView>(2131231775)
        val springLayout = rootView.required<SpringLayout>(2131231850)
        val extraView = rootView.required<View>(2131232147)
        // The root view must also be a ConstraintLayout for this cast.
        return ActivityComicReadBinding(
            rootView as ConstraintLayout,
            menuBinding, dragFloatView, couponFloatView, cardView, frameContainer,
            imageView, recyclerView, springLayout, extraView,
        )
    }

    // 查找必需的子视图，缺失时抛出异常
    private fun <T : View> View.required(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
}
