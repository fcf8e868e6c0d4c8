/*
 * Picks the card-brand logo in the payment dialog whenever the text changes, after first letting
 * SmartPayDialog re-read the form and refresh its approve button; the brand comes from the leading
 * digits of the refreshed card number.
 */
package com.brivira.vod;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

class CardNumberWatcher implements TextWatcher {

	final SmartPayDialog paymentDialog;

	CardNumberWatcher(SmartPayDialog smartPayDialog) {
		super();
		this.paymentDialog = smartPayDialog; 
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable text) {

		int cardLogo = DrawableResources.sp_card_default;

		// This must run before the pattern checks, because it copies the field text into
		// paymentDialog.cardNumber, which the regexes then read.
		paymentDialog.updateApproveButton();

		// matches() tests the whole string, so any non-digit falls through to the default logo;
		// "5412" gives sp_card_mc, while "5" or "56" keeps the default.
		if (paymentDialog.cardNumber.matches("^5[1-5][0-9]*"))
		{
			cardLogo = DrawableResources.sp_card_mc;
		}
		else if (paymentDialog.cardNumber.matches("^4[0-9]*"))
		{
			cardLogo = DrawableResources.sp_card_v;
		}
		else if (paymentDialog.cardNumber.matches("^3[47][0-9]*"))
		{
			if (!paymentDialog.paymentInfo.currencyCode.equalsIgnoreCase("BRL"))
			{
				cardLogo = DrawableResources.sp_card_ae;
			}
			else
			{
				cardLogo = DrawableResources.sp_card_ae_brl;
			}
		}
		else if (paymentDialog.cardNumber.matches("^1604*"))
		{
			cardLogo = DrawableResources.sp_card_dev;
		}

		paymentDialog.mainApp.currentView = paymentDialog.dialog.findViewById(VodResourceIds.IV_CC_Logo);
		if (paymentDialog.mainApp.currentView != null)
			((ImageView) paymentDialog.mainApp.currentView).setImageResource(cardLogo);

	}

}
