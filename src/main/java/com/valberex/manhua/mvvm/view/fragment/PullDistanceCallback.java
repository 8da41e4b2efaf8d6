/*
 * Forwards each non-negative pull distance from the refresh layout to EventBus as a MessageEvent
 * with code 125 and the distance as a Float. Negative distances are dropped. The shared INSTANCE
 * is the callback that HomeRecommendFragment gives its SpringLayout.
 */
package com.valberex.manhua.mvvm.view.fragment;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class PullDistanceCallback extends Lambda implements Function1 {

    public static final PullDistanceCallback INSTANCE = new PullDistanceCallback();

    public PullDistanceCallback() {
        // Declares a one-argument function.
        super(1);
    }

    // Posts the current pull distance of the refresh layout.
    @Override
    public final Object invoke(Object obj) {
        float floatValue = ((Number) obj).floatValue();
        if (floatValue >= 0.0f) {
            MessageEvent event = new MessageEvent<>(125, Float.valueOf(floatValue));
            EventBus.getDefault().post(event);
        }
        return Unit.INSTANCE;
    }
}
