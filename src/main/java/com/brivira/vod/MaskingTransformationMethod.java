/*
 * Password transformation that wraps the source in a MaskingCharSequence, so the view draws one
 * '*' per character while the text itself stays unchanged.
 */
package com.brivira.vod;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

class MaskingTransformationMethod extends PasswordTransformationMethod {
    final VodActivity owner;

    MaskingTransformationMethod(VodActivity activity) {
        this.owner = activity;
    }

    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskingCharSequence(this, source);
    }
}
