/*
 * Remote-control screen for a Cast session. onCreate picks a portrait or landscape layout and ends
 * at once when there is no current Cast session. Otherwise it hands the background, loading
 * indicator, time labels, seek bar and buttons to a UIMediaController. The title, rating and
 * description come from the custom data of the media loaded on the receiver, and the subtitle
 * button is made visible only when that media lists tracks. onResume reads the session again and
 * passes the session listener to the session manager; onPause passes it again and clears the
 * session field.
 */
package com.brivira.vod;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.MediaRouteButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.brivira.corazon.com.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Player_ChromeCast_Activity extends AppCompatActivity
{
	@SuppressWarnings("rawtypes")
	ArrayList tracks;
	ImageButton ccButton;
	TextView vodNameView;
	TextView descriptionView;
	TextView detailsView;
	TextView ratingCountView;
	ImageView pgRatingView;
	RatingBar ratingBar;
	private SessionManager sessionManager;
	CastSession castSession;
	RemoteMediaClient remoteMediaClient;
	private MediaRouteButton mediaRouteButton;
	TextView subtitleView;
	private UIMediaController uiController;
	private boolean isPortrait;
	private final String logTag = "ChromeCast_Activity";
	/**
	 * Built once per activity, so onResume and onPause hand the same object to the session
	 * manager.
	 */
	private final SessionManagerListener sessionListener = new CastSessionEndListener(this);
	/**
	 * Passed to the controller in onCreate and replaced with null in onDestroy.
	 */
	private final com.google.android.gms.cast.framework.media.p mediaListener = new CastStatusListener(this);
	/**
	 * Stays null until loadMediaInfo finds loaded media. Until then updateInfo shows nothing and
	 * showInfo shows empty text.
	 */
	JSONObject customData = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set here and again in onResume, so the static DialogHelper.context points at this
		// activity whenever it comes to the front.
		DialogHelper.context = this;
		// Orientation is read once. The layout, the info button lookup and which info views are
		// found all follow from it.
		isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		setContentView(isPortrait ? LayoutResourceIds.p_chromecast : LayoutResourceIds.l_chromecast);
		mediaRouteButton = (MediaRouteButton) findViewById(VodResourceIds.media_route_button);
		CastButtonFactory.setUpMediaRouteButton(this, mediaRouteButton);
		sessionManager = CastContext.getSharedInstance(this).getSessionManager();
		castSession = sessionManager.getCurrentCastSession();
		// Without a session nothing is set up, and the return keeps the rest of onCreate from
		// running with a null session.
		if ( castSession == null )
		{
			DebugFlags.log(DebugFlags.flagN, logTag, "onCreate - finish (castSession == null)");
			finish();
			return;
		}
		remoteMediaClient = castSession.getRemoteMediaClient();
		uiController = new UIMediaController(this);
		setupViews();
		uiController.a(mediaListener);
		DebugFlags.log(DebugFlags.flagN, logTag, "onCreate - Done");
	}

	@Override
	public void onDestroy()
	{
		// uiController is null when onCreate stopped early for lack of a session.
		if ( uiController != null )
		{
			uiController.a((com.google.android.gms.cast.framework.media.p) null);
			uiController.h();
		}
		super.onDestroy();
		DebugFlags.log(DebugFlags.flagN, logTag, "onDestroy - Done");
	}
	
	@Override
	protected void onResume()
	{
		// Read again here because onPause set it to null.
		castSession = sessionManager.getCurrentCastSession();
		sessionManager.a(sessionListener, CastSession.class);
		// The screen ends when there is no session, or when f() and g() are both false. finish()
		// only requests that the screen close, so the rest of onResume still runs.
		if ( castSession == null || (castSession.f() == false && castSession.g() == false) )
		{
			DebugFlags.log(DebugFlags.flagN, logTag, "onResume - finish");
			finish();
		}
		DialogHelper.context = this;
		super.onResume();
		DebugFlags.log(DebugFlags.flagN, logTag, "onResume - Done");
	}
	
	@Override
	protected void onPause()
	{
		sessionManager.b(sessionListener, CastSession.class);
		// castSession stays null until the next onResume, and updateCastDeviceName shows an empty
		// line in the meantime.
		castSession = null;
		super.onPause();
		DebugFlags.log(DebugFlags.flagN, logTag, "onPause - Done");
	}
	
	@Override
	public void onWindowFocusChanged( boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// The bars are hidden again each time the window regains focus, e.g. after a dialog is
		// dismissed.
		if( hasFocus )
		{
			hideSystemUi();
		}
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void hideSystemUi()
	{
		// Each flag is set, so a repeated call keeps the bars hidden.
		int visibility = getWindow().getDecorView().getSystemUiVisibility();
		// Flags are added by API level: 14 and up hides the navigation bar, 16 and up the status
		// bar, and 18 and up also adds the sticky flag.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH )
		{
			visibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN )
		{
			visibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
		}
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 )
		{
			visibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}
		getWindow().getDecorView().setSystemUiVisibility(visibility);
		//Activity.setImmersive is only available from API 18
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 )
		{
			setImmersive(true);
		}
	}

	private void setupViews()
	{
		// setupButtons must run before setupInfo, because loadMediaInfo inside setupInfo uses
		// ccButton.
		setupLoading();
		setupSeekBars();
		setupButtons();
		setupInfo();
	}
	
	private void setupLoading()
	{
		ImageView backgroundView = (ImageView) findViewById(VodResourceIds.background_imageview);
		@SuppressWarnings("deprecation")
		ProgressBar loadingIndicator = (ProgressBar) findViewById(VodResourceIds.loading_indicator);
		subtitleView = (TextView) findViewById(VodResourceIds.subtitle_textview);
		uiController.a(backgroundView, -1, DrawableResources.ab_transparent_democast);
		uiController.a((View) loadingIndicator);
	}
	
	private void setupSeekBars()
	{
		TextView startTextView = (TextView) findViewById(VodResourceIds.start_text);
		TextView endTextView = (TextView) findViewById(VodResourceIds.end_text);
		SeekBar seekBar = (SeekBar) findViewById(VodResourceIds.seekbar);
		uiController.a(startTextView, true);
		uiController.a(endTextView);
		uiController.a(seekBar);
	}
	
	private void setupButtons()
	{
		ccButton = (ImageButton) findViewById(VodResourceIds.button_image_view_cc);
		setupCcButton(ccButton);
		// The info button is looked up and set up only in portrait.
		View infoButton;
		if ( isPortrait )
		{
			infoButton = findViewById(VodResourceIds.button_image_view_info);
			setupInfoButton(infoButton);
		}
		ImageButton muteButton = (ImageButton) findViewById(VodResourceIds.button_image_view_mute);
		setupMuteButton(muteButton);
		ImageButton playPauseButton = (ImageButton) findViewById(VodResourceIds.button_image_view_playpause);
		setupPlayPauseButton(playPauseButton);
		ImageButton rewindButton = (ImageButton) findViewById(VodResourceIds.button_image_view_rewind);
		setupRewindButton(rewindButton);
		ImageButton forwardButton = (ImageButton) findViewById(VodResourceIds.button_image_view_forward);
		setupForwardButton(forwardButton);
	}
	
	private void setRippleBackground( View v )
	{
		// If the theme lacks the attribute, the resource id is 0, and setBackgroundResource(0)
		// clears the background.
		int[] attrs = new int[] { R.attr.selectableItemBackgroundBorderless /* index 0 */};
		TypedArray ta = getTheme().obtainStyledAttributes(attrs);
		int backgroundResource = ta.getResourceId(0, 0);
		// The resource id is read before the TypedArray is recycled.
		ta.recycle();
		v.setBackgroundResource(backgroundResource);
	}
	
	private void setupCcButton( ImageButton iv )
	{
		setRippleBackground(iv);
		iv.setOnClickListener( new CastSubtitlesClickListener(this) );
	}

	private void setupInfoButton( View iv )
	{
		setRippleBackground(iv);
		iv.setOnClickListener( new CastInfoClickListener(this) );
	}
	
	private void setupMuteButton( ImageButton iv )
	{
		setRippleBackground(iv);
		uiController.a(iv);
	}
	
	private void setupPlayPauseButton( ImageButton iv )
	{
		setRippleBackground(iv);
		Drawable pauseDrawable = getResources().getDrawable(DrawableResources.ic_pause_circle_white_80dp);
		Drawable playDrawable = getResources().getDrawable(DrawableResources.ic_play_circle_white_80dp);
		uiController.a(iv, playDrawable, pauseDrawable, null, null, false);
	}
	
	private void setupRewindButton( ImageButton iv )
	{
		setRippleBackground(iv);
		uiController.a(iv, -120000L);
	}
	
	private void setupForwardButton( ImageButton iv )
	{
		setRippleBackground(iv);
		uiController.a(iv, 300000L);
	}

	private void setupInfo()
	{
		vodNameView = (TextView) findViewById(VodResourceIds.TV_Vod_Name);
		// These views are found only in landscape, and in portrait the fields stay null.
		// updateInfo checks isPortrait before using them.
		if ( !isPortrait )
		{
			pgRatingView = (ImageView) findViewById(VodResourceIds.IV_Vod_PgRating);
			descriptionView = (TextView) findViewById(VodResourceIds.TV_Vod_Description);
			detailsView = (TextView) findViewById(VodResourceIds.TV_Vod_Details);
			ratingBar = (RatingBar) findViewById(VodResourceIds.RB_Vod);
			ratingCountView = (TextView) findViewById(VodResourceIds.TV_Vod_RatingCount);
		}
		// loadMediaInfo must run first, because updateInfo reads the customData it fills.
		loadMediaInfo();
		updateInfo();
	}
	
	final void updateInfo()
	{
		if ( customData != null )
		{
			try
			{
				// A missing key throws JSONException and stops the remaining updates. For example,
				// a missing rating leaves the count, description and details unchanged.
				vodNameView.setText(customData.getString("title"));
				if ( !isPortrait )
				{
					VodActivity.loadImage(customData.getString("pgrating"), pgRatingView, true, null);
					ratingBar.setRating( customData.getInt("rating") );
					ratingCountView.setText(customData.getString("rates"));
					descriptionView.setText(customData.getString("description"));
					// The details text uses <br/> for line breaks, which become newlines here and
					// in showInfo.
					detailsView.setText(customData.getString("details").replace("<br/>", "\n"));
				}
			}
			catch ( JSONException e )
			{
				e.printStackTrace();
			}
		}
	}
	
	final void showSubtitleDialog()
	{
		// tracks is null until loadMediaInfo finds media, and then no dialog is shown. An empty
		// list gives a dialog with only the "none" row.
		if ( tracks != null )
		{
			// One extra row for "none" goes after the tracks: with 2 tracks, rows 0 and 1 are
			// tracks and row 2 is "none".
			String[] trackNames = new String[tracks.size() + 1];
			for ( int i = 0; i < tracks.size(); ++i )
			{
				// Each row's text comes from the track at the same index.
				trackNames[i] = ((MediaTrack) tracks.get(i)).f();
			}
			trackNames[tracks.size()] = getString(AppResourceIds.SubtitlesDefault_None);
			// The preselected row is VodActivity.subtitleChoice, copied into pendingSubtitleChoice
			// first.
			VodActivity.pendingSubtitleChoice = VodActivity.subtitleChoice;
			// Row picks and the confirm button get listeners built on this activity. Cancel has no
			// handler.
			DialogHelper.newDialogBuilder()
					    			.setTitle(AppResourceIds.T_ChangeSubTitlesLanguage)
					    			.setSingleChoiceItems(trackNames, 
					    								  VodActivity.pendingSubtitleChoice, 
					    								  new SubtitleSelectListener(this))
					    			.setPositiveButton(AppResourceIds.Confirmation, new SubtitleConfirmListener(this))
					    			.setNegativeButton(AppResourceIds.Cancel, null)
					    			.create().show();
		}
	}
	
	final void loadMediaInfo()
	{
		// Media is read only when the client exists and q() is true. Otherwise customData and
		// tracks keep their earlier values.
		if ( remoteMediaClient != null && remoteMediaClient.q() )
		{
			MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
			if ( mediaInfo != null )
			{
				customData = mediaInfo.i();
				DebugFlags.log(DebugFlags.flagN, logTag, "setupData - JSONObjectCustomData =" + customData);
				tracks = (ArrayList) mediaInfo.g();
				// This method only ever makes the button visible. It never hides it.
				if ( tracks != null && tracks.size() > 0 )
				{
					ccButton.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	final void showInfo()
	{
		String title = "";
		String description = "";
		if ( customData != null )
		{
			try
			{
				title = customData.getString("title");
				// If description or details is missing, description stays "", although the title
				// may already be set.
				description = customData.getString("description") + "\n" + customData.getString("details").replace("<br/>", "\n");
			}
			catch ( JSONException e )
			{
				e.printStackTrace();
			}
		}
		// The dialog is shown even when customData is null, with an empty title and text.
		DialogHelper.showDialog(title, description);
	}
	
	final void updateCastDeviceName()
	{
		String deviceName = "";
		// castSession is null from onPause until the next onResume, which gives an empty line.
		if ( castSession != null )
		{
			CastDevice castDevice = castSession.getCastDevice();
			if (castDevice != null) deviceName = castDevice.c();
		}
    	// isEmpty treats null as empty too, so a null name also clears the line.
    	if (!TextUtils.isEmpty(deviceName))
    	{
    		subtitleView.setText(getResources().getString(AppResourceIds.cast_casting_to_device, deviceName));
    	}
    	else
    	{
    		subtitleView.setText("");
    	}
	}
}
