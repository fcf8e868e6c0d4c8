package com.brivira.vod;

import android.view.View;
import android.widget.AdapterView;

/**
 * Re-evaluates the approve button whenever a spinner item is chosen.
 */
class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
//==========================================================================
	
	final SmartPayDialog owner;
	
	SpinnerSelectionListener(SmartPayDialog outerInstance)
	{
		owner = outerInstance;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		
		owner.updateApproveButton();
	}
	/**
	 * Clearing the selection leaves the approve button unchanged.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {}
//==========================================================================
}
