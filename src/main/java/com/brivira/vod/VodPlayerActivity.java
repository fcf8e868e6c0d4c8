/*
 * Plays one video-on-demand item full screen, optionally preceded by VAST video ads, and drives it
 * from touch gestures, remote keys and network events. onCreate reads intent extras and static
 * VodActivity data into model objects, then setupPlayer builds the loading dialog, handlers, audio
 * and gesture state, and initPlayback binds the views, opens the stream or a local file, starts
 * subtitles and either fetches ads or calls playVod. The player operations themselves
 * (isPlayerReady, openVideo, seekToPosition, resumePlayer and the rest) are protected methods that
 * do nothing here and report false, 0 or null, so their real behaviour comes only from an
 * overriding subclass. Playback ends through stopVideo, which cancels every handler, saves the
 * position, stops the players and finishes the activity. Fields and static VodActivity flags are
 * shared state between these steps and the helper listener and task classes that receive this
 * activity.
 */
package com.brivira.vod;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.MediaRouteButton;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.player.analytics.ExoPlaybackMonitor;
import com.player.analytics.MediaResource;
import com.player.analytics.PlayerLogger;
import com.c.a.util.LogLevel;
import com.brivira.library.C_VideoView;
import com.brivira.library.RtlSettings;
import com.brivira.library.MagicTextView;
import com.brivira.library.subtitle.Subtitles;
import com.brivira.vod.model.AppConfig;
import com.brivira.vod.model.Category;
import com.brivira.vod.model.Quota;
import com.brivira.vod.model.User;
import com.brivira.vod.model.VodDetails;
import com.brivira.vod.model.VodUrl;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The activity is its own gesture listener: dispatchTouchEvent hands every touch to the
 * GestureDetector built in setupPlayer, and that detector calls back onDown, onSingleTapUp and
 * onScroll below.
 */
@SuppressWarnings("ALL")
public class VodPlayerActivity extends FragmentActivity implements GestureDetector.OnGestureListener
{
    //region Instance variables

    Subtitles activeSubtitles, parsedSubtitles;

    /**
     * Holds one Quota per entry of VodActivity.instructionOverlays, built in the same order in
     * readIntentExtras. playVod and onSingleTapUp index it with VodActivity.instructionIndex, so
     * that index must be in range.
     */
    Quota[] instructionOverlays;

    /**
     * subtitleIndex is the position in vodUrls.subtitles of the current track, first taken from
     * VodActivity.findSubtitleTrack; ChooseSubtitles copies it into subtitleIndexBackup before its
     * dialog opens.
     */
    int subtitleIndex, subtitleIndexBackup;
    /**
     * Static pixel size of the display, read in setupPlayer; onScroll divides it into steps to
     * turn drag distance into minutes, brightness or volume.
     */
    protected static int screenWidth, screenHeight;

    /**
     * True from onCreate until stopVideo or onDestroy. While false, setControlsVisible and
     * handleTapToggle do nothing, and tryResumeNetwork does not resume the player.
     */
    protected static boolean isActive;
    protected ProgressDialog progressDialog = null;
    protected Resources resources;

    /**
     * Wall-clock start of playback set in playVod; stopVideo reports the difference in whole
     * seconds as the play time.
     */
    private long startTimeMillis;
    /**
     * Position in ms of the last save. savePosition compares the new position with it to skip
     * unchanged writes, and changeQualityUrl reuses it as the seek target after reopening.
     */
    private int lastPosition;

    /**
     * onAdFinished reads videoPrepared to choose between showing and dismissing the loading
     * dialog; controlsVisible starts true and onPause sets it false.
     */
    protected boolean videoPrepared, controlsLocked, controlsVisible = true;
    int previousQuality;
    /**
     * Network tier from HttpJsonClient.getNetworkTier; tryResumeNetwork treats 0 as still offline
     * and shows the connection-lost dialog again.
     */
    int networkStatus;
    private boolean adRequested, pendingNetworkChange;
    /**
     * True while the connection-lost dialog of waitForNetwork is up; tryResumeNetwork clears it
     * once a network tier above 0 is found.
     */
    boolean waitingForNetwork;
    SharedPreferences prefs;
    /**
     * The window attributes are kept and mutated for gesture brightness, then written back with
     * setAttributes.
     */
    private WindowManager.LayoutParams windowParams;
    /**
     * Brightness captured in setupPlayer and written back by stopVideo before finishing.
     */
    private float originalBrightness;
    /**
     * Brightness values use a 0 to 100 scale; volume values use the music stream's own steps. The
     * start values are snapshots taken in onDown, so each drag is measured from where it began.
     */
    private int startBrightness, currentBrightness, startVolume, currentVolume;
    private AudioManager audioManager;
    /**
     * gestureMode is 0 before a drag, 1 for a horizontal seek drag and 2 for a vertical brightness
     * or volume drag; it is chosen on the first scroll and reset to 0 on finger up.
     */
    private int maxVolume, gestureMode;
    /**
     * Pending seek in seconds, built up by skipBySeconds or onScroll and applied later through
     * seekRelative.
     */
    int seekDeltaSeconds = 0;
    private String toastText;

    protected PlayerMediaController playerControls;

    MagicTextView subtitleView;
    /**
     * Current cast session, read from the session manager in onResume and cleared in onPause.
     */
    CastSession castSession;

    private CastContext castContext;
    private SessionManager castSessionManager;
    private MediaRouteButton mediaRouteButton;
    private SessionManagerListener<CastSession> castSessionListener;

    private GestureDetector gestureDetector;
    /**
     * Registered for connectivity broadcasts in onResume and unregistered in onPause, so it only
     * receives them while the activity is in the foreground.
     */
    private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

    //region Constants

    private final int endPositionPercentage = 95;
    /**
     * startSeekMs comes from the "iSeek" extra; the counters are sent with the Stop analytics
     * event in stopVideo.
     */
    protected int startSeekMs, playCount, pauseCount, bufferingEpisodes, bufferingCount;
    /**
     * vodUrl is reassigned by DRM setup, channel reloads and quality changes; a non-null castUrl
     * is what enables casting.
     */
    protected String vodUrl, castUrl;
    protected boolean isCastEnabled, isFirstLaunch=true, isCastConnected;

    private final int controlsTimeoutMs = 5000,
            hideAnimationMs = 5, fadeStepMs=10;

    private final int longVideoLimitMs = 600, maxAdRetries=3, maxBufferRetries = 3;
    /**
     * Four VAST tracking URLs filled by parseVastXml by event: index 0 firstQuartile, 1 midpoint,
     * 2 thirdQuartile, 3 complete.
     */
    final String[] trackingUrls = new String[4];
    /**
     * Impression and error URLs from the last parsed VAST document; parseVastXml clears both lists
     * before reading.
     */
    ArrayList<String> impressionUrls = new ArrayList<>(), errorUrls = new ArrayList<>();
    /**
     * adMediaUrl is the mp4 chosen by parseVastXml and played by playAd; adClickUrl is the
     * ClickThrough target used by onAdClick.
     */
    String adMediaUrl = "", adClickUrl;
    int adCountdownSeconds = 1, stalledTicks, movingTicks, adsFetchFailureCount=0;
    /**
     * Number of the ad about to play, starting at 1 and raised by playAd after each ad starts.
     */
    int adCounter = 1;
    /**
     * The adTracked flags are reset to false by playAd at the start of every ad.
     */
    boolean adEnabled = true, bufferingShown =false, adTrackedStart, adTrackedComplete, adTrackedMidpoint, adTrackedQuartile;
    int lastTickPosition = -1, viewStartPosition = -1;

    private final int seekStepMs = 1000, progressStepMs = 100,
            bufferDelayMs = 1000, fadeDelayMs = 1000, controlsVisibleMs=3000,
            gestureThreshold = 10, hintDelayMs = 2000,
            controlsHideDelayMs = 1500, tapDelayMs = 500, stepSize = 1;

    //endregion

    private boolean inAdPlayback, resumeAfterAd, controlsEnabled = true;
    /**
     * playVod sets this to -10 just before posting the playback timer runnable.
     */
    int secondsCounter = 0;

    /**
     * Both listeners are attached to adVideoView in setupAdPlayer and dropped in onDestroy.
     */
    private MediaPlayer.OnCompletionListener adCompletionListener;
    private MediaPlayer.OnErrorListener adErrorListener;

    /**
     * The control overlay; its visibility is what handleTapToggle and the Back key test to decide
     * whether controls are showing.
     */
    View playerLayout;
    private View fullScreenButton;
    TextView adInfoView;
    private TextView favouriteButton;
    private View lockButton,subtitlesButton;
    private TextView ratingCountView;
    private RatingBar ratingBar;
    private TextView seekDeltaView, gestureLabel;
    private ImageView gestureIcon;

    /**
     * Each handler has one runnable. All are created together in setupPlayer and removed and
     * nulled together in cancelHandlers, so none may be used after stopVideo.
     */
    protected Handler progressHandler;
    protected Runnable progressRunnable;
    Handler viewerCheckHandler,playbackTimerHandler,
            subtitleHandler,adCountdownHandler,adProgressHandler;
    Runnable viewerCheckRunnable,playbackTimerRunnable,
            subtitleRunnable,adCountdownRunnable,adProgressRunnable;
    private Handler controlsHandler, pendingSeekHandler;
    private Runnable controlsRunnable, pendingSeekRunnable;

    /**
     * A separate view for ads, looked up in setupAdPlayer and stopped and nulled in stopVideo; it
     * stays null when no ads are set up.
     */
    C_VideoView adVideoView;

    /**
     * The model objects below are built only in readIntentExtras from static VodActivity data and
     * stay null if that step fails.
     */
    User vodSettings;
    private Category analyticsSettings;
    VodDetails vodInfo;
    private AppConfig playbackSettings;
    VodUrl vodUrls;

    //endregion

    //region Overrides

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Marked active first so the control and tap helpers work during setup.
        isActive = true;
        // DialogHelper.context is pointed at this activity here and again in onResume.
        DialogHelper.context = this;
        resources = getResources();

        // Returns false when any of the six static VodActivity sources is null; the models are
        // then never built.
        boolean paramsSuccess = readIntentExtras();

        if(!paramsSuccess)
        {
            // The failure message is shown only when VodActivity.autoLogin is false; logging and
            // the analytics event happen in both cases.
            if(!VodActivity.autoLogin)
                DialogHelper.showMessage("onCreate Failed - SetupParams returned false", true);
            DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "onCreate Failed - SetupParams returned false");
            if(VodActivity.eventAnalyticsEnabled)
            {
                VodActivity.fillAnalyticsItem();
                VodActivity.sendEvent("SetupParams Failed", VodActivity.analyticsParams);
            }
            // Finishing here skips setupPlayer, so the dialog, handlers and views stay null;
            // onDestroy checks progressDialog for null before dismissing it.
            finish();
        }
        else
        {
            // Casting is switched on only by the presence of the strCastUrl extra and never
            // changes afterwards; onResume, onPause, onDestroy and initPlayback all branch on it.
            isCastEnabled = castUrl!=null;

            if(isCastEnabled)
            {
                castSessionListener = new CastSessionListener(this);
                castContext = CastContext.getSharedInstance(this);
                castSessionManager = castContext.getSessionManager();
            }

            // Installs the app's cookie manager as the process-wide default, so HttpURLConnection
            // requests such as those in openStream send and store its cookies.
            CookieHandler.setDefault(VodActivity.cookieManager);
            // setupPlayer must run before initPlayback, which uses prefs, progressDialog and the
            // handlers it creates.
            setupPlayer();

            initPlayback(startSeekMs);
            DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "onCreate Done");
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        isActive = false;
        playerControls = null;
        adErrorListener = null;
        adCompletionListener = null;

        // The receiver was already unregistered in onPause; nulling it here drops the reference.
        networkReceiver = null;

        if(VodActivity.analyticsEnabled)
        {
            try
            {
                // The monitor session is stopped only when the monitor was initialized, and any
                // exception is logged so teardown continues.
                if(ExoPlaybackMonitor.isInitialized())
                    ExoPlaybackMonitor.stopSession();
            }
            catch (Exception e)
            {
                DebugFlags.log(DebugFlags.crashReporting, "NicePass", "stopSession failed = " + e);
            }
        }

        // The loading dialog is dismissed and dropped before the activity goes away.
        if(progressDialog != null)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if(isCastEnabled)
        {
            castContext = null;
            castSession = null;
            castSessionManager = null;
            castSessionListener = null;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        DialogHelper.context = this;

        // Registered on every resume, paired with the unregister in onPause.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if(VodActivity.analyticsEnabled)
        {
            try
            {
                // Restarts the monitor session that onPause stopped.
                if(ExoPlaybackMonitor.isInitialized())
                    ExoPlaybackMonitor.restartSession();
            }
            catch (Exception e)
            {
                DebugFlags.log(DebugFlags.crashReporting, "NicePass", "restartSession failed = " + e);
            }
        }

        if(isCastEnabled)
        {
            // Picks up a cast session that may already exist, then listens for later session
            // changes; the listener is removed again in onPause.
            castSession = castSessionManager.getCurrentCastSession();
            castSessionManager.addSessionManagerListener(castSessionListener, CastSession.class);
        }
        // Empty here; a subclass can override it to run its own resume steps last.
        onResumeHook();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        try
        {
            // Unregistering a receiver that is not registered throws IllegalArgumentException, so
            // the call is wrapped and a failure is only logged.
            unregisterReceiver(networkReceiver);
        }
        catch (Exception ex)
        {
            DebugFlags.log(DebugFlags.traceEnabled, "Exception", "unregisterReceiver(brNetworkChange) failed = " + ex);
        }

        if(VodActivity.analyticsEnabled)
        {
            try
            {
                if(ExoPlaybackMonitor.isInitialized())
                    ExoPlaybackMonitor.stopSession();
            }
            catch (Exception e)
            {
                DebugFlags.log(DebugFlags.crashReporting, "NicePass", "stopSession failed = " + e);
            }
        }
        if(isCastEnabled)
        {
            castSessionManager.removeSessionManagerListener(castSessionListener, CastSession.class);
            castSession = null;
        }
        controlsVisible = false;

        onPauseHook();
    }

    @Override
    public boolean onKeyDown(int iKeyCode, KeyEvent event)
    {
        DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "onKeyDown- keyCode = " + iKeyCode);
        // Only ACTION_DOWN events go to handleKeyEvent, and its result becomes the return value;
        // other actions fall back to the framework.
        return event.getAction() == KeyEvent.ACTION_DOWN ? handleKeyEvent(event) : super.onKeyDown(iKeyCode, event);
    }

    //endregion

    //region Core Methods
    private boolean readIntentExtras()
    {
        boolean success = false;
        Intent playerIntent = getIntent();
        // The URL, start offset and cast URL come from the strVodUrl, iSeek and strCastUrl extras;
        // iSeek defaults to 0.
        vodUrl = playerIntent.getStringExtra("strVodUrl");
        startSeekMs = playerIntent.getIntExtra("iSeek", 0);
        castUrl = playerIntent.getStringExtra("strCastUrl");

        DebugFlags.log(DebugFlags.urlLogging, "Url", "strVodUrl=" + vodUrl + ", iSeek=" + startSeekMs + ", strCastUrl=" + castUrl);

        // All six static sources must be present; if one is null nothing is built and false is
        // returned.
        if(VodActivity.userJson !=null && VodActivity.appConfigJson!=null && VodActivity.vodItem !=null
                && VodActivity.vodUrlJson !=null && VodActivity.categoryJson !=null && VodActivity.instructionOverlays !=null)
        {
            vodSettings = new User(VodActivity.userJson);
            playbackSettings = new AppConfig(VodActivity.appConfigJson);
            vodInfo = new VodDetails(VodActivity.vodItem);
            vodUrls = new VodUrl(VodActivity.vodUrlJson);
            analyticsSettings = new Category(VodActivity.categoryJson);

            // One Quota per source entry, so both arrays share indices.
            instructionOverlays = new Quota[VodActivity.instructionOverlays.length];
            for(int i = 0; i < instructionOverlays.length; i++)
                instructionOverlays[i] = new Quota(VodActivity.instructionOverlays[i]);
            success = true;
        }
        return success;
    }

    protected void setupPlayer()
    {
        // Tablets use the p_player layout and are held in sensor landscape until stopVideo
        // switches them back to sensor portrait; other devices use l_player.
        if (VodActivity.isTablet)
        {
            setContentView(LayoutResourceIds.p_player);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else
            setContentView(LayoutResourceIds.l_player);

        // The app locale is reapplied before any getString call so dialog texts use it.
        VodActivity.setLocale(VodActivity.appLocale);
        // The loading dialog is shown at once, without dimming behind it and without closing on
        // outside touches; in this class it is dismissed in playAd, onAdFinished and stopVideo.
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_DARK);
        progressDialog.setOnKeyListener(new CloseKeyListener(this));
        progressDialog.setMessage(getString(AppResourceIds.PD_Loading));
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressDialog.show();

        // Private preferences file VodActivity.VP, holding per-item percentage and offline
        // last-position values and the chosen aspect mode.
        prefs = getSharedPreferences(VodActivity.VP, MODE_PRIVATE);
        playerControls = new PlayerMediaController(this,this);
        playerControls.setPrevNextListeners(new SkipForwardClickListener(this), new SkipBackClickListener(this));
        // Analytics setup failures are only logged; startAnalyticsSession tries initAnalytics
        // again if the monitor is still not initialized.
        if(VodActivity.analyticsEnabled)
        {
            try
            {
                initAnalytics();
            }
            catch (Exception e)
            {
                DebugFlags.log(DebugFlags.crashReporting, "NicePass", "init failed = " + e);
            }
        }
        gestureDetector = new GestureDetector(this, this);
        // screenBrightness is negative when the window follows the system setting; onDown then
        // starts gestures from 100.
        windowParams = getWindow().getAttributes();
        originalBrightness = windowParams.screenBrightness;
        screenWidth = resources.getDisplayMetrics().widthPixels;
        screenHeight = resources.getDisplayMetrics().heightPixels;

        // Volume keys adjust the music stream, the same stream the vertical volume gesture
        // changes.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Upper limit for the volume gesture in onScroll.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        //region Setup background Handlers

        viewerCheckHandler = new Handler();
        // Each Handler is created on the main thread, so its runnable runs on the main looper.
        viewerCheckRunnable = new PositionCheckRunnable(this);
        playbackTimerHandler = new Handler();
        playbackTimerRunnable = new PlaybackTimerRunnable(this);
        progressHandler = new Handler();
        progressRunnable = new BufferingCheckRunnable(this);

        subtitleHandler = new Handler();
        subtitleRunnable = new SubtitleUpdateTask(this);
        adCountdownHandler = new Handler();
        adCountdownRunnable = new AdCountdownTask(this);
        adProgressHandler = new Handler();
        adProgressRunnable = new AdProgressTask(this);

        controlsHandler = new Handler();
        controlsRunnable = new HideWhenShownRunnable(this);
        pendingSeekHandler = new Handler();
        pendingSeekRunnable = new FlushPendingRunnable(this);

        //endregion

        //region Setup player
        adErrorListener = new AdErrorListener(this);
        adCompletionListener = new AdCompletionListener(this);

        //endregion
    }

    protected void initPlayback(int iSeek)
    {
        // Views are looked up here, after setupPlayer has set the content view.
        playerLayout = findViewById(VodResourceIds.RL_Player);
        fullScreenButton = findViewById(VodResourceIds.B_Player_FullScreen);
        lockButton = findViewById(VodResourceIds.B_Player_LockScreen);
        subtitlesButton = findViewById(VodResourceIds.IV_Player_SubTitles);
        favouriteButton = (TextView) findViewById(VodResourceIds.B_EditFavs);

        favouriteButton.setVisibility(View.INVISIBLE);
        ratingBar = (RatingBar) findViewById(VodResourceIds.RB_Vod);
        ratingCountView = (TextView) findViewById(VodResourceIds.TV_Vod_RatingCount);
        seekDeltaView = (TextView) findViewById(VodResourceIds.TV_PlayerJumpDelta);
        adInfoView = (TextView) findViewById(VodResourceIds.TV_AdInfo);
        gestureLabel = (TextView) findViewById(VodResourceIds.TV_BrightnessVolumeControl);
        gestureIcon = (ImageView) findViewById(VodResourceIds.IV_BrightnessVolumeControl);
        subtitleView = (MagicTextView) findViewById(VodResourceIds.TV_SubTitles);

        // Subtitles get a black outline, 3 wide on tablets and 2 elsewhere.
        subtitleView.setStroke(VodActivity.isTablet ? 3.0f : 2.0f, Color.BLACK,
                Paint.Join.MITER, 10.0f);

        // The cast button exists only when casting is enabled; otherwise mediaRouteButton stays
        // null, which is why later code tests it for null.
        if(isCastEnabled)
        {
            mediaRouteButton = (MediaRouteButton) findViewById(VodResourceIds.media_route_button);
            CastButtonFactory.setUpMediaRouteButton(this, mediaRouteButton);
        }

        // Outside auto-refresh mode the poster, title and details views are filled; in
        // auto-refresh mode the control layout is shown at once with the full-screen, favourite
        // and rating views removed.
        if (!VodActivity.isAutoRefresh)
        {
            VodActivity.showVodDetails(vodInfo.vodId, (ImageView) findViewById(VodResourceIds.IV_Player), vodInfo.posterUrl,
                    (TextView) findViewById(VodResourceIds.TV_Vod_Name), vodInfo.title,
                    (TextView) findViewById(VodResourceIds.TV_Vod_Year_RunTime), (TextView) findViewById(VodResourceIds.TV_Vod_Description),
                    null, (TextView) findViewById(VodResourceIds.TV_Vod_Details),
                    vodInfo, null, vodInfo.detailsText);
        }
        else
        {
            playerLayout.setVisibility(View.VISIBLE);

            fullScreenButton.setVisibility(View.GONE);
            favouriteButton.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
            ratingCountView.setVisibility(View.GONE);
        }

        // Online only: the HQ ticker is hidden when the current URL is the low-quality one and
        // differs from the high-quality one.
        if (!VodActivity.inOfflineMode && vodUrl.equals(vodUrls.vodUrlLq) && !vodUrl.equals(vodUrls.vodUrlHq))
            findViewById(VodResourceIds.TV_Ticker_HQ).setVisibility(View.INVISIBLE);

        if (VodActivity.isDemoVersion)
            findViewById(VodResourceIds.TV_CheckDemoPassword_Player).setVisibility(View.VISIBLE);

        fullScreenButton.requestFocus();

        // With DRM active the DRM URL replaces the intent URL before anything is opened.
        if (VodActivity.drmActive)
            vodUrl = VodActivity.drmVideoUrl;

        // Streams when the item is free or the value stored under vodId plus percentageSuffix is
        // below 100, a missing key reading as -1; otherwise plays the local file. If findLocalFile
        // returns null, no video is opened.
        if (VodActivity.isFree || prefs.getInt(vodInfo.vodId + VodActivity.percentageSuffix, -1) < 100)
        {
            openVideo(Uri.parse(vodUrl));
            if (!VodActivity.isTestUser)
                DebugFlags.log(DebugFlags.urlLogging, "Url", "PLAYING REGULAR");
            else
            {
                DebugFlags.log(DebugFlags.urlLogging, "Url", "TEST USER - PLAYING DOWNLOAD LINK");
                DialogHelper.showToast("TEST USER - PLAYING DOWNLOAD LINK", true);
            }
        }
        else
        {
            DebugFlags.log(DebugFlags.urlLogging, "Url", "PLAYING FROM LOCAL STORAGE");
            String fullPath = VodActivity.findLocalFile(VodActivity.localFileName);
            if (fullPath != null)
            {
                Uri videoUri = Uri.parse("file://" + fullPath);
                openVideo(videoUri);
            }
        }
        // Subtitles are offered only for non-free items with at least one track.
        if (!VodActivity.isFree && vodUrls.subtitles != null && vodUrls.subtitles.size() > 0)
        {
            subtitlesButton.setVisibility(View.VISIBLE);
            loadSubtitles();
        }
        // The start offset is applied after opening, and only when positive.
        if (iSeek > 0)
            seekToPosition(iSeek);

        // Ads run only for a non-subscriber on an item with videoType 4, a non-zero adAmount and a
        // non-null server list; playVod is then reached later through onAdFinished instead of
        // here.
        if (!vodSettings.isSubscribe && vodInfo.videoType == 4 && vodUrls.adAmount != 0 && vodUrls.adServers != null)
        {
            setupAdPlayer();
        }
        else
            playVod(); //Load VOD
    }

    private void playVod()
    {
        // With the default isPlayerReady returning false, this only logs.
        if(!isPlayerReady())
            DebugFlags.log(DebugFlags.urlLogging, "Url", "!!! PlayVod - videoView is null !!!");
        else
        {
            if(!VodActivity.isFree)
            {
                DebugFlags.log(DebugFlags.urlLogging, "Url", "PlayVod - " + vodInfo.title);
                AnalyticsTracker.trackEvent(analyticsSettings.name, "PLAY", vodInfo.title, 0L);
                // For paid items the counter starts at -10 and the playback timer is posted,
                // except in auto-refresh mode; free items are tracked under the trailer prefix.
                secondsCounter = -10;
                if(!VodActivity.isAutoRefresh)
                    playbackTimerHandler.post(playbackTimerRunnable);
            }
            else
            {
                DebugFlags.log(DebugFlags.urlLogging, "Url", "PlayVod - Trailer - " + vodInfo.title);
                AnalyticsTracker.trackEvent(analyticsSettings.name, VodActivity.trailerPrefix + "PLAY", vodInfo.title, 0L);
            }

            if (VodActivity.eventAnalyticsEnabled)
            {
                VodActivity.fillAnalyticsItem();
                VodActivity.analyticsParams.put("Type", VodActivity.getItemLabel());
                VodActivity.sendEvent("Play", VodActivity.analyticsParams);
            }

            //region Show Instruction Overlay
            if(!VodActivity.isTv && instructionOverlays[VodActivity.instructionIndex].enabled)
                showInstructions(VodActivity.instructionIndex);
            //endregion

            applyAspectLayout();

            // The analytics session is begun before playback resumes.
            if (VodActivity.analyticsEnabled)
                startAnalyticsSession();
            resumePlayer();

            startTimeMillis = System.currentTimeMillis();
            // After this, onAdFinished resumes the existing playback through resumeVodAfterAd
            // instead of calling playVod again.
            resumeAfterAd = true;
            // The position check is posted 1.5 s later, and only for paid items played online
            // outside auto-refresh mode.
            if (!VodActivity.isFree && !VodActivity.isAutoRefresh && !VodActivity.inOfflineMode)
                viewerCheckHandler.postDelayed(viewerCheckRunnable, 1500);
        }
    }

    protected void stopVideo(String reason)
    {
        DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "StopVideo - " + reason + ", iResultCode = " + VodActivity.selectedIndex);

        // Whole seconds since playVod started; for 125400 ms this gives 125.
        long timePlayed = (System.currentTimeMillis() - startTimeMillis) / 1000;
        progressDialog.show();
        // Clearing isActive before cancelHandlers makes setControlsVisible return early, so it
        // never reaches the controlsHandler that cancelHandlers nulls.
        isActive = false;
        // Every pending runnable is removed first so none fires during or after teardown.
        cancelHandlers();

        if(isPlayerReady())
        {
            // The position of a paid item is saved before the player is stopped, because
            // savePosition reads the current position from the player.
            if (!VodActivity.isFree)
                savePosition();
            if (playerControls != null && playerControls.isShown())
                playerControls.hideControls();

            // Running playback is released before it is stopped; other playback is only stopped.
            if(isPlaybackRunning())
            {
                onReleasePlayer();
            }
            onStopPlayer();
        }
        // The ad view is stopped if it is playing and then dropped.
        if (adVideoView != null)
        {
            if (adVideoView.isPlaying())
                adVideoView.stopPlayback();
            adVideoView = null;
        }

        if(VodActivity.isTablet)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        // The Stop event carries the reason, play time and the buffering, play and pause counts
        // gathered during the session.
        if(VodActivity.eventAnalyticsEnabled)
        {
            VodActivity.fillAnalyticsItem();
            VodActivity.analyticsParams.put("Type", VodActivity.getItemLabel());
            VodActivity.analyticsParams.put("Reason", reason);
            VodActivity.analyticsParams.put("Play Time", timePlayed);
            VodActivity.analyticsParams.put("Buffering Amount", bufferingCount);
            VodActivity.analyticsParams.put("Play Amount", playCount);
            VodActivity.analyticsParams.put("Pause Amount", pauseCount);
            VodActivity.sendEvent("Stop", VodActivity.analyticsParams);
        }
        // Restores the brightness captured in setupPlayer, undoing any gesture change.
        windowParams.screenBrightness = originalBrightness;
        getWindow().setAttributes(windowParams);

        progressDialog.dismiss();
        finish();
    }

    /**
     * Each handler and runnable pair has its pending callbacks removed and is then nulled; the
     * null checks make a second call do nothing.
     */
    private void cancelHandlers()
    {
        if (viewerCheckHandler != null && viewerCheckRunnable != null)
            viewerCheckHandler.removeCallbacks(viewerCheckRunnable);
        viewerCheckHandler = null;
        viewerCheckRunnable = null;
        if (playbackTimerHandler != null && playbackTimerRunnable != null)
            playbackTimerHandler.removeCallbacks(playbackTimerRunnable);
        playbackTimerHandler = null;
        playbackTimerRunnable = null;
        if (progressHandler != null && progressRunnable != null)
            progressHandler.removeCallbacks(progressRunnable);
        progressHandler = null;
        progressRunnable = null;
        if (subtitleHandler != null && subtitleRunnable != null)
            subtitleHandler.removeCallbacks(subtitleRunnable);
        subtitleHandler = null;
        subtitleRunnable = null;
        if (adCountdownHandler != null && adCountdownRunnable != null)
            adCountdownHandler.removeCallbacks(adCountdownRunnable);
        adCountdownHandler = null;
        adCountdownRunnable = null;
        if (adProgressHandler != null && adProgressRunnable != null)
            adProgressHandler.removeCallbacks(adProgressRunnable);
        adProgressHandler = null;
        adProgressRunnable = null;
        if (controlsHandler != null && controlsRunnable != null)
            controlsHandler.removeCallbacks(controlsRunnable);
        controlsHandler = null;
        controlsRunnable = null;
        if (pendingSeekHandler != null && pendingSeekRunnable != null)
            pendingSeekHandler.removeCallbacks(pendingSeekRunnable);
        pendingSeekHandler = null;
        pendingSeekRunnable = null;
    }

    protected void onPlaybackResumed()
    {
        // The RESUME event is sent only when VodActivity.mainScreenAlive is false and
        // analyticsSettings exists; playCount is raised in every case.
        if(!VodActivity.mainScreenAlive && analyticsSettings != null)
        {
            if (!VodActivity.isFree)
                AnalyticsTracker.trackEvent(analyticsSettings.name, "RESUME", vodInfo.title, 0L);
            else
                AnalyticsTracker.trackEvent(analyticsSettings.name, VodActivity.trailerPrefix + "RESUME", vodInfo.title, 0L);
        }
        playCount++;
    }

    protected void onPlaybackPaused()
    {
        // For paid items a pause also saves the position; pauseCount is raised even when the
        // player is not ready.
        if(isPlayerReady())
        {
            if (!VodActivity.isFree)
            {
                if (analyticsSettings != null)
                    AnalyticsTracker.trackEvent(analyticsSettings.name, "PAUSE", vodInfo.title, 0L);
                savePosition();
            }
            else if (analyticsSettings != null)
                AnalyticsTracker.trackEvent(analyticsSettings.name, VodActivity.trailerPrefix + "PAUSE", vodInfo.title, 0L);
        }
        pauseCount++;
    }

    protected void onPlaybackEnded()
    {
        // A positive vodGraceTime marks the grace period and stops with the grace reason;
        // selectedIndex is set after stopVideo, so the log line in stopVideo shows the earlier
        // value.
        if (vodUrls != null && vodUrls.vodGraceTime > 0)
        {
            DebugFlags.log(DebugFlags.timerLogging, "Timers", "vodUrl.iVodGraceTime = " + vodUrls.vodGraceTime);
            VodActivity.inGracePeriod = true;
            VodActivity.waitingForUrl = false;
            stopVideo(EventNames.completedGraceEvent);
            VodActivity.selectedIndex = 1;
        }
        else
            stopVideo(EventNames.completedEvent);
    }

    protected void onBuffering()
    {
        // Sends a BUFFER event, under the trailer prefix for free items, and counts it in
        // bufferingCount for the Stop event.
        if (!VodActivity.isFree)
            AnalyticsTracker.trackEvent(analyticsSettings.name, "BUFFER", vodInfo.title, 0L);
        else
            AnalyticsTracker.trackEvent(analyticsSettings.name, VodActivity.trailerPrefix + "BUFFER", vodInfo.title, 0L);
        bufferingCount++;
    }

    protected void showPlaybackError(String errorText)
    {
        // Series and films get different dialog texts; the error text is appended both to the
        // message and to the stop reason.
        if (!VodActivity.isSeries)
            DialogHelper.showTitledDialog(getString(AppResourceIds.T_VodFailed), getString(AppResourceIds.M_VodFailed) + " " + errorText);
        else
            DialogHelper.showTitledDialog(getString(AppResourceIds.T_EpisodeFailed), getString(AppResourceIds.M_EpisodeFailed) + " " + errorText);
        stopVideo(EventNames.mpErrorPrefix + errorText);
    }

    private void loadSubtitles()
    {
        // No download starts when the chosen index is the last entry of the list; any other index
        // starts SubtitleDownloadTask with that track's URL.
        subtitleIndex = VodActivity.findSubtitleTrack();
        if(subtitleIndex != vodUrls.subtitles.size() - 1)
            VodActivity.executeTask(new SubtitleDownloadTask(this), vodUrls.subtitles.get(subtitleIndex).url);
    }

    private void initAnalytics()
    {
        // Initializes the playback monitor with the account code, the DRM URL and the application
        // context; when crashReporting is set, its logger is raised to debug level.
        ExoPlaybackMonitor.initialize(VodActivity.accountCode, VodActivity.drmCoUrl, getApplicationContext(), null, true,false);
        if(DebugFlags.crashReporting)
        {
            PlayerLogger.setLogLevel(LogLevel.DEBUG);
        }
    }

    /**
     * The whole session setup is inside one try block, so any failure is only logged and playback
     * carries on without monitoring.
     */
    private void startAnalyticsSession()
    {
        try
        {
            if (!ExoPlaybackMonitor.isInitialized())
                initAnalytics();

            MediaResource mediaResource;
            final Map<String, String> contentData = new HashMap<>();
            final Map<String, String> deviceData = new HashMap<>();

            // Content metadata for the monitor; unknown fields are sent as empty strings.
            contentData.put("title", vodInfo.title);
            contentData.put("genre", "");
            contentData.put("language", VodActivity.getLanguageLabel(vodInfo.languageIndex));
            contentData.put("year", vodInfo.year + "");
            contentData.put("cast", vodInfo.castList);
            contentData.put("director", vodInfo.director);
            contentData.put("owner", "");
            // Duration is sent in seconds: 95 minutes gives 5700.
            contentData.put("duration", (vodInfo.durationMinutes * 60) + "");
            contentData.put("parental", "");
            contentData.put("price", vodInfo.price);
            // The score is halved, so 8 is sent as 4.0.
            contentData.put("rating", vodInfo.ratingScore / 2.0f + "");
            contentData.put("audioType", "");
            contentData.put("audioChannels", "");

            deviceData.put("manufacturer", Build.MANUFACTURER);
            deviceData.put("type", VodActivity.isTablet ? "Mobile" : !VodActivity.isTv ? "Tablet" : "TV");
            deviceData.put("year", "");
            deviceData.put("firmware", VodActivity.appConfig2.appVersion);

            // The transaction label from the video type is used both in playbackData and in the
            // resource title.
            String transactionType = VodActivity.getVideoTypeLabel(vodInfo.videoType);
            final Map<String, Object> playbackData = new HashMap<>();

            playbackData.put("filename", vodUrl);
            playbackData.put("content_id", vodInfo.vodId + "");
            playbackData.put("content_metadata", contentData);
            playbackData.put("transaction_type", transactionType);
            playbackData.put("quality", vodInfo.isHd ? "HD" : "SD");
            playbackData.put("content_type", VodActivity.getItemLabel());
            playbackData.put("device", deviceData);

            // The resource title joins the channel name and the transaction label, for example the
            // channel name, " - ", then the label.
            mediaResource = new MediaResource(vodUrl, false,
                    playbackData, VodActivity.drmCoUrl, playbackSettings.channelName + " - " + transactionType);
            mediaResource.setChannelName(playbackSettings.channelName);
            mediaResource.setAppVersion(VodActivity.appConfig2.appVersion);

            // getMonitoredPlayer returns null in this class, so the player object handed to the
            // monitor comes from an override.
            ExoPlaybackMonitor.beginSession(getMonitoredPlayer(), mediaResource);
        }
        catch (Exception e)
        {
            DebugFlags.log(DebugFlags.crashReporting, "NicePass", "init/createSession failed = " + e);
        }
    }

    protected void savePosition()
    {
        // The previous value is kept so the change test below can compare against it.
        int previousPosition = lastPosition;
        lastPosition = getCurrentPosition();

        // Near-complete positions are stored as 0: with a 6000000 ms duration and a 5760000 ms
        // position, 576000000 / 6000000 = 96, which is at least 95.
        if(lastPosition !=0 && getDuration()!=0 && (lastPosition* 100)/getDuration() >= endPositionPercentage)
            lastPosition = 0;

        // Nothing is written when the position is unchanged since the last save. That keeps
        // repeated pause and stop calls from sending duplicate updates. Online the value goes to
        // the server; in offline mode it goes to local preferences.
        if (lastPosition >= 0 && lastPosition != previousPosition && vodInfo!=null)
        {
            // Online the position goes to UpdateLastPositionTask with the item id; offline it is
            // written under vodId plus lastPositionSuffix.
            if (!VodActivity.inOfflineMode)
                VodActivity.executeTask(new UpdateLastPositionTask(this), vodInfo.vodId, lastPosition);
            else
            {
                prefs.edit().putInt(vodInfo.vodId + VodActivity.lastPositionSuffix, lastPosition).apply();
                DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "UpdateLastPosition " + lastPosition + " - LOCAL");
            }
        }
    }

    private void applyAspectLayout()
    {
        // The video container always fills its parent and is centred; the mode then adds edge
        // alignments.
        RelativeLayout.LayoutParams rllpLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rllpLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rllpLayout.addRule(RelativeLayout.CENTER_VERTICAL);

        int backgroundResourceId = 0;
        // Modes 0 to 3 are cycled by B_FullScreen: 1 aligns left and right, 2 top and bottom, 3
        // all four edges. The full-screen button background shows the mode, and mode 0 sets a
        // background only on tablets.
        switch (VodActivity.playerAspectMode)
        {
            case 0:
                if(VodActivity.isTablet)
                    backgroundResourceId = VodActivity.isTablet ? DrawableResources.p_player_regular : DrawableResources.l_player_regular;
                break;
            case 1:
                rllpLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rllpLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                backgroundResourceId = VodActivity.isTablet ? DrawableResources.p_player_horizontal : DrawableResources.l_player_horizontal;
                break;
            case 2:
                rllpLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                rllpLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                backgroundResourceId = VodActivity.isTablet ? DrawableResources.p_player_vertical : DrawableResources.l_player_vertical;
                break;
            case 3:
                rllpLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                rllpLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rllpLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                rllpLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                backgroundResourceId = VodActivity.isTablet ? DrawableResources.p_player_full : DrawableResources.l_player_full;
                break;
        }
        // A resource id of 0 leaves the button background unchanged.
        if(backgroundResourceId != 0)
            fullScreenButton.setBackgroundResource(backgroundResourceId);

        // getVideoContainer returns null in this class, so this needs an override that supplies
        // the container.
        getVideoContainer().setLayoutParams(rllpLayout);
    }

    void skipBySeconds(int skippedSeconds)
    {
        // Skips only apply while the player is ready and playing.
        if (!isPlayerReady() || !isPlaybackRunning())
            return;

        // Presses add up: at 600000 ms with no pending delta, +300 s gives a target of 900000 ms,
        // accepted only if it lies in 0 up to the duration. A press that would leave that range is
        // ignored and the earlier delta is kept.
        int newDeltaSeconds = seekDeltaSeconds + skippedSeconds;
        int newPositionMs = getCurrentPosition() + (newDeltaSeconds * 1000);

        if (newPositionMs >= 0 && newPositionMs < getDuration())
        {
            seekDeltaSeconds += skippedSeconds;
            pendingSeekHandler.removeCallbacks(pendingSeekRunnable);
            // Each accepted press restarts the 2000 ms delay, so a burst of presses leads to one
            // pending-seek run 2 s after the last one.
            pendingSeekHandler.postDelayed(pendingSeekRunnable, hintDelayMs);

            if (seekDeltaView != null)
                seekDeltaView.setText(formatSeekLabel(seekDeltaSeconds));
        }
    }

    void seekRelative(int iDeltaSeconds)
    {
        // A zero delta does nothing, so no toast appears.
        if (!isPlayerReady() || iDeltaSeconds == 0)
            return;

        int iSeekTime = getCurrentPosition() + (iDeltaSeconds * 1000);

        // Targets are clamped: below 0 becomes 0, and at or past the end becomes 10 s before it.
        // At 3000000 ms in a 3600000 ms item, +15 minutes gives 3900000, which is set to 3590000.
        if (iSeekTime < 0)
            iSeekTime = 0;
        else if(iSeekTime >= getDuration())
            iSeekTime = getDuration() - 10000;

        seekToPosition(iSeekTime);
        DialogHelper.showToast(formatSeekLabel(iDeltaSeconds), false);

        // The pending-delta label is cleared once the seek is made; dispatchTouchEvent resets
        // seekDeltaSeconds itself after calling this.
        if (seekDeltaView != null)
            seekDeltaView.setText("");
    }

    private String formatSeekLabel(int seekDeltaSecondsParam)
    {
        // The locale is reapplied so the direction and unit strings come out in the app language.
        VodActivity.setLocale(VodActivity.appLocale);
        String finalText = "";

        // Zero gives an empty label. Otherwise the label is the direction text, then the amount:
        // 45 gives 45 and the seconds text; 120 gives 2 and the minutes text; -90 gives the
        // backward text, 1, the minutes text, the "and" text, 30 and the seconds text.
        if (seekDeltaSecondsParam != 0)
        {
            finalText = seekDeltaSecondsParam > 0 ? getString(AppResourceIds.Forward) : getString(AppResourceIds.Backward);
            finalText += " ";

            int secs = Math.abs(seekDeltaSecondsParam);
            if (secs < 60)
                finalText += secs + " " + getString(AppResourceIds.Secs);
            else if (secs % 60 == 0)
                finalText += (secs / 60) + " " + getString(AppResourceIds.Mins);
            else
                finalText += (secs / 60) + " " + getString(AppResourceIds.Mins) + " " + getString(AppResourceIds.And) + " " + (secs % 60) + " " + getString(AppResourceIds.Secs);
        }
        return finalText;
    }
    //endregion

    //region Helpers

    private boolean handleTapToggle()
    {
        // A tap is not taken as a toggle while any on-screen button is pressed; returning false
        // then lets dispatchTouchEvent pass the touch on to that button.
        boolean isHandled = true;
        if(!isActive || fullScreenButton.isPressed() || lockButton.isPressed() || favouriteButton.isPressed()
                || subtitlesButton.isPressed() || (mediaRouteButton!=null && mediaRouteButton.isPressed()))
            isHandled = false;
        else if (!playerLayout.isShown())
            setControlsVisible(true);
        else
            setControlsVisible(false);
        return isHandled;
    }

    protected void setControlsVisible(boolean state)
    {
        if(!isActive)
            return;

        // When shown, locked controls or auto-refresh mode show only the layout and lock button
        // without the media controller; on TV the lock, full-screen and cast buttons stay hidden.
        if (state)
        {
            playerLayout.setVisibility(View.VISIBLE);

            if(!VodActivity.isTv)
                lockButton.setVisibility(View.VISIBLE);

            if (!controlsLocked && !VodActivity.isAutoRefresh)
            {
                if(!VodActivity.isTv)
                {
                    fullScreenButton.setVisibility(View.VISIBLE);
                    if(mediaRouteButton != null)
                        mediaRouteButton.setVisibility(View.VISIBLE);
                }
                playerControls.showControls();
            }

            // Shown controls hide again after controlsVisibleMs (3000 ms) unless that callback is
            // removed.
            controlsHandler.postDelayed(controlsRunnable, controlsVisibleMs);
            // The status bar is shown with the controls and hidden again with FLAG_FULLSCREEN when
            // they hide.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else
        {
            // The pending auto-hide is removed first so it cannot fire after a manual hide.
            controlsHandler.removeCallbacks(controlsRunnable);
            playerLayout.setVisibility(View.INVISIBLE);
            fullScreenButton.setVisibility(View.INVISIBLE);
            lockButton.setVisibility(View.INVISIBLE);
            if(mediaRouteButton != null)
                mediaRouteButton.setVisibility(View.INVISIBLE);
            playerControls.hideControls();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    //endregion

    //region Ad & Instruction Related

    private void setupAdPlayer()
    {
        // Both listeners are attached before the ad settings fetch starts.
        adVideoView = (C_VideoView) findViewById(VodResourceIds.vvAd);
        adVideoView.setOnErrorListener(adErrorListener);
        adVideoView.setOnCompletionListener(adCompletionListener);
        fetchAdSettings(false);
    }

    void fetchAdSettings(boolean firstTry)
    {
        // The ad URL check runs in AdUrlCheckTask with the given firstTry flag; setupAdPlayer
        // passes false.
        VodActivity.executeTask(new AdUrlCheckTask(this), firstTry);
    }

    final void playAd()
    {
        DebugFlags.log(DebugFlags.jsonLogging, "JSON Details", "Ad_Play - Playing ad number " + adCounter);
        // While this flag is set, taps go to onAdClick, and onDown and the seek gesture are
        // skipped.
        inAdPlayback = true;

        if(isPlayerReady())
        {
            // The main video is paused and its container's layout size set to 0 by 0;
            // resumeVodAfterAd sets it back to match-parent.
            pausePlayer();
            ViewGroup.LayoutParams lp = getVideoContainer().getLayoutParams();
            lp.width = 0;
            lp.height = 0;
        }
        progressDialog.dismiss();

        // Plays the URL picked by parseVastXml in the separate ad view.
        adVideoView.setVideoPath(adMediaUrl);

        adVideoView.setVisibility(View.VISIBLE);
        adVideoView.start();

        // The four adTracked flags are reset for the new ad before AdProgressTask is posted.
        adTrackedComplete = false;
        adTrackedQuartile = false;
        adTrackedMidpoint = false;
        adTrackedStart = false;
        adProgressHandler.post(adProgressRunnable);

        AnalyticsTracker.trackEvent("ADS", "VAST", "AD_PLAYED", 0L);
        // adCounter moves to the next ad of the break only after this one has started.
        adCounter++;
    }

    void trackUrl(String trackingUrl)
    {
        // Null or empty URLs are skipped; any other URL is reported through ReportAdTask.
        if (trackingUrl != null && !trackingUrl.isEmpty())
            VodActivity.executeTask(new ReportAdTask(this),trackingUrl);
    }

    private void onAdClick()
    {
        // Only a click URL starting with "http", which also covers https, pauses the ad and opens
        // the confirmation dialog; otherwise the tap does nothing.
        if(adClickUrl!=null && !adClickUrl.isEmpty() && adClickUrl.startsWith("http"))
        {
            adVideoView.pause();
            DialogHelper.createDialogBuilderRes(AppResourceIds.T_AdvertisementClick, AppResourceIds.M_AdvertisementClick)
                    .setIcon(android.R.drawable.stat_sys_warning).setCancelable(true)
                    .setPositiveButton(AppResourceIds.Yes, new VastClickListener(this))
                    .setNegativeButton(AppResourceIds.No, new AdsNoClickListener(this))
                    .setOnCancelListener(new AdCancelListener(this)).show();
        }
    }

    final void onAdFinished()
    {
        // Ad progress tracking stops and the ad views are hidden before the main video returns.
        adProgressHandler.removeCallbacks(adProgressRunnable);
        if(adVideoView != null)
            adVideoView.setVisibility(View.INVISIBLE);

        adInfoView.setVisibility(View.INVISIBLE);
        // The loading dialog is shown again only when videoPrepared is false.
        if(!videoPrepared)
            progressDialog.show();
        else
            progressDialog.dismiss();
        inAdPlayback = false;

        // The first ad break, before playVod has run, ends in playVod; later breaks resume the
        // existing playback.
        if(resumeAfterAd)
            resumeVodAfterAd();
        else
            playVod();
    }

    private void resumeVodAfterAd()
    {
        DebugFlags.log(DebugFlags.jsonLogging, "JSON Details", "Ad_ResumeVod");

        // Restores the container size set to 0 in playAd, and restarts the playback timer.
        ViewGroup.LayoutParams lp = getVideoContainer().getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        playbackTimerHandler.post(playbackTimerRunnable);
        int seekMs = getCurrentPosition();
        // Playback resumes 5 s back to repeat what the ad cut off: 125000 ms becomes 120000 ms,
        // while 3000 ms is left as it is.
        if (seekMs > 5000)
        {
            seekMs -= 5000;
            seekToPosition(seekMs);
        }
        resumePlayer();
    }

    void parseVastXml(String url) throws IOException, XmlPullParserException
    {
        // The flags form a small state machine: a start tag sets at most one flag, following TEXT
        // events are read into the matching field, and the next END_TAG clears the flag.
        boolean getVastTagUri = false, getMediaUrl=false,getTracking=false,
                getClickThrough=false,getImpression=false,getError=false, found = false;

        String eventName = "";
        // maxBitrate is local, so each call, including each wrapper hop, starts its media choice
        // from 0.
        int bitrate = 0, maxBitrate = 0, eventIndex=0;

        // All outputs are reset at the start of every call, including recursive ones.
        trackingUrls[0] = null; //S_FirstQuartile
        trackingUrls[1] = null; //S_Midpoint
        trackingUrls[2] = null; //S_ThirdQuartile
        trackingUrls[3] = null; //S_Complete
        adClickUrl = null;

        if (!impressionUrls.isEmpty())
            impressionUrls.clear();
        if (!errorUrls.isEmpty())
            errorUrls.clear();

        DebugFlags.log(DebugFlags.xmlLogging, "XML", "Start - URL = " + url);

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();

        // When the stream cannot be opened the loop is skipped and the reset fields stay empty.
        InputStream xmlStream = openStream(url);
        if(xmlStream != null)
        {
            xpp.setInput(xmlStream, null);
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT)
            {
                if(getVastTagUri)
                {
                    if (eventType == XmlPullParser.END_TAG)
                        getVastTagUri = false;
                    else
                    {
                        String text = xpp.getText();
                        if(eventType == XmlPullParser.TEXT && text !=null && text.contains("http"))
                        {
                            DebugFlags.log(DebugFlags.xmlLogging, "XML", "Redirecting to VASTAdTagURI URL = " + text);
                            // A wrapper's tag URI is parsed recursively; that call clears the same
                            // shared fields again, and the break ends this document, so the result
                            // comes from the innermost document.
                            parseVastXml(text);
                            found = true; //Get out of the loop
                            break;
                        }
                    }
                }
                else if(getMediaUrl)
                {
                    if (eventType == XmlPullParser.END_TAG)
                        getMediaUrl = false;
                    else
                    {
                        String text = xpp.getText();
                        // Only text containing ".mp4" is taken as a media URL.
                        if(eventType == XmlPullParser.TEXT && text !=null && text.contains(".mp4"))
                        {
                            DebugFlags.log(DebugFlags.xmlLogging, "XML", bitrate + " - " + text);
                            adMediaUrl = text;
                            maxBitrate = bitrate;
                        }
                    }
                }
                else if(getTracking)
                {
                    if (eventType == XmlPullParser.END_TAG)
                        getTracking = false;
                    else
                    {
                        String text = xpp.getText();
                        if(eventType == XmlPullParser.TEXT && text != null && text.contains("http"))
                        {
                            DebugFlags.log(DebugFlags.xmlLogging, "XML", "Saving Tracking - " + eventName + " - " + eventIndex + " - " + text);
                            // eventIndex is 0 to 3 here, because getTracking is set only for the
                            // four known events.
                            trackingUrls[eventIndex] = replaceMacros(text);
                        }
                    }
                }
                else if(getClickThrough)
                {
                    if (eventType == XmlPullParser.END_TAG)
                        getClickThrough = false;
                    else
                    {
                        String text = xpp.getText();
                        if(eventType == XmlPullParser.TEXT && text !=null && text.contains("http"))
                        {
                            DebugFlags.log(DebugFlags.xmlLogging, "XML", "Saving Click Tracking - " + text);
                            // A later ClickThrough overwrites an earlier one; impressions and
                            // errors are appended instead.
                            adClickUrl = replaceMacros(text);
                        }
                    }
                }
                else if(getImpression)
                {
                    if (eventType == XmlPullParser.END_TAG)
                        getImpression = false;
                    else
                    {
                        String text = xpp.getText();
                        if(eventType == XmlPullParser.TEXT && text !=null && text.contains("http"))
                        {
                            DebugFlags.log(DebugFlags.xmlLogging, "XML", "Saving Impression - " + text);
                            impressionUrls.add(replaceMacros(text));
                        }
                    }
                }
                else if(getError)
                {
                    if (eventType == XmlPullParser.END_TAG)
                        getError = false;
                    else
                    {
                        String text = xpp.getText();
                        if(eventType == XmlPullParser.TEXT && text !=null && text.contains("http"))
                        {
                            DebugFlags.log(DebugFlags.xmlLogging, "XML", "Saving Error - " + text);
                            errorUrls.add(replaceMacros(text));
                        }
                    }
                }
                else if(eventType == XmlPullParser.START_TAG)
                {
                    String sTag = xpp.getName();
                    if (sTag != null)
                    {
                        if (sTag.equalsIgnoreCase("VASTAdTagURI"))
                            getVastTagUri = true;
                        else if (sTag.equalsIgnoreCase("MediaFile"))
                        {
                            // A bitrate attribute that is not a number makes Integer.parseInt
                            // throw NumberFormatException out of this method; MediaFiles without a
                            // bitrate attribute are never read.
                            String strBitRate = xpp.getAttributeValue(null, "bitrate");
                            if (strBitRate != null && !strBitRate.isEmpty())
                            {
                                // Only a MediaFile whose bitrate is higher than the best one found
                                // so far is read. maxBitrate is raised only after its text holds an
                                // ".mp4" URL, so the highest-bitrate mp4 wins. For bitrates 500,
                                // 1200 and 800, the 1200 file is kept.
                                bitrate = Integer.parseInt(strBitRate);
                                if (bitrate > maxBitrate)
                                    getMediaUrl = true;
                            }
                        }
                        else if (sTag.equalsIgnoreCase("Tracking"))
                        {
                            // Events other than the four quartile and completion events map to -1
                            // and are ignored.
                            eventName = xpp.getAttributeValue(null, "event");
                            if (eventName != null && !eventName.isEmpty())
                            {
                                if (eventName.equalsIgnoreCase("firstQuartile"))
                                    eventIndex = 0;
                                else if (eventName.equalsIgnoreCase("midpoint"))
                                    eventIndex = 1;
                                else if (eventName.equalsIgnoreCase("thirdQuartile"))
                                    eventIndex = 2;
                                else if (eventName.equalsIgnoreCase("complete"))
                                    eventIndex = 3;
                                else eventIndex = -1;

                                if (eventIndex != -1)
                                    getTracking = true;
                            }
                        }
                        else if (sTag.equalsIgnoreCase("ClickThrough"))
                            getClickThrough = true;
                        else if (sTag.equalsIgnoreCase("Impression"))
                            getImpression = true;
                        else if (sTag.equalsIgnoreCase("Error"))
                            getError = true;
                    }
                }
                eventType = xpp.next();
            }
        }

        if(!found)
            DebugFlags.log(DebugFlags.xmlLogging, "XML", "End - strMaxBitRateURL = " + adMediaUrl);
    }

    private String replaceMacros(String url)
    {
        // Replaces the %vodid% and %customerid% tokens; null or empty input is returned unchanged.
        return url!=null && !url.isEmpty() ?
                url.replace("%vodid%",vodInfo.vodId+"").replace("%customerid%",VodActivity.getAccountNumber()) : url;
    }

    private InputStream openStream(String url)
    {
        InputStream is=null;
        try
        {
            // A GET using HttpJsonClient.connectTimeoutMs for both connect and read timeouts; any
            // IOException, including the one getInputStream throws for an HTTP error status,
            // yields null.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(HttpJsonClient.connectTimeoutMs);
            conn.setReadTimeout(HttpJsonClient.connectTimeoutMs);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.connect();

            is = conn.getInputStream();
        }
        catch(IOException ex)
        {
            DebugFlags.log(DebugFlags.traceEnabled, "Exception", "downloadUrl" + VodActivity.lineSeparator + "e = " + ex);
        }
        return is;
    }
    //endregion

    //region Button & Resolution Handlers
    public void B_FullScreen(View ignored)
    {
        // The auto-hide is held back while the mode changes, then restarted so the controls stay
        // up 3 s after the press.
        controlsHandler.removeCallbacks(controlsRunnable);
        // Cycles 0, 1, 2, 3 and back to 0, saved under "iVS_PlayerAspect"; handleKeyEvent also
        // calls this with a null view.
        VodActivity.playerAspectMode++;
        if (VodActivity.playerAspectMode > 3)
        {
            VodActivity.playerAspectMode = 0;
        }
        prefs.edit().putInt("iVS_PlayerAspect", VodActivity.playerAspectMode).apply();
        applyAspectLayout();
        controlsHandler.postDelayed(controlsRunnable, controlsVisibleMs);
    }

    public void B_LockScreen(View ignored)
    {
        // While locked, controls show only the lock button, drags are ignored and Back shows the
        // locked message.
        controlsLocked = !controlsLocked;
        lockButton.setBackgroundResource(controlsLocked ? DrawableResources.lock_on : DrawableResources.lock_off);
    }

    public void ChooseSubtitles(@SuppressWarnings("UnusedParameters") View ignored)
    {
        // One radio entry per subtitle track, with the current track preselected.
        String[] descriptions = new String[vodUrls.subtitles.size()];//radio button entries
        for(int i = 0; i < vodUrls.subtitles.size(); i++)
            descriptions[i] = vodUrls.subtitles.get(i).text;

        subtitleIndexBackup = subtitleIndex;

        AlertDialog.Builder builder = DialogHelper.newDialogBuilder()
                .setTitle(AppResourceIds.T_ChangeSubTitlesLanguage)
                .setSingleChoiceItems(descriptions, subtitleIndex, new PlayerSubtitleSelectListener(this))
                .setPositiveButton(AppResourceIds.Confirmation, new PlayerSubtitleConfirmListener(this))
                .setNegativeButton(AppResourceIds.Cancel, null);
        builder.create().show();
    }

    public void B_Close(@SuppressWarnings("UnusedParameters") View ignored)
    {
        stopVideo(EventNames.closeButtonEvent);
    }
    //endregion

    //region Network Related
    private void reloadWithNewUrl()
    {
        // Resumes 3 s past the current position on the new channel URL, which also replaces both
        // quality URLs.
        int seekMs = getCurrentPosition() + 3000;
        String newUrl = VodActivity.getChannelUrl();
        vodUrl = newUrl;
        vodUrls.vodUrlHq = newUrl;
        vodUrls.vodUrlLq = newUrl;
        openVideo(Uri.parse(newUrl));
        // Far positions restart at a random point between 2 and 10 minutes
        if (seekMs > 1200000)
            seekMs = (new Random().nextInt(480) + 120) * 1000;
        if (seekMs > 0)
            seekToPosition(seekMs);
        resumePlayer();
        if (!playerLayout.isShown())
            setControlsVisible(true);
    }

    final void changeQualityUrl()
    {
        DebugFlags.log(DebugFlags.syncLogging, "DRM", "NWC_ChangeURL - " + previousQuality + "->" + networkStatus);

        // The item is reopened at lastPosition with the current vodUrl and the loading dialog
        // shown.
        progressDialog.show();
        bufferingShown = true;
        lastPosition = getCurrentPosition();
        openVideo(Uri.parse(vodUrl));
        seekToPosition(lastPosition);
        resumePlayer();
        adRequested = false;
        // The low-quality path applies only when the URL matches the LQ URL and differs from the
        // HQ one; equal URLs take the HQ path.
        if (vodUrl.equals(vodUrls.vodUrlLq) && !vodUrl.equals(vodUrls.vodUrlHq))
        {
            findViewById(VodResourceIds.TV_Ticker_HQ).setVisibility(View.INVISIBLE);
            toastText = getString(AppResourceIds.M_QualitychangingtoLQ);
        }
        else
        {
            findViewById(VodResourceIds.TV_Ticker_HQ).setVisibility(View.VISIBLE);
            toastText = getString(AppResourceIds.M_QualitychangingtoHQ);
        }
        DialogHelper.showToast(toastText, true);
    }

    final void waitForNetwork()
    {
        VodActivity.setLocale(VodActivity.appLocale);
        waitingForNetwork = true;
        DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "NWC_WaitForNW - connection lost");
        // The dialog cannot be cancelled, so one of its buttons must be used.
        AlertDialog.Builder builder = DialogHelper.createDialogBuilderRes(AppResourceIds.T_ConnectionLost, AppResourceIds.M_ConnectionLost)
                .setCancelable(false)
                .setPositiveButton(AppResourceIds.TryAgain, new RetryClickListener(this))
                .setNeutralButton(AppResourceIds.NetworkSetting, new WifiSettingsClickListener(this));

        // The offline choice is offered only when offline mode is enabled and this is not the
        // first run; otherwise the negative button exits.
        if(VodActivity.offlineModeEnabled && !VodActivity.isFirstRun)
            builder.setNegativeButton(AppResourceIds.OfflineMode, new OfflineModeClickListener(this));
        else
            builder.setNegativeButton(AppResourceIds.Exit, new PlayerNetworkExitListener(this));
        builder.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request codes 901 and 909 are only logged.
        if(requestCode == 901)
            DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "onActivityResult - back from network setting");
        else if(requestCode == 909)
            DebugFlags.log(DebugFlags.logEnabled, "Activity", "onActivityResult - back from Ad Click");
        DebugFlags.log(DebugFlags.logEnabled, "Activity", "onActivityResult Done");
    }

    final void tryResumeNetwork()
    {
        DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "NWC_WaitForNW - trying to resume");
        networkStatus = HttpJsonClient.getNetworkTier();
        // Tier 0 shows the connection-lost dialog again; any other tier resumes the player if the
        // activity is still active.
        if(networkStatus == 0)
            waitForNetwork();
        else
        {
            DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "NWC_WaitForNW - resumed");
            if(isActive && isPlayerReady())
                resumePlayer();
            waitingForNetwork = false;
        }
    }
    //endregion

    //region Events

    @Override
    public boolean dispatchTouchEvent(MotionEvent me)
    {
        // Runs before the detector sees the finger-up, so a horizontal drag's accumulated delta is
        // applied once and cleared, and the gesture mode resets for the next touch.
        if(me.getAction() == MotionEvent.ACTION_UP && gestureLabel!=null && gestureIcon!=null)
        {
            gestureLabel.setText("");
            gestureIcon.setImageDrawable(null);
            seekDeltaView.setText("");

            if (gestureMode == 1 && seekDeltaSeconds != 0)
            {
                seekRelative(seekDeltaSeconds);
                seekDeltaSeconds = 0;
            }
            gestureMode = 0;
        }

        // If the detector consumes the event, super.dispatchTouchEvent is not called and views do
        // not get it; onDown always returns false, so a touch-down still reaches the views.
        if (gestureDetector != null)
            return gestureDetector.onTouchEvent(me) || super.dispatchTouchEvent(me);
        else
            return super.dispatchTouchEvent(me);
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        if (isPlayerReady() && !inAdPlayback)
        {
            windowParams = getWindow().getAttributes();
            // Brightness is snapshotted in percent at each touch-down; a negative system-default
            // value starts at 100.
            currentBrightness = (int) (windowParams.screenBrightness * 100);
            startBrightness = currentBrightness < 0 ? 100 : currentBrightness;

            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            currentVolume = startVolume;
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) { }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        boolean isHandled = true;
        // During ads every tap goes to onAdClick and counts as handled; otherwise the toggle runs
        // only when the player is ready and no instruction overlay is enabled.
        if (!inAdPlayback)
            isHandled = isPlayerReady() && (instructionOverlays == null || !instructionOverlays[VodActivity.instructionIndex].enabled) ? handleTapToggle() : false;
        else
            onAdClick();
        return isHandled;
    }

    /**
     * Horizontal drags seek, vertical drags change brightness (left half) or volume (right half).
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        boolean isHandled = false;
        if (isPlayerReady() && gestureLabel!=null && e1!=null && e2!=null)
        {
            if (!controlsLocked)
            {
                float deltaX = e2.getX() - e1.getX();
                // deltaY is positive for an upward drag because it subtracts the later y from the
                // first.
                float deltaY = e1.getY() - e2.getY();

                // The axis with the larger movement in the first scroll fixes the mode until
                // finger up.
                if(gestureMode == 0)
                {
                    if(Math.abs(deltaX) > Math.abs(deltaY))
                        gestureMode = 1;
                    else
                        gestureMode = 2;
                }
                if (gestureMode==1 && !inAdPlayback && !VodActivity.isAutoRefresh)
                {
                    // Each screenWidth / 50 pixels is one minute: at 1920 pixels that is 38, so a
                    // 200-pixel drag gives 5 steps, which is 300 s.
                    seekDeltaSeconds = ((int) (deltaX / (screenWidth / 50))) * 60;
                    int iCurrentPosition = getCurrentPosition();
                    int iDeltaMs = seekDeltaSeconds * 1000;
                    int iNewPosition = iCurrentPosition + iDeltaMs;
                    int iTotalDuration = getDuration();

                    // Overshoots clamp to whole minutes: at 125 s, a -300 s drag would go below 0,
                    // so it becomes -(125 / 60) * 60 = -120.
                    if (iNewPosition > iTotalDuration)
                        seekDeltaSeconds = ((iTotalDuration - iCurrentPosition) / 1000 / 60) * 60;
                    else if (iNewPosition < 0)
                        seekDeltaSeconds = -((iCurrentPosition / 1000 / 60) * 60);
                    if (seekDeltaView != null)
                        seekDeltaView.setText(formatSeekLabel(seekDeltaSeconds));
                }
                else if(gestureMode == 2)
                {
                    // The left half of the screen controls brightness and the right half controls
                    // volume.
                    if (e1.getX() < screenWidth / 2)
                    {
                        // Each screenHeight / 200 pixels is one percent: at 1080 pixels that is 5,
                        // so a 100-pixel upward drag adds 20.
                        int iNewBrightness = startBrightness + ((int) (deltaY / (screenHeight / 200)));
                        DebugFlags.log(DebugFlags.gestureLogging, "Gesture", "fDistanceY=" + deltaY + " iStartBrightness=" + startBrightness + " iCurrentBrightness" + currentBrightness + " iNewBrightness=" + iNewBrightness);

                        iNewBrightness = iNewBrightness > 100 ? 100 : iNewBrightness < 0 ? 0 : iNewBrightness;
                        // The label shows currentBrightness before this step updates it.
                        gestureLabel.setText("" + currentBrightness);
                        gestureIcon.setImageResource(iNewBrightness > 50 ? DrawableResources.p_i_brightness : DrawableResources.p_i_brightness_half);

                        if (iNewBrightness != currentBrightness)
                        {
                            currentBrightness = iNewBrightness;
                            // A value of 0 is written as 0.01 instead of 0.
                            if(currentBrightness > 0)
                                windowParams.screenBrightness = currentBrightness / 100.0f;
                            else
                                windowParams.screenBrightness = 0.01f;
                            getWindow().setAttributes(windowParams);
                        }
                    }
                    else
                    {
                        // Each screenHeight / 30 pixels is one volume step: 36 at 1080 pixels. The
                        // result is clamped to 0 to maxVolume and set with no flags.
                        int iNewVolume = startVolume + ((int) (deltaY / (screenHeight / 30)));
                        DebugFlags.log(DebugFlags.gestureLogging, "Gesture", "fDistanceY=" + deltaY + " iStartVolume=" + startVolume + " iCurrentVolume=" + currentVolume + " iNewVolume=" + iNewVolume);

                        iNewVolume = iNewVolume > maxVolume ? maxVolume : iNewVolume < 0 ? 0 : iNewVolume;
                        gestureLabel.setText("" + currentVolume);
                        gestureIcon.setImageResource(iNewVolume > 0? DrawableResources.p_i_volume : DrawableResources.p_i_volume_mute);

                        if (iNewVolume != currentVolume)
                        {
                            currentVolume = iNewVolume;
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                        }
                    }
                }
            }
            else if (isFirstLaunch)
            {
                VodActivity.setLocale(VodActivity.appLocale);
                DialogHelper.showToast(getString(AppResourceIds.M_ScreenIsLocked), false);
                isFirstLaunch = false;
            }
            // Any scroll while the player is ready counts as handled, even when locked.
            isHandled = true;
        }
        return isHandled;
    }


    @Override
    public void onLongPress(MotionEvent e) { }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return false;
    }

    protected boolean handleKeyEvent(KeyEvent event)
    {
        boolean isHandled = false;
        if(event == null)
            return false;

        DebugFlags.log(DebugFlags.analyticsEnabled, "Player", "HandleKey- keyCode=" + event.getKeyCode() + ", Action=" + event.getAction());

        // Key events other than ACTION_DOWN are consumed without doing anything.
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return true;

        if (VodActivity.showRcCodes)
            DialogHelper.showToast("keyCode = " + event.getKeyCode(), false);

        switch (event.getKeyCode())
        {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                // When controls are shown and either isTv is true or the other device flag in this
                // test is false, Back only hides them; otherwise it stops playback unless the
                // screen is locked.
                if (playerLayout.isShown() && (VodActivity.isTv || !VodActivity.isAmazonDevice))
                    setControlsVisible(false);
                else if (!controlsLocked)
                    stopVideo(EventNames.backKeyEvent);
                else
                {
                    VodActivity.setLocale(VodActivity.appLocale);
                    DialogHelper.showToast(getString(AppResourceIds.M_ScreenIsLocked), false);
                }
                isHandled = true;
                break;

            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_CHANNEL_UP:
                // In auto-refresh mode the item id cycles from 1 to 4 and wraps (4 goes to 1, 1
                // goes to 4), then the channel reloads.
                if (VodActivity.isAutoRefresh)
                {
                    vodInfo.vodId++;
                    if (vodInfo.vodId > 4)
                        vodInfo.vodId = 1;
                    reloadWithNewUrl();
                    isHandled = true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                if (VodActivity.isAutoRefresh)
                {
                    vodInfo.vodId--;
                    if (vodInfo.vodId < 1)
                        vodInfo.vodId = 4;
                    reloadWithNewUrl();
                    isHandled = true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                // Left and rewind keys queue a 120 s skip back; right and fast-forward queue 300 s
                // forward, both through skipBySeconds.
                if (!VodActivity.isAutoRefresh)
                    skipBySeconds(-120);
                isHandled = true;
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                if (!VodActivity.isAutoRefresh)
                    skipBySeconds(300);
                isHandled = true;
                break;

            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_B:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_BUTTON_X:
            case KeyEvent.KEYCODE_INFO:
                // Confirm-style keys act like a tap, and their result reports whether the toggle
                // ran.
                isHandled = handleTapToggle();
                break;

            case KeyEvent.KEYCODE_C:
            case KeyEvent.KEYCODE_BUTTON_Y:
            case KeyEvent.KEYCODE_BUTTON_MODE:
            case KeyEvent.KEYCODE_ZOOM_IN:
            case KeyEvent.KEYCODE_ZOOM_OUT:
            case KeyEvent.KEYCODE_WINDOW:
            case KeyEvent.KEYCODE_ZENKAKU_HANKAKU:
                B_FullScreen(null);
                isHandled = true;
                break;

            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_CAPTIONS:
            case 2012:
                // Opens the subtitle chooser only when subtitles were offered in initPlayback;
                // otherwise the key stays unhandled.
                if(!VodActivity.isFree && vodUrls.subtitles != null && vodUrls.subtitles.size() > 0)
                {
                    ChooseSubtitles(null);
                    isHandled = true;
                }
                break;

            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_BUTTON_A:
                // Toggles pause, then also toggles the controls, whose result becomes the return
                // value.
                if(isPlayerReady() && !VodActivity.isAutoRefresh)
                {
                    if (isPaused())
                        resumePlayer();
                    else
                        pausePlayer();
                }
                isHandled = handleTapToggle();
                break;

            case KeyEvent.KEYCODE_MEDIA_STOP:
                stopVideo(EventNames.mediaStopEvent);
                isHandled = true;
                break;

            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (isPlayerReady() && !VodActivity.isAutoRefresh)
                    resumePlayer();
                isHandled = true;
                break;

            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (isPlayerReady() && !VodActivity.isAutoRefresh)
                    pausePlayer();
                isHandled = true;
                break;
        }
        // Keys not listed return false so the framework can handle them.
        return isHandled;
    }
    //endregion

    private void showInstructions(int specifiedIndex)
    {
        try
        {
            ImageView instructionImage = new ImageView(this);
            instructionImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // The image comes from the overlay's LTR or RTL resource id, with one app id using its
            // own RTL image; the OverlayCloseListener gets the index.
            if(!RtlSettings.isRtl)
                instructionImage.setImageDrawable(resources.getDrawable(instructionOverlays[specifiedIndex].ltrImageId));
            else if(!VodActivity.appServerAppId.equalsIgnoreCase("27"))
                instructionImage.setImageDrawable(resources.getDrawable(instructionOverlays[specifiedIndex].rtlImageId));
            else
                instructionImage.setImageDrawable(resources.getDrawable(instructionOverlays[specifiedIndex].rtlApp27ImageId));

            instructionImage.setScaleType(ImageView.ScaleType.FIT_XY);
            instructionImage.setVisibility(View.VISIBLE);
            instructionImage.setOnClickListener(new OverlayCloseListener(this,specifiedIndex));
            ((RelativeLayout) findViewById(instructionOverlays[specifiedIndex].viewGroupId)).addView(instructionImage);
        }
        catch (Exception ex)
        {
            // Any failure, such as a bad resource or container id, is logged and playback goes on
            // without the overlay.
            DebugFlags.log(DebugFlags.traceEnabled, "Exception", "ShowInstructions" + VodActivity.lineSeparator + "e = " + ex);
        }
    }

    //region Implement Abstract methods

    protected boolean isPlayerReady(){return false;}
    /**
     * These defaults report false, 0 or null and do nothing, so every player-dependent path in
     * this class acts only through a subclass override.
     */
    protected boolean isPlaybackRunning(){return false;}
    protected boolean isPaused(){return false;}
    /**
     * Positions and durations are in milliseconds throughout this class.
     */
    protected int getCurrentPosition(){return 0;}
    protected int getDuration(){return 0;}
    protected void openVideo(Uri uri){}
    protected void seekToPosition(int msec){}
    protected void resumePlayer(){}
    protected void pausePlayer(){}
    protected void onReleasePlayer(){}
    protected void onStopPlayer(){}

    /**
     * Empty hooks called last in onResume and onPause.
     */
    protected void onResumeHook(){}
    protected void onPauseHook(){}
    /**
     * Passed to ExoPlaybackMonitor.beginSession in startAnalyticsSession.
     */
    public Object getMonitoredPlayer(){return null;}
    /**
     * Used by applyAspectLayout, playAd and resumeVodAfterAd to size the main video.
     */
    protected View getVideoContainer(){return null;}

    //endregion
}
