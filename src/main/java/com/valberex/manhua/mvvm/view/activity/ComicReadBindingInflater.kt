/*
 * Builds the reading screen's view binding by hand from the activity_comic_read layout. It
 * inflates the layout once and finds each required child by ID. When a lookup finds nothing, it
 * fails with a NullPointerException that names the missing resource. Views under the
 * comic_read_menu subtree go into a ComicReadMenuBinding, which is then passed with the root-level
 * views into ActivityComicReadBinding.
 */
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
 * Keeps no state, so one shared instance serves anywhere a (LayoutInflater) ->
 * ActivityComicReadBinding function is expected.
 */
object ComicReadBindingInflater : (LayoutInflater) -> ActivityComicReadBinding {
    override fun invoke(inflater: LayoutInflater): ActivityComicReadBinding {
        // Inflates with no parent and no attachment, so the caller decides where the root goes.
        // The root is later cast to ConstraintLayout, which throws ClassCastException if the
        // layout's root is another type.
        val rootView = inflater.inflate(R.layout.activity_comic_read, null, false)
        // Menu lookups search only inside this view, so a matching ID elsewhere in the root does
        // not satisfy them.
        val content = rootView.required<View>(R.id.comic_read_menu)
        // Lookups whose result is discarded are presence checks only: inflation still fails if the
        // view is missing, but the binding gets no reference to it.
        content.required<ConstraintLayout>(R.id.bar_title)
        val firstLayout = content.required<ConstraintLayout>(R.id.bottom_bar)
        val secondLayout = content.required<ConstraintLayout>(R.id.bottom_comment)
        val thirdLayout = content.required<ConstraintLayout>(R.id.bottom_setting)
        val commentInput = content.required<EditText>(R.id.et_comment)
        val immersiveLayout = content.required<ImmersiveLayout>(R.id.content_layout)
        val frameLayout = content.required<FrameLayout>(R.id.fl_container)
        val firstImage = content.required<ImageView>(R.id.iv_add_bookshelf)
        val secondImage = content.required<ImageView>(R.id.iv_add_comment)
        val thirdImage = content.required<ImageView>(R.id.iv_back)
        val fourthImage = content.required<ImageView>(R.id.iv_catalog)
        val fifthImage = content.required<ImageView>(R.id.iv_next)
        val sixthImage = content.required<ImageView>(R.id.iv_previous)
        content.required<TextView>(R.id.label_auto_buy)
        content.required<TextView>(R.id.label_brightness)
        val firstSeekBar = content.required<AgileSeekBar>(R.id.seek_bar)
        val secondSeekBar = content.required<AgileSeekBar>(R.id.seek_bar_brightness)
        content.required<TextView>(R.id.sub_title)
        val firstSwitch = content.required<SwitchView>(R.id.switch_auto_buy)
        val secondSwitch = content.required<SwitchView>(R.id.switch_brightness)
        content.required<TextView>(com.kwad.sdk.R.id.title)
        val firstText = content.required<TextView>(R.id.tv_time)
        val secondText = content.required<TextView>(R.id.tv_title)
        val menuExtraView = content.required<View>(R.id.v_menu_bg)
        content.required<View>(R.id.view_line)
        content.required<View>(R.id.view_mask)
        // Arguments are positional, so their order must match the binding constructor exactly.
        // Swapping two views of the same type would still compile but bind the wrong widgets.
        val menuBinding = ComicReadMenuBinding(
            content as ConstraintLayout,
            firstLayout, secondLayout, thirdLayout, commentInput, immersiveLayout,
            frameLayout, firstImage, secondImage, thirdImage, fourthImage,
            fifthImage, sixthImage, firstSeekBar, secondSeekBar, firstSwitch, secondSwitch,
            firstText, secondText, menuExtraView,
        )
        // These lookups start from the root, and findViewById on each child also reaches views
        // nested in the menu subtree.
        val dragFloatView = rootView.required<DragFloatActionView>(R.id.drag_view)
        val couponFloatView = rootView.required<CouponFloatView>(R.id.float_coupon)
        val cardView = rootView.required<CardView>(R.id.lock_card)
        val frameContainer = rootView.required<FrameLayout>(R.id.main_frame)
        val imageView = rootView.required<ImageView>(R.id.read_image)
        val recyclerView = rootView.required<ComicReadRecyclerView>(R.id.rv)
        val springLayout = rootView.required<SpringLayout>(R.id.srl)
        val extraView = rootView.required<View>(R.id.view_status_bar)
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
