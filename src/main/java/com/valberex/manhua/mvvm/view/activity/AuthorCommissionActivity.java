/*
 * Shows the signed-in user's profile on a commission screen. initListeners sets
 * AuthorCommissionClickListener instances on the back and action buttons. When AppConfig holds a
 * user, it also fills in the name and ID, loads the avatar through Coil and shows or hides the VIP
 * badge. Every view comes from one lazily inflated binding.
 */
package com.valberex.manhua.mvvm.view.activity;

import android.content.Context;
import android.view.View;

import com.valberex.manhua.mvvm.model.bean.UserInfo;
import com.melvitix.tools.widget.RoundImageView;

import base.BaseBindingActivity;

import base.app.common.config.AppConfig;

import databinding.ActivityAuthorCommissionBinding;

import coil.Coil;
import coil.ImageLoader;

import kotlin.Lazy;
import listener.AuthorCommissionClickListener;

import coil.request.ImageRequest;

import kotlin.jvm.internal.Intrinsics;

public final class AuthorCommissionActivity extends BaseBindingActivity<ActivityAuthorCommissionBinding> {
    /**
     * The binding is built on first getValue() by the inflate function in
     * AuthorCommissionBindingInflater.
     */
    public final Lazy binding = viewBinding(AuthorCommissionBindingInflater.instance);

    @Override
    public final ActivityAuthorCommissionBinding getBinding() {
        // The first call inflates the layout, and later calls return the same binding.
        return (ActivityAuthorCommissionBinding) this.binding.getValue();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void init() {
    }

    @Override
    public final void initListeners() {
        getBinding().backButton.setOnClickListener(new AuthorCommissionClickListener(this, 0));
        UserInfo userInfo = AppConfig.getUserInfo();
        if (userInfo != null) {
            getBinding().nameText.setText(userInfo.getUsername());
            // stringPlus joins the two values, so an idnumber of 1024 is shown as ID:1024.
            getBinding().idText.setText(Intrinsics.stringPlus("ID:", userInfo.getIdnumber()));
            RoundImageView roundImageView = getBinding().avatarImage;
            // Throws NullPointerException if the binding has no avatar view, before any image
            // request is built.
            Intrinsics.checkNotNullExpressionValue(roundImageView, "binding.ivAvatar");
            String thumb = userInfo.getThumb();
            ImageLoader loader = Coil.imageLoader(roundImageView.getContext());
            Context context = roundImageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            ImageRequest.Builder target = new ImageRequest.Builder(context);
            target.data(thumb);
            target.target(roundImageView);
            // enqueue loads the thumb URL asynchronously and puts the image into the avatar view
            // once it arrives.
            loader.enqueue(target.build());
            // The VIP badge is shown only for VIP levels 5 and 7
            UserInfo currentUser = AppConfig.getUserInfo();
            Integer isVip = currentUser == null ? null : currentUser.getIsvip();
            // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a null isvip or a level of 6
            // removes the badge from the layout.
            getBinding().vipImage.setVisibility(isVip != null && (isVip.intValue() == 5 || isVip.intValue() == 7) ? 0 : 8);
        }
        getBinding().actionButton.setOnClickListener(new AuthorCommissionClickListener(this, 1));
    }
}
