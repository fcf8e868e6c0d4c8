/*
 * Implements VodPlayerActivity's playback hooks on an ExoPlayer-based player. initPlayback wires
 * the layout, works out the content type and calls playVod, which builds the player once, passes
 * it this activity and a started PlaybackEventHandler, calls d() while needsPrepare is set and
 * attaches the surface. State callbacks drive the buffering dialog and the base class's play,
 * pause and end callbacks; errors become a WVM code passed to showPlaybackError. Popup menus list
 * the video, audio and text tracks and switch between them. cancelHandlers calls e(), drops the
 * player and stops its listener.
 */
package com.brivira.vod;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.PopupMenu;

import com.google.android.exoplayer.AspectRatioFrameLayout;

import java.util.Locale;

@SuppressWarnings("deprecation")
public class Player_Modular_Activity extends VodPlayerActivity
	implements SurfaceHolder.Callback, com.google.android.exoplayer.d.a.g
{
	private Uri contentUri;
	private int contentType;
	private com.google.android.exoplayer.d.a.c player;
	private PlaybackEventHandler playerListener;
	
	/**
	 * True until playVod has called d(); an HTTP data source error sets it again so that
	 * resumePlayer reruns playVod.
	 */
	private boolean needsPrepare = true;
	
	protected SurfaceView surfaceView;
	private AspectRatioFrameLayout videoFrame;
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		// cancelHandlers checks for a null player, so this is harmless after onStopPlayer has
		// already run it.
		cancelHandlers();
		DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "onDestroy Done");
	}
	
	private com.google.android.exoplayer.d.a.h getRendererBuilder()
	{
		String userAgent = com.google.android.exoplayer.j.af.a(this, "ExoPlayerDemo");
		
		// Only content type 0 has a renderer builder; any other type, whether passed as the
		// content_type extra or inferred, throws IllegalStateException when playVod first builds
		// the player.
		switch (contentType)
		{
			case 0:
				return new com.google.android.exoplayer.d.a.a_2(this, userAgent, contentUri.toString(), new DrmCallback());
			default:
				throw new IllegalStateException("Unsupported type: " + contentType);
		}
	}
	
	@Override
	protected void initPlayback(int seek)
	{
		// The stop event reports these counters. They start at -1 or 0, and playCount is
		// decremented on every buffering state.
		bufferingCount = -1;
		playCount = 0;
		pauseCount = -1;
		
		View v = findViewById(VodResourceIds.VG_Vod_Play);
		v.setOnKeyListener(new ModularPlayerKeyListener(this));
		videoFrame = (AspectRatioFrameLayout) findViewById(VodResourceIds.videoframe);
		surfaceView = (SurfaceView) findViewById(VodResourceIds.surface_view);
		// The callback is registered before playVod so surfaceCreated and surfaceDestroyed can
		// attach and detach the surface once the player exists.
		surfaceView.getHolder().addCallback(this);
		findViewById(R.id.LL_Player_Tracks).setVisibility(View.VISIBLE);
		playerControls.setAnchorView(v);
		
		Intent intent = getIntent();
		contentUri = Uri.parse(vodUrl);
		// An explicit content_type extra wins; otherwise the type is inferred from the type extra
		// or, failing that, the URL's last path segment.
		contentType = intent.getIntExtra("content_type", inferContentType(contentUri, intent.getStringExtra("type")));
		
		// playVod runs before super.initPlayback, so the player already exists when the base class
		// continues setup with the seek position.
		playVod();
		
		//Do remaining initialization in base class
		super.initPlayback(seek);
	}
	
	private void playVod()
	{
		// The player and its listener are built only when none exists, so repeated calls after a
		// retry reuse them until cancelHandlers clears them.
		if (player == null)
		{
			player = new com.google.android.exoplayer.d.a.c(getRendererBuilder());
			player.a(this);
			playerControls.setMediaPlayer(player.b());
			playerListener = new PlaybackEventHandler();
			// The listener is started before it is handed to the player in its three listener
			// roles.
			playerListener.start();
			
			player.a((com.google.android.exoplayer.d.a.g) playerListener);
			player.a((com.google.android.exoplayer.d.a.e) playerListener);
			player.a((com.google.android.exoplayer.d.a.f) playerListener);
		}
		
		if (needsPrepare)
		{
			player.d();
			needsPrepare = false;
		}
		
		// The surface is attached on every call; surfaceCreated repeats the attach once the
		// holder's surface exists.
		player.b(surfaceView.getHolder().getSurface());
	}
	
	private void cancelHandlers()
	{
		if (player != null)
		{
			player.e();
			
			// A null player makes isPlayerReady false and lets the next playVod build a new one.
			player = null;
			playerListener.stop();
			playerListener = null;
		}
	}
	
	/**
	 * Implementation of {@link com.google.android.exoplayer.d.a.g}
	 */
	@Override
	public void a(boolean playWhenReady, int playbackState)
	{
		// The ended state, 5, calls onPlaybackEnded before the state is logged below.
		if (playbackState == 5)
		{
			onPlaybackEnded();
		}
		final String strTemp = "playWhenReady = " + playWhenReady + ", playbackState = ";
		String strState = null;
		switch (playbackState)
		{
			case 1:
				strState = strTemp + "idle";
				break;
			case 2:
				strState = strTemp + "preparing";
				break;
			case 3:
				// Each buffering state shows the dialog and decrements playCount, so two buffering
				// periods from a start of 0 leave it at -2.
				progressDialog.show();
				strState = strTemp + "buffering";
				onBuffering();
				playCount--;
				break;
			case 4:
				strState = strTemp + "ready";
				// The ready state dismisses the buffering dialog and reports a resume or pause
				// depending on playWhenReady.
				progressDialog.dismiss();
				if (playWhenReady)
				{
					onPlaybackResumed();
				}
				else
				{
					onPlaybackPaused();
				}
				break;
			case 5:
				strState = strTemp + "ended";
				break;
			default:
				strState = strTemp + "unknown";
				break;
		}
		DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "onStateChanged - " + strState);
	}
	
	/**
	 * Implementation of {@link com.google.android.exoplayer.d.a.g}
	 */
	@SuppressLint("InlinedApi")
	@Override
	public void c(Exception e)
	{
		String strErrorMessage = "";
		boolean fDisplayDialog = true;
		// The code is WVM plus one digit, 0 to 7, chosen by the branch taken below; an exception
		// matching no branch keeps the bare WVM code and an empty message and still shows the
		// dialog.
		String strErrorCode = "WVM";
		if (e instanceof com.google.android.exoplayer.e.p)
		{
			final com.google.android.exoplayer.e.p ude = (com.google.android.exoplayer.e.p) e;
			
			if (com.google.android.exoplayer.j.af.a < 18)
			{
				strErrorMessage = getString(AppResourceIds.error_drm_not_supported);
				strErrorCode = strErrorCode + "1";
			}
			else if (ude.a == 1)
			{
				strErrorMessage = getString(AppResourceIds.error_drm_unsupported_scheme);
				strErrorCode = strErrorCode + "2";
			}
			else
			{
				strErrorMessage = getString(AppResourceIds.error_drm_unknown);
				strErrorCode = strErrorCode + "3";
			}
		}
		else if (e instanceof com.google.android.exoplayer.k && e.getCause() instanceof com.google.android.exoplayer.af)
		{
			// Special case for decoder initialization failures.
			final com.google.android.exoplayer.af de = (com.google.android.exoplayer.af) e.getCause();
			
			if (de.c == null)
			{
				if (de.getCause() instanceof com.google.android.exoplayer.ak)
				{
					strErrorMessage = getString(AppResourceIds.error_querying_decoders);
					strErrorCode = strErrorCode + "4";
				}
				else if (de.b)
				{
					strErrorMessage = getString(AppResourceIds.error_no_secure_decoder, de.a);
					strErrorCode = strErrorCode + "5";
				}
				else
				{
					strErrorMessage = getString(AppResourceIds.error_no_decoder, de.a);
					strErrorCode = strErrorCode + "6";
				}
			}
			else
			{
				strErrorMessage = getString(AppResourceIds.error_instantiating_decoder, de.c);
				strErrorCode = strErrorCode + "7";
			}
		}
		else if (e instanceof com.google.android.exoplayer.k && e.getCause() instanceof com.google.android.exoplayer.i.u)
		{
			// An HTTP data source failure shows no dialog; it only sets needsPrepare, so the next
			// resumePlayer calls playVod to prepare again.
			needsPrepare = true;
			strErrorMessage = "HttpDataSourceException";
			strErrorCode = strErrorCode + "0";
			fDisplayDialog = false;
		}
		DebugFlags.log(DebugFlags.verboseLogging, "MediaPlayer", "onError - strErrorCode = " + strErrorCode + ", strErrorMessaage = " + strErrorMessage + VodActivity.lineSeparator + "e = " + e);
		
		if (!fDisplayDialog)
		{
			return;
		}
		else
		{
			showPlaybackError(strErrorCode);
		}
	}
	
	/**
	 * Implementation of {@link com.google.android.exoplayer.d.a.g}
	 */
	@Override
	public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio)
	{
		// The frame ratio is width times pixel aspect over height, so 1920x1080 with a ratio of
		// 1.0 gives about 1.78; a zero height falls back to 1 instead of dividing by zero.
		videoFrame.setAspectRatio(height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
	}
	
	// User controls
	
	public void showVideoPopup(View v)
	{
		PopupMenu popup = new PopupMenu(this, v);
		// The popups pass track type 0 for video, 1 for audio and 2 for text.
		addTrackMenu(popup, null, 0);
		popup.show();
	}
	
	public void showAudioPopup(View v)
	{
		PopupMenu popup = new PopupMenu(this, v);
		
		Menu menu = popup.getMenu();
		// Item 0 in the default group is a background-audio checkbox that always starts unchecked;
		// MenuItemMatchListener gets it and is passed as the primary listener in the chain.
		menu.add(0, 0, 0, AppResourceIds.enable_background_audio);
		MenuItem backgroundAudioItem = menu.findItem(0);
		backgroundAudioItem.setCheckable(true);
		backgroundAudioItem.setChecked(false);
		
		PopupMenu.OnMenuItemClickListener clickListener = new MenuItemMatchListener(this, backgroundAudioItem);
		addTrackMenu(popup, clickListener, 1);
		popup.show();
	}
	
	public void showTextPopup(View v)
	{
		PopupMenu popup = new PopupMenu(this, v);
		addTrackMenu(popup, null, 2);
		popup.show();
	}
	
	public void showVerboseLogPopup(View v)
	{
		PopupMenu popup = new PopupMenu(this, v);
		Menu menu = popup.getMenu();
		menu.add(Menu.NONE, 0, Menu.NONE, AppResourceIds.logging_normal);
		menu.add(Menu.NONE, 1, Menu.NONE, AppResourceIds.logging_verbose);
		menu.setGroupCheckable(Menu.NONE, true, true);
		// The checked item follows the current verbose flag: id 1 when it is on, otherwise id 0.
		menu.findItem((com.google.android.exoplayer.j.ah.a() ? 1 : 0)).setChecked(true);
		popup.setOnMenuItemClickListener(new MenuItemQualityListener(this));
		popup.show();
	}
	
	private void addTrackMenu(PopupMenu popup, PopupMenu.OnMenuItemClickListener primaryChainedListener, int trackType)
	{
		// With no player, or no tracks of this type, the menu is left as the caller built it and
		// no track listener is set.
		if (player == null)
		{
			return;
		}
		
		int trackCount = player.a(trackType);
		if (trackCount == 0)
		{
			return;
		}
		
		// We fill the menu with track information and select OnMenuItemClickListener chain
		popup.setOnMenuItemClickListener(new PopupMenuChainListener(this, primaryChainedListener, trackType));
		Menu menu = popup.getMenu();
		// Item 1 is "off"; track items start at id 2
		menu.add(1, 1, Menu.NONE, AppResourceIds.off);
		for (int i = 0; i < trackCount; i++)
		{
			menu.add(1, i + 2, Menu.NONE, describeFormat(player.a(trackType, i)));
		}
		menu.setGroupCheckable(1, true, true);
		// The selected track index maps to its menu id by adding 2, so an index of -1 checks the
		// off item.
		menu.findItem(player.b(trackType) + 2).setChecked(true);
	}
	
	private static String describeFormat(com.google.android.exoplayer.at format)
	{
		if (format.g)
		{ // Format is "auto"
			return "auto";
		}
		String formatDescription;
		if (com.google.android.exoplayer.j.q.b(format.b_3))
		{ // Format is "video"
			// Joins resolution, bitrate and label, so a format with resolution 1280x720 and
			// bitrate 2500000 and no label reads 1280x720, 2.50Mbit.
			formatDescription = joinNonEmpty(joinNonEmpty(resolutionText(format), bitrateText(format)), labelText(format));
		}
		else if (com.google.android.exoplayer.j.q.a(format.b_3))
		{ // Format is "audio"
			formatDescription = joinNonEmpty(joinNonEmpty(joinNonEmpty(languageText(format), channelsText(format)), bitrateText(format)), labelText(format));
		}
		else
		{ // Any other format
			formatDescription = joinNonEmpty(joinNonEmpty(languageText(format), bitrateText(format)), labelText(format));
		}
		// A format with every part missing falls back to unknown rather than an empty menu title.
		if (formatDescription.length() == 0)
		{
			formatDescription = "unknown";
		}
		
		return formatDescription;
	}
	
	private static String resolutionText(com.google.android.exoplayer.at format)
	{
		return (format.h == -1 || format.i == -1)
				? "" : format.h + "x" + format.i;
	}
	
	private static String channelsText(com.google.android.exoplayer.at format)
	{
		return (format.n == -1 || format.o == -1)
				? "" : format.n + "ch, " + format.o + "Hz";
	}
	
	private static String languageText(com.google.android.exoplayer.at format)
	{
		// An empty language or the ISO 639 code und, meaning undetermined, adds nothing to the
		// description.
		return (TextUtils.isEmpty(format.r) || "und".equals(format.r)) ? "" : format.r;
	}
	
	private static String bitrateText(com.google.android.exoplayer.at format)
	{
		int bitrate = format.c;
		// A bitrate of -1 adds nothing; otherwise the value is divided by 1,000,000 and shown with
		// two decimals in the US locale, so 2500000 gives 2.50Mbit.
		return bitrate == -1 ? "" : String.format(Locale.US, "%.2fMbit", bitrate / 1000000f);
	}
	
	private static String joinNonEmpty(String item1, String item2)
	{
		// An empty side drops the separator: a and empty give a, empty and b give b, and a and b
		// give a, b.
		return item1.length() == 0 ? item2 : item2.length() == 0 ? item1 : item1 + ", " + item2;
	}
	
	private static String labelText(com.google.android.exoplayer.at format)
	{
		// The label is wrapped as a leading space plus parentheses, so joined after other text it
		// reads like 2.50Mbit,  (main).
		return format.a == null ? "" : " (" + format.a + ")";
	}
	
	// Internal methods
	
	boolean onTrackMenuItemSelected(MenuItem item, int trackType)
	{
		boolean returnValue = true;
		// Only group 1 items, off and the tracks, are handled; an id maps back to a track index by
		// subtracting 2, so off becomes -1.
		if (player == null || item.getGroupId() != 1)
		{
			returnValue = false;
		}
		else
		{
			player.b(trackType, item.getItemId() - 2);
		}
		return returnValue;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height)
	{
		// Do nothing.
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder)
	{
		if (player != null)
		{
			player.b(surfaceHolder.getSurface());
		}
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder)
	{
		if (player != null)
		{
			player.c();
		}
	}
	
	private static int inferContentType(Uri uri, String fileExtension)
	{
		// A type extra such as x is turned into .x so it is classified like a file name; without
		// it the URL's last path segment is used.
		String lastPathSegment = !TextUtils.isEmpty(fileExtension) ? "." + fileExtension : uri.getLastPathSegment();
		return com.google.android.exoplayer.j.af.f(lastPathSegment);
	}
	
	@Override
	protected boolean isPlayerReady()
	{
		// Ready only means a player object exists, not that it has finished preparing.
		return player != null;
	}
	
	@Override
	protected boolean isPlaybackRunning()
	{
		// Running means the player reports state 4, the state labelled ready in the state
		// callback.
		return player.f() == 4;
	}
	
	@Override
	protected boolean isPaused()
	{
		return !player.i();
	}
	
	@Override
	protected int getCurrentPosition()
	{
		return (int) player.g();
	}
	
	@Override
	protected int getDuration()
	{
		return (int) player.h();
	}
	
	@Override
	protected void openVideo(Uri urlUri)
	{
	}
	
	@Override
	protected void seekToPosition(int startMsec)
	{
		player.a((long) startMsec);
	}
	
	@Override
	protected void resumePlayer()
	{
		// After an HTTP data source error, resuming rebuilds preparation through playVod before
		// playing.
		if (needsPrepare)
		{
			playVod();
		}
		player.a(true);
	}
	
	@Override
	protected void pausePlayer()
	{
		player.a(false);
	}
	
	@Override
	protected void onReleasePlayer()
	{
		// Only pauses; the player is kept until onStopPlayer calls cancelHandlers.
		player.a(false);	//Pause the audio
	}
	
	//Stop the player
	@Override
	protected void onStopPlayer()
	{
		cancelHandlers();
	}
	
	@Override
	protected void onResumeHook()
	{
		// With the controls hidden, resuming seeks back to the startSeekMs that onPauseHook saved,
		// plays and shows the controls; with them visible nothing is replayed.
		if (!controlsVisible)
		{
			player.a((long) startSeekMs);
			player.a(true);
			setControlsVisible(true);
		}
	}
	
	@Override
	protected void onPauseHook()
	{
		if (player != null)
		{
			// The position is saved before pausing so that onResumeHook can seek back to it.
			startSeekMs = (int) player.g();
			player.a(false);
		}
	}
	
	@Override
	public Object getMonitoredPlayer()
	{
		return player.j();
	}
	
	@Override
	protected View getVideoContainer()
	{
		return videoFrame;
	}
}
