/*
 * Recommend list adapter that adds nothing to BaseAdapter beyond taking a context.
 */
package com.valberex.manhua.mvvm.view.fragment;

import android.content.Context;

import base.BaseAdapter;

public final class RecommendAdapter extends BaseAdapter {
    public RecommendAdapter(Context context) {
        super(context);
    }
}
