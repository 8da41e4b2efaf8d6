package com.valberex.manhua.mvvm.view.fragment;

import android.content.Context;

import base.ItemAdapter;

/**
 * No behaviour of its own beyond ItemAdapter. It gives this screen its own adapter type.
 */
public final class VipAdapter extends ItemAdapter {
    public VipAdapter(Context context) {
        super(context);
    }
}
