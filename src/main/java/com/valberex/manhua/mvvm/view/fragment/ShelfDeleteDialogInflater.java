/*
 * Supplies the view for the shelf's delete dialog. The one-argument function inflates a
 * DialogTitleTwoButtonBinding from a LayoutInflater. It holds no state, and its one shared
 * instance is created at class load.
 */
package com.valberex.manhua.mvvm.view.fragment;

import android.view.LayoutInflater;

import databinding.DialogTitleTwoButtonBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
/**
 * Inflater passed to DialogFactory.createDialog to build the delete dialog's view; it holds no
 * state, so one shared instance serves every dialog.
 */
public final class ShelfDeleteDialogInflater extends FunctionReferenceImpl implements Function1 {
    public static final ShelfDeleteDialogInflater INSTANCE = new ShelfDeleteDialogInflater();

    @Override
    public final Object invoke(Object o) {
        LayoutInflater inflater = (LayoutInflater) o;
        // A null inflater throws a NullPointerException naming p0. Any other inflater is handed to
        // DialogTitleTwoButtonBinding.inflate.
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return DialogTitleTwoButtonBinding.inflate(inflater);
    }

    public ShelfDeleteDialogInflater() {
        super(1, DialogTitleTwoButtonBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;)Lcom/valberex/manhua/databinding/DialogTitleTwoButtonBinding;", 0);
    }
}
