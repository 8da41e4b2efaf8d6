/*
 * Changes only the look of one EditText once text appears; the before-change and on-change hooks
 * do nothing, so all the work happens after each edit.
 */
package com.valberex.manhua.mvvm.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Text watcher for the feedback title field.
 */
public final class FaceBackTitleWatcher implements TextWatcher {
    /**
     * This is the view that gets restyled; it is set once in the constructor and never replaced.
     */
    public final EditText editText;

    // Once the field has any text it is shown larger and bold
    @Override
    public final void afterTextChanged(Editable editable) {
        // Clearing the field does not restore the original size or style; it stays 19sp bold.
        if (editable != null && editable.length() != 0) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_SP, and style 1 is Typeface.BOLD.
            editText.setTextSize(1, 19.0F);
            editText.setTypeface(null, 1);
        }
    }

    public FaceBackTitleWatcher(EditText text) {
        editText = text;
    }

    /**
     * Empty because only the text after the change matters.
     */
    @Override
    public final void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
    }
}
