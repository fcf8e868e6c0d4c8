package com.brivira.vod;

import android.view.View;

/**
 * Click handler that acts on the current user message, then returns to the catalog.
 */
class UserMessageClick implements View.OnClickListener {         
	final VodActivity activity;

	UserMessageClick(VodActivity activity) { 
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) { 

		// Set catalog layout
		activity.returnToCatalog(); 

		// Mark dismissed message as read
		activity.markMessageRead();

		// Check message type among promo and vod
		if (activity.currentMessage.messageType == 2) {
			// Message type 2 selects a product; type 3 plays a VOD; any other type only returns to
			// the catalog and logs.
			VodActivity.logMessage(DebugFlags.userMessages, "TBD", "UserMessages - SP - " + activity.currentMessage.productId);				

			// Select the message's product
			activity.onProductSelected(activity.currentMessage.productId,
					activity.currentMessage.productName,
					4);
		}
		else if (activity.currentMessage.messageType == 3) {
			// This logs the VOD id held before the message's id is copied in below.
			VodActivity.logMessage(DebugFlags.userMessages, "TBD", "UserMessages - ShowVod - " + VodActivity.pageState.vodId);
			
			// Set episode number to -2 and take the VOD details from the message
			VodActivity.pageState.episodeNum = -2;
			// Episode number -2 is set before playVod so the page state describes the message's
			// VOD, not a series episode.
			VodActivity.pageState.vodId = activity.currentMessage.vodId;
			VodActivity.pageState.vodTitle = activity.currentMessage.vodTitle;
			// The message's run time is assigned to both selectedSeasonId and pageState.vodRunTime.
			VodActivity.selectedSeasonId = VodActivity.pageState.vodRunTime = activity.currentMessage.vodRunTime;
			VodActivity.pageState.vodImageUrl = activity.currentMessage.vodImageUrl;

			// Play the message's VOD
			activity.playVod(-1);
		}

		// Log analytics event
		if (VodActivity.eventAnalyticsEnabled && (VodActivity.analyticsParams != null)) {
			// The shared parameter map is cleared first so keys from an earlier event are not sent
			// with this one.
			VodActivity.analyticsParams.clear();
			VodActivity.analyticsParams.put("Id", activity.currentMessage.messageId);
			VodActivity.analyticsParams.put("Type", activity.currentMessage.messageType);
			VodActivity.analyticsParams.put("Amount", activity.currentMessage.amount);
			VodActivity.analyticsParams.put("Action", "Activate");
			VodActivity.sendEvent("User Message", VodActivity.analyticsParams);
		}
	} 
}
