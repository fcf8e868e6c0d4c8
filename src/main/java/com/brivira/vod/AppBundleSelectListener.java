/*
 * Handles the confirm button of the bundle choice dialog. It reads the index saved in the
 * activity's dialogChoice. If that index lies within bundleList, it hands that bundle's retry
 * count, title-plus-subtitle purchase text and product to the activity. It then returns to the
 * catalog.
 */
package com.brivira.vod;

import android.content.DialogInterface;

class AppBundleSelectListener implements DialogInterface.OnClickListener {

	final VodActivity owner;

	AppBundleSelectListener (VodActivity activity) {
		owner = activity;
	}

	public void onClick(DialogInterface dialog,int item) {

		// Valid indexes run from 0 to size minus one, so an empty list rejects every index,
		// including 0 and -1.
		if (owner.dialogChoice < 0 || owner.dialogChoice > owner.bundleList.size() - 1) {
			owner.logIndexOutOfBounds("A_AppBundles - onClick - iTemp = ", owner.dialogChoice, "0," + (owner.bundleList.size() - 1));
		}
		else {
			owner.retryCount2 = owner.bundleList.get(owner.dialogChoice).retryCount;
			owner.customPurchaseText = owner.bundleList.get(owner.dialogChoice).title + " " + owner.bundleList.get(owner.dialogChoice).subtitle;
			owner.onProductSelected(owner.bundleList.get(owner.dialogChoice).productId, owner.bundleList.get(owner.dialogChoice).productName, 3);
		}

		// Runs on both paths, so the catalog comes back even after an out-of-range index.
		owner.returnToCatalog();
	}           
}
