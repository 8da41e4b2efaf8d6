/*
 * Splash screen that either skips the ad with a message or loads a full-screen splash ad into the
 * binding's FrameLayout. An ad switch of 0 or a VIP user takes the message path through
 * SplashAdHelper. Otherwise the slot is sized to the real display, and the load callback and ad
 * listener share one AdObject holder with the helper. navigateToMainAndFinish leaves the splash,
 * opening MainActivity only when it is not already open. The back key is swallowed so the user
 * cannot leave during the ad.
 */
package com.valberex.manhua.mvvm.view.activity;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.valberex.manhua.mvvm.model.bean.AdObject;

import java.lang.reflect.Method;

import databinding.ActivitySplashBinding;

import stack.ActivityStack;

import base.BaseBindingActivity;

import app.base.mvvm.helper.Navigator;

import kotlin.Lazy;
import ad.SplashAdListener;
import ad.SplashAdLoadCallback;

import listener.SplashAdHelper;

import vip.VipManager;

import base.app.common.config.AppConfig;

public final class SplashRotationActivity extends BaseBindingActivity {

    public final Lazy binding = lazyViewBinding(SplashRotationBindingInflater.INSTANCE);

    /**
     * 跳转到主界面MainActivity，并finish当前SplashActivity
     */
    public static final void navigateToMainAndFinish(SplashRotationActivity activity) {
        // Checking the stack keeps MainActivity from being started twice. The top activity serves
        // as the launch context; if there is none, the splash simply finishes.
        ActivityStack stack = ActivityStack.INSTANCE;
        if (!stack.isOpen(MainActivity.class)) {
            FragmentActivity topActivity = stack.getTopActivity();
            if (topActivity != null) {
                Navigator.startActivity(topActivity, MainActivity.class);
            }
        }
        activity.finish();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void init() {
        // Goes full screen before the ad is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Activity activity = getActivity();
        FrameLayout fl = ((ActivitySplashBinding) binding.getValue()).fl;
        SplashAdHelper adHelper = new SplashAdHelper(this);

        // An adSwitch of 0 turns ads off. A member is spared the ad; anyone else gets it.
        if (AppConfig.adSwitch == 0){
            adHelper.showMessage( "广告已关闭");
        } else if (VipManager.isVip()) {
            adHelper.showMessage( "会员免广告");
        } else {
            GMSplashAd gmSplashAd = new GMSplashAd(activity, "SPLASH_AD_UNIT_ID");
            AdObject<GMSplashAd> adObject = new AdObject<>();
            gmSplashAd.setAdSplashListener(new SplashAdListener(adHelper, adObject));
            // Holds width and height; if the reflective call fails, both stay 0 and the ad is
            // requested at 0x0.
            int[] ints = new int[2];
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();

            try {
                // getRealMetrics reports the full display size, including system decoration areas,
                // unlike getMetrics.
                Class<?> c = Class.forName("android.view.Display");
                Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(defaultDisplay, displayMetrics);
                ints[0] = displayMetrics.widthPixels;
                ints[1] = displayMetrics.heightPixels;
            } catch (Exception e) {
                e.printStackTrace();
            }

            //绑定adid和设备配置参数
            GMAdSlotSplash adSlotSplash = new GMAdSlotSplash.Builder()
                    .setImageAdSize(ints[0], ints[1])
                    .setMuted(true)//静音
                    .setVolume(1f)
                    .setTimeOut(3000)//设置超时
                    .build();

            // The callback receives the helper, holder, ad and container so it can render the
            // loaded ad into fl.
            gmSplashAd.loadAd(adSlotSplash, new SplashAdLoadCallback(adHelper, adObject, gmSplashAd, fl));
        }
    }

    @Override
    public ViewBinding getBinding() {
        return (ActivitySplashBinding) binding.getValue();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is consumed; repeated events from a held key (repeat count
        // above 0) go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
