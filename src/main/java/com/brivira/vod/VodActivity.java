package com.brivira.vod;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.MediaRouteButton;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import com.brivira.library.RtlSettings;
import com.brivira.vod.model.AppConfig;
import com.brivira.vod.model.Category;
import com.brivira.vod.model.Quota;
import com.brivira.vod.model.Season;
import com.brivira.vod.model.Series;
import com.brivira.vod.model.Subtitle;
import com.brivira.vod.model.User;
import com.brivira.vod.model.Vod;
import com.brivira.vod.model.VodInfo;
import com.brivira.vod.model.VodDetails;
import com.brivira.vod.model.VodUrl;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's main screen and the static state that the tasks, listeners and the player share.
 * Start-up: ChannelInfoLoader, the service terms, CategoriesLoader, VodsTask, then the home screen.
 */
public class VodActivity extends FragmentActivity {

    // ============================================================================================
    // Shared state
    protected static final String VP = "VP";
    /**
     * Set in onCreate. Every static helper reads strings and arrays through it, so none of them
     * may run before the first main screen exists.
     */
    protected static Resources resources;
    protected static SharedPreferences preferences;
    /**
     * Every API request starts from a copy of these (device id, app id, and local access when on),
     * then adds its own parameters.
     */
    protected static Map<String, String> baseParams = new HashMap<>();
    /**
     * The production or staging base URL, chosen in onCreate from the kept BaseUrl.
     */
    protected static String apiBaseUrl;
    /**
     * The system line separator, used in log lines and dialog texts.
     */
    public static String lineSeparator = System.getProperty("line.separator");
    /** True while the main screen lives: every task result is applied only then. */
    protected static boolean mainScreenAlive;
    /**
     * While true, logMessage adds nothing to clientLog.
     */
    protected static boolean autoLogin = true;
    protected static boolean adminAccessEnabled;
    protected static boolean isProduction = true;
    protected static boolean isFirstRun;
    protected static boolean isTablet;
    public static boolean isTv;
    protected static boolean homeShown;
    public static boolean castEnabled;
    /** Offline mode: titles, posters and JSON come from the device. */
    protected static boolean inOfflineMode;
    protected static String messageSuffix = "";
    protected static String appServerAppId, appServerDeviceId;
    protected static ChannelConfig appConfig2 = new ChannelConfig();
    protected static AccountState appConfig = new AccountState();
    protected static int categoryType, channelIndex;
    protected static String categoryName, currentTitle, contentUrl;
    protected static boolean eventAnalyticsEnabled;
    protected static HashMap<String, Object> analyticsParams = new HashMap<>();
    protected static Tracker gaTracker;

    // Images: memory cache, disk cache (ImageCache, opened by InitDiskCacheTask)
    protected static BitmapLruCache memoryCache;
    protected static ImageCache imageDiskCache;
    protected static boolean diskCacheEnabled = true;
    /**
     * True until InitDiskCacheTask has opened the disk cache. getBitmapFromDiskCache waits on
     * diskCacheLock while it is set.
     */
    protected static boolean diskCacheLoading = true;
    /**
     * Guards imageDiskCache and diskCacheLoading. Whoever clears the loading flag must wake the
     * waiters through this object.
     */
    protected static final Object diskCacheLock = new Object();
    final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;

    // Start-up
    boolean canSubscribe = true;
    final int defaultMaxAttempts = 30;
    int splashMode;
    boolean homeDownloaded, restartProgressOnResume, offlineMode, offlineRequested, initFailed, progressDismissed;
    ProgressDialog progressDialog;
    LayoutInflater inflater;
    final Handler handler = new Handler();
    Runnable periodicUpdateRunnable;
    /**
     * 15 × 60 × 1000 = 900000 ms between periodic updates.
     */
    final long periodicUpdateDelayMs = 15 * 60 * 1000L;
    final RemoteKeys remoteKeys = new RemoteKeys();
    String advertisingId;
    /** The last measured Internet speed in kilobits per second. */
    protected static float measuredSpeedKbps;

    // Home: categories (featured, live channels when switched on, my videos, then the server's rows)
    final LinkedList<Category> categories = new LinkedList<>();
    final LinkedList<CodeLabelPair> subCategories = new LinkedList<>();
    final LinkedList<Vod> itemList = new LinkedList<>();
    final LinkedList<Vod> channelList = new LinkedList<>();
    /**
     * The fixed category ids: 0 featured, -2 live channels, -4 downloads. -3 is the search
     * category (performSearch).
     */
    final Category featuredCategory = new Category();
    final Category liveChannelsCategory = new Category();
    final Category downloadedCategory = new Category();
    /** The sub-category of downloadedCategory that lists the downloaded titles. */
    final CodeLabelPair downloadedSubCategory = new CodeLabelPair(this);
    boolean categoriesFirstRun = true;
    /** Live channels on: their entry is listed among the categories. */
    boolean liveChannelsEnabled;
    int selectedCategoryPos;
    /**
     * -1 until refreshContent records the group whose content was last loaded.
     */
    int lastCategoryIndex = -1;
    int homeSubState;
    boolean hasRecommended;
    int savedScreen, savedSelection;
    /**
     * Text colours of the selected category row and of the other rows.
     */
    String categorySelected = "#FFFFFF", categoryDefault = "#A0A0A0";
    CategoryAdapter categoryAdapter;
    VodListAdapter catalogAdapter, childAdapter;
    ExpandableListView categoryList;
    AbsListView catalogList;
    AdapterView vodListView;
    View upArrow, downArrow;
    ViewFlipper newsFlipper;
    TextView categoryTitleView;
    protected static int homeInstructionIndex;
    View homeMenuView;
    Animation slideInAnimation, slideOutAnimation;
    Runnable bannerStarter;

    // ============================================================================================
    // Life-cycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The statics are set first, because the init calls below read resources and preferences.
        resources = getResources();
        preferences = getSharedPreferences(VP, Context.MODE_PRIVATE);
        DialogHelper.context = this;
        HttpJsonClient.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        inflater = getLayoutInflater();
        // Task results are applied from now on, until onDestroy clears this.
        mainScreenAlive = true;
        // a new main screen starts the app anew
        homeShown = false;
        inOfflineMode = false;
        categoryType = 0;
        channelIndex = 0;
        categoryName = null;
        currentTitle = null;
        // A fresh account and channel state, so nothing of an earlier main screen survives in the
        // statics.
        appConfig = new AccountState();
        appConfig2 = new ChannelConfig();
        // bFirstRun is cleared in onAppReady once the terms are accepted.
        isFirstRun = preferences.getBoolean("bFirstRun", true);
        Configuration config = resources.getConfiguration();
        // Large and extra-large screens take the tablet layouts.
        isTablet = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        isTv = (config.uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
        // initAccountHub may force isTv on from the kept setting, so the detection above must come
        // first.
        initAccountHub();
        initAdmin();
        initKidsMode();
        initPayment();
        initPlayer();
        initCast();
        initDrm();
        // The kept setting stores left-to-right, so isRtl is its negation. The resource gives the
        // default before anything is kept.
        RtlSettings.isRtl = !preferences.getBoolean("bIsDirectionLTR", Boolean.parseBoolean(getString(AppResourceIds.App_IsDirectionLTR)));
        splashMode = Integer.parseInt(getString(AppResourceIds.App_SplashMode));
        appServerAppId = preferences.getString("strServerAppID", getString(AppResourceIds.App_ServerAppID));
        appServerDeviceId = preferences.getString("strServerDeviceID", getString(AppResourceIds.App_ServerDeviceID));
        // Production only when the kept BaseUrl equals the production one. Any other kept value
        // selects staging.
        isProduction = preferences.getString("BaseUrl", getString(AppResourceIds.BaseUrl_Production)).equals(getString(AppResourceIds.BaseUrl_Production));
        apiBaseUrl = getString(isProduction ? AppResourceIds.BaseUrl_Production : AppResourceIds.BaseUrl_Staging);
        // Needs the app and device ids read just above, and localAccess from initAdmin.
        buildRequestParams();
        appConfig2.appName = getString(AppResourceIds.App_Name);
        gaTracker = new Tracker(getString(AppResourceIds.ga_trackingId));
        try {
            // A missing package info leaves the version as "" rather than null.
            appConfig2.appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            appConfig2.appVersion = "";
        }
        // An eighth of the heap in kilobytes, e.g. a 256 MB heap gives 32768 KB.
        memoryCache = new BitmapLruCache(this, (int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
        categoryAdapter = new CategoryAdapter(this);
        catalogAdapter = new VodListAdapter(this, false);
        childAdapter = new VodListAdapter(this, true);
        featuredCategory.id = 0;
        featuredCategory.name = getString(AppResourceIds.Featured);
        liveChannelsCategory.id = -2;
        liveChannelsCategory.name = getString(AppResourceIds.TV_Admin_LiveChannels);
        downloadedCategory.id = -4;
        downloadedCategory.name = getString(AppResourceIds.M_Downloaded);
        downloadedSubCategory.code = 0;
        // the first run opens the first of the server's categories, later runs the featured titles
        selectedCategoryPos = isFirstRun ? 1 : 0;

        // The splash layout stays until showHome sets the home layout.
        setContentView(LayoutResourceIds.splash);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(AppResourceIds.PD_Loading));
        // Not cancellable, because start-up has nothing to go back to.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Read before start-up so showHome can open the notified title once home exists.
        readDownloadNotification(getIntent());
        // The disk cache opens alongside start-up. Image loads wait for it in
        // getBitmapFromDiskCache.
        executeTask(new InitDiskCacheTask(this));
        executeTask(new ChannelInfoLoader(this));
    }

    @Override
    protected void onDestroy() {
        // Cleared first, so task results that arrive from now on are dropped.
        mainScreenAlive = false;
        // Removes every pending runnable: updates, banner, DRM checks, download redraws and ads.
        handler.removeCallbacksAndMessages(null);
        if (drmClient != null) drmClient.close();
        // Registered in initAccountHub, which onCreate always runs.
        unregisterReceiver(connectivityReceiver);
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Away from home, Back leaves without asking. On home it asks first.
        if (currentScreen != VodResourceIds.VG_Home) {
            dismissDialogsAndExit();
            return;
        }
        DialogHelper.createDialogBuilderRes(AppResourceIds.T_Exit, AppResourceIds.M_Exit)
                .setPositiveButton(AppResourceIds.Exit, new ExitActivityListener(this))
                .setNegativeButton(AppResourceIds.Cancel, null).show();
    }

    /** The parameters that identify the app and this device on every API request. */
    private void buildBaseParams() {
        // Base_Request: [0] names the device id, [1] the app id and [2] local access.
        String[] names = resources.getStringArray(ApiStringKeys.Base_Request);
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Cleared so that a rebuild after a settings change keeps no stale entry.
        baseParams.clear();
        // ANDROID_ID when the system gives one, else the configured server device id.
        baseParams.put(names[0], deviceId == null || deviceId.isEmpty() ? appServerDeviceId : deviceId);
        baseParams.put(names[1], appServerAppId);
    }

    // ============================================================================================
    // Start-up chain

    /** ChannelInfo is loaded: check the device, then the service terms, then go on. */
    protected void initPostChannelInfo() {
        // A device whose manufacturer the channel refuses can only exit. The dialog has no other
        // button and cannot be cancelled.
        if (!appConfig2.manufacturerAllowed) {
            progressDialog.dismiss();
            DialogHelper.createDialogBuilderRes(AppResourceIds.T_Exit, AppResourceIds.M_InitFailed_Manufacturer)
                    .setCancelable(false).setNeutralButton(AppResourceIds.Exit, new FinishClickListener(this)).show();
            return;
        }
        // termsState 1 means the accepted version matches the channel's. A newer version asks
        // again.
        appConfig.termsState = preferences.getInt("iServiceTermsVersion", 0) == appConfig2.termsVersion ? 1 : 0;
        // These four run whatever the terms answer is.
        executeTask(new UpdateDeviceModelTask(this));
        executeTask(new RemoteCategoriesTask(this));
        // false runs the speed measure silently, unlike the account settings' Check Speed row.
        executeTask(new SpeedTester(this), false);
        executeTask(new AdvertisingIdTask(this));
        if (appConfig.termsState != 1)
            showServiceTermsPrompt();
        else
            onAppReady();
    }

    /** The service terms are accepted: remember the version and load the catalogue. */
    protected void onAppReady() {
        // While the demo password is being asked for, start-up stops here.
        if (askDemoPassword()) return;
        // The terms version is kept only now, after acceptance, and the first run ends with it.
        preferences.edit().putInt("iServiceTermsVersion", appConfig2.termsVersion).putBoolean("bFirstRun", false).apply();
        progressDialog.show();
        executeTask(new CategoriesLoader(this));
        executeTask(new UserPurchaseDataTask(this), false);
        // Set before the messages task so that only new messages are shown at start-up.
        firstMessageLoad = true;
        executeTask(new UserMessagesTask(this));
        // the device account's e-mail is reported silently when it is new
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        // Only the first account is compared. An unchanged e-mail sends nothing.
        if (accounts.length > 0 && !accounts[0].name.equals(appConfig.email))
            executeTask(new UpdateEmailTask(this), accounts[0].name);
        periodicUpdateRunnable = new PeriodicUpdateRunnable(this);
        // The first periodic update comes 15 minutes after start-up.
        handler.postDelayed(periodicUpdateRunnable, periodicUpdateDelayMs);
        loadAdRequest();
    }

    protected void showServiceTermsPrompt() {
        progressDialog.dismiss();
        // Not cancellable: the terms must be accepted, read or refused.
        DialogHelper.createDialogBuilderRes(AppResourceIds.T_ServiceTerms, AppResourceIds.M_ServiceTerms)
                .setCancelable(false)
                .setPositiveButton(AppResourceIds.B_ServiceTerms_Accept, new AcceptTermsClick(this))
                .setNeutralButton(AppResourceIds.B_ServiceTerms_ReadTerms, new ReadTermsClick(this))
                .setNegativeButton(AppResourceIds.B_ServiceTerms_Quit, new QuitTermsClick(this))
                .show();
    }

    /** The terms text, read from the channel's terms URL (a_service_terms in the account dialog). */
    protected void showServiceTerms(String text) {
        progressDialog.dismiss();
        showAccountLayout(LayoutResourceIds.a_service_terms);
        ((TextView) accountDialog.findViewById(VodResourceIds.TV_ServiceTerms)).setText(text);
        accountDialog.findViewById(VodResourceIds.B_ServiceTerms_Close).setOnClickListener(new CloseClick(this));
        accountDialog.setOnKeyListener(new BackKeyListener(this));
    }

    /** The ChannelInfo URLs travel URL-encoded. */
    protected String decodeValue(String value) {
        try {
            // A malformed escape returns the value as given, e.g. "%zz" stays "%zz".
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    // ============================================================================================
    // Home screen

    protected void showHome() {
        progressDialog.dismiss();
        currentScreen = VodResourceIds.VG_Home;
        // The home layout and its listeners are built once per main screen. Later calls only
        // refresh the texts.
        if (!homeShown) {
            homeShown = true;
            // Tablets have a layout for each direction. Phones have one.
            setContentView(isTablet ? (RtlSettings.isRtl ? LayoutResourceIds.l_home : LayoutResourceIds.l_home_ltr)
                    : LayoutResourceIds.p_home);
            categoryList = (ExpandableListView) findViewById(VodResourceIds.ELV_Categories);
            categoryList.setAdapter(categoryAdapter);
            categoryList.setOnGroupClickListener(new GroupClickListener(this));
            categoryList.setOnChildClickListener(new ChildClickListener(this));
            upArrow = findViewById(VodResourceIds.IV_Categories_UpArrow);
            downArrow = findViewById(VodResourceIds.IV_Categories_DownArrow);
            categoryList.setOnScrollListener(new ScrollVisibilityListener(this));
            catalogList = (AbsListView) findViewById(VodResourceIds.GV_Vods);
            catalogList.setAdapter(catalogAdapter);
            catalogList.setOnFocusChangeListener(new VodListFocusListener(this));
            // The screens are drawn right to left; in left-to-right mode the title lists are mirrored
            // (their items mirror back, and C_RL_GV swaps the D-pad keys to match).
            if (!RtlSettings.isRtl && (isTablet || isTv)) catalogList.setScaleX(-1f);
            vodListView = (AdapterView) findViewById(VodResourceIds.TWV_Vods);
            if (vodListView != null) {
                vodListView.setAdapter(childAdapter);
                vodListView.setOnFocusChangeListener(new LeftListFocusListener(this));
                if (!RtlSettings.isRtl) vodListView.setScaleX(-1f);
            }
            initTitleDetails();
            newsFlipper = (ViewFlipper) findViewById(VodResourceIds.VF_Home_NewsFeed);
            categoryTitleView = (TextView) findViewById(VodResourceIds.TV_Home_Category);
            findViewById(VodResourceIds.RL_Home_Account).setOnClickListener(v -> showAccountDialog());
            initSearch();
            initBanner();
            initCastButton();
        }
        // Inside a channel (channelIndex not 0) the title follows the category, as "<category> -
        // <title>".
        categoryTitleView.setText(currentTitle != null && channelIndex != 0 ? categoryName + " - " + currentTitle : categoryName);
        categoryAdapter.notifyDataSetChanged();
        // isNewsFeedDirty false keeps a search result in the ticker.
        if (isNewsFeedDirty) showNews(appConfig2.promoText);
        // A title from a download notification opens once home exists; openNotifiedDownload clears
        // notifiedVodId.
        if (notifiedVodId != 0) openNotifiedDownload();
    }

    /**
     * The home screen's instruction banner (instructionOverlays[homeInstructionIndex], kept in preferences):
     * it slides in over the catalogue once, then out again.
     */
    void initBanner() {
        // The home overlay goes after the player's, so its index is the old length: 1 after
        // initPlayer.
        homeInstructionIndex = instructionOverlays.length;
        instructionOverlays = Arrays.copyOf(instructionOverlays, homeInstructionIndex + 1);
        instructionOverlays[homeInstructionIndex] = new Quota(preferences.getBoolean("bInstructions_Home", true), "bInstructions_Home",
                VodResourceIds.VG_Home, DrawableResources.p_menu, DrawableResources.p_menu, DrawableResources.p_menu);
        homeMenuView = findViewById(VodResourceIds.IV_Home_Menu_Right);
        // Once dismissed (bInstructions_Home false), no animation is made and the banner never
        // starts.
        if (!instructionOverlays[homeInstructionIndex].enabled) return;
        // Slides in from one view-width to the right over 500 ms.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, 0, 0f, 0, 0f);
        slideInAnimation.setDuration(500);
        slideInAnimation.setAnimationListener(new FadeAnimationListener(this));
        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, 0, 0f, 0, 0f);
        slideOutAnimation.setDuration(500);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // The catalogue becomes usable again once the banner has slid out.
            public void onAnimationEnd(Animation animation) {
                homeMenuView.setVisibility(View.GONE);
                catalogList.setEnabled(true);
            }
        });
        bannerStarter = new AnimationStarter(this);
        // Starts one second after home shows. onPause removes it if the screen leaves first.
        handler.postDelayed(bannerStarter, 1000);
    }

    /** One line of the news ticker. */
    void showNews(String text) {
        // A layout without a ticker, or an empty text, keeps the current line.
        if (newsFlipper == null || text == null || text.isEmpty()) return;
        newsFlipper.removeAllViews();
        TextView line = (TextView) inflater.inflate(LayoutResourceIds.tv_newsfeed, newsFlipper, false);
        line.setText(text);
        newsFlipper.addView(line);
    }

    /** Loads the sub-categories and the titles of the selected category. */
    protected void refreshContent() {
        // Records which group the two loads below belong to.
        lastCategoryIndex = categoryAdapter.selectedGroup;
        // The sub-categories and the titles load in parallel.
        executeTask(new SubCategoriesTask(this), categoryType);
        executeTask(new VodsTask(this), categoryType, channelIndex);
    }

    protected void refreshCatalog() {
        executeTask(new CategoriesLoader(this));
    }

    protected void returnToCatalog() {
        progressDialog.dismiss();
        accountDialog.dismiss();
        // bundleDialog exists only after a bundle list was shown.
        if (bundleDialog != null) bundleDialog.dismiss();
    }

    protected void dismissDialogsAndExit() {
        progressDialog.dismiss();
        finish();
    }

    /** Badges of a title: free or subscription type, HD, and purchasable (EST). */
    protected void applyBadgeImages(ImageView typeView, int freeTypeId, ImageView hdView, boolean hd, ImageView estView,
                                    boolean est, int vodId, int seriesId) {
        // Only free type 1 shows the type badge. INVISIBLE keeps each badge's place in the row.
        typeView.setVisibility(freeTypeId == 1 ? View.VISIBLE : View.INVISIBLE);
        hdView.setVisibility(hd ? View.VISIBLE : View.INVISIBLE);
        estView.setVisibility(est ? View.VISIBLE : View.INVISIBLE);
    }

    /** Download percentage of a title, -1 when none was started. */
    protected int getDownloadProgress(int vodId) {
        // The key is "<vodId>_percentage", e.g. "42_percentage".
        return preferences.getInt(vodId + percentageSuffix, -1);
    }

    protected void logIndexOutOfBounds(String where, int index, String range) {
        logMessage(DebugFlags.traceEnabled, "Exception", where + index + " not in " + range);
    }

    // ============================================================================================
    // Catalogue requests

    /** Requests a list of titles ("results") and parses each row into a Vod. */
    protected LinkedList fetchVodList(int requestArrayId, String label, String... args) {
        // The downloads sub-category of the Downloaded category is read from the device, not asked
        // of the server.
        if (requestArrayId == ApiStringKeys.Vods_Request && args[0].equals("" + downloadedCategory.id) && args[1].equals("" + downloadedSubCategory.code)) return listDownloads();
        LinkedList<Vod> vods = new LinkedList<>();
        JSONObject jsonObject = null;
        try {
            String[] request = resources.getStringArray(requestArrayId);
            Map<String, String> params = new HashMap<>(baseParams);
            // request[0] is the path and request[i + 1] names args[i], so the arguments keep the
            // resource array's order.
            for (int i = 0; i < args.length; i++) params.put(request[i + 1], args[i]);
            jsonObject = requestJson(apiBaseUrl + request[0], params, HttpJsonClient.connectTimeoutMs);
            // No answer, or a null "results", gives null. A failure while parsing gives the rows
            // read so far.
            if (jsonObject == null || jsonObject.isNull("results")) return null;
            JSONArray rows = jsonObject.getJSONArray("results");
            String[] keys = resources.getStringArray(ApiStringKeys.Vods_Response);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                Vod vod = new Vod();
                // Id and title are required. A row without them throws, and the list ends before
                // that row.
                vod.id = row.getInt(keys[0]);
                vod.title = row.getString(keys[1]);
                vod.imgUrl = row.optString(keys[2], "");
                vod.freeTypeId = row.optInt(keys[3]);
                vod.hd = row.optBoolean(keys[4]);
                vod.threeD = row.optBoolean(keys[5]);
                vod.vodEst = row.optBoolean(keys[6]);
                vod.subFlag = row.optBoolean(keys[7]);
                vod.isBundle = row.optBoolean(keys[8]);
                vod.seriesId = row.optInt(keys[9]);
                vod.seasonsCount = row.optInt(keys[10]);
                vod.seasonId = row.optInt(keys[11]);
                vod.seasonNum = row.optInt(keys[12]);
                vod.episodeNum = row.optInt(keys[13]);
                vod.seriesName = row.optString(keys[14], "");
                vod.seasonName = row.optString(keys[15], "");
                vod.appLink = row.optString(keys[16], "");
                // A relative image path gets the channel's image base, e.g. "/p/1.jpg" becomes
                // imageBaseUrl + "/p/1.jpg". URLs starting with "http" stay.
                if (!vod.imgUrl.isEmpty() && appConfig2.imageBaseUrl != null && !vod.imgUrl.startsWith("http"))
                    vod.imgUrl = appConfig2.imageBaseUrl + vod.imgUrl;
                vods.add(vod);
            }
            logMessage(DebugFlags.flagV, "JSON Summary", label + " - " + vods.size() + "/" + rows.length());
        } catch (Exception e) {
            logMessage(DebugFlags.traceEnabled, "Exception", label + " - jsonObject = " + jsonObject + lineSeparator + "e = " + e);
        }
        return vods;
    }

    protected JSONObject requestJson(String url, Map<String, String> params, int timeoutMs) {
        // Milliseconds become whole seconds, at least 1: 500 ms gives 1 s and 15000 ms gives 15 s.
        return HttpJsonClient.requestJson(url, params, Math.max(1, timeoutMs / 1000), true, retrySuffix);
    }

    /**
     * A GET: the parameters go into the query string, and no body is sent.
     */
    protected JSONObject requestJson(String url, Map<String, String> params, HttpMethod method) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet())
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        return HttpJsonClient.requestJson(builder.build().toString(), null,
                HttpJsonClient.readTimeoutMs / 1000, true, retrySuffix);
    }

    protected JSONObject requestJson(String url, Map<String, String> params, RequestMethod method) {
        return HttpJsonClient.requestJson(url, params, HttpJsonClient.readTimeoutMs / 1000, true, retrySuffix);
    }

    /**
     * Every URL ends with "", so under retrySuffix's rule a payment request is tried once.
     */
    protected JSONObject requestJson(String url, Map<String, String> params, RequestType type) {
        return HttpJsonClient.requestJson(url, params, HttpJsonClient.requestTimeoutMs / 1000, true, "");
    }

    /**
     * The empty suffix here too: tried once.
     */
    protected JSONObject postJsonObjectHttpGet(String url, Map<String, String> params, int timeoutMs) {
        return HttpJsonClient.requestJson(url, params, Math.max(1, timeoutMs / 1000), true, "");
    }

    /** No request URL ends with this, so such requests are tried up to HttpJsonClient's limit. */
    private static final String retrySuffix = "#";

    // ============================================================================================
    // Images

    /**
     * Shows the image of url in view: from the memory cache, else through an ImageLoadTask (disk
     * cache, then network) whose drawable marks the view as loading.
     */
    protected static void loadImage(String url, ImageView view, boolean useCache, Drawable placeholder) {
        // A null view or URL leaves the view as it is.
        if (view == null || url == null) return;
        String key = cacheKey(url);
        // useCache false skips the memory cache and is passed on to the task as text.
        Bitmap cached = useCache ? memoryCache.get(key) : null;
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        ImageLoadTask running = getLoaderTask(view);
        // A recycled view stops its previous load, so a late image cannot land in the wrong row.
        if (running != null) running.cancel(true);
        ImageLoadTask task = new ImageLoadTask(view);
        // The drawable carries the task, so getLoaderTask can find it from the view.
        view.setImageDrawable(new DrawableWithTask(resources, null, task));
        executeTask(task, key, url, "" + useCache);
    }

    /**
     * Hash and length in hex, e.g. a 20-character URL whose hash is 255 gives "ff14".
     */
    private static String cacheKey(String url) {
        return Integer.toHexString(url.hashCode()) + Integer.toHexString(url.length());
    }

    /** The ImageLoadTask whose drawable the view shows, or null. */
    static ImageLoadTask getLoaderTask(ImageView view) {
        Drawable drawable = view == null ? null : view.getDrawable();
        return drawable instanceof DrawableWithTask ? ((DrawableWithTask) drawable).getLoader() : null;
    }

    protected static void cacheBitmap(String key, Bitmap bitmap, boolean toDisk) {
        // An entry already in memory is kept, not replaced.
        if (memoryCache.get(key) == null) memoryCache.put(key, bitmap);
        if (toDisk && diskCacheEnabled) {
            // Disk writes hold diskCacheLock like reads do, so they never overlap the cache
            // opening.
            synchronized (diskCacheLock) {
                if (imageDiskCache != null && imageDiskCache.diskCache != null)
                    ImageCache.putBitmap(imageDiskCache, key, bitmap);
            }
        }
    }

    protected static Bitmap getBitmapFromDiskCache(String key) {
        synchronized (diskCacheLock) {
            // Blocks the calling thread until the disk cache has opened or is disabled. Call it
            // from worker threads only.
            while (diskCacheLoading && diskCacheEnabled) {
                try {
                    diskCacheLock.wait();
                } catch (InterruptedException e) {
                    // An interrupted wait gives no image rather than waiting on.
                    return null;
                }
            }
            // A disk cache that failed to open gives null.
            return imageDiskCache == null || imageDiskCache.diskCache == null ? null : ImageCache.getBitmap(imageDiskCache, key);
        }
    }

    /** Fetches an image into the caches ahead of its first use. */
    protected void queueImageDownload(String url) {
        // The null view means the task only fills the caches.
        if (memoryCache.get(cacheKey(url)) == null)
            executeTask(new ImageLoadTask(null), cacheKey(url), url, "true");
    }

    // ============================================================================================
    // Search

    /** The home screen's search box; it offers the suggest service's titles as the user types. */
    AutoCompleteTextView searchBox;
    /** The text of the search being made. */
    String searchQuery;
    /** Parent for the ticker lines a search inflates: none, so each line comes unattached. */
    ViewGroup rootLayout;
    /** False while a search result is written into the ticker: showHome then leaves the ticker as it is. */
    boolean isNewsFeedDirty = true;

    /** Wires the search box of the home layout. */
    void initSearch() {
        searchBox = (AutoCompleteTextView) findViewById(VodResourceIds.ET_Home_Search);
        searchBox.setAdapter(new AutoCompleteAdapter(this, this, android.R.layout.simple_dropdown_item_1line));
        searchBox.setOnClickListener(new SearchClickListener(this));
        searchBox.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchBox.setOnItemClickListener(new SuggestSelectListener(this));
    }

    /**
     * Searches for searchQuery (source "Search" or "Suggest"). The category on show, its group and
     * its name are kept in savedScreen, savedSelection and contentUrl; GroupClickListener and
     * ChildClickListener bring them back when the user leaves the search category -3.
     */
    void performSearch(String source) {
        // Only the first search keeps the screen to return to. A search made from the search
        // category keeps the original.
        if (categoryType != -3) {
            savedScreen = categoryType;
            savedSelection = categoryAdapter.selectedGroup;
            contentUrl = categoryName;
        }
        // -3 is the search category.
        categoryType = -3;
        categoryName = getString(AppResourceIds.Search);
        currentTitle = null;
        progressDialog.show();
        executeTask(new SearchVodsTask(this), searchQuery, source);
    }

    /** Titles the suggest service offers for the typed text; runs on the filter's worker thread. */
    ArrayList<String> getAutoCompleteSuggestions(String text) {
        ArrayList<String> suggestions = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        params.put("q", text);
        // Sent to the suggest service's own URL without the base parameters; "q" is the typed
        // text.
        JSONObject jsonObject = requestJson(getString(AppResourceIds.BaseUrl_Suggest), params, HttpMethod.GET);
        JSONArray rows = jsonObject == null ? null : jsonObject.optJSONArray("results");
        // Null entries are skipped, and no answer gives an empty list.
        for (int i = 0; rows != null && i < rows.length(); i++)
            if (!rows.isNull(i)) suggestions.add(rows.optString(i));
        return suggestions;
    }

    /** The search is handled: its suggestion list is closed. */
    void resetSearch() {
        searchQuery = "";
        searchBox.dismissDropDown();
    }

    void hideKeyboard(View view) {
        if (view != null)
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The window's progress indicator, next to the progress dialog. */
    void setProgressVisible(boolean visible) {
        setProgressBarIndeterminateVisibility(visible);
    }

    // ============================================================================================
    // Title details, favourites, rating, playing a title

    static final int PLAYER_REQUEST = 8;
    /** The title the user opened; VodInfoTask's answer for it is vodItem. */
    protected static PageState pageState = new PageState();
    protected static VodDetails vodItem = new VodDetails();
    /** The current title's play links (VodUrls). */
    protected static VodUrl currentVodUrl = new VodUrl();
    /** The category the current title was opened from (analytics). */
    protected static Category currentCategory = new Category();
    /** Ids of the titles and series in the user's favourites, as EditFavsTask has set them. */
    protected static final LinkedList<Integer> favouriteIds = new LinkedList<>();
    /** A play link is awaited: playVideoPath starts the player; otherwise it plays the barker. */
    protected static boolean waitingForUrl;
    /** The title plays as a preview or trailer (the grace link when not paid). */
    protected static boolean isExternalPlay;
    protected static boolean isFirstLaunch, isAmazonDevice;
    /** The main screen the static members act on (the players take DialogHelper.context). */
    static VodActivity mainScreen;
    /** What the player asks for when it closes: 1 grace reached, 3 go offline, 4 exit. */
    protected static int selectedIndex;
    protected static String subtitlesSuffix = "_subtitles", videoFileSuffix = ".mp4";
    // The snapshots the player copies when it starts (its vodInfo is a copy of vodItem).
    protected static User userJson;
    protected static AppConfig appConfigJson;
    protected static VodUrl vodUrlJson;
    protected static Category categoryJson;
    /** The instruction overlays the player copies (OverlayCloseListener closes them here too). */
    protected static Quota[] instructionOverlays;

    Dialog mainDialog, alertDialog, appStoreRateDialog, facebookLikeDialog;
    AlertDialog paymentDialog, resumeDialog;
    RatingBar ratingBar;
    VideoView barkerView;
    int barkerVodId, barkerSeriesId, barkerSeasonId, barkerEpisodeNum;
    /** Position in itemList of the title opened last. */
    int currentIndex;
    int appStoreRateCounter, facebookLikeCounter;
    /** The item to rate and its kind (1 title, 2 series, 3 episode). */
    int ratedItemId, ratedItemKind;
    int editFavsMode;
    int episodePosition;
    /** Double-click guard of the play buttons, cleared when the play link is answered. */
    boolean playRequested;
    boolean hasCredit, purchaseInProgress, isCastConnected, hasUrlHq, hasUrlLq, hasUrlDl, hasUrlGrace, hasPreviewUrl;
    boolean reconnectDone = true, storeVodInfo = true, pendingRefresh;
    /** The raw VodInfo answer of vodId, kept for saveVodInfo; posterUrl its poster. */
    int vodId;
    String vodInfoJson, posterUrl;

    /** Title clicks on the home lists, the settings the details follow, the dialogs and the barker. */
    void initTitleDetails() {
        // Set here, so static helpers reach this screen only once home is built.
        mainScreen = this;
        catalogList.setOnItemClickListener(new ItemClickListener(this));
        if (vodListView != null) {
            vodListView.setOnItemClickListener(new ListItemClickListener(this));
            vodListView.setOnKeyListener(new EnterKeyListener(this));
        }
        isAmazonDevice = "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
        // Plays left before the prompts: 9 for the app-store prompt and 5 for the like prompt by
        // default.
        appStoreRateCounter = preferences.getInt("iAppCounterTill_AppStoreRate", 9);
        facebookLikeCounter = preferences.getInt("iAppCounterTill_FacebookLike", 5);
        seriesDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog);
        episodeDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog);
        alertDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog);
        alertDialog.setTitle(AppResourceIds.T_RateVod);
        alertDialog.setContentView(isTablet ? LayoutResourceIds.l_vod_rate : LayoutResourceIds.p_vod_rate);
        ratingBar = (RatingBar) alertDialog.findViewById(VodResourceIds.RB_Vod_Rating);
        alertDialog.findViewById(VodResourceIds.B_RateVod).setOnClickListener(new SubmitClickListener(this));
        alertDialog.setOnKeyListener(new EnterKeySubmitListener(this));
        barkerView = (VideoView) findViewById(VodResourceIds.VV_Barker);
        if (barkerView != null) {
            barkerView.setOnCompletionListener(new PlaybackCompletionListener(this));
            barkerView.setOnErrorListener(new PlaybackErrorListener(this));
            // Only layouts with a barker view load the barker's link.
            executeTask(new BarkerUrlLoader(this));
        }
    }

    /** Opens the title at pos of itemList (-1: the one in pageState). */
    protected void playVod(int pos) {
        // pos -1 keeps pageState as it is (PIN accepted, notification, purchase).
        if (pos >= 0) {
            // A stale position is logged and nothing opens.
            if (pos >= itemList.size()) {
                logIndexOutOfBounds("playVod - pos = ", pos, "0," + (itemList.size() - 1));
                progressDialog.dismiss();
                return;
            }
            Vod vod = itemList.get(pos);
            currentIndex = pos;
            pageState.vodId = vod.id;
            pageState.vodTitle = vod.title;
            pageState.episodeNum = vod.episodeNum;
            pageState.vodEst = vod.vodEst;
            pageState.hd = vod.hd;
            // A series row carries its own id as seriesId. An episode row has a different series
            // id and opens as a title.
            isSeries = vod.seriesId != 0 && vod.seriesId == vod.id;
        }
        // The category the title is opened from, for analytics.
        currentCategory.id = categoryType;
        currentCategory.name = categoryName;
        if (isSeries)
            showSeries(false);
        else
            startVodLoad();
    }

    /** Loads the details of pageState's title (VodInfoTask), which then plays or shows it. */
    protected void startVodLoad() {
        progressDialog.show();
        executeTask(new VodInfoTask(this), pageState.vodId);
    }

    /** Reloads pageState's title, e.g. another episode or after a rating. */
    protected void reloadVod() {
        startVodLoad();
    }

    /** The first answer for a title asks for it once more (VodInfoTask, reconnectDone). */
    protected static void reconnect(int id) {
        // Runs on mainScreen, so it needs a built home screen.
        executeTask(new VodInfoTask(mainScreen), id);
    }

    /** Keeps the VodInfo answer of a purchased title for offline use ("<id>_vodinfo"). */
    protected void saveVodInfo() {
        writeJsonFile(vodId + "_vodinfo", vodInfoJson);
    }

    /** A JSON object kept on the device, or null. */
    protected JSONObject readJsonFile(String name) {
        try (FileInputStream in = openFileInput(name)) {
            // One buffer for the whole file. The loop runs because read may return fewer bytes
            // than asked.
            byte[] bytes = new byte[(int) in.getChannel().size()];
            int read = 0;
            while (read < bytes.length) read += in.read(bytes, read, bytes.length - read);
            // A missing file or bad JSON gives null.
            return new JSONObject(new String(bytes, "UTF-8"));
        } catch (Exception e) {
            logMessage(DebugFlags.traceEnabled, "Exception", "readJsonFile - " + name + lineSeparator + "e = " + e);
            return null;
        }
    }

    /** The details dialog (l_vod/p_vod) with its buttons. */
    void buildMainDialog() {
        mainDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar);
        mainDialog.setContentView(isTablet ? LayoutResourceIds.l_vod : LayoutResourceIds.p_vod);
        mainDialog.findViewById(VodResourceIds.B_Vod_Trailer).setOnClickListener(new TrailerClickListener(this));
        mainDialog.findViewById(VodResourceIds.B_Vod_Rate).setOnClickListener(new RatingDialogClick(this));
        mainDialog.findViewById(VodResourceIds.B_EditFavs).setOnClickListener(new EditFavsClickListener(this));
        mainDialog.findViewById(VodResourceIds.B_Episode_Next).setOnClickListener(new NextEpisodeClick(this));
        mainDialog.findViewById(VodResourceIds.B_Episode_Previous).setOnClickListener(new PreviousEpisodeClick(this));
        mainDialog.findViewById(VodResourceIds.TV_Vod_Description).setOnClickListener(new DetailsClickListener(this));
        mainDialog.findViewById(R.id.B_Vod_Download).setOnClickListener(new DownloadDeleteClickListener(this));
        // Buying outright asks for confirmation, showing the title and its price.
        mainDialog.findViewById(VodResourceIds.B_Vod_Purchase).setOnClickListener(v -> DialogHelper.createDialogBuilder(
                getString(AppResourceIds.MMIT_PurchaseVod), vodItem.title + lineSeparator + vodItem.estPrice)
                .setPositiveButton(AppResourceIds.Confirmation, new AdminDialogConfirmListener(this))
                .setNegativeButton(AppResourceIds.Cancel, null).show());
    }

    /** Draws vodItem into the details dialog: everything when refreshAll, else the buttons' state. */
    protected void drawVodDetails(boolean refreshAll, boolean newItem) {
        progressDialog.dismiss();
        if (mainDialog == null) buildMainDialog();
        // available means it can play now. isAvailable only means not blocked, so the trailer
        // still works for a title not paid for.
        vodItem.available = vodItem.canPlay && !vodItem.playBlocked;
        vodItem.isAvailable = !vodItem.playBlocked;
        if (refreshAll) {
            vodItem.detailsText = detailsOf(vodItem);
            ((TextView) mainDialog.findViewById(VodResourceIds.TV_Vod_Name)).setText(vodItem.title);
            ((TextView) mainDialog.findViewById(VodResourceIds.TV_Vod_Year_RunTime)).setText(
                    vodItem.year + " | " + getString(AppResourceIds.TV_Vod_Minutes, vodItem.durationMinutes));
            ((TextView) mainDialog.findViewById(VodResourceIds.TV_Vod_Description)).setText(vodItem.description);
            ((TextView) mainDialog.findViewById(VodResourceIds.TV_Vod_Details)).setText(vodItem.detailsText);
            ((RatingBar) mainDialog.findViewById(VodResourceIds.RB_Vod)).setRating(vodItem.rating);
            TextView price = (TextView) mainDialog.findViewById(VodResourceIds.TV_Vod_Price);
            price.setText(vodItem.price);
            // The price shows only while the title cannot play and its price is neither "" nor
            // "0".
            price.setVisibility(!vodItem.canPlay && !vodItem.price.isEmpty() && !vodItem.price.equals("0") ? View.VISIBLE : View.GONE);
            loadImage(vodItem.posterUrl, (ImageView) mainDialog.findViewById(VodResourceIds.IV_Vod), true, null);
        }
        View play = mainDialog.findViewById(VodResourceIds.B_Vod_Play);
        // Kind 5 (rental) plays only while its key is in channelList2. Other kinds follow
        // available.
        boolean owned = channelList2.contains(vodItem.itemKey), rented = vodItem.vodKind == 5 && owned;
        play.setOnClickListener(vodItem.vodKind == 5 ? new PlayClickListener2(this) : new PlayClickListener(this));
        play.setEnabled(vodItem.vodKind == 5 ? rented : vodItem.available);
        // a title sold outright can be bought until it is owned
        boolean buyable = vodItem.productId != null && !vodItem.productId.isEmpty() && !owned && !inOfflineMode;
        mainDialog.findViewById(VodResourceIds.B_Vod_Purchase).setVisibility(buyable ? View.VISIBLE : View.GONE);
        TextView purchasePrice = (TextView) mainDialog.findViewById(VodResourceIds.TV_Vod_PurchasePrice);
        purchasePrice.setText(vodItem.estPrice);
        purchasePrice.setVisibility(buyable ? View.VISIBLE : View.GONE);
        mainDialog.findViewById(VodResourceIds.B_Vod_Trailer).setVisibility(hasPreviewUrl ? View.VISIBLE : View.GONE);
        ((TextView) mainDialog.findViewById(VodResourceIds.B_EditFavs)).setText(favouriteIds.contains(vodItem.itemId)
                ? AppResourceIds.B_RemoveFromFavs : AppResourceIds.B_AddToFavs);
        mainDialog.findViewById(VodResourceIds.B_Episode_Next).setVisibility(isSeries ? View.VISIBLE : View.GONE);
        mainDialog.findViewById(VodResourceIds.B_Episode_Previous).setVisibility(isSeries ? View.VISIBLE : View.GONE);
        // A new title clears the double-click guard of the play buttons.
        if (newItem) playRequested = false;
        showDownloadState();
        // A redraw of an open dialog does not show it again.
        if (!mainDialog.isShowing()) mainDialog.show();
    }

    /** Genre, director, cast, country, language and subtitles, one a line. */
    String detailsOf(VodDetails item) {
        StringBuilder text = new StringBuilder();
        // The text "null" counts as missing, like null and "".
        for (String part : new String[] {item.genre, item.director, item.castList, item.country, item.language, item.captions})
            if (part != null && !part.isEmpty() && !part.equals("null"))
                text.append(text.length() > 0 ? lineSeparator : "").append(part);
        return text.toString();
    }

    /** The whole text of the title. */
    protected void showDetails() {
        DialogHelper.createDialogBuilder(vodItem.title, vodItem.description + lineSeparator + lineSeparator + vodItem.detailsText)
                .setNeutralButton(AppResourceIds.Confirmation, null).show();
    }

    /**
     * The details of a title that does not play directly; one that cannot play yet also says what
     * it needs and offers it (purchaseOffer).
     */
    protected void showPaymentMethodDialog(boolean refreshAll, boolean newItem) {
        drawVodDetails(refreshAll, newItem);
        // A title that can play, or an offer already on screen, gets no new offer.
        if (vodItem.canPlay || isDialogShowing()) return;
        // Blocked comes first, then subscription (free type 2); otherwise a purchase at the
        // title's price.
        String message = vodItem.playBlocked ? getString(R.string.M_Vod_Blocked)
                : vodItem.freeTypeId == 2 ? getString(R.string.M_Vod_NeedsSubscription)
                : getString(R.string.M_Vod_NeedsPurchase, vodItem.price);
        // A blocked title gets a null button text, which leaves the purchase button out.
        paymentDialog = DialogHelper.createDialogBuilder(getString(AppResourceIds.T_PaymentMethod), message)
                .setNeutralButton(AppResourceIds.Confirmation, null).setPositiveButton(vodItem.playBlocked ? null : purchaseLabel(), purchaseOffer()).create();
        paymentDialog.show();
    }

    protected boolean isDialogShowing() {
        return paymentDialog != null && paymentDialog.isShowing();
    }

    /** Refreshes the favourite state shown for item id. */
    protected static void refreshItemDisplay(int id) {
        VodActivity activity = mainScreen;
        // The details redraw only when they show that item. Otherwise the open series redraws if
        // it is the one changed.
        if (activity != null && activity.mainDialog != null && activity.mainDialog.isShowing() && vodItem.itemId == id)
            activity.drawVodDetails(false, false);
        else if (activity != null && isSeries && seriesItem.id == id) activity.showSeries(true);
    }

    /** Asks for the play links of vodItem (VodUrlTask), which then calls playVideoPath. */
    protected void fetchVodUrl() {
        // Set before the task so its answer goes to the player, not the barker.
        waitingForUrl = true;
        executeTask(new VodUrlTask(this), vodItem.id);
    }

    /** A JSON null arrives as the text "null"; links are trimmed. */
    protected String stripPlayLinkSuffix(String url) {
        return url == null || url.trim().equalsIgnoreCase("null") ? "" : url.trim();
    }

    protected boolean isValidUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://")) && url.length() > 8;
    }

    /** The ad server learns the app and the device from the base parameters. */
    protected String appendTrackingParams(String url) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : baseParams.entrySet())
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        return builder.build().toString();
    }

    protected boolean isCasting() {
        return castEnabled && isCastConnected && castSessionActive;
    }

    /** Set by the cast session. */
    boolean castSessionActive;

    /** Plays url: the awaited play link in the player (asking first whether to resume), else the barker. */
    protected void playVideoPath(String url) {
        // Without an awaited link, the URL feeds the barker.
        if (!waitingForUrl) {
            if (barkerView != null && url != null) {
                barkerView.setVideoPath(url);
                barkerView.start();
            }
            return;
        }
        // The link has been answered, so the guards are cleared before any branch returns.
        waitingForUrl = false;
        purchaseInProgress = false;
        playRequested = false;
        // A local file path also plays (downloads). Only a URL that is neither a web link nor an
        // existing file fails.
        if (!isValidUrl(url) && (url == null || !new File(url).isFile())) {
            progressDialog.dismiss();
            // The message says which way the link failed: null, empty or invalid.
            DialogHelper.createDialogBuilderRes(AppResourceIds.T_VodFailed, url == null ? AppResourceIds.M_VodFailed_Url_Is_Null
                    : url.isEmpty() ? AppResourceIds.M_VodFailed_Url_Is_Empty : AppResourceIds.M_VodFailed_Url_Is_Invalid)
                    .setPositiveButton(AppResourceIds.TryAgain, new ReloadCurrentListener(this))
                    .setNegativeButton(AppResourceIds.Confirmation, null).show();
            return;
        }
        // hasCredit marks a download request: the link starts the download instead of playback.
        if (hasCredit) { prepareDownload(url); return; }
        vodItem.pendingUrl = url;
        // Trailers, titles with no saved position and the restart setting play from the start. The
        // resume setting resumes, and ask shows the dialog.
        if (isExternalPlay || currentVodUrl.vodLastPosition <= 0 || resumeMode == 2) {
            playPendingUrl(url, false);
        } else if (resumeMode == 1) {
            playPendingUrl(url, true);
        } else {
            progressDialog.dismiss();
            resumeDialog = DialogHelper.newDialogBuilder().setTitle(AppResourceIds.T_ResumeOrRestart)
                    .setPositiveButton(R.string.B_Vod_Resume, null).setNegativeButton(R.string.B_Vod_Restart, null).create();
            resumeDialog.show();
            // Listeners set after show replace the buttons' dismissal. playPendingUrl closes the
            // dialog itself.
            resumeDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ResumeClickListener(this));
            resumeDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new PlayFromStartClick(this));
        }
    }

    /** Plays url from the saved position (resume) or from the start. */
    protected void playPendingUrl(String url, boolean resume) {
        if (resumeDialog != null) resumeDialog.dismiss();
        // The snapshots are taken before either player starts.
        setPlayerState();
        // A connected cast session plays on the receiver instead of the local player.
        if (isCasting()) { progressDialog.dismiss(); startChromecastPlay(this, castSession, url, resume ? currentVodUrl.vodLastPosition : 0); return; }
        // The player class is named by string. The position goes as iSeek, 0 for the start.
        Intent intent = new Intent().setClassName(this, "com.brivira.vod.Player_Classic_Activity")
                .putExtra("strVodUrl", url)
                .putExtra("iSeek", resume ? currentVodUrl.vodLastPosition : 0)
                .putExtra("strCastUrl", castEnabled ? currentVodUrl.vodUrlCast : null);
        // Reset so that a player closing without a request counts as a normal end.
        selectedIndex = 0;
        currentScreen = VodResourceIds.VG_Vod_Play;
        progressDialog.dismiss();
        startActivityForResult(intent, PLAYER_REQUEST);
    }

    protected void playFromStart(boolean showProgress, boolean resume) {
        isExternalPlay = false;
        if (showProgress) progressDialog.show();
        playPendingUrl(vodItem.pendingUrl, resume);
    }

    /** The snapshots the player copies. */
    void setPlayerState() {
        User user = new User();
        user.validUser = true;
        // AccountState keeps the credits as channelPrice and the subscription as allowedManufacturer
        user.credits = appConfig.channelPrice;
        user.isSubscribe = appConfig.allowedManufacturer;
        user.userEmail = appConfig.email == null ? "" : appConfig.email;
        user.acceptedTerms = appConfig.termsState;
        userJson = user;
        AppConfig config = new AppConfig();
        config.channelName = appConfig2.channelName;
        config.channelPrice = appConfig2.channelPrice;
        config.speedTestUrl = appConfig2.speedTestUrl;
        config.facebookUrl = appConfig2.facebookUrl;
        config.serviceTermsUrl = appConfig2.termsUrl;
        config.serviceTermsVersion = appConfig2.termsVersion;
        config.categoriesImagesBaseUrl = appConfig2.imageBaseUrl;
        config.supportEmail = appConfig2.supportEmail;
        config.supportPhone = appConfig2.supportPhone;
        config.supportSite = appConfig2.supportUrl;
        config.allowedManufacturer = appConfig2.manufacturerAllowed;
        config.exitUponFailedDrmCheck = appConfig.exitUponFailedDrmCheck;
        config.moviePassEnabled = appConfig.moviePassEnabled;
        config.featuredIcon = appConfig.featuredIcon;
        // The grace time comes from the title's play links, not from the channel.
        config.gracePeriod = currentVodUrl.vodGraceTime;
        appConfigJson = config;
        vodItem.isHd = pageState.hd;
        vodItem.detailsText = detailsOf(vodItem);
        vodUrlJson = currentVodUrl;
        categoryJson = currentCategory;
        setPlayerFlags();
    }

    /** Offline play of a downloaded file (PlayClickListener, SavedSubtitlesTask). */
    protected void startDownload(String fileName) {
        // Set so playVideoPath treats the file path as the awaited link.
        waitingForUrl = true;
        playVideoPath(downloadedFile(fileName).getPath());
    }

    /** The player has closed: selectedIndex tells what it asks for. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PLAYER_REQUEST) return;
        // Dialogs are built on this screen again after the player had them.
        DialogHelper.context = this;
        currentScreen = VodResourceIds.VG_Home;
        progressDialog.dismiss();
        refreshWatchedEpisodes();
        // Read and reset at once, so the player's request acts only once.
        int result = selectedIndex;
        selectedIndex = 0;
        if (result == 4) {
            dismissDialogsAndExit();
        } else if (result == 3) {
            showCatalog();
        } else if (result == 1) {
            DialogHelper.showResourceTitledDialog(AppResourceIds.T_Grace, AppResourceIds.M_Grace);
            // Grace reached: the title's offer follows the notice.
            showPaymentMethodDialog(true, false);
        } else {
            countDownPrompts();
        }
    }

    /** After each title played the app-store prompt, then the Facebook prompt, come nearer. */
    void countDownPrompts() {
        // Both counters drop on each play. The like counter skips only the play that shows the
        // app-store prompt, so with the defaults the like prompt comes on the 5th play and the
        // app-store prompt on the 9th.
        if (appStoreRateCounter > 0 && --appStoreRateCounter == 0) {
            appStoreRateDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog);
            appStoreRateDialog.setTitle(AppResourceIds.T_AppStoreRate);
            appStoreRateDialog.setContentView(LayoutResourceIds.r_appstore_rate);
            appStoreRateDialog.findViewById(VodResourceIds.B_Yes).setOnClickListener(new RateAppStoreListener(this));
            appStoreRateDialog.findViewById(VodResourceIds.B_Later).setOnClickListener(new RateLaterListener(this));
            appStoreRateDialog.findViewById(VodResourceIds.B_No).setOnClickListener(new RateSupportEmailListener(this));
            appStoreRateDialog.show();
        } else if (facebookLikeCounter > 0 && appConfig2.facebookUrl != null && --facebookLikeCounter == 0) {
            facebookLikeDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog);
            facebookLikeDialog.setContentView(LayoutResourceIds.r_facebook_like);
            facebookLikeDialog.findViewById(VodResourceIds.B_Yes).setOnClickListener(new FacebookLikeListener(this));
            facebookLikeDialog.findViewById(VodResourceIds.B_Later).setOnClickListener(new FacebookLaterListener(this));
            facebookLikeDialog.show();
        }
        // Kept so the countdown survives restarts.
        preferences.edit().putInt("iAppCounterTill_AppStoreRate", appStoreRateCounter)
                .putInt("iAppCounterTill_FacebookLike", facebookLikeCounter).apply();
    }

    /** Sends the stars of the rating dialog for ratedItemId. */
    protected void submitRating() {
        alertDialog.dismiss();
        progressDialog.show();
        // Stars are rounded to whole ones: 3.5 becomes 4.
        executeTask(new RateVodTask(this), ratedItemId, Math.round(ratingBar.getRating()), ratedItemKind);
    }

    protected static void fillAnalyticsItem() {
        // Cleared so one event's items never leak into the next.
        analyticsParams.clear();
        analyticsParams.put("Title", vodItem.title);
        analyticsParams.put("Id", "" + vodItem.id);
        analyticsParams.put("Category", "" + currentCategory.name);
    }

    /** What is played: a trailer, an episode or a movie. */
    protected static String getItemLabel() {
        return isExternalPlay ? "Trailer" : isSeries ? "Episode" : "Movie";
    }

    // ============================================================================================
    // Series, seasons and episodes

    /** The title opened is a series (its catalogue row's id is the series id). */
    protected static boolean isSeries;
    /** The series shown (SeriesInfoTask) and the season chosen in it. */
    protected static Series seriesItem = new Series();
    protected static Season seasonDetails = new Season();
    /** The id of the season whose episodes are listed or asked for, and its index in seriesItem.seasons. */
    protected static int selectedSeasonId, selectedSeasonIndex;
    /** The episodes of that season (EpisodesTask). */
    final LinkedList<VodInfo> episodeItems = new LinkedList<>();
    /** Episode ids of the series watched to 90 % and more, and those watched in part (WatchedEpisodesTask). */
    final LinkedList<Integer> watchedEpisodeIds = new LinkedList<>();
    final LinkedList<Integer> partlyWatchedEpisodeIds = new LinkedList<>();
    /** The series dialog (l_series/p_series) and the tablets' episode dialog. */
    Dialog seriesDialog, episodeDialog;
    /** The series panel and the season's episodes (p_episode), which cover it on phones. */
    View seriesLayout, episodeLayout;
    AbsListView seasonList, episodeList;
    SeasonsAdapter seasonsAdapter;
    EpisodesAdapter episodeAdapter;
    /** What PAGE_UP clicks: the favourites button of the details, of the series, and of the series under its episodes. */
    static View detailsEditFavsView, seriesEditFavsView, episodeEditFavsView;
    /** WatchedEpisodesTask goes on to SeriesInfoTask: the series dialog waits for the series. */
    boolean dialogPending;
    /** A season was chosen: its episodes are shown as soon as they are loaded. */
    boolean seasonChosen;
    /** EditFavsTask's action for the series: 1 add, 2 remove. */
    int seriesAction;
    /**
     * The answers kept for offline mode when something of the series is bought: the watched
     * episodes, a season's episodes (cachedSeriesId is that season) and the series (seriesVodId).
     */
    boolean canCache = true, saveSeriesEnabled = true;
    String cachedWatchedJson, cachedSeasonJson, seriesInfoJson;
    int cachedSeriesId, seriesVodId;

    /**
     * The series of pageState. refresh false opens it: its watched episodes, then its info
     * (SeriesInfoTask), which shows the dialog through refreshItemDisplay. refresh true draws
     * seriesItem into the dialog and shows it.
     */
    protected void showSeries(boolean refresh) {
        if (seriesLayout == null) buildSeriesDialog();
        if (!refresh) {
            // A series opens by its catalogue id, which is the series id.
            pageState.seriesId = pageState.vodId;
            // mode 1: its episodes are still to be loaded.
            pageState.mode = 1;
            pageState.pendingInfoCount = 0;
            seriesShown = false;
            // The dialog shows when the series has loaded, not now.
            dialogPending = true;
            // Cleared so the last series' episodes never show under the new one.
            episodeItems.clear();
            progressDialog.show();
            executeTask(new WatchedEpisodesTask(this), pageState.seriesId);
            return;
        }
        progressDialog.dismiss();
        dialogPending = false;
        // a series just loaded opens at the season asked for (selectedSeasonId), else its first one
        if (pageState.mode != 0 && selectedSeasonIndex < seriesItem.seasons.size()) {
            // Reached while episodes are still to load. An index past the loaded seasons keeps the
            // season as it was.
            seasonDetails = (Season) seriesItem.seasons.get(selectedSeasonIndex);
            selectedSeasonId = seasonDetails.id;
            // Tablets list the season's episodes beside the series. Phones wait for a season tap.
            if (isTablet) loadSeasonEpisodes();
        }
        ((TextView) seriesDialog.findViewById(VodResourceIds.TV_Series_Name)).setText(seriesItem.name);
        ((TextView) seriesDialog.findViewById(VodResourceIds.TV_Series_Description)).setText(seriesItem.desc);
        ((RatingBar) seriesDialog.findViewById(VodResourceIds.RB_Series)).setRating(seriesItem.rating);
        ((TextView) seriesDialog.findViewById(VodResourceIds.TV_Series_RatingCount)).setText("(" + seriesItem.ratingCount + ")");
        loadImage(seriesItem.image, (ImageView) seriesDialog.findViewById(VodResourceIds.IV_Series), true, null);
        loadImage(seriesItem.pgRatingImageUrl, (ImageView) seriesDialog.findViewById(VodResourceIds.IV_Series_PgRating), true, null);
        ((TextView) seriesEditFavsView).setText(favouriteIds.contains(seriesItem.id) ? AppResourceIds.B_RemoveFromFavs : AppResourceIds.B_AddToFavs);
        showPurchase(VodResourceIds.B_Series_Purchase, VodResourceIds.TV_Series_Price, seriesItem.seriesEstActive,
                assetList.contains(seriesItem.id), seriesItem.seriesEstPrice, AppResourceIds.B_Series_Purchase, AppResourceIds.B_Series_Purchased);
        seasonsAdapter.notifyDataSetChanged();
        if (!seriesDialog.isShowing()) seriesDialog.show();
    }

    /** The series dialog with its lists and buttons. */
    void buildSeriesDialog() {
        seriesDialog.setContentView(isTablet ? LayoutResourceIds.l_series : LayoutResourceIds.p_series);
        seriesDialog.setOnKeyListener(new BackAndMenuKeyListener(this));
        seriesLayout = seriesDialog.findViewById(VodResourceIds.RL_Series);
        episodeLayout = seriesDialog.findViewById(VodResourceIds.RL_Episode);
        seasonsAdapter = new SeasonsAdapter(this);
        seasonList = (AbsListView) seriesDialog.findViewById(VodResourceIds.LV_Seasons);
        seasonList.setAdapter(seasonsAdapter);
        seasonList.setOnItemClickListener(new SeasonItemClickListener(this));
        seasonList.setOnFocusChangeListener(new MiddleListFocusListener(this));
        episodeAdapter = new EpisodesAdapter(this);
        episodeList = (AbsListView) seriesDialog.findViewById(VodResourceIds.LV_Episodes);
        episodeList.setAdapter(episodeAdapter);
        episodeList.setOnItemClickListener(new VideoItemClickListener(this));
        episodeList.setOnFocusChangeListener(new RightListFocusListener(this));
        seriesEditFavsView = seriesDialog.findViewById(VodResourceIds.B_Series_EditFavs);
        seriesEditFavsView.setOnClickListener(new SeriesEditFavsClickListener(this));
        // The series and its episodes share one favourites button.
        episodeEditFavsView = seriesEditFavsView;
        // mainDialog must exist here; initAccountHub builds it.
        detailsEditFavsView = mainDialog.findViewById(VodResourceIds.B_EditFavs);
        seriesDialog.findViewById(VodResourceIds.B_Series_Rate).setOnClickListener(new RatingBarShowListener(this));
        seriesDialog.findViewById(VodResourceIds.B_Series_Purchase).setOnClickListener(new PurchaseClickListener(this));
        seriesDialog.findViewById(VodResourceIds.B_Season_Purchase).setOnClickListener(new PurchaseClickListener(this));
        View back = seriesDialog.findViewById(VodResourceIds.TV_BackToEpisodes);
        back.setOnClickListener(new HideOverlayClickListener(this));
        // The back-to-series link is for phones only, where the episodes cover the series.
        back.setVisibility(isTablet ? View.GONE : View.VISIBLE);
        // Phones start on the series panel.
        setOverlayVisible(false);
    }

    /** A purchase button and its price: shown while the item is sold (not offline), enabled until it is bought. */
    private void showPurchase(int buttonId, int priceId, boolean sold, boolean bought, String price, int buyText, int boughtText) {
        TextView button = (TextView) seriesDialog.findViewById(buttonId);
        button.setVisibility(sold && !inOfflineMode ? View.VISIBLE : View.GONE);
        // A bought item stays visible but disabled, with its bought text, and its price hides.
        button.setEnabled(!bought);
        button.setText(bought ? boughtText : buyText);
        TextView priceView = (TextView) seriesDialog.findViewById(priceId);
        priceView.setText(price);
        priceView.setVisibility(sold && !bought && !inOfflineMode ? View.VISIBLE : View.GONE);
    }

    /** Loads the episodes of season selectedSeasonId (EpisodesTask, then showSeason). */
    protected void loadSeasonEpisodes() {
        progressDialog.show();
        executeTask(new EpisodesTask(this), selectedSeasonId);
    }

    /** The chosen season's episodes are loaded: its text, its purchase button and its episodes (over the series on phones). */
    protected void showSeason(boolean show) {
        // The pending season tap is answered, and the season's episodes are now the loaded ones
        // (mode 0).
        seasonChosen = false;
        pageState.mode = 0;
        setProgressVisible(false);
        progressDialog.dismiss();
        ((TextView) seriesDialog.findViewById(VodResourceIds.TV_Season_Description)).setText(seasonDetails.desc);
        // A season counts as bought when its series or the season itself is bought.
        showPurchase(VodResourceIds.B_Season_Purchase, VodResourceIds.TV_Season_Price, seasonDetails.seasonEstActive,
                assetList.contains(seriesItem.id) || episodeList2.contains(seasonDetails.id), seasonDetails.seasonEstPrice,
                AppResourceIds.B_Season_Purchase, AppResourceIds.B_Season_Purchased);
        seasonsAdapter.notifyDataSetChanged();
        episodeAdapter.notifyDataSetChanged();
        if (show) setOverlayVisible(true);
    }

    /** Phones: the season's episodes cover the series panel, or give way to it again; tablets show both. */
    protected void setOverlayVisible(boolean visible) {
        // Tablets always show both panels. On phones, visible shows the episodes alone.
        episodeLayout.setVisibility(visible || isTablet ? View.VISIBLE : View.GONE);
        seriesLayout.setVisibility(visible && !isTablet ? View.GONE : View.VISIBLE);
    }

    /** Closes the series dialog with the episode and details dialogs over it. */
    protected void dismissSeriesDialogs() {
        progressDialog.dismiss();
        mainDialog.dismiss();
        episodeDialog.dismiss();
        seriesDialog.dismiss();
    }

    /** After the player: the watched marks of the open series anew. */
    void refreshWatchedEpisodes() {
        // Only an open series dialog is refreshed.
        if (isSeries && seriesDialog != null && seriesDialog.isShowing())
            executeTask(new WatchedEpisodesTask(this), pageState.seriesId);
    }

    /** Keeps the SeriesInfo answer for offline mode ("<id>_seriesinfo"). */
    protected void saveSeriesInfo() {
        writeJsonFile(seriesVodId + "_seriesinfo", seriesInfoJson);
    }

    /** Keeps the Episodes answer of season cachedSeriesId for offline mode ("<id>_seasoninfo"). */
    protected void saveSeasonInfo() {
        writeJsonFile(cachedSeriesId + "_seasoninfo", cachedSeasonJson);
    }

    /** Keeps the WatchedEpisodes answer of a series for offline mode ("<id>_seriesepisodeswatched"). */
    protected void saveWatchedEpisodes(int seriesId) {
        writeJsonFile(seriesId + "_seriesepisodeswatched", cachedWatchedJson);
    }

    private void writeJsonFile(String name, String json) {
        // MODE_PRIVATE replaces an earlier file of that name. A null json throws and is only
        // logged.
        try (FileOutputStream out = openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(json.getBytes("UTF-8"));
        } catch (Exception e) {
            logMessage(DebugFlags.traceEnabled, "Exception", "writeJsonFile - " + name + lineSeparator + "e = " + e);
        }
    }

    // ============================================================================================
    // Player state shared with VodPlayerActivity

    /** A free clip plays (analytics under trailerPrefix; no position, grace timer, ads or subtitles). */
    protected static boolean isFree;
    /** A live channel plays: the channel keys switch channels (getChannelUrl) and nothing seeks. */
    protected static boolean isAutoRefresh;
    protected static final String trailerPrefix = "TRAILER_";
    /** The player's aspect mode (iVS_PlayerAspect): 0 regular, 1 horizontal, 2 vertical, 3 full. */
    protected static int playerAspectMode;
    /** The playback analytics monitor (ExoPlaybackMonitor): on, with its account code and user name. */
    protected static boolean analyticsEnabled = true;
    protected static String accountCode = "corazon", drmCoUrl = "vod-android";
    /** Which of instructionOverlays is the player's instruction overlay. */
    protected static int instructionIndex;
    /** The last title stopped at its grace limit. */
    protected static boolean inGracePeriod;
    /** The DRM admin's test play: its URL (drmVideoUrl) replaces the play link. */
    protected static boolean drmActive;
    protected static String drmVideoUrl;
    protected static boolean isDemoVersion, isTestUser;
    /** The language the app's texts are shown in (App_Locale). */
    protected static String appLocale;
    protected static final CookieManager cookieManager = new CookieManager();
    /** Preference keys "<vodId>_percentage" (download) and "<vodId>_lastposition" (offline position). */
    protected static final String lastPositionSuffix = "_lastposition";
    /** The downloaded file of the title the player plays. */
    protected static String localFileName;

    /** The player's settings and its instruction overlay, shown until the user closes it once. */
    void initPlayer() {
        playerAspectMode = preferences.getInt("iVS_PlayerAspect", 0);
        appLocale = getString(AppResourceIds.App_Locale);
        // The player's overlay is index 0. initBanner appends the home overlay after it.
        instructionOverlays = new Quota[] {new Quota(preferences.getBoolean("bInstructions_Player", true), "bInstructions_Player",
                VodResourceIds.VG_Vod_Play, DrawableResources.instructions_player_eng, DrawableResources.instructions_player_heb,
                DrawableResources.instructions_player_brl)};
        instructionIndex = 0;
    }

    /** What the player reads besides the snapshots. */
    void setPlayerFlags() {
        // e.g. vod 42 plays from "42.mp4".
        localFileName = vodItem.id + videoFileSuffix;
        inGracePeriod = false;
    }

    /** Shows texts in the language code (e.g. "en") on the main screen and the screen in front. */
    protected static void setLocale(String code) {
        if (code == null || code.isEmpty()) return;
        // forLanguageTag takes tags such as "en" or "pt-BR".
        Locale locale = Locale.forLanguageTag(code);
        for (Resources res : new Resources[] {resources, DialogHelper.context == null ? null : DialogHelper.context.getResources()}) {
            // Resources already in that language are left alone.
            if (res == null || res.getConfiguration().getLocales().get(0).getLanguage().equals(locale.getLanguage())) continue;
            Configuration config = new Configuration(res.getConfiguration());
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    /** The title's details in the player's panel; a null view is left out. */
    protected static void showVodDetails(int vodId, ImageView posterView, String posterUrl, TextView nameView, String title,
                                         TextView yearView, TextView descriptionView, TextView priceView, TextView detailsView,
                                         VodDetails info, RatingBar ratingView, String details) {
        loadImage(posterUrl, posterView, true, null);
        if (nameView != null) nameView.setText(title);
        if (yearView != null)
            yearView.setText(info.year + " | " + resources.getString(AppResourceIds.TV_Vod_Minutes, info.durationMinutes));
        if (descriptionView != null) descriptionView.setText(info.description);
        if (priceView != null) priceView.setText(info.price);
        if (detailsView != null) detailsView.setText(details);
        if (ratingView != null) ratingView.setRating(info.rating);
    }

    /** The full path of a file in the app's storage, or null when there is none. */
    protected static String findLocalFile(String name) {
        // Without a main screen, only the app's private files folder is searched.
        File file = mainScreen != null ? mainScreen.downloadedFile(name) : DialogHelper.context.getFileStreamPath(name);
        return file.isFile() ? file.getPath() : null;
    }

    /** The row of the current play links' subtitles in the default language, else the last row ("None"). */
    protected static int findSubtitleTrack() {
        // Matched by language code. No match gives the last row, "None", and an empty list gives
        // -1.
        for (int i = 0; i < currentVodUrl.subtitles.size(); i++)
            if (currentVodUrl.subtitles.get(i).langCode.equals(defaultSubtitles)) return i;
        return currentVodUrl.subtitles.size() - 1;
    }

    /** The customer id the ad server's macros take: the id this device is known by to the API server. */
    protected static String getAccountNumber() {
        // Base_Request[0] is the device id entry of baseParams.
        return baseParams.get(resources.getStringArray(ApiStringKeys.Base_Request)[0]);
    }

    /** The play link of the live channel being watched (isAutoRefresh): the current play links' HQ link. */
    protected static String getChannelUrl() {
        return currentVodUrl.vodUrlHq;
    }

    /** A string by its resource id; 0 (no id, as a title's languageIndex) gives the title's language text. */
    protected static String getLanguageLabel(int id) {
        return id != 0 ? resources.getString(id) : vodItem.language;
    }

    /** The kind of transaction a title's free type stands for (analytics). */
    protected static String getVideoTypeLabel(int videoType) {
        switch (videoType) {
            case 1: return "Free";
            case 2: return "Subscription";
            case 4: return "Ads";
            case 5: return "Rental";
            // Unknown types give their number as text, e.g. 3 gives "3".
            default: return "" + videoType;
        }
    }

    // ============================================================================================
    // DRM admin and the modular player

    /** The classic DRM test (a_admin_drm_classic): the provider (portal), the DRM (licence) URL and the user data; the video URL is drmVideoUrl. */
    String drmPortal, drmServerUrl, drmUserData;
    /** The modular dialog's choices: the sample manifests and the licence proxies (settings DRM_M_SampleUrls, DRM_M_ProxyUrls). */
    ArrayList<String> sampleUrls;
    String[] proxyUrls, urlChoices;
    /** The modular dialog's fields as Play read them last. */
    String drmProxyUrl, drmCustomKey, drmVodId, drmUserId, drmMacAddress;
    /** The modular player's manifest URL and its licence URL (the proxy with its query), which DrmCallback takes. */
    protected static String modularVideoUrl, modularLicenseUrl;
    /** The device's model: the label of the DRM analytics events. */
    String deviceModelName;
    /** The DRM MIME type of the classic (Widevine) streams: the device supports DRM when its DRM framework handles it. */
    String drmMimeType = "video/wvm";
    /** Runs the DRM checks; they stop once the main screen is gone. */
    Handler delayHandler;
    android.drm.DrmManagerClient drmClient;

    /** Reads the classic DRM settings and starts the device's DRM checks: support, and the test asset's rights when Test DRM is on. */
    void initDrm() {
        drmActive = preferences.getBoolean("bTestDRM", false);
        drmVideoUrl = preferences.getString("strDRM_VideoURL", "");
        drmPortal = preferences.getString("strDRM_Portal", "");
        drmServerUrl = preferences.getString("strDRM_DRMURL", "");
        drmUserData = preferences.getString("strDRM_UserData", "");
        deviceModelName = Build.MODEL;
        drmClient = new android.drm.DrmManagerClient(this);
        drmClient.setOnErrorListener(new DrmErrorListener(this));
        drmClient.setOnEventListener(new DrmEventListener(this));
        drmClient.setOnInfoListener(new DrmInfoListener(this));
        delayHandler = handler;
        // The support check always runs. The test asset's rights are checked only when Test DRM is
        // on.
        delayHandler.post(new DrmSupportCheck(this, drmMimeType));
        if (drmActive) delayHandler.post(new DrmCheckRetry(this, drmVideoUrl, drmServerUrl, 0));
    }

    /** Whether the device's DRM framework handles content of this MIME type. */
    boolean isDrmSupported(String mimeType) {
        // An empty path checks the MIME type alone.
        boolean supported = drmClient != null && drmClient.canHandle("", mimeType);
        logMessage(DebugFlags.syncLogging, "DRM", "isDrmSupported - " + mimeType + " = " + supported);
        return supported;
    }

    /** Acquires the rights of an asset from its licence server through the DRM framework; a failure is reported only when asked. */
    boolean acquireDrmRights(String assetUrl, String licenseUrl, boolean reportFailure) {
        // The keys are the DRM plugin's names for the asset, licence server, portal, user data and
        // device id.
        android.drm.DrmInfoRequest request = new android.drm.DrmInfoRequest(android.drm.DrmInfoRequest.TYPE_RIGHTS_ACQUISITION_INFO, drmMimeType);
        request.put("WVAssetURIKey", assetUrl);
        request.put("WVDRMServerKey", licenseUrl);
        request.put("WVPortalKey", drmPortal);
        request.put("WVCAUserDataKey", drmUserData);
        // The device id is the one the API server knows.
        request.put("WVDeviceIDKey", getAccountNumber());
        // Without a client the status is ERROR_UNKNOWN, so the call fails like a refused one.
        int status = drmClient == null ? android.drm.DrmManagerClient.ERROR_UNKNOWN : drmClient.acquireRights(request);
        logMessage(DebugFlags.syncLogging, "DRM", "acquireDrmRights - " + assetUrl + " - " + licenseUrl + " = " + status);
        if (status != android.drm.DrmManagerClient.ERROR_NONE && reportFailure) reportError("ACQUIRE_RIGHTS_" + status);
        return status == android.drm.DrmManagerClient.ERROR_NONE;
    }

    /** A DRM failure: the user is told, with its code (the DRM framework calls from its own thread). */
    void reportError(String code) {
        logMessage(DebugFlags.syncLogging, "DRM", "reportError - " + code);
        // Posted to the UI thread, because the DRM framework calls back on its own thread.
        runOnUiThread(() -> DialogHelper.showDialog(getString(AppResourceIds.T_DRMNotSupported),
                getString(AppResourceIds.M_DRM_Failed) + " (" + code + ")"));
    }

    /** The classic DRM page (a_admin_drm_classic): the four fields, Apply, Test DRM and the presets; Back returns to the admin dialog. */
    protected void showAdminDrmClassicDialog() {
        showAccountLayout(LayoutResourceIds.a_admin_drm_classic);
        fillDrmFields();
        setAccountText(VodResourceIds.TV_Admin_TestDRM, " " + drmActive);
        setAccountRow(VodResourceIds.B_Admin_DRM, new DrmUrlsApplyClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_TestDRM, new TestDrmClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_DRM_Setting1, new VodDemoClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_DRM_Setting2, new WidevinePresetClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_DRM_Setting3, new WidevineAltPresetClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_DRM_Setting4, new PresetDrmClickListener(this));
        setAccountRow(VodResourceIds.RL_Account_Back, new DismissAndRetryClickListener(this));
    }

    /** The classic DRM settings into the page's fields. */
    void fillDrmFields() {
        setAccountText(VodResourceIds.ET_Admin_DRM_VideoURL, drmVideoUrl);
        setAccountText(VodResourceIds.ET_Admin_DRM_Provider, drmPortal);
        setAccountText(VodResourceIds.ET_Admin_DRM_DRMURL, drmServerUrl);
        setAccountText(VodResourceIds.ET_Admin_DRM_UserData, drmUserData);
    }

    /** Keeps the classic DRM settings for the next start. */
    void saveDrmSettings() {
        preferences.edit().putString("strDRM_VideoURL", drmVideoUrl).putString("strDRM_Portal", drmPortal)
                .putString("strDRM_DRMURL", drmServerUrl).putString("strDRM_UserData", drmUserData).apply();
    }

    /** The modular DRM page (a_admin_drm_modular): the fields as Play kept them, the URL and proxy choosers, Play; Back returns to the admin dialog. */
    protected void initDrmModularAdmin() {
        showAccountLayout(LayoutResourceIds.a_admin_drm_modular);
        sampleUrls = new ArrayList<>(java.util.Arrays.asList(resources.getStringArray(R.array.DRM_M_SampleUrls)));
        proxyUrls = resources.getStringArray(R.array.DRM_M_ProxyUrls);
        setAccountText(VodResourceIds.ET_Admin_DRM_M_VideoURL, preferences.getString("strDRM_M_VideoURL", ""));
        setAccountText(VodResourceIds.ET_Admin_DRM_M_Proxy, preferences.getString("strDRM_M_Proxy", ""));
        setAccountText(VodResourceIds.ET_Admin_DRM_M_CustomKey, preferences.getString("strDRM_M_CustomKey", ""));
        setAccountText(VodResourceIds.ET_Admin_DRM_M_VodID, preferences.getString("strDRM_M_VodID", ""));
        setAccountText(VodResourceIds.ET_Admin_DRM_M_UserID, preferences.getString("strDRM_M_UserID", ""));
        setAccountText(VodResourceIds.ET_Admin_DRM_M_MAC, preferences.getString("strDRM_M_MAC", ""));
        setAccountRow(VodResourceIds.TV_Admin_DRM_M_VideoURL, new DrmUrlPickerClickListener(this));
        setAccountRow(VodResourceIds.TV_Admin_DRM_M_Proxy, new ShowDrmProxyDialogListener(this));
        setAccountRow(VodResourceIds.B_Admin_DRM_M_Play, new DrmPlayClickListener(this));
        setAccountRow(VodResourceIds.RL_Account_Back, new DismissAndRetryClickListener(this));
    }

    // ============================================================================================
    // Chromecast

    /** The home screen's cast button; the same for the details, series, season and episode dialogs (null while absent). */
    View castButton, mediaRoutePrimary, mediaRouteSeries, mediaRouteSeason, mediaRouteEpisode;
    /** The cast buttons' visibility as the cast state last set it: shown until the framework reports no devices. */
    int castButtonVisibility = View.VISIBLE;
    /** The cast introduction over the cast button while it is up (CastIntroOverlayRunnable). */
    com.google.android.gms.cast.framework.l castIntroOverlay;
    /** The cast session the main screen knows (MainCastSessionListener); castSessionActive while it is connected. */
    CastSession castSession;
    CastContext castContext;
    final CastStateListener castStateListener = new CastStateListener(this);
    final MainCastSessionListener castSessionListener = new MainCastSessionListener(this);
    /** The message namespace of the app's receiver (subtitles, background). */
    static final String castNamespace = "urn:x-cast:com.google.cast.media.messages";

    /** Casting needs the Cast framework (Google Play services); the channel's configuration may then turn it off. */
    void initCast() {
        try {
            // Throws where the Cast framework is missing; casting then stays off for the whole
            // run.
            castContext = CastContext.getSharedInstance(this);
            castEnabled = true;
        } catch (RuntimeException e) {
            castContext = null;
            castEnabled = false;
            logMessage(DebugFlags.castLogging, "ChromeCast", "initCast - no Cast framework: " + e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With casting off, no listener is added, and onPause's removal finds none.
        if (!castEnabled || castContext == null) return;
        castContext.addCastStateListener(castStateListener);
        castContext.getSessionManager().addSessionManagerListener(castSessionListener, CastSession.class);
        // The session may have started or ended while the screen was away, so it is read again.
        castSession = castContext.getSessionManager().getCurrentCastSession();
        castSessionActive = castSession != null && castSession.f();
    }

    @Override
    protected void onPause() {
        // Removed on every pause, so the listeners live only while the screen is in front.
        stopCastListeners();
        // the home banner waits for the home screen to be in front again
        handler.removeCallbacks(bannerStarter);
        super.onPause();
    }

    void stopCastListeners() {
        if (castContext == null) return;
        castContext.removeCastStateListener(castStateListener);
        castContext.getSessionManager().removeSessionManagerListener(castSessionListener, CastSession.class);
    }

    /** The home screen's cast button: shown where the channel allows casting. */
    void initCastButton() {
        castButton = findViewById(VodResourceIds.media_route_button);
        // Without casting, the listeners onResume may have added are removed again.
        if (castEnabled) CastButtonFactory.setUpMediaRouteButton(this, (MediaRouteButton) castButton);
        else stopCastListeners();
        castButton.setVisibility(castEnabled ? castButtonVisibility : View.GONE);
    }

    /** Cast devices are offered: the introduction to casting goes over the cast button (shown once, the overlay keeps that). */
    void refreshCastButton() {
        if (castIntroOverlay != null) castIntroOverlay.b();
        // Cleared before a new overlay may be posted.
        castIntroOverlay = null;
        if (castButton != null && castButton.getVisibility() == View.VISIBLE)
            handler.post(new CastIntroOverlayRunnable(this));
    }

    /**
     * A cast session plays the title: its cast URL is loaded on the receiver at positionMs with the
     * title's details and subtitles, and the remote control (Player_ChromeCast_Activity) opens.
     */
    protected static void startChromecastPlay(Activity player, CastSession session, String castUrl, int positionMs) {
        logMessage(DebugFlags.castLogging, "ChromeCast", "startChromecastPlay - " + castUrl + " at " + positionMs);
        RemoteMediaClient client = session == null ? null : session.getRemoteMediaClient();
        // Nothing plays without a client or a cast URL.
        if (client == null || castUrl == null || castUrl.isEmpty()) return;
        JSONObject customData = new JSONObject();
        try {
            // A failed field is only logged, and the title loads with what was set. Line breaks in
            // the details become <br/> for the receiver.
            customData.put("title", vodItem.title)
                    .put("pgrating", isSeries && seriesItem.pgRatingImageUrl != null ? seriesItem.pgRatingImageUrl : "")
                    .put("rating", vodItem.rating)
                    .put("rates", resources.getString(AppResourceIds.ChromeCast_Rating, vodItem.rating))
                    .put("description", vodItem.description == null ? "" : vodItem.description)
                    .put("details", vodItem.detailsText == null ? "" : vodItem.detailsText.replace(lineSeparator, "<br/>"));
        } catch (JSONException e) {
            logMessage(DebugFlags.traceEnabled, "Exception", "startChromecastPlay - e = " + e);
        }
        // the last row of the play links' subtitles is "None", which the remote control adds itself
        ArrayList<MediaTrack> tracks = new ArrayList<>();
        // Track ids start at 1, and the last row ("None") is left out.
        for (int i = 0; i < currentVodUrl.subtitles.size() - 1; i++) {
            Subtitle subtitle = currentVodUrl.subtitles.get(i);
            tracks.add(new MediaTrack.Builder(i + 1, MediaTrack.TYPE_TEXT).setName(subtitle.text)
                    .setContentId(subtitle.url).setLanguage(subtitle.langCode).build());
        }
        // One past the last track index, where the remote control's own "None" row sits.
        subtitleChoice = tracks.size();
        // Seconds become milliseconds: a 5400 s title gives 5400000 ms. Playback starts at
        // positionMs.
        client.load(new MediaInfo.Builder(castUrl).setStreamDuration(vodItem.duration * 1000L).setCustomData(customData)
                .setMediaTracks(tracks).build(), true, positionMs);
        player.startActivity(new Intent(player, Player_ChromeCast_Activity.class));
    }

    /** The receiver shows the channel's logo behind the title. */
    protected static void sendBackgroundMessage(CastSession session) {
        logMessage(DebugFlags.castLogging, "ChromeCast", "sendBackgroundMessage");
        if (session == null || !session.f() || appConfig2.channelLogoUrl == null) return;
        try {
            session.a(castNamespace, "playerSetBackground(" + appConfig2.channelLogoUrl + ")");
        } catch (Exception e) {
            logMessage(DebugFlags.traceEnabled, "Exception", "sendBackgroundMessage - e = " + e);
        }
    }

    /** The analytics item of a cast event: the title's, with the event. */
    protected static void fillCastAnalyticsItem(String event) {
        fillAnalyticsItem();
        analyticsParams.put("Event", event);
    }

    // ============================================================================================
    // Account hub

    /** One dialog whose content is swapped between the account layouts (a_*). */
    Dialog accountDialog;
    /** The root id of the screen shown (VG_Home on the home screen). */
    int currentScreen;
    /** The account dialog was left with Back: its sub-pages then return to the catalogue. */
    boolean dialogCancelled;
    /** The row chosen in the open single-choice dialog, applied by its confirm button. */
    int dialogChoice;
    /** View settings, kept in preferences. Video quality (iVS_NWCMode): 0 auto, 1 low, 2 high. */
    protected static int videoQuality;
    /** iVS_ResumeMode: 0 ask, 1 resume, 2 restart. iVS_DirectPlay: 0 no, 1 yes, 2 yes in kids mode. */
    int resumeMode, directPlay;
    protected static String defaultSubtitles, defaultSubtitlesLabel;
    /** Save the view history (bSaveHistory). */
    protected static boolean saveViewHistory;
    boolean forcedTv;
    /** The row chosen in the subtitle-language list. */
    protected static int subtitleChoice;
    TextView contactValueView;
    EditText emailEdit;
    String emailText;
    /** The e-mail update was typed by the user, not the silent one of start-up. */
    boolean emailTypedByUser;
    boolean reloadRequired;
    // User messages
    final LinkedList<PurchaseInfo> userMessages = new LinkedList<>();
    PurchaseInfo currentMessage = new PurchaseInfo();
    int currentMessageIndex;
    /** The messages are loaded at start-up: only new ones are shown then. */
    boolean firstMessageLoad;
    // Purchases (UserPurchaseDataTask): credits before the refresh, pending purchases, rentals
    // (id, expiry), bought titles, series and seasons
    int retryCount, previousCredits;
    final Handler uiHandler = handler;
    final LinkedList<IndexedLabel> salesList = new LinkedList<>();
    final LinkedList<Integer> channelList2 = new LinkedList<>();
    final LinkedList<Integer> assetList = new LinkedList<>();
    final LinkedList<Integer> episodeList2 = new LinkedList<>();
    protected static boolean offlineModeEnabled;
    // Connectivity
    ConnectivityReceiver connectivityReceiver;
    AlertDialog connectionDialog;
    protected static int networkTier;
    protected static boolean isRestarting;
    protected static long lastReconnectTime, previousReconnectTime;

    /** Reads the view settings, makes the account dialog and listens to connectivity changes. */
    void initAccountHub() {
        videoQuality = preferences.getInt("iVS_NWCMode", 0);
        resumeMode = preferences.getInt("iVS_ResumeMode", 0);
        directPlay = preferences.getInt("iVS_DirectPlay", 0);
        defaultSubtitles = preferences.getString("strChosenSubtitlesLanguageCode", "");
        defaultSubtitlesLabel = preferences.getString("strChosenSubtitlesLanguageName", getString(AppResourceIds.SubtitlesDefault_None));
        saveViewHistory = preferences.getBoolean("bSaveHistory", true);
        forcedTv = preferences.getBoolean("bForcedTV", false);
        // Forced TV overrides the detected mode for this run.
        if (forcedTv) isTv = true;
        offlineModeEnabled = preferences.getBoolean("bOfflineModeEnabled", false);
        appConfig.email = preferences.getString("GoogleAccountEmail", "");
        isRestarting = false;
        // One dialog serves every account page, and Back on it sets dialogCancelled.
        accountDialog = new AdminDialog(this, this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        accountDialog.setOnCancelListener(dialog -> dialogCancelled = true);
        // The details dialog is built here, before any title can open.
        buildMainDialog();
        connectivityReceiver = new ConnectivityReceiver(this);
        // Unregistered in onDestroy.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Puts a layout into the account dialog and shows it. */
    void showAccountLayout(int layoutId) {
        // The previous page's key listener is cleared so it cannot act on the new page.
        accountDialog.setOnKeyListener(null);
        accountDialog.setContentView(layoutId);
        accountDialog.show();
    }

    private void setAccountRow(int rowId, View.OnClickListener listener) {
        View row = accountDialog.findViewById(rowId);
        // Layouts without that row are skipped.
        if (row != null) row.setOnClickListener(listener);
    }

    private void setAccountText(int viewId, CharSequence text) {
        TextView view = (TextView) accountDialog.findViewById(viewId);
        if (view != null) view.setText(text);
    }

    /** The label of a choice: value 0, 1, 2 takes the label of that position, others none. */
    private String choiceLabel(int value, int... labelIds) {
        // e.g. 1 with three labels gives the second one; -1 or 3 give "".
        return value >= 0 && value < labelIds.length ? getString(labelIds[value]) : "";
    }

    /** The account hub, as subscribed or unsubscribed. */
    protected void showAccountDialog() {
        progressDialog.dismiss();
        dialogCancelled = false;
        // AccountState keeps the subscription as allowedManufacturer (see setPlayerState).
        showAccountLayout(appConfig.allowedManufacturer ? LayoutResourceIds.a_subscribed : LayoutResourceIds.a_unsubscribed);
        setAccountText(VodResourceIds.TV_Account_Email, appConfig.email);
        setAccountText(VodResourceIds.TV_Account_Credits, String.valueOf(appConfig.channelPrice));
        setAccountText(VodResourceIds.TV_Account_Version, appConfig2.appVersion);
        setAccountRow(VodResourceIds.RL_Account_Email, new DismissAndEditEmailClickListener(this));
        setAccountRow(VodResourceIds.RL_Account_UserMessages, new DismissAndLoadMessagesClickListener(this));
        setAccountRow(VodResourceIds.RL_Account_ViewSettings, new DismissAndAccountSettingsClickListener(this));
        setAccountRow(VodResourceIds.RL_Account_RefreshAccount, new DismissAndLoadPurchasesClickListener(this));
        setAccountRow(VodResourceIds.RL_Account_ContactUs, new ContactUsClickListener(this));
        setAccountRow(VodResourceIds.RL_Account_ServiceTerms, new DismissAndLoadTermsClickListener(this));
        showKidsModeAndDeviceRows();
        showPurchaseRows();
        setAccountRow(VodResourceIds.RL_Account_Back, new DialogDismissListener(this));
        setAccountRow(VodResourceIds.TV_Account_Version, new DismissAndRetryClickListener(this));
    }

    /** The view settings, each row showing its kept value. */
    protected void showAccountSettings() {
        showAccountLayout(LayoutResourceIds.a_viewsettings);
        setAccountText(VodResourceIds.TV_Account_VideoQuality, choiceLabel(videoQuality, AppResourceIds.TV_Account_VideoQuality_Auto,
                AppResourceIds.TV_Account_VideoQuality_Low, AppResourceIds.TV_Account_VideoQuality_High));
        setAccountText(VodResourceIds.TV_Account_VideoResume, choiceLabel(resumeMode, AppResourceIds.TV_Account_VideoResume_Ask,
                AppResourceIds.TV_Account_VideoResume_Resume, AppResourceIds.TV_Account_VideoResume_Restart));
        setAccountText(VodResourceIds.TV_Account_DirectPlay, choiceLabel(directPlay, AppResourceIds.TV_Account_DirectPlay_No,
                AppResourceIds.TV_Account_DirectPlay_Yes, AppResourceIds.TV_Account_DirectPlay_KidsModeYes));
        setAccountText(VodResourceIds.TV_Account_SubtitlesDefault, defaultSubtitlesLabel);
        setAccountText(VodResourceIds.TV_Account_ViewHistory, getString(saveViewHistory
                ? AppResourceIds.TV_Account_ViewHistory_Enabled : AppResourceIds.TV_Account_ViewHistory_Disabled));
        setAccountText(VodResourceIds.TV_Account_ForcedTV, getString(forcedTv
                ? AppResourceIds.TV_Account_ViewHistory_Enabled : AppResourceIds.TV_Account_ViewHistory_Disabled));
        setAccountRow(VodResourceIds.RL_Account_VideoQuality, new ShowVideoQualityClick(this));
        setAccountRow(VodResourceIds.RL_Account_VideoResume, new ShowVideoResumeClick(this));
        setAccountRow(VodResourceIds.RL_Account_DirectPlay, new ShowDirectPlayClick(this));
        setAccountRow(VodResourceIds.RL_Account_SubtitlesDefault, new SubtitleLanguagesClick(this));
        setAccountRow(VodResourceIds.RL_Account_ViewHistory, new ViewHistoryToggleClick(this));
        setAccountRow(VodResourceIds.RL_Account_ViewHistory_Clear, new ClearHistoryClick(this));
        setAccountRow(VodResourceIds.RL_Account_ForcedTV, new ForcedTvToggleClick(this));
        setAccountRow(VodResourceIds.RL_Account_CheckSpeed, v -> {
            progressDialog.show();
            executeTask(new SpeedTester(this), true);
        });
        setAccountRow(VodResourceIds.RL_Account_Back, new HomeDismissClickListener(this));
    }

    /** A single-choice dialog whose rows set dialogChoice and whose confirm button applies it. */
    private void showChoiceDialog(int titleId, int current, DialogInterface.OnClickListener rowListener,
                                  DialogInterface.OnClickListener confirmListener, int... labelIds) {
        // Starts at the kept value, so confirming without a tap keeps it.
        dialogChoice = current;
        CharSequence[] labels = new CharSequence[labelIds.length];
        for (int i = 0; i < labelIds.length; i++) labels[i] = getString(labelIds[i]);
        DialogHelper.newDialogBuilder().setTitle(titleId).setSingleChoiceItems(labels, current, rowListener)
                .setPositiveButton(AppResourceIds.Confirmation, confirmListener)
                .setNegativeButton(AppResourceIds.Cancel, null).show();
    }

    protected void showVideoQualityDialog() {
        showChoiceDialog(AppResourceIds.TV_Account_VideoQuality, videoQuality, new VideoQualityHqWarningClick(this),
                new VideoQualitySelectClick(this), AppResourceIds.TV_Account_VideoQuality_Auto,
                AppResourceIds.TV_Account_VideoQuality_Low, AppResourceIds.TV_Account_VideoQuality_High);
    }

    protected void showVideoResumeDialog() {
        showChoiceDialog(AppResourceIds.TV_Account_VideoResume, resumeMode, new SelectedIndexClick(this),
                new ResumeModeSelectClick(this), AppResourceIds.TV_Account_VideoResume_Ask,
                AppResourceIds.TV_Account_VideoResume_Resume, AppResourceIds.TV_Account_VideoResume_Restart);
    }

    protected void showDirectPlayDialog() {
        showChoiceDialog(AppResourceIds.TV_Account_DirectPlay, directPlay, new SelectedIndexDialogClick(this),
                new DirectPlaySelectClick(this), AppResourceIds.TV_Account_DirectPlay_No,
                AppResourceIds.TV_Account_DirectPlay_Yes, AppResourceIds.TV_Account_DirectPlay_KidsModeYes);
    }

    /** The e-mail editor (a_input): Enter sends a changed, valid address. */
    protected void showEmailEditDialog() {
        showAccountLayout(LayoutResourceIds.a_input);
        // The address before editing, so a changed one can be told apart.
        appConfig.savedEmail = appConfig.email;
        setAccountText(VodResourceIds.TV_Account_Edit, getString(AppResourceIds.TV_Account_Update_Email));
        emailEdit = (EditText) accountDialog.findViewById(VodResourceIds.ET_Account_Edit);
        emailEdit.setText(appConfig.email);
        emailEdit.setOnEditorActionListener(new EmailEditorActionListener(this));
    }

    /** The channel's support contacts (a_contactus); the e-mail address opens a mail app. */
    protected void showContactUsDialog() {
        showAccountLayout(LayoutResourceIds.a_contactus);
        setAccountText(VodResourceIds.TV_ContactUs_Email_Value, appConfig2.supportEmail);
        setAccountText(VodResourceIds.TV_ContactUs_Phone_Value, appConfig2.supportPhone);
        setAccountText(VodResourceIds.TV_ContactUs_Site_Value, appConfig2.supportUrl);
        setAccountText(VodResourceIds.TV_ContactUs_Message_Footer, appConfig2.supportHours);
        setAccountRow(VodResourceIds.TV_ContactUs_Email_Value, new SupportEmailClick(this));
        setAccountRow(VodResourceIds.B_ContactUs_OK, new HomeDismissClickListener(this));
    }

    /** The loaded messages (a_usermessages), from the first one. */
    protected void showUserMessagesDialog() {
        progressDialog.dismiss();
        currentMessageIndex = 0;
        showAccountLayout(LayoutResourceIds.a_usermessages);
        // the screens are drawn right to left: there the left arrow goes on
        setAccountRow(RtlSettings.isRtl ? VodResourceIds.IV_UserMessages_Right : VodResourceIds.IV_UserMessages_Left, new PreviousClickListener(this));
        setAccountRow(RtlSettings.isRtl ? VodResourceIds.IV_UserMessages_Left : VodResourceIds.IV_UserMessages_Right, new NextClickListener(this));
        setAccountRow(VodResourceIds.B_UserMessages_Activate, new UserMessageClick(this));
        setAccountRow(VodResourceIds.B_UserMessages_OK, new ListReloadClick(this));
        showCurrentMessage();
    }

    protected void showCurrentMessage() {
        boolean any = !userMessages.isEmpty();
        // currentMessageIndex must be inside userMessages. An empty list shows the no-messages
        // texts.
        if (any) currentMessage = userMessages.get(currentMessageIndex);
        setAccountText(VodResourceIds.T_UserMessages, any ? currentMessage.title : getString(AppResourceIds.TV_UserMessages));
        setAccountText(VodResourceIds.M_UserMessages, any ? currentMessage.text : getString(AppResourceIds.TV_UserMessages_NoMessages));
        // Only promo (2) and title (3) messages have an action.
        accountDialog.findViewById(VodResourceIds.B_UserMessages_Activate).setVisibility(
                any && (currentMessage.messageType == 2 || currentMessage.messageType == 3) ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the layout steady when there is a single message.
        accountDialog.findViewById(VodResourceIds.IV_UserMessages_Left).setVisibility(userMessages.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        accountDialog.findViewById(VodResourceIds.IV_UserMessages_Right).setVisibility(userMessages.size() > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /** Tells the server the shown message was read. */
    protected void markMessageRead() {
        executeTask(new MessageAsReadTask(this), currentMessage.id);
    }

    /** The connection is lost: retry, the Wi-Fi settings, offline mode when there is one, or exit. */
    protected void resumeOnline() {
        if (currentScreen == VodResourceIds.VG_Vod_Play) return; // the player asks by itself
        progressDialog.dismiss();
        // Only one connection dialog at a time.
        if (connectionDialog != null && connectionDialog.isShowing()) return;
        AlertDialog.Builder builder = DialogHelper.createDialogBuilderRes(AppResourceIds.T_ConnectionLost, AppResourceIds.M_ConnectionLost)
                .setOnKeyListener(new BackKeyBlockListener(this))
                .setPositiveButton(AppResourceIds.TryAgain, new RetryListener(this))
                .setNeutralButton(AppResourceIds.NetworkSetting, new WifiSettingsListener(this));
        // Offline mode is offered only when the setting is on and this is not the first run.
        // Otherwise the button exits.
        if (offlineModeEnabled && !isFirstRun)
            builder.setNegativeButton(AppResourceIds.OfflineMode, new OfflineModeListener(this));
        else
            builder.setNegativeButton(AppResourceIds.Exit, new ExitNetworkListener(this));
        connectionDialog = builder.show();
    }

    /** Tries again: still offline asks again; else start-up or the open category is loaded anew. */
    protected void retry() {
        connectionDialog.dismiss();
        // Tier 0 means still no network.
        if (HttpJsonClient.getNetworkTier() == 0) {
            resumeOnline();
        } else if (!homeShown) {
            progressDialog.show();
            executeTask(new ChannelInfoLoader(this));
        } else {
            refreshContent();
        }
    }

    /** Starts the main screen anew (settings that take effect at start-up, going online). */
    protected void restartApp(String reason) {
        logMessage(DebugFlags.flagO, "Restart", reason);
        accountDialog.dismiss();
        progressDialog.dismiss();
        // CLEAR_TOP with NEW_TASK replaces this screen with a new one, whose onCreate resets the
        // statics.
        startActivity(new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    /** A state that should not occur: the user may send a report. */
    protected void reportUnexpectedError(String what, String where) {
        logMessage(DebugFlags.traceEnabled, "Exception", "Unexpected - " + what + " - " + where);
        DialogHelper.createDialogBuilderRes(AppResourceIds.T_GeneralError, AppResourceIds.M_GeneralError)
                .setPositiveButton(AppResourceIds.Yes, new EmailReportListener(this, what + " " + where, getString(AppResourceIds.T_GeneralError)))
                .setNegativeButton(AppResourceIds.No, null).show();
    }



    // ============================================================================================
    // Kids mode and device codes

    /** Kids mode is on (bKidsMode): leaving it asks for the parental PIN. */
    protected static boolean kidsMode;
    /** The PIN dialog (kidsmode_pincode) and its four digit fields. */
    Dialog pinDialog;
    EditText pinDigit1, pinDigit2, pinDigit3, pinDigit4;
    /** The digits typed so far, the first entry of a new PIN, and the number of edits. */
    String typedPin = "", firstPinEntry = "";
    int pinDigitCount;
    /** The PIN dialog collects the first entry of a new PIN (the confirmation follows). */
    boolean awaitingFirstPinEntry;
    /** The PIN is asked for content (a protected category or title), not for leaving kids mode. */
    boolean pinForContent;
    /** The PIN was just accepted: what it guards is being opened (see pinAccepted). */
    boolean isPinValid;
    /** Only UserPurchaseDataTask writes it (false after the account is loaded); kids mode keeps its state in kidsMode. */
    boolean isKidsModeOn;
    /** The protected category (group, child or -1) that waits for the PIN; -1 none. */
    int pinGroup = -1, pinChild = -1;
    /** The device code field of the verify dialog. */
    EditText deviceCodeEdit;
    /** The row chosen in the subtitle dialogs (-1 none), applied to subtitleChoice on confirm. */
    protected static int pendingSubtitleChoice = -1;

    void initKidsMode() {
        kidsMode = preferences.getBoolean("bKidsMode", false);
        pinGroup = -1;
    }

    /** The account hub's kids-mode and connect-devices rows; PIN changes need the server (not in offline mode). */
    void showKidsModeAndDeviceRows() {
        appConfig.enabled = !inOfflineMode;
        setAccountText(VodResourceIds.TV_Account_KidsMode, getString(kidsMode ? AppResourceIds.TV_KidsModeOn : AppResourceIds.TV_KidsModeOff));
        setAccountRow(VodResourceIds.RL_Account_KidsMode, new ToggleAccessClickListener(this));
        setAccountRow(VodResourceIds.RL_Account_ConnectDevices, new DismissAndConnectDevicesClickListener(this));
    }

    /**
     * Turns kids mode on, or off: leaving it asks for the PIN first (while the PIN can be checked).
     * Only the account hub's toggle leaves it: a category change on tablets keeps it as it is.
     */
    protected void setKidsMode(boolean on) {
        // Nothing changes when the mode is already set. Leaving without a valid PIN is taken only
        // from the account dialog.
        if (on == kidsMode || !on && !isPinValid && !accountDialog.isShowing()) return;
        // With appConfig.enabled false (offline) no PIN dialog is shown, and the mode changes at
        // once.
        if (!on && !isPinValid && appConfig.enabled) {
            pinForContent = false;
            showKidsModePinDialog(false);
            return;
        }
        kidsMode = on;
        // Kept in bKidsMode for the next start.
        preferences.edit().putBoolean("bKidsMode", on).apply();
        progressDialog.dismiss();
        setAccountText(VodResourceIds.TV_Account_KidsMode, getString(kidsMode ? AppResourceIds.TV_KidsModeOn : AppResourceIds.TV_KidsModeOff));
    }

    /** The four-digit PIN dialog: setup asks for a new PIN twice, else the PIN is checked with the server. */
    protected void showKidsModePinDialog(boolean setup) {
        progressDialog.dismiss();
        pinDialog = new Dialog(this);
        pinDialog.setTitle(setup ? AppResourceIds.T_PC_SetupNum : AppResourceIds.T_PC_CheckNum);
        pinDialog.setContentView(LayoutResourceIds.kidsmode_pincode);
        ((TextView) pinDialog.findViewById(VodResourceIds.TV_KidsMode_Message)).setText(setup
                ? (kidsMode ? AppResourceIds.TV_PC_SetupNum_KidsMode : AppResourceIds.TV_PC_SetupNum_NonKidsMode)
                : (pinForContent ? AppResourceIds.TV_PC_CheckNum_Credits : AppResourceIds.TV_PC_CheckNum));
        // Each dialog starts with no digits typed.
        typedPin = "";
        firstPinEntry = "";
        pinDigitCount = 0;
        awaitingFirstPinEntry = setup;
        // The setup watcher collects a new PIN twice. The other checks the PIN with the server.
        TextWatcher watcher = setup ? new PasswordTextWatcher(this) : new PinTextWatcher(this);
        pinDigit1 = pinField(VodResourceIds.ET_PC_Num1, watcher);
        pinDigit2 = pinField(VodResourceIds.ET_PC_Num2, watcher);
        pinDigit3 = pinField(VodResourceIds.ET_PC_Num3, watcher);
        pinDigit4 = pinField(VodResourceIds.ET_PC_Num4, watcher);
        pinDialog.show();
        pinDigit1.requestFocus();
    }

    private EditText pinField(int id, TextWatcher watcher) {
        EditText field = (EditText) pinDialog.findViewById(id);
        // The digits show as '*' while their length stays.
        field.setTransformationMethod(new MaskingTransformationMethod(this));
        field.addTextChangedListener(watcher);
        return field;
    }

    /**
     * A protected category asks for the PIN before it opens (GroupClickListener, ChildClickListener):
     * true when the PIN dialog was shown instead. A sub-category of the open category asks no more.
     */
    boolean askCategoryPin(int group, int child) {
        // No PIN is needed right after one was accepted, for an index out of range, for an
        // unprotected category, or for a child of the group already open.
        if (isPinValid || group < 0 || group >= categories.size() || !categories.get(group).pinCode
                || child >= 0 && group == categoryAdapter.selectedGroup) return false;
        pinGroup = group;
        pinChild = child;
        pinForContent = true;
        showKidsModePinDialog(false);
        return true;
    }

    /** The right PIN was entered (PinCodeChecker): leave kids mode, or open the category or title it guards. */
    protected void pinAccepted() {
        // True only while the guarded action runs, so setKidsMode and the click listeners let it
        // pass. It is false again afterwards.
        isPinValid = true;
        if (!pinForContent) {
            setKidsMode(false);
        } else if (pinGroup >= 0) {
            int group = pinGroup, child = pinChild;
            // Cleared so that a later accepted PIN does not open this category again.
            pinGroup = -1;
            // The stored click is replayed, with ids equal to positions.
            if (child < 0) new GroupClickListener(this).onGroupClick(categoryList, null, group, group);
            else new ChildClickListener(this).onChildClick(categoryList, null, group, child, child);
        } else {
            // a title: playVod goes on to its series or its details
            playVod(-1);
        }
        isPinValid = false;
    }

    /** Connect devices (a_connectdevices): create a code, list the codes, or verify one on this device. */
    protected void showConnectDevicesDialog() {
        showAccountLayout(LayoutResourceIds.a_connectdevices);
        setAccountRow(VodResourceIds.RL_Account_CreateDeviceCode, new DismissAndLoadClick(this));
        setAccountRow(VodResourceIds.RL_Account_ShowDeviceCodes, new DismissAndFetchClick(this));
        setAccountRow(VodResourceIds.RL_Account_VerifyDeviceCode, new DismissAndSetupClick(this));
        setAccountRow(VodResourceIds.RL_Account_Back, new HomeDismissClickListener(this));
    }

    /** The code of another device of the account (a_input); Enter sends it (DeviceCodeEditorListener). */
    protected void showVerifyDeviceCodeDialog() {
        showAccountLayout(LayoutResourceIds.a_input);
        setAccountText(VodResourceIds.TV_Account_Edit, getString(AppResourceIds.TV_Account_VerifyDeviceCode));
        deviceCodeEdit = (EditText) accountDialog.findViewById(VodResourceIds.ET_Account_Edit);
        deviceCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        deviceCodeEdit.setText("");
        deviceCodeEdit.setOnEditorActionListener(new DeviceCodeEditorListener(this));
    }


    // ============================================================================================
    // Subscribe, vouchers, bundles, payment

    /** The product being bought, its key (passed on to carrier billing) and its kind (purchaseType). */
    String productId, customVar;
    /** 0 subscription, 1 single title, 2 card verification, 3 bundle, 4 message promo, 6 series, 7 season. */
    int purchaseType = -1;
    /** The payment method, kept in iPaymentMode: -1 not chosen, 0 card (SmartPay), 1 carrier billing (MMIT). */
    int paymentMode = -1;
    /** What is bought, as the payment steps show it; retryCount2 the credits of the chosen bundle. */
    String customPurchaseText;
    int retryCount2;
    /** The subscription is being asked for; it was asked for from a title, which then waits for it. */
    boolean subscribeInProgress, isSubscriptionPending;
    /** The credit bundles (BundleDetails); in bundle mode the one of bundleId is bought without a list. */
    final LinkedList<AppBundle> bundleList = new LinkedList<>();
    boolean isBundleMode;
    String bundleId;
    EditText voucherInput;
    /** The redeemed voucher asks for a card check first. */
    boolean ccVerificationRequired;
    /** The device's serial when the system gives it; else SmartPay uses the serial it issued (pref Serial). */
    protected static String deviceSerial = "";
    /** The page a purchase was started from, opened again after it (OpenAfterSpListener). */
    final PageState playbackState = new PageState();
    /** The demo version's password prompt (pref bPPDemoVersion_PasswordNeeded). */
    String demoPassword;
    EditText demoPasswordField;
    /** The interstitial ad of channels that show ads, offered again a while after each one closes. */
    InterstitialAd interstitialAd;
    final long interstitialDelayMs = 10 * 60 * 1000L;

    void initPayment() {
        paymentMode = preferences.getInt("iPaymentMode", -1);
        // A missing or "unknown" serial is left as "".
        deviceSerial = Build.SERIAL == null || Build.UNKNOWN.equals(Build.SERIAL) ? "" : Build.SERIAL;
        interstitialAd = null;
    }

    /** The account hub's purchase rows: subscribe or the subscription, voucher, bundles, payment method. */
    void showPurchaseRows() {
        View subscribe = accountDialog.findViewById(VodResourceIds.LL_Account_Subscribe);
        if (subscribe != null) subscribe.setVisibility(canSubscribe && appConfig2.subscriptionEnabled ? View.VISIBLE : View.GONE);
        setAccountRow(VodResourceIds.LL_Account_Subscribe, new ResetStateClickListener(this));
        setAccountRow(VodResourceIds.RL_Account_SubStatus, new DismissAndResetClickListener(this));
        setAccountRow(VodResourceIds.RL_Account_SubmitVoucher, v -> showVoucherDialog());
        setAccountRow(VodResourceIds.RL_Account_Bundles, v -> loadBundles(false, null));
        setAccountRow(VodResourceIds.RL_Account_ChoosePayment, v -> {
            // Choosing a method from the hub buys nothing, because savePaymentMode stops at a null
            // productId.
            productId = null;
            showPaymentChoice();
        });
    }

    /** The subscription offer (a_b_subscribe): its price; Subscribe asks the server for the product. */
    protected void showSubscribeDialog() {
        progressDialog.dismiss();
        showAccountLayout(LayoutResourceIds.a_b_subscribe);
        setAccountText(VodResourceIds.TV_Account_Subscribe_Price, appConfig2.channelPrice);
        setAccountText(VodResourceIds.TV_Account_Subscribe_Duration, getString(AppResourceIds.TV_Account_Subscribe_Duration_Monthly));
        setAccountRow(VodResourceIds.B_Account_Subscribe_Subscribe, new SubscribeClick(this));
        setAccountRow(VodResourceIds.RL_Account_Back, new HomeDismissClickListener(this));
    }

    /** The subscription (a_b_unsubscribe): Terminate asks Yes/No before it ends. */
    protected void showUnsubscribeDialog() {
        showAccountLayout(LayoutResourceIds.a_b_unsubscribe);
        setAccountRow(VodResourceIds.B_Account_SubStatus_Terminate, new UnsubscribeClickListener(this));
        setAccountRow(VodResourceIds.RL_Account_Back, new HomeDismissClickListener(this));
    }

    /** The voucher code editor (a_input); Enter redeems it (VoucherEditorActionListener). */
    protected void showVoucherDialog() {
        showAccountLayout(LayoutResourceIds.a_input);
        setAccountText(VodResourceIds.TV_Account_Edit, getString(AppResourceIds.TV_Account_SubmitVoucher));
        voucherInput = (EditText) accountDialog.findViewById(VodResourceIds.ET_Account_Edit);
        voucherInput.setInputType(InputType.TYPE_CLASS_TEXT);
        voucherInput.setText("");
        voucherInput.setOnEditorActionListener(new VoucherEditorActionListener(this));
    }

    /** Loads the credit bundles to choose from, or (bundle mode) buys the bundle id at once. */
    protected void loadBundles(boolean bundleMode, String id) {
        accountDialog.dismiss();
        isBundleMode = bundleMode;
        bundleId = id;
        progressDialog.show();
        executeTask(new AppBundlesLoader(this));
    }

    AlertDialog bundleDialog;

    /** The credit bundles to choose from; the chosen one goes to payment (AppBundleSelectListener). */
    protected void showBundleDialog() {
        progressDialog.dismiss();
        if (bundleList.isEmpty()) {
            DialogHelper.showResourceTitledDialog(AppResourceIds.T_Bundle, AppResourceIds.M_Bundle_NoBundles);
            returnToCatalog();
            return;
        }
        CharSequence[] rows = new CharSequence[bundleList.size()];
        for (int i = 0; i < rows.length; i++)
            rows[i] = bundleList.get(i).title + " - " + bundleList.get(i).subtitle + " (" + bundleList.get(i).productName + ")";
        dialogChoice = 0;
        bundleDialog = DialogHelper.newDialogBuilder().setTitle(AppResourceIds.T_Bundle)
                .setSingleChoiceItems(rows, 0, new ItemSelectListener(this))
                .setPositiveButton(AppResourceIds.Confirmation, new AppBundleSelectListener(this))
                .setNegativeButton(AppResourceIds.Cancel, new DismissListener(this))
                .setOnCancelListener(new CancelListener(this))
                .setOnKeyListener(new BackKeyExitListener(this)).show();
    }

    /** What the payment dialog of a title offers: the subscription, the rental, or credits for it. */
    CharSequence purchaseLabel() {
        // Subscription titles offer the subscription. Enough credits offer the rental, and
        // otherwise the bundles are offered.
        return getString(vodItem.freeTypeId == 2 ? AppResourceIds.TV_Account_Subscribe_Subscribe
                : appConfig.channelPrice >= creditsOf(vodItem.price) ? AppResourceIds.B_Vod_Purchase : AppResourceIds.TV_Account_Bundles);
    }

    DialogInterface.OnClickListener purchaseOffer() {
        return (dialog, which) -> {
            if (vodItem.freeTypeId == 2) {
                isSubscriptionPending = true;
                showSubscribeDialog();
            } else if (appConfig.channelPrice >= creditsOf(vodItem.price)) {
                // the server rents the title for its credits when the play link is asked for
                hasCredit = false;
                isExternalPlay = false;
                isFirstLaunch = false;
                purchaseInProgress = true;
                progressDialog.show();
                fetchVodUrl();
            } else {
                loadBundles(false, null);
            }
        };
    }

    private static int creditsOf(String price) {
        try {
            // A price that is not a whole number, or null, gives MAX_VALUE and can never be
            // afforded, e.g. "4.99".
            return Integer.parseInt(price.trim());
        } catch (RuntimeException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * A product to buy: a card check opens the card issuer's page; else the payment method is
     * asked for once (then kept) or the kept one is confirmed, and the payment starts.
     */
    protected void onProductSelected(String id, String key, int type) {
        progressDialog.dismiss();
        // A product has arrived, so both in-progress flags are cleared.
        subscribeInProgress = false;
        purchaseInProgress = false;
        productId = id;
        customVar = key;
        purchaseType = type;
        logMessage(DebugFlags.flagU, "Purchase", "onProductSelected - " + id + ", " + key + ", " + type);
        // A missing product id stops here and is reported to the user.
        if (id == null || id.isEmpty()) {
            reportUnexpectedError("productId", "onProductSelected(" + type + ")");
            return;
        }
        // Card verification: the id is the issuer's page URL.
        if (type == 2) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(id)));
            return;
        }
        // Bundles (3) keep the text set when the bundle was chosen.
        if (type != 3) customPurchaseText = type == 0 ? getString(AppResourceIds.T_Subscribe)
                : type == 4 ? currentMessage.title : type == 6 || type == 7 ? seriesItem.name : vodItem.title;
        // The page is kept so OpenAfterSpListener can reopen it after the purchase.
        playbackState.vodId = pageState.vodId;
        playbackState.vodTitle = pageState.vodTitle;
        playbackState.position = currentIndex;
        playbackState.duration = vodItem.duration;
        playbackState.seasonId = selectedSeasonId;
        // With no kept method, the user is asked. Otherwise the kept method is confirmed, with a
        // way to change it.
        if (paymentMode < 0) {
            showPaymentChoice();
        } else {
            DialogHelper.createDialogBuilder(getString(AppResourceIds.T_PaymentMethod), customPurchaseText + lineSeparator + paymentMethodLabel())
                    .setPositiveButton(AppResourceIds.Confirmation, new ConfirmListener(this, false, paymentMode == 0))
                    .setNeutralButton(AppResourceIds.TV_Account_ChoosePayment, (dialog, which) -> showPaymentChoice())
                    .setNegativeButton(AppResourceIds.Cancel, null).show();
        }
    }

    String paymentMethodLabel() {
        return getString(paymentMode == 0 ? AppResourceIds.PaymentMethod_SmartPay : AppResourceIds.PaymentMethod_FirstMonie);
    }

    /** Card (SmartPay) or carrier billing (MMIT); the choice is kept (PaymentMethodListener). */
    protected void showPaymentChoice() {
        accountDialog.dismiss();
        DialogHelper.createDialogBuilderRes(AppResourceIds.T_PaymentMethod, AppResourceIds.M_PurchaseOptions)
                .setPositiveButton(AppResourceIds.PaymentMethod_SmartPay, new PaymentMethodListener(this, true))
                .setNeutralButton(AppResourceIds.PaymentMethod_FirstMonie, new PaymentMethodListener(this, false))
                .setNegativeButton(AppResourceIds.Cancel, null).show();
    }

    /** Takes the payment method (kept when keep) and pays for the selected product with it. */
    protected void savePaymentMode(boolean keep, boolean online) {
        // online gives 0 (card), otherwise 1 (carrier billing).
        paymentMode = online ? 0 : 1;
        if (keep) preferences.edit().putInt("iPaymentMode", paymentMode).apply();
        // With no product selected, only the method is taken.
        if (productId == null) return;
        if (online)
            new SmartPayDialog(this).start(this, productId, getAccountNumber(), !isTv);
        else
            showMmitDialog();
    }

    /** Carrier billing (mmit): the phone number, and the carrier's PIN unless the mode needs none. */
    protected void showMmitDialog() {
        showAccountLayout(LayoutResourceIds.mmit);
        setAccountText(VodResourceIds.TV_MMIT_Details, customPurchaseText);
        setAccountText(VodResourceIds.ET_MMIT_PhoneNumber, preferences.getString("strMMIT_PhoneNumber", ""));
        accountDialog.findViewById(VodResourceIds.TV_MMIT_PinCode).setVisibility(paymentMode == 1 ? View.GONE : View.VISIBLE);
        accountDialog.findViewById(VodResourceIds.ET_MMIT_PinCode).setVisibility(paymentMode == 1 ? View.GONE : View.VISIBLE);
        setAccountRow(VodResourceIds.B_MMIT_Submit, new MmitSubmitListener(this, productId, String.valueOf(purchaseType)));
        setAccountRow(VodResourceIds.B_MMIT_Change, new PaymentModeResetListener(this));
        setAccountRow(VodResourceIds.B_MMIT_Cancel, new DismissAndPlayClick(this));
    }

    /**
     * The end of a payment (SmartPay, MMIT): 0 paid, 1 failed (the step has said why), 2 left with
     * Back. A paid purchase refreshes the account; a title waiting for it can be played or opened.
     */
    protected void reportPaymentResult(int result, String message, String step, double amount, String currency, String details) {
        logMessage(DebugFlags.smartPay, "Purchase", "reportPaymentResult - " + result + " - " + message + " - " + step
                + " - " + amount + " " + currency + " - " + details);
        progressDialog.dismiss();
        if (eventAnalyticsEnabled) {
            fillAnalyticsItem();
            analyticsParams.put("Type", purchaseType);
            analyticsParams.put("Step", step);
            analyticsParams.put("Result", message);
            sendEvent(result == 0 ? "Purchase Success" : "Purchase Failed", analyticsParams);
        }
        // A failure or Back ends here, after the analytics event. The failing step has already
        // told the user why.
        if (result != 0) return;
        // A payment refreshes the account's credits and purchases.
        executeTask(new UserPurchaseDataTask(this), false);
        // A title waits when its details are open, it cannot play yet, and the purchase was not a
        // message promo. A subscription counts only when it was asked for from that title.
        boolean titleWaiting = mainDialog != null && mainDialog.isShowing() && !vodItem.canPlay
                && purchaseType != 4 && (purchaseType != 0 || isSubscriptionPending);
        isSubscriptionPending = false;
        if (titleWaiting) {
            // credits bought for a rental rent the title when its play link is asked for
            purchaseInProgress = vodItem.freeTypeId == 5;
            // Bought outright (title, series, season) gets the EST text; other purchases get the
            // rental text.
            DialogHelper.createDialogBuilderRes(AppResourceIds.MMIT_T_Commit_OK, purchaseType == 1 || purchaseType == 6
                    || purchaseType == 7 ? AppResourceIds.MMIT_M_Commit_OK_EST : AppResourceIds.MMIT_M_Commit_OK_TVOD)
                    .setPositiveButton(AppResourceIds.MMIT_PlayPurchasedContent, new PlayAfterSpListener(this))
                    .setNegativeButton(AppResourceIds.MMIT_OpenPurchasedContent, new OpenAfterSpListener(this)).show();
        } else if (purchaseType == 0) {
            DialogHelper.showResourceTitledDialog(AppResourceIds.T_Subscribe, AppResourceIds.M_Subscribe_Ok);
        }
    }

    /** Opens the details of the title again (pos as playVod takes it), e.g. after its purchase. */
    protected void openPlayerPage(int pos) {
        // currentIndex comes back from the position kept when the purchase started.
        currentIndex = pageState.position;
        playVod(pos);
    }

    /** A short note of what was pressed, for the steps that wait for the server. */
    protected static void showScreenToast(VodActivity activity, View view) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (text != null && text.length() > 0) DialogHelper.showToast(text.toString(), false);
    }

    /** The demo version asks for its password before the catalogue: true while the prompt is shown. */
    boolean askDemoPassword() {
        // Only the demo version keeps this preference set.
        if (!preferences.getBoolean("bPPDemoVersion_PasswordNeeded", false)) return false;
        progressDialog.dismiss();
        demoPasswordField = new EditText(this);
        demoPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        DialogHelper.createDialogBuilderRes(AppResourceIds.T_CheckDemoPassword, AppResourceIds.M_CheckDemoPassword)
                .setView(demoPasswordField).setCancelable(false)
                .setPositiveButton(AppResourceIds.P_CheckDemoPassword, new SubmitTextListener(this))
                .setNegativeButton(AppResourceIds.N_CheckDemoPassword, new FinishClickListener(this)).show();
        return true;
    }

    /** An alert; its button asks for the demo password again (retry) or closes the app (exit). */
    protected void showAlertDialog(String title, String message, boolean retry, boolean exit) {
        DialogHelper.createDialogBuilder(title, message).setCancelable(false)
                .setNeutralButton(AppResourceIds.Confirmation, (dialog, which) -> {
                    // exit wins over retry.
                    if (exit) finish();
                    else if (retry) askDemoPassword();
                }).show();
    }

    /** Channels that show ads load an interstitial and offer it a while later (DelayedRefreshRunnable). */
    protected void loadAdRequest() {
        // Channels without ads, and a closed main screen, load nothing.
        if (!appConfig2.showAds || !mainScreenAlive) return;
        // One ad object per screen. Later calls only load again.
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdListener(new InterstitialAdListener(this));
        }
        interstitialAd.loadAd();
        // Offered 10 × 60 × 1000 = 600000 ms later.
        handler.postDelayed(new DelayedRefreshRunnable(this), interstitialDelayMs);
    }

    /** Shows the loaded interstitial on the home screen when nothing else is going on. */
    protected void showInterstitial() {
        // Shown only on home with no progress or account dialog up. Otherwise it tries again after
        // the same delay.
        if (interstitialAd != null && interstitialAd.isLoaded() && currentScreen == VodResourceIds.VG_Home
                && !progressDialog.isShowing() && !accountDialog.isShowing())
            interstitialAd.show();
        else
            handler.postDelayed(new DelayedRefreshRunnable(this), interstitialDelayMs);
    }

    // ============================================================================================
    // Downloads and offline mode

    /**
     * Prefs keys of a running download, each plus its DownloadManager id (DownloadReceiver reads
     * and removes them): the title, its series, its season and its episode number.
     */
    protected static final String tempDownloadIdPrefix = "iDownloadVodId_", tempDownloadSeriesIdPrefix = "iDownloadSeriesId_",
            tempDownloadSeasonIdPrefix = "iDownloadSeasonId_", tempDownloadEpisodeNumPrefix = "iDownloadEpisodeNum_";
    /** "<vodId>" plus percentageSuffix: the download percentage (100 on the device, -2 failed); plus downloadIdSuffix: its DownloadManager id. */
    protected static final String percentageSuffix = "_percentage", downloadIdSuffix = "_downloadid", subtitleExtension = ".srt";
    /** The folder the download goes to, the SD card's videos folder (null without one) and the phone's. */
    protected static String downloadFolder, sdVideosFolder, phoneVideosFolder;
    /** The networks the download may use: 0 Wi-Fi, 1 mobile, 2 both (SingleChoiceListener). */
    int networkType;
    /** The subtitle rows ticked in the download's subtitle dialog (MultiChoiceListener). */
    boolean[] selectedSubtitles;
    /** The subtitles to download with the title (buildSubtitleList) and the title's download link. */
    final ArrayList<Subtitle> downloadSubtitles = new ArrayList<>();
    String downloadUrl;
    /** Redraws the details while the title on show downloads. */
    Runnable downloadRefresh;
    /** A title whose download notification started the app (DownloadReceiver's extras): opened once home is shown. */
    int notifiedVodId, notifiedSeriesId;

    /** The videos folder (the admin's videos path) on the phone, or on the SD card (null without one). */
    File videosFolder(boolean sdCard) {
        File root = sdCard ? getExternalFilesDir(null) : getFilesDir();
        // An empty videosPath uses the root itself. getExternalFilesDir gives null without
        // external storage.
        return root == null ? null : videosPath.isEmpty() ? root : new File(root, videosPath);
    }

    /** A downloaded file: in the phone's videos folder, else on the SD card; the phone's path when in neither. */
    File downloadedFile(String fileName) {
        File sd = videosFolder(true);
        File onPhone = new File(videosFolder(false), fileName);
        // The phone's copy wins when both exist.
        return !onPhone.isFile() && sd != null && new File(sd, fileName).isFile() ? new File(sd, fileName) : onPhone;
    }

    /** The download link of vodItem is answered (playVideoPath with hasCredit): the chain starts with the network type. */
    void prepareDownload(String url) {
        // Cleared first, so the next play link plays instead of downloading.
        hasCredit = false;
        downloadUrl = url;
        downloadSubtitles.clear();
        File sd = videosFolder(true);
        phoneVideosFolder = videosFolder(false).getPath();
        sdVideosFolder = sd == null ? null : sd.getPath();
        // The SD card is used only when the admin chose it and a card is present.
        downloadFolder = videosOnSdCard && sdVideosFolder != null ? sdVideosFolder : phoneVideosFolder;
        chooseNetworkType();
    }

    /** The networks the download may use; Continue goes on to the subtitles or the download. */
    protected void chooseNetworkType() {
        progressDialog.dismiss();
        CharSequence[] labels = {getString(AppResourceIds.DownloadOverWifi), getString(AppResourceIds.DownloadOverMobile),
                getString(AppResourceIds.DownloadOverBoth)};
        // The list opens at the last choice.
        DialogHelper.newDialogBuilder().setTitle(AppResourceIds.T_DownloadNetworkType)
                .setSingleChoiceItems(labels, networkType, new SingleChoiceListener(this))
                .setPositiveButton(AppResourceIds.Confirmation, new ContinueListener(this))
                .setNegativeButton(AppResourceIds.Cancel, null).show();
    }

    /** The title's subtitle languages (its "None" row aside) to download with it. */
    protected void chooseSubtitleLanguages() {
        // The last row is "None", so there are size - 1 rows.
        int count = currentVodUrl.subtitles.size() - 1;
        CharSequence[] labels = new CharSequence[count];
        for (int i = 0; i < count; i++) labels[i] = currentVodUrl.subtitles.get(i).text;
        // Fresh ticks each time: nothing is preselected.
        selectedSubtitles = new boolean[count];
        DialogHelper.newDialogBuilder().setTitle(AppResourceIds.T_Download_ChooseSubTitlesLanguages)
                .setMultiChoiceItems(labels, selectedSubtitles, new MultiChoiceListener(this))
                .setPositiveButton(AppResourceIds.Confirmation, new ResetAndRetryListener(this))
                .setNegativeButton(AppResourceIds.Cancel, null).show();
    }

    /** The ticked subtitles become the ones to download. */
    protected void buildSubtitleList() {
        downloadSubtitles.clear();
        for (int i = 0; i < selectedSubtitles.length; i++)
            if (selectedSubtitles[i]) downloadSubtitles.add(currentVodUrl.subtitles.get(i));
    }

    /** Asks the size of the title's file (FileSizeTask), which goes on to startDownloadVod. */
    protected void startVodDownload() {
        progressDialog.show();
        executeTask(new FileSizeTask(this), downloadUrl);
    }

    /**
     * The file has sizeMB: refused when the chosen storage has less free space (the other storage
     * is offered when it has room), else handed to the DownloadManager with the chosen subtitles;
     * the title's details and poster are kept for offline mode.
     */
    protected void startDownloadVod(Long sizeMB) {
        progressDialog.dismiss();
        boolean onPhone = downloadFolder.equals(phoneVideosFolder);
        // Free space in whole MB (1 MB = 1048576 bytes).
        long freeMB = onPhone ? getPhoneFreeMB() : getSdFreeMB();
        if (sizeMB > freeMB) {
            // The other storage is offered only when it has room for the whole file.
            boolean other = onPhone ? sdVideosFolder != null && getSdFreeMB() >= sizeMB : getPhoneFreeMB() >= sizeMB;
            AlertDialog.Builder builder = DialogHelper.createDialogBuilder(getString(AppResourceIds.T_Download_NotEnoughSpace),
                    getString(other ? AppResourceIds.M_Download_NotEnoughSpaceWithSD : AppResourceIds.M_Download_NotEnoughSpace, sizeMB, freeMB));
            if (other)
                builder.setPositiveButton(onPhone ? R.string.B_Download_ToSd : R.string.B_Download_ToPhone,
                        onPhone ? new SdCardFolderListener(this) : new PhoneFolderListener(this))
                        .setNegativeButton(AppResourceIds.Cancel, null);
            else
                builder.setNeutralButton(AppResourceIds.Confirmation, null);
            builder.show();
            return;
        }
        int id = vodItem.id;
        File folder = new File(downloadFolder);
        // Created if missing, because the DownloadManager writes into it.
        folder.mkdirs();
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // 0 is Wi-Fi only, 1 mobile only, 2 both.
        int networks = networkType == 0 ? DownloadManager.Request.NETWORK_WIFI : networkType == 1
                ? DownloadManager.Request.NETWORK_MOBILE : DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE;
        long downloadId;
        try {
            // The file is saved as "<vodId>.mp4" in the chosen folder. An enqueue failure keeps
            // nothing.
            downloadId = manager.enqueue(new DownloadManager.Request(Uri.parse(downloadUrl)).setTitle(vodItem.title)
                    .setAllowedNetworkTypes(networks)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationUri(Uri.fromFile(new File(folder, id + videoFileSuffix))));
        } catch (Exception e) {
            logMessage(DebugFlags.traceEnabled, "Exception", "StartDownloadVod - enqueue" + lineSeparator + "e = " + e);
            DialogHelper.showResourceDialog(AppResourceIds.T_Download_Failed, AppResourceIds.M_Download_Failed_E4_EnqueueVod);
            return;
        }
        // Keyed by the DownloadManager id so DownloadReceiver can tell which title finished; the
        // series fields are 0 for a film. Progress starts at 0, so the title is listed at once.
        preferences.edit().putInt(tempDownloadIdPrefix + downloadId, id)
                .putInt(tempDownloadSeriesIdPrefix + downloadId, isSeries ? pageState.seriesId : 0)
                .putInt(tempDownloadSeasonIdPrefix + downloadId, isSeries ? seasonDetails.id : 0)
                .putInt(tempDownloadEpisodeNumPrefix + downloadId, isSeries ? pageState.episodeNum : 0)
                .putInt(id + percentageSuffix, 0).putLong(id + downloadIdSuffix, downloadId).apply();
        if (!downloadSubtitles.isEmpty()) saveDownloadSubtitles(manager, folder, id);
        // The details kept for offline use are the raw answer of the title just loaded. A
        // different vodId keeps none.
        if (vodId == id && vodInfoJson != null) saveVodInfo();
        if (isValidUrl(vodItem.posterUrl)) executeTask(new DownloadImageToFileTask(this), id + "_vodposter.jpg", vodItem.posterUrl);
        DialogHelper.showResourceDialog(AppResourceIds.B_Vod_Download, AppResourceIds.M_DownloadStarted);
        // The redraw shows the percentage on the button.
        if (mainDialog.isShowing()) drawVodDetails(false, false);
    }

    /**
     * Downloads the chosen subtitles beside the video ("<id>_subtitles_<language>.srt") and keeps
     * their list ("<id>_subtitles", the VodUrls subtitle rows with the local files, then "None")
     * for SavedSubtitlesTask.
     */
    void saveDownloadSubtitles(DownloadManager manager, File folder, int id) {
        String[] keys = resources.getStringArray(ApiStringKeys.Subtitles_Response);
        JSONArray rows = new JSONArray();
        try {
            for (Subtitle subtitle : downloadSubtitles) {
                // e.g. "42_subtitles_en.srt", beside the video.
                File file = new File(folder, id + subtitlesSuffix + "_" + subtitle.langCode + subtitleExtension);
                // Mobile-only videos fetch subtitles over mobile only. Otherwise subtitles may use
                // both networks.
                manager.enqueue(new DownloadManager.Request(Uri.parse(subtitle.url)).setAllowedNetworkTypes(
                        networkType == 1 ? DownloadManager.Request.NETWORK_MOBILE : DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN).setDestinationUri(Uri.fromFile(file)));
                // The server's keys, so SavedSubtitlesTask reads the rows as it reads a VodUrls
                // answer.
                rows.put(new JSONObject().put(keys[0], subtitle.langCode).put(keys[1], file.getPath())
                        .put(keys[2], subtitle.text).put(keys[3], subtitle.direction));
            }
            // The "None" row closes the list, without a file path.
            Subtitle none = currentVodUrl.subtitles.get(currentVodUrl.subtitles.size() - 1);
            rows.put(new JSONObject().put(keys[0], none.langCode).put(keys[2], none.text).put(keys[3], none.direction));
            // Saved as "<id>_subtitles" under the VodUrls subtitle key (index 9).
            writeJsonFile(id + subtitlesSuffix, new JSONObject().put(resources.getStringArray(ApiStringKeys.VodUrls_Response)[9], rows).toString());
        } catch (Exception e) {
            logMessage(DebugFlags.traceEnabled, "Exception", "StartDownloadVod - subtitles" + lineSeparator + "e = " + e);
            DialogHelper.showResourceDialog(AppResourceIds.T_Download_Failed, AppResourceIds.M_Download_Failed_E5_EnqueueSubtitle);
        }
    }

    /** Stops or deletes the download of a title: the DownloadManager's entry, its files and its kept details. */
    protected void cancelDownload(int id) {
        long downloadId = preferences.getLong(id + downloadIdSuffix, -1);
        // -1: there is no DownloadManager entry to remove.
        if (downloadId >= 0) ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).remove(downloadId);
        // Both storages are cleaned, since the source may have changed since the download.
        for (File folder : new File[] {videosFolder(false), videosFolder(true)}) {
            File[] files = folder == null ? null : folder.listFiles(new ChunkFilter(id));
            for (int i = 0; files != null && i < files.length; i++) files[i].delete();
            if (folder != null) new File(folder, id + videoFileSuffix).delete();
        }
        // The kept details, poster and subtitle list go too, so the title leaves the Downloaded
        // list.
        for (String name : new String[] {id + subtitlesSuffix, id + "_vodinfo", id + "_vodposter.jpg"}) deleteFile(name);
        preferences.edit().remove(id + percentageSuffix).remove(id + downloadIdSuffix).apply();
        if (mainDialog.isShowing()) drawVodDetails(false, false);
        // A Downloaded list on show loads again.
        if (categoryType == downloadedCategory.id && channelIndex == downloadedSubCategory.code) {
            progressDialog.show();
            executeTask(new VodsTask(this), categoryType, channelIndex);
        }
    }

    /** A running download's percentage anew from the DownloadManager. */
    void refreshDownloadProgress(int id) {
        int percentage = getDownloadProgress(id);
        long downloadId = preferences.getLong(id + downloadIdSuffix, -1);
        // Only running downloads (0 to 99) with a known id are queried.
        if (percentage < 0 || percentage >= 100 || downloadId < 0) return;
        int now = RtlSettings.getDownloadProgress(this, downloadId);
        // -1 from the query keeps the kept percentage.
        if (now != -1 && now != percentage) preferences.edit().putInt(id + percentageSuffix, now).apply();
    }

    /**
     * The details' download button: Download, the percentage while downloading (redrawn by
     * PeriodicOverlayRunnable), or the title on the device; offline only what is on the device.
     */
    void showDownloadState() {
        // Downloads are offered for purchasable titles only, and never on TV.
        vodItem.downloadable = pageState.vodEst && !isTv;
        refreshDownloadProgress(vodItem.id);
        int percentage = getDownloadProgress(vodItem.id);
        TextView button = (TextView) mainDialog.findViewById(R.id.B_Vod_Download);
        // Shown when a download exists, or when the title can play and the app is online.
        button.setVisibility(vodItem.downloadable && (percentage != -1 || vodItem.canPlay && !inOfflineMode) ? View.VISIBLE : View.GONE);
        // 100 says on device, 0 to 99 gives the percentage, and -1 or -2 (failed) say Download.
        button.setText(percentage >= 100 ? getString(AppResourceIds.M_TitleAvailableOnDevice) : percentage >= 0
                ? getString(AppResourceIds.M_Downloading, percentage) : getString(AppResourceIds.B_Vod_Download));
        // Only one pending redraw at a time.
        handler.removeCallbacks(downloadRefresh);
        if (percentage >= 0 && percentage < 100) {
            downloadRefresh = new PeriodicOverlayRunnable(this);
            // Redrawn every 5 s while downloading.
            handler.postDelayed(downloadRefresh, 5000);
        }
    }

    /**
     * The titles downloaded or downloading, from their kept details (the Downloaded category, and
     * all of the catalogue in offline mode); their posters are files on the device offline.
     */
    LinkedList<Vod> listDownloads() {
        LinkedList<Vod> vods = new LinkedList<>();
        String[] keys = resources.getStringArray(ApiStringKeys.VodInfo_Response);
        java.util.TreeSet<Integer> ids = new java.util.TreeSet<>();
        // A key such as "42_percentage" gives 42. The TreeSet orders the ids and drops duplicates.
        for (String key : preferences.getAll().keySet())
            if (key.endsWith(percentageSuffix) && key.matches("\\d+_.*")) ids.add(Integer.parseInt(key.substring(0, key.indexOf('_'))));
        for (int id : ids) {
            JSONObject info = readJsonFile(id + "_vodinfo");
            // A title without kept details is skipped.
            if (info == null) continue;
            refreshDownloadProgress(id);
            Vod vod = new Vod();
            vod.id = id;
            vod.title = info.optString(keys[1]);
            vod.freeTypeId = info.optInt(keys[3]);
            // Offline, the poster is the kept file "<id>_vodposter.jpg".
            vod.imgUrl = inOfflineMode ? id + "_vodposter.jpg" : info.optString(keys[6]);
            vod.episodeNum = info.optInt(keys[27]);
            vod.vodEst = true;
            vods.add(vod);
        }
        return vods;
    }

    /** Offline mode: the catalogue is the Downloaded category, listing the titles on the device. */
    protected void showCatalog() {
        // Offline mode: only the Downloaded category remains.
        inOfflineMode = true;
        returnToCatalog();
        if (mainDialog.isShowing()) mainDialog.dismiss();
        if (seriesDialog != null && seriesDialog.isShowing()) seriesDialog.dismiss();
        categories.clear();
        categories.add(downloadedCategory);
        subCategories.clear();
        categoryAdapter.setSelectedGroup(0);
        categoryAdapter.setSelectedChild(-1);
        categoriesFirstRun = false;
        // The ids fetchVodList checks before reading the list from the device.
        categoryType = downloadedCategory.id;
        channelIndex = downloadedSubCategory.code;
        categoryName = downloadedCategory.name;
        currentTitle = null;
        DialogHelper.showResourceTitledDialog(AppResourceIds.T_OfflineMode, AppResourceIds.M_OfflineMode);
        progressDialog.show();
        executeTask(new VodsTask(this), categoryType, channelIndex);
    }

    /** Started from a download's notification (DownloadReceiver's extras): that title is opened once home is shown. */
    void readDownloadNotification(Intent intent) {
        if (!"Download_Notification".equals(intent.getStringExtra("Source"))) return;
        // Both extras must be numbers. A missing one throws.
        notifiedVodId = Integer.parseInt(intent.getStringExtra("VodId"));
        notifiedSeriesId = Integer.parseInt(intent.getStringExtra("SeriesId"));
    }

    void openNotifiedDownload() {
        // A series notification opens the series. isSeries is set here because playVod(-1) does
        // not derive it.
        pageState.vodId = notifiedSeriesId != 0 ? notifiedSeriesId : notifiedVodId;
        isSeries = notifiedSeriesId != 0;
        // Cleared so the next showHome does not open it again.
        notifiedVodId = 0;
        playVod(-1);
    }

    /** The admin's upgrade row: downloads the newer version (appConfig's link) and starts its installer. */
    void startUpgrade() {
        progressDialog.show();
        executeTask(new UpgradeDownloadTask(this), appConfig.downloadUrl);
    }

    /** The account answer offers a newer version than this one: forced, upgrade or exit; else upgrade or later. */
    void offerUpgrade() {
        int ownVersion;
        try {
            ownVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // Without its own version, nothing is offered.
            return;
        }
        // Only a higher versionCode is offered.
        if (appConfig.versionCode <= ownVersion) return;
        boolean forced = appConfig.forcedUpgrade;
        // Not cancellable: one of the two buttons must be chosen.
        DialogHelper.createDialogBuilderRes(AppResourceIds.T_UpdateVersion,
                        forced ? AppResourceIds.M_UpdateVersion_Forced : AppResourceIds.M_UpdateVersion_Optional)
                .setCancelable(false)
                .setPositiveButton(AppResourceIds.M_UpdateVersion, (dialog, which) -> startUpgrade())
                .setNegativeButton(forced ? AppResourceIds.M_UpdateVersion_ExitApp : AppResourceIds.M_UpdateVersion_Later,
                        forced ? new ExitActivityListener(this) : null)
                .show();
    }

    // ============================================================================================
    // Admin dialog

    /** The series dialog is open: a new SeriesInfoTask result refreshes it (RateVodTask clears it). */
    boolean seriesShown;
    /** The admin row label a listener last looked up. */
    View currentView;
    /** Local access (bLocalAccess): the requests say so. Show mode (iShowMode): 0 active and inactive, 1 active, 2 inactive. */
    boolean localAccess;
    int showMode;
    /** The Chromecast receiver (iChromeCastEnvironment): 0 production, 1 staging, 2 the third one. */
    int castEnvironment;
    /** The videos folder (strVideosPath); the videos source (bVideosOnSdCard): the SD card, else the phone. */
    String videosPath;
    boolean videosOnSdCard;
    /** The player shows the remote-control key codes; kept until the next start only. */
    protected static boolean showRcCodes;
    /** The client log: what logMessage wrote while not in auto-login, newest first. */
    protected static String clientLog = "";
    /** The "load all into the disk cache" task stops when this is set (its progress dialog was cancelled). */
    boolean diskCacheCancelled;

    /** Reads the admin settings kept in preferences. */
    void initAdmin() {
        liveChannelsEnabled = preferences.getBoolean("bLiveChannels", false);
        localAccess = preferences.getBoolean("bLocalAccess", false);
        showMode = preferences.getInt("iShowMode", 0);
        castEnvironment = preferences.getInt("iChromeCastEnvironment", 0);
        videosPath = preferences.getString("strVideosPath", "");
        videosOnSdCard = preferences.getBoolean("bVideosOnSdCard", false);
        DebugFlags.flagAlpha = preferences.getBoolean("bNetwork", false);
        showRcCodes = false;
        adminAccessEnabled = false;
    }

    /** The base parameters, with the local-access one when that is on. */
    void buildRequestParams() {
        buildBaseParams();
        // Local access adds "1" under Base_Request[2].
        if (localAccess) baseParams.put(resources.getStringArray(ApiStringKeys.Base_Request)[2], "1");
    }

    /** The admin dialog (a_admin in the account dialog), each switch showing its value. */
    protected void showAdminDialog() {
        progressDialog.dismiss();
        // Admin access stays on from the first time this dialog opens.
        adminAccessEnabled = true;
        showAccountLayout(LayoutResourceIds.a_admin);
        setAccountText(VodResourceIds.TV_Admin_Environment, isProduction ? "Production" : "Staging");
        setAccountText(VodResourceIds.TV_Admin_ChromeCastEnvironment,
                castEnvironment == 1 ? "Staging" : castEnvironment == 2 ? "Jordan" : "Production");
        setAccountText(VodResourceIds.TV_Admin_LiveChannels, " " + liveChannelsEnabled);
        setAccountText(VodResourceIds.TV_Admin_LocalAccess, " " + localAccess);
        setAccountText(VodResourceIds.TV_Admin_NetworkLog, " " + DebugFlags.flagAlpha);
        setAccountText(VodResourceIds.TV_Admin_ShowMode,
                showMode == 0 ? "Active+InActive" : showMode == 1 ? "Active Only" : "InActive Only");
        setAccountText(VodResourceIds.TV_Admin_ShowRCButtonsCodes, " " + showRcCodes);
        setAccountText(VodResourceIds.TV_Admin_ChangeVideosPath, videosPath);
        setAccountText(VodResourceIds.TV_Admin_ChangeVideosSource, videosOnSdCard ? "SD" : "Phone");
        setAccountRow(VodResourceIds.RL_Admin_Cache, new AdminCacheClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_ChangeApp, new DismissAndLoadChannelsClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_Environment, new EnvironmentSwitchClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_ChromeCastEnvironment, new ChromeCastEnvironmentClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_LiveChannels, new LiveChannelsClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_LocalAccess, new LocalAccessClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_NetworkLog, new NetworkLogClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_ShowMode, new ShowModeClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_ShowRCButtonsCodes, new ShowRcCodesClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_DRM_Classic, new DrmClassicAdminClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_DRM_Modular, new DrmModularAdminClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_ChangeVideosPath, new ChangeVideosPathClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_ChangeVideosSource, new VideosSourceToggleClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_ClientLog, new ClientLogClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_ServerResponseTimes, new ServerResponseTimesClickListener(this));
        setAccountRow(R.id.RL_Admin_UpgradeVersion, v -> startUpgrade());
        setAccountRow(VodResourceIds.RL_Account_Back, new HomeDismissClickListener(this));
    }

    /** The cache page (a_admin_cache); Back returns to the admin dialog. */
    protected void showAdminCacheDialog() {
        showAccountLayout(LayoutResourceIds.a_admin_cache);
        setAccountRow(VodResourceIds.RL_Admin_Cache_Status, new CacheStatusClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_Cache_DiskSpace, new DiskSpaceClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_Cache_LoadAll, new DiskCacheClickListener(this));
        setAccountRow(VodResourceIds.RL_Admin_Cache_Clear, new CacheClearClickListener(this));
        setAccountRow(VodResourceIds.RL_Account_Back, new DismissAndRetryClickListener(this));
    }

    /** Touches no view of the account dialog took: one outside a field being edited hides the keyboard. */
    boolean handleDialogTouch(MotionEvent event) {
        View focus = accountDialog.getCurrentFocus();
        if (event.getAction() == MotionEvent.ACTION_DOWN && focus instanceof EditText) hideKeyboard(focus);
        // Always false, so the touch still reaches the dialog.
        return false;
    }

    /** Starts anew as the chosen channel, device id and direction (the environments are kept by their rows). */
    protected void restartForChangeApp() {
        preferences.edit().putString("strServerAppID", appServerAppId).putString("strServerDeviceID", appServerDeviceId)
                .putBoolean("bIsDirectionLTR", !RtlSettings.isRtl).apply();
        restartApp("Restarting to change app");
    }

    /** A channel's display name in the change-app list. */
    String formatChannelName(String name) {
        return decodeValue(name);
    }

    protected void showChangeVideosPathDialog() {
        EditText input = new EditText(this);
        input.setText(videosPath);
        DialogHelper.newDialogBuilder().setTitle(AppResourceIds.TV_Admin_ChangeVideosPath).setView(input)
                .setPositiveButton(AppResourceIds.Confirmation, new VideosPathListener(this, input))
                .setNegativeButton(AppResourceIds.Cancel, null).show();
    }

    protected void toggleVideosSource() {
        videosOnSdCard = !videosOnSdCard;
        preferences.edit().putBoolean("bVideosOnSdCard", videosOnSdCard).apply();
        setAccountText(VodResourceIds.TV_Admin_ChangeVideosSource, videosOnSdCard ? "SD" : "Phone");
    }

    /** The client log or the server response times. */
    protected void showRequestLog(String title, String log) {
        DialogHelper.showDialog(title, log);
    }

    long getPhoneFreeMB() {
        // e.g. 5368709120 usable bytes give 5120 MB.
        return getFilesDir().getUsableSpace() / 1048576L;
    }

    long getSdFreeMB() {
        File sd = getExternalFilesDir(null);
        // No external storage counts as 0 MB free.
        return sd == null ? 0 : sd.getUsableSpace() / 1048576L;
    }

    /** Downloads an image into the disk cache unless it is there; true when it was stored. */
    static boolean cacheImageOnDisk(String url) {
        String key = cacheKey(url);
        // Already cached: false, and nothing is downloaded.
        if (getBitmapFromDiskCache(key) != null) return false;
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Data that does not decode to an image gives false.
            if (bitmap == null) return false;
            cacheBitmap(key, bitmap, true);
            return true;
        } catch (IOException e) {
            logMessage(DebugFlags.traceEnabled, "Exception", "cacheImageOnDisk - " + url + lineSeparator + "e = " + e);
            return false;
        }
    }

    // ============================================================================================
    // Helpers every file calls

    @SafeVarargs
    protected static <P> void executeTask(AsyncTask<P, ?, ?> task, P... params) {
        // The thread pool runs tasks in parallel, so no task may rely on another having finished
        // first.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    @SafeVarargs
    protected static <P> void executeTaskWithParams(AsyncTask<P, ?, ?> task, P... params) {
        executeTask(task, params);
    }

    protected static void logMessage(boolean enabled, String tag, String message) {
        DebugFlags.log(enabled, tag, message);
        // Newest first: each entry goes in front of the log.
        if (!autoLogin && (enabled || tag.equals("Exception"))) clientLog = tag + " - " + message + lineSeparator + clientLog;
    }

    protected static void sendEvent(String category, Map<String, ?> params) {
        // Only logged, and only when event analytics are on.
        if (eventAnalyticsEnabled) Log.d("Analytics", category + " " + params);
    }
}
