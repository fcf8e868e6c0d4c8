/*
 * Password transformation that masks every shown character with an asterisk by wrapping the source
 * in a MaskedCharSequence.
 */
package com.brivira.vod;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

class MaskedPinTransformation extends PasswordTransformationMethod {
//==========================================================================

	final SmartPayDialog owner;
	
	MaskedPinTransformation(SmartPayDialog smartPayDialog)
	{
		owner = smartPayDialog;
	}

	@Override
	public CharSequence getTransformation(CharSequence source, View view) {
        // The wrapper holds the source itself, so its length follows later edits.
        return new MaskedCharSequence(this, source);
    }
//==========================================================================
}
