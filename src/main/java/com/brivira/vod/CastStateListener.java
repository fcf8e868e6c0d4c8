/*
 * Reacts to Cast framework state changes for a VodActivity: it stores one shared visibility value
 * on the activity, applies it to the cast button and four route views, and, while devices exist,
 * refreshes the button and sends an analytics event.
 */
package com.brivira.vod;

import android.view.View;

import com.google.android.gms.cast.framework.CastState;

// <editor-fold defaultstate="collapsed" desc="ChromeCast">
/*
 * Used for ChromeCast
 */
class CastStateListener implements com.google.android.gms.cast.framework.CastStateListener
{
	final VodActivity controller;

	//CONSTRUCTOR
	CastStateListener(VodActivity ref)
	{
		controller = ref;
	}

	@Override
	public void onCastStateChanged(int newState)
	{
		DebugFlags.log(DebugFlags.castLogging, "ChromeCast", "onCastStateChanged - newState = " + newState);

		// Only NO_DEVICES_AVAILABLE hides the controls, so connecting and connected states show
		// them; INVISIBLE still keeps each view's layout space.
		controller.castButtonVisibility = (newState == CastState.NO_DEVICES_AVAILABLE) ? View.INVISIBLE : View.VISIBLE;

		// Each view is null-checked on its own, so a missing one is skipped without affecting the
		// rest.
		if (controller.castButton != null) controller.castButton.setVisibility(controller.castButtonVisibility);
		if (controller.mediaRoutePrimary != null) controller.mediaRoutePrimary.setVisibility(controller.castButtonVisibility);
		if (controller.mediaRouteSeries != null) controller.mediaRouteSeries.setVisibility(controller.castButtonVisibility);
		if (controller.mediaRouteSeason != null) controller.mediaRouteSeason.setVisibility(controller.castButtonVisibility);
		if (controller.mediaRouteEpisode != null) controller.mediaRouteEpisode.setVisibility(controller.castButtonVisibility);

		//Only when cast devices are available
		if (newState != CastState.NO_DEVICES_AVAILABLE)
		{
			controller.refreshCastButton();

			//Analytics
			if (VodActivity.eventAnalyticsEnabled)
			{
				VodActivity.fillCastAnalyticsItem("onCastStateChanged");
				VodActivity.analyticsParams.put("newState", newState);
				VodActivity.sendEvent("ChromeCast", VodActivity.analyticsParams);
			}
		}
	}
}
// </editor-fold>
