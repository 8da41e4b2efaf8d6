package com.valberex.manhua.mvvm.view.fragment;

import android.content.Context;

import base.BaseAdapter;

/**
 * No behaviour of its own beyond BaseAdapter. It gives this screen its own adapter type.
 */
public final class VipAdapter extends BaseAdapter {
    public VipAdapter(Context context) {
        super(context);
    }
}
