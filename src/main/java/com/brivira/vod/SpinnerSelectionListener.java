/*
 * Refreshes the owner's approve button whenever a spinner item is selected, so its enabled state
 * follows the current choice.
 */
package com.brivira.vod;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
//==========================================================================
	
	final SmartPayDialog owner;
	
	SpinnerSelectionListener(SmartPayDialog smartPayDialog)
	{
		owner = smartPayDialog;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
		// A cleared selection triggers nothing, so the button keeps the state from the last
		// selection.
		owner.updateApproveButton();
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {}
//==========================================================================
}
