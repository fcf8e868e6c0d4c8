/*
 * Adapts the platform MediaController for the player activity: framework show and hide requests
 * are ignored, so the controls appear and disappear only through showControls and hideControls,
 * and every key event is routed to the activity's handleKeyEvent.
 */
package com.brivira.vod;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;

public class PlayerMediaController extends MediaController
{
	final VodPlayerActivity activity;

	protected PlayerMediaController(VodPlayerActivity parent, Context context)
	{
		super(new ContextThemeWrapper(context, R.style.MusicPlayer), false);
		activity = parent;

		View view = activity.getWindow().getDecorView();
		// Forces left-to-right layout on the activity's whole window, not only on the controller.
		view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
	}

	// Visibility is controlled only through showControls() and hideControls()
	@Override
	public void show()
	{
	}

	@Override
	public void hide()
	{
	}

	public void showControls()
	{
		// show(0) gives the controls no timeout, so they stay up until hideControls is called.
		super.show(0);
	}

	public void hideControls()
	{
		super.hide();
	}

	// Key events are handled by the player activity
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		return activity.handleKeyEvent(event);
	}
}
