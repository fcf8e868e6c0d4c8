package com.brivira.vod;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.brivira.vod.model.User;
import com.brivira.vod.model.Vod;
import com.brivira.vod.model.VodInfo;
import com.brivira.vod.model.VodInfo2;
import com.brivira.vod.model.VodUrl;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's main screen and the static state that the tasks, listeners and the player share.
 * Start-up: ChannelInfoLoader, the service terms, CategoriesLoader, VodsTask, then the home screen.
 */
public class VodActivity extends FragmentActivity {

    // ============================================================================================
    // Shared state
    protected static final String VP = "VP";
    protected static Resources resources;
    protected static SharedPreferences preferences;
    protected static Map<String, String> baseParams = new HashMap<>();
    protected static String apiBaseUrl;
    public static String lineSeparator = System.getProperty("line.separator");
    /** True while the main screen lives: every task result is applied only then. */
    protected static boolean isDebugMode;
    protected static boolean autoLogin = true;
    protected static boolean adminAccessEnabled;
    protected static boolean isProduction = true;
    protected static boolean isFirstRun;
    protected static boolean isTablet;
    public static boolean isTv;
    protected static boolean homeShown;
    public static boolean castEnabled;
    /** Offline mode: titles, posters and JSON come from the device. */
    protected static boolean channelsLoaded;
    protected static String messageSuffix = "";
    protected static String appServerAppId, appServerDeviceId;
    protected static ChannelConfig appConfig2 = new ChannelConfig();
    protected static AccountState appConfig = new AccountState();
    protected static int categoryType, channelIndex;
    protected static String categoryName, currentTitle, contentUrl;
    protected static boolean analyticsEnabled2;
    protected static HashMap<String, String> analyticsParams = new HashMap<>();
    protected static Tracker gaTracker;

    // Images: memory cache, disk cache (ImageCache, opened by InitDiskCacheTask)
    protected static BitmapLruCache memoryCache;
    protected static ImageCache contentLoader;
    protected static boolean diskCacheEnabled = true;
    protected static boolean diskCacheLoading = true;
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
    Runnable pendingRunnable;
    final long pendingDelayMs = 15 * 60 * 1000L;
    final RemoteKeys eventHelper = new RemoteKeys();
    String pendingPath;
    /** The last measured Internet speed in kilobits per second. */
    protected static float messageScale;

    // Home: categories (featured, live channels when due, my videos, then the server's rows)
    final LinkedList<Category> categories = new LinkedList<>();
    final LinkedList<CodeLabelPair> accountItems = new LinkedList<>();
    final LinkedList<Vod> itemList = new LinkedList<>();
    final LinkedList<Vod> channelList = new LinkedList<>();
    final Category featuredCategory = new Category();
    final Category channelItem = new Category();
    final Category categoryTypeInfo = new Category();
    /** The sub-category of categoryTypeInfo that lists the downloaded titles. */
    final CodeLabelPair detailLoader = new CodeLabelPair(this);
    boolean categoriesFirstRun = true;
    /** Live channels on: their entry is listed among the categories. */
    boolean isAdDue;
    int selectedCategoryPos;
    int lastCategoryIndex = -1;
    int homeSubState;
    boolean hasRecommended;
    int savedScreen, savedSelection;
    String categorySelected = "#FFFFFF", categoryDefault = "#A0A0A0";
    CategoryAdapter categoryAdapter;
    VodListAdapter catalogAdapter, childAdapter;
    ExpandableListView categoryList;
    AbsListView catalogList;
    AdapterView vodListView;
    View upArrow, downArrow;
    ViewFlipper newsFlipper;
    TextView categoryTitleView;

    // ============================================================================================
    // Life-cycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        preferences = getSharedPreferences(VP, Context.MODE_PRIVATE);
        DialogHelper.context = this;
        HttpJsonClient.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        lineSeparator = System.getProperty("line.separator");
        inflater = getLayoutInflater();
        isDebugMode = true;
        // a new main screen starts the app anew
        homeShown = false;
        categoryType = 0;
        channelIndex = 0;
        categoryName = null;
        currentTitle = null;
        appConfig = new AccountState();
        appConfig2 = new ChannelConfig();
        isFirstRun = preferences.getBoolean("bFirstRun", true);
        Configuration config = resources.getConfiguration();
        isTablet = (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        isTv = (config.uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
        RtlSettings.isRtl = !Boolean.parseBoolean(getString(AppResourceIds.App_IsDirectionLTR));
        splashMode = Integer.parseInt(getString(AppResourceIds.App_SplashMode));
        appServerAppId = getString(AppResourceIds.App_ServerAppID);
        appServerDeviceId = getString(AppResourceIds.App_ServerDeviceID);
        isProduction = preferences.getBoolean("bProduction", true);
        apiBaseUrl = getString(isProduction ? AppResourceIds.BaseUrl_Production : AppResourceIds.BaseUrl_Staging);
        buildBaseParams();
        appConfig2.appName = getString(AppResourceIds.App_Name);
        gaTracker = new Tracker(getString(AppResourceIds.ga_trackingId));
        try {
            appConfig2.appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            appConfig2.appVersion = "";
        }
        memoryCache = new BitmapLruCache(this, (int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
        categoryAdapter = new CategoryAdapter(this);
        catalogAdapter = new VodListAdapter(this, false);
        childAdapter = new VodListAdapter(this, true);
        featuredCategory.id = 0;
        featuredCategory.name = getString(AppResourceIds.Featured);
        channelItem.id = -2;
        channelItem.name = getString(AppResourceIds.TV_Admin_LiveChannels);
        categoryTypeInfo.id = -4;
        categoryTypeInfo.name = getString(AppResourceIds.M_Downloaded);
        detailLoader.code = 0;
        // the first run opens the first of the server's categories, later runs the featured titles
        selectedCategoryPos = isFirstRun ? 1 : 0;

        setContentView(LayoutResourceIds.splash);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(AppResourceIds.PD_Loading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        executeTask(new InitDiskCacheTask(this));
        executeTask(new ChannelInfoLoader(this));
    }

    @Override
    protected void onDestroy() {
        isDebugMode = false;
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        dismissDialogsAndExit();
    }

    /** The parameters that identify the app and this device on every API request. */
    private void buildBaseParams() {
        String[] names = resources.getStringArray(ApiStringKeys.Base_Request);
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        baseParams.clear();
        baseParams.put(names[0], deviceId == null || deviceId.isEmpty() ? appServerDeviceId : deviceId);
        baseParams.put(names[1], appServerAppId);
    }

    // ============================================================================================
    // Start-up chain

    /** ChannelInfo is loaded: check the device, then the service terms, then go on. */
    protected void initPostChannelInfo() {
        if (!appConfig2.manufacturerAllowed) {
            progressDialog.dismiss();
            DialogHelper.createDialogBuilderRes(AppResourceIds.T_Exit, AppResourceIds.M_InitFailed_Manufacturer)
                    .setCancelable(false).setNeutralButton(AppResourceIds.Exit, new FinishClickListener(this)).show();
            return;
        }
        appConfig.termsState = preferences.getInt("iServiceTermsVersion", 0) == appConfig2.termsVersion ? 1 : 0;
        executeTask(new UpdateDeviceModelTask(this));
        executeTask(new RemoteCategoriesTask(this));
        executeTask(new SpeedTester(this), false);
        executeTask(new AdvertisingIdTask(this));
        if (appConfig.termsState != 1)
            showServiceTermsPrompt();
        else
            onAppReady();
    }

    /** The service terms are accepted: remember the version and load the catalogue. */
    protected void onAppReady() {
        preferences.edit().putInt("iServiceTermsVersion", appConfig2.termsVersion).putBoolean("bFirstRun", false).apply();
        progressDialog.show();
        executeTask(new CategoriesLoader(this));
        pendingRunnable = new PeriodicUpdateRunnable(this);
        handler.postDelayed(pendingRunnable, pendingDelayMs);
    }

    protected void showServiceTermsPrompt() {
        progressDialog.dismiss();
        DialogHelper.createDialogBuilderRes(AppResourceIds.T_ServiceTerms, AppResourceIds.M_ServiceTerms)
                .setCancelable(false)
                .setPositiveButton(AppResourceIds.B_ServiceTerms_Accept, new AcceptTermsClick(this))
                .setNeutralButton(AppResourceIds.B_ServiceTerms_ReadTerms, new ReadTermsClick(this))
                .setNegativeButton(AppResourceIds.B_ServiceTerms_Quit, new QuitTermsClick(this))
                .show();
    }

    /** The terms text, read from the channel's terms URL. */
    protected void showServiceTerms(String text) {
        progressDialog.dismiss();
        DialogHelper.createDialogBuilder(getString(AppResourceIds.T_ServiceTerms), text)
                .setCancelable(false)
                .setOnKeyListener(new BackKeyListener(this))
                .setNeutralButton(AppResourceIds.B_ServiceTerms_Close, null)
                .setOnDismissListener(dialog -> {
                    if (appConfig.termsState != 1) showServiceTermsPrompt();
                })
                .show();
    }

    /** The ChannelInfo URLs travel URL-encoded. */
    protected String decodeValue(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    // ============================================================================================
    // Home screen

    protected void showHome() {
        progressDialog.dismiss();
        if (!homeShown) {
            homeShown = true;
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
        }
        categoryTitleView.setText(currentTitle != null && channelIndex != 0 ? categoryName + " - " + currentTitle : categoryName);
        categoryAdapter.notifyDataSetChanged();
        showNews(appConfig2.promoText);
    }

    /** One line of the news ticker. */
    void showNews(String text) {
        if (newsFlipper == null || text == null || text.isEmpty()) return;
        newsFlipper.removeAllViews();
        TextView line = (TextView) inflater.inflate(LayoutResourceIds.tv_newsfeed, newsFlipper, false);
        line.setText(text);
        newsFlipper.addView(line);
    }

    /** Loads the sub-categories and the titles of the selected category. */
    protected void refreshContent() {
        lastCategoryIndex = categoryAdapter.selectedGroup;
        executeTask(new SubCategoriesTask(this), categoryType);
        executeTask(new VodsTask(this), categoryType, channelIndex);
    }

    protected void refreshCatalog() {
        executeTask(new CategoriesLoader(this));
    }

    protected void returnToCatalog() {
        progressDialog.dismiss();
    }

    protected void dismissDialogsAndExit() {
        progressDialog.dismiss();
        finish();
    }

    /** Kids mode follows the categories: a category change on tablets leaves it. */
    protected void setKidsMode(boolean on) {
        preferences.edit().putBoolean("bKidsMode", on).apply();
    }

    /** Badges of a title: free or subscription type, HD, and purchasable (EST). */
    protected void applyBadgeImages(ImageView typeView, int freeTypeId, ImageView hdView, boolean hd, ImageView estView,
                                    boolean est, int vodId, int seriesId) {
        typeView.setVisibility(freeTypeId == 1 ? View.VISIBLE : View.INVISIBLE);
        hdView.setVisibility(hd ? View.VISIBLE : View.INVISIBLE);
        estView.setVisibility(est ? View.VISIBLE : View.INVISIBLE);
    }

    /** Download percentage of a title, -1 when none was started. */
    protected int getDownloadProgress(int vodId) {
        return preferences.getInt(vodId + "_percentage", -1);
    }

    protected void logIndexOutOfBounds(String where, int index, String range) {
        logMessage(DebugFlags.traceEnabled, "Exception", where + index + " not in " + range);
    }

    // ============================================================================================
    // Catalogue requests

    /** Requests a list of titles ("results") and parses each row into a Vod. */
    protected LinkedList fetchVodList(int requestArrayId, String label, String... args) {
        LinkedList<Vod> vods = new LinkedList<>();
        JSONObject jsonObject = null;
        try {
            String[] request = resources.getStringArray(requestArrayId);
            Map<String, String> params = new HashMap<>(baseParams);
            for (int i = 0; i < args.length; i++) params.put(request[i + 1], args[i]);
            jsonObject = requestJson(apiBaseUrl + request[0], params, HttpJsonClient.connectTimeoutMs);
            if (jsonObject == null || jsonObject.isNull("results")) return null;
            JSONArray rows = jsonObject.getJSONArray("results");
            String[] keys = resources.getStringArray(ApiStringKeys.Vods_Response);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                Vod vod = new Vod();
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
        return HttpJsonClient.requestJson(url, params, Math.max(1, timeoutMs / 1000), true, retrySuffix);
    }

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

    protected JSONObject requestJson(String url, Map<String, String> params, RequestType type) {
        return HttpJsonClient.requestJson(url, params, HttpJsonClient.requestTimeoutMs / 1000, true, "");
    }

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
        Bitmap cached = view == null || url == null ? null : memoryCache.get(cacheKey(url));
        if (cached != null) view.setImageBitmap(cached);
    }

    private static String cacheKey(String url) {
        return Integer.toHexString(url.hashCode()) + Integer.toHexString(url.length());
    }

    protected static void cacheBitmap(String key, Bitmap bitmap, boolean toDisk) {
        if (memoryCache.get(key) == null) memoryCache.put(key, bitmap);
        if (toDisk && diskCacheEnabled) {
            synchronized (diskCacheLock) {
                if (contentLoader != null && contentLoader.diskCache != null && getBitmapFromDiskCache(key) == null)
                    ImageCache.access$4600(contentLoader, key, bitmap);
            }
        }
    }

    protected static Bitmap getBitmapFromDiskCache(String key) {
        synchronized (diskCacheLock) {
            while (diskCacheLoading && diskCacheEnabled) {
                try {
                    diskCacheLock.wait();
                } catch (InterruptedException e) {
                    return null;
                }
            }
            return contentLoader == null || contentLoader.diskCache == null ? null : ImageCache.access$3900(contentLoader, key);
        }
    }

    /** Fetches an image into the caches ahead of its first use. */
    protected void queueImageDownload(String url) {
    }

    // ============================================================================================
    // Search (issue 7)

    // ============================================================================================
    // Title details, favourites, rating, playing a title (issue 8)

    static final int PLAYER_REQUEST = 8;
    /** The title the user opened; VodInfoTask's answer for it is vodItem. */
    protected static PageState pageState = new PageState();
    protected static VodInfo2 vodItem = new VodInfo2();
    /** The current title's play links (VodUrls). */
    protected static VodUrl adTimer = new VodUrl();
    /** The category the current title was opened from (analytics). */
    protected static Category currentCategory = new Category();
    /** Ids of the titles and series in the user's favourites, as EditFavsTask has set them. */
    protected static final LinkedList<Integer> pendingRequests = new LinkedList<>();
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
    /** The player's instruction overlays (issue 10). */
    protected static Quota[] instructionsJson;

    Dialog mainDialog, alertDialog, appStoreRateDialog, facebookLikeDialog;
    AlertDialog paymentDialog, resumeDialog;
    RatingBar ratingBar2;
    VideoView barkerView;
    int barkerVodId, barkerSeriesId, barkerSeasonId, barkerEpisodeNum;
    /** Position in itemList of the title opened last. */
    int currentIndex;
    int currentScreen;
    /** View settings: direct play (0 no, 1 yes, 2 on first run only), resume (0 ask, 1 resume, 2 restart). */
    int directPlay, resumeMode;
    int appStoreRateCounter, facebookLikeCounter;
    /** The item to rate and its kind (1 title, 2 series, 3 episode). */
    int itemRating, itemId;
    int editFavsMode;
    int episodePosition;
    /** Double-click guard of the play buttons, cleared when the play link is answered. */
    boolean hasFeatured;
    boolean hasCredit, purchaseInProgress, isCastConnected, hasUrlHq, hasUrlLq, hasUrlDl, hasUrlGrace, hasPreviewUrl;
    boolean reconnectDone = true, storeVodInfo = true, pendingRefresh, adminCacheShown;
    /** The raw VodInfo answer of vodId, kept for saveVodInfo; posterUrl its poster. */
    int vodId;
    String vodInfoJson, posterUrl;
    /** The user's purchases: titles, series and seasons (UserPurchaseData). */
    final LinkedList<Integer> channelList2 = new LinkedList<>();
    final LinkedList<Integer> assetList = new LinkedList<>();
    final LinkedList<Integer> episodeList2 = new LinkedList<>();

    // Series members the details read; issue 9 (series) completes them.
    protected static boolean isSeries;
    protected static Series seriesItem = new Series();
    protected static Season seasonDetails = new Season();
    final LinkedList<VodInfo> episodeItems = new LinkedList<>();
    Dialog seriesDialog, episodeDialog;

    /** The series page (l_series/p_series) is drawn by issue 9. */
    protected void showSeries(boolean refresh) {
        progressDialog.dismiss();
        logMessage(DebugFlags.cacheEnabled, "Series", "showSeries - " + pageState.vodId + ", " + refresh);
    }

    /** Title clicks on the home lists, the settings the details follow, the dialogs and the barker. */
    void initTitleDetails() {
        mainScreen = this;
        catalogList.setOnItemClickListener(new ItemClickListener(this));
        if (vodListView != null) {
            vodListView.setOnItemClickListener(new ListItemClickListener(this));
            vodListView.setOnKeyListener(new EnterKeyListener(this));
        }
        isAmazonDevice = "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
        directPlay = preferences.getInt("iVS_DirectPlay", 0);
        resumeMode = preferences.getInt("iVS_ResumeMode", 0);
        appStoreRateCounter = preferences.getInt("iAppCounterTill_AppStoreRate", 9);
        facebookLikeCounter = preferences.getInt("iAppCounterTill_FacebookLike", 5);
        currentScreen = VodResourceIds.VG_Home;
        seriesDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog);
        episodeDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog);
        alertDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog);
        alertDialog.setTitle(AppResourceIds.T_RateVod);
        alertDialog.setContentView(isTablet ? LayoutResourceIds.l_vod_rate : LayoutResourceIds.p_vod_rate);
        ratingBar2 = (RatingBar) alertDialog.findViewById(VodResourceIds.RB_Vod_Rating);
        alertDialog.findViewById(VodResourceIds.B_RateVod).setOnClickListener(new SubmitClickListener(this));
        alertDialog.setOnKeyListener(new EnterKeySubmitListener(this));
        barkerView = (VideoView) findViewById(VodResourceIds.VV_Barker);
        if (barkerView != null) {
            barkerView.setOnCompletionListener(new PlaybackCompletionListener(this));
            barkerView.setOnErrorListener(new PlaybackErrorListener(this));
            executeTask(new BarkerUrlLoader(this));
        }
    }

    /** Opens the title at pos of itemList (-1: the one in pageState). */
    protected void playVod(int pos) {
        if (pos >= 0) {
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
            isSeries = vod.seriesId != 0 && vod.seriesId == vod.id;
        }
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
    protected void loadVodsOrAd() {
        startVodLoad();
    }

    /** The first answer for a title asks for it once more (VodInfoTask, reconnectDone). */
    protected static void reconnect(int id) {
        executeTask(new VodInfoTask(mainScreen), id);
    }

    /** Keeps the VodInfo answer of a purchased title for offline use ("<id>_vodinfo"). */
    protected void saveVodInfo() {
        try (FileOutputStream out = openFileOutput(vodId + "_vodinfo", Context.MODE_PRIVATE)) {
            out.write(vodInfoJson.getBytes("UTF-8"));
        } catch (Exception e) {
            logMessage(DebugFlags.traceEnabled, "Exception", "saveVodInfo - " + vodId + lineSeparator + "e = " + e);
        }
    }

    /** A JSON object kept on the device, or null. */
    protected JSONObject readJsonFile(String name) {
        try (FileInputStream in = openFileInput(name)) {
            byte[] bytes = new byte[(int) in.getChannel().size()];
            int read = 0;
            while (read < bytes.length) read += in.read(bytes, read, bytes.length - read);
            return new JSONObject(new String(bytes, "UTF-8"));
        } catch (Exception e) {
            logMessage(DebugFlags.traceEnabled, "Exception", "readJsonFile - " + name + lineSeparator + "e = " + e);
            return null;
        }
    }

    /** Draws vodItem into the details dialog: everything when refreshAll, else the buttons' state. */
    protected void showFeatured(boolean refreshAll, boolean newItem) {
        progressDialog.dismiss();
        if (mainDialog == null) {
            mainDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar);
            mainDialog.setContentView(isTablet ? LayoutResourceIds.l_vod : LayoutResourceIds.p_vod);
            mainDialog.findViewById(VodResourceIds.B_Vod_Trailer).setOnClickListener(new ShowPlayerClickListener(this));
            mainDialog.findViewById(VodResourceIds.B_Vod_Rate).setOnClickListener(new RatingDialogClick(this));
            mainDialog.findViewById(VodResourceIds.B_EditFavs).setOnClickListener(new ShowRatingFromEpisodeClick(this));
            mainDialog.findViewById(VodResourceIds.B_Episode_Next).setOnClickListener(new NextEpisodeClick(this));
            mainDialog.findViewById(VodResourceIds.B_Episode_Previous).setOnClickListener(new PreviousEpisodeClick(this));
            mainDialog.findViewById(VodResourceIds.TV_Vod_Description).setOnClickListener(new DetailsClickListener(this));
        }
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
            price.setVisibility(!vodItem.canPlay && !vodItem.price.isEmpty() && !vodItem.price.equals("0") ? View.VISIBLE : View.GONE);
            loadImage(vodItem.posterUrl, (ImageView) mainDialog.findViewById(VodResourceIds.IV_Vod), true, null);
        }
        View play = mainDialog.findViewById(VodResourceIds.B_Vod_Play);
        boolean rented = vodItem.vodKind == 5 && channelList2.contains(vodItem.itemKey);
        play.setOnClickListener(vodItem.vodKind == 5 ? new PlayClickListener2(this) : new PlayClickListener(this));
        play.setEnabled(vodItem.vodKind == 5 ? rented : vodItem.available);
        mainDialog.findViewById(VodResourceIds.B_Vod_Trailer).setVisibility(hasPreviewUrl ? View.VISIBLE : View.GONE);
        ((TextView) mainDialog.findViewById(VodResourceIds.B_EditFavs)).setText(pendingRequests.contains(vodItem.itemId)
                ? AppResourceIds.B_RemoveFromFavs : AppResourceIds.B_AddToFavs);
        mainDialog.findViewById(VodResourceIds.B_Episode_Next).setVisibility(isSeries ? View.VISIBLE : View.GONE);
        mainDialog.findViewById(VodResourceIds.B_Episode_Previous).setVisibility(isSeries ? View.VISIBLE : View.GONE);
        if (newItem) hasFeatured = false;
        if (!mainDialog.isShowing()) mainDialog.show();
    }

    /** Genre, director, cast, country, language and subtitles, one a line. */
    String detailsOf(VodInfo2 item) {
        StringBuilder text = new StringBuilder();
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
     * The details of a title that does not play directly; one that cannot play yet also gets a
     * plain notice of what it needs (the purchase steps themselves are issue 15).
     */
    protected void showPaymentMethodDialog(boolean refreshAll, boolean newItem) {
        showFeatured(refreshAll, newItem);
        if (vodItem.canPlay || isDialogShowing()) return;
        String message = vodItem.playBlocked ? getString(R.string.M_Vod_Blocked)
                : vodItem.freeTypeId == 2 ? getString(R.string.M_Vod_NeedsSubscription)
                : getString(R.string.M_Vod_NeedsPurchase, vodItem.price);
        paymentDialog = DialogHelper.createDialogBuilder(getString(AppResourceIds.T_PaymentMethod), message)
                .setNeutralButton(AppResourceIds.Confirmation, null).create();
        paymentDialog.show();
    }

    protected boolean isDialogShowing() {
        return paymentDialog != null && paymentDialog.isShowing();
    }

    /** Refreshes the favourite state shown for item id. */
    protected static void formatDuration(int id) {
        VodActivity activity = mainScreen;
        if (activity != null && activity.mainDialog != null && activity.mainDialog.isShowing() && vodItem.itemId == id)
            activity.showFeatured(false, false);
    }

    /** Asks for the play links of vodItem (VodUrlTask), which then calls playVideoPath. */
    protected void fetchVodUrl() {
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

    /** Set by the cast session (issue 12). */
    boolean castSessionActive;

    /** Plays url: the awaited play link in the player (asking first whether to resume), else the barker. */
    protected void playVideoPath(String url) {
        if (!waitingForUrl) {
            if (barkerView != null && url != null) {
                barkerView.setVideoPath(url);
                barkerView.start();
            }
            return;
        }
        waitingForUrl = false;
        hasFeatured = false;
        if (!isValidUrl(url) && (url == null || !new File(url).isFile())) {
            progressDialog.dismiss();
            DialogHelper.createDialogBuilderRes(AppResourceIds.T_VodFailed, url == null ? AppResourceIds.M_VodFailed_Url_Is_Null
                    : url.isEmpty() ? AppResourceIds.M_VodFailed_Url_Is_Empty : AppResourceIds.M_VodFailed_Url_Is_Invalid)
                    .setPositiveButton(AppResourceIds.TryAgain, new ReloadCurrentListener(this))
                    .setNegativeButton(AppResourceIds.Confirmation, null).show();
            return;
        }
        vodItem.pendingUrl = url;
        if (isExternalPlay || adTimer.vodLastPosition <= 0 || resumeMode == 2) {
            playPendingUrl(url, false);
        } else if (resumeMode == 1) {
            playPendingUrl(url, true);
        } else {
            progressDialog.dismiss();
            resumeDialog = DialogHelper.newDialogBuilder().setTitle(AppResourceIds.T_ResumeOrRestart)
                    .setPositiveButton(R.string.B_Vod_Resume, null).setNegativeButton(R.string.B_Vod_Restart, null).create();
            resumeDialog.show();
            resumeDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ResumeClickListener(this));
            resumeDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new PlayFromStartClick(this));
        }
    }

    /** Plays url from the saved position (resume) or from the start. */
    protected void playPendingUrl(String url, boolean resume) {
        if (resumeDialog != null) resumeDialog.dismiss();
        setPlayerState();
        Intent intent = new Intent().setClassName(this, "com.brivira.vod.Player_Classic_Activity")
                .putExtra("strVodUrl", url)
                .putExtra("iSeek", resume ? adTimer.vodLastPosition : 0)
                .putExtra("strCastUrl", castEnabled ? adTimer.vodUrlCast : null);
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
        config.gracePeriod = adTimer.vodGraceTime;
        appConfigJson = config;
        vodItem.isHd = pageState.hd;
        vodItem.detailsText = detailsOf(vodItem);
        vodUrlJson = adTimer;
        categoryJson = currentCategory;
    }

    /** Offline play of a downloaded file (PlayClickListener, ChannelLoadTask). */
    protected void startDownload(String fileName) {
        waitingForUrl = true;
        playVideoPath(getFileStreamPath(fileName).getPath());
    }

    /** The player has closed: selectedIndex tells what it asks for. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PLAYER_REQUEST) return;
        currentScreen = VodResourceIds.VG_Home;
        progressDialog.dismiss();
        int result = selectedIndex;
        selectedIndex = 0;
        if (result == 4) {
            dismissDialogsAndExit();
        } else if (result == 3) {
            // offline mode (issue 16 shows the downloaded titles)
            channelsLoaded = true;
            returnToCatalog();
        } else if (result == 1) {
            DialogHelper.showResourceTitledDialog(AppResourceIds.T_Grace, AppResourceIds.M_Grace);
            showPaymentMethodDialog(true, false);
        } else {
            countDownPrompts();
        }
    }

    /** After each title played the app-store prompt, then the Facebook prompt, come nearer. */
    void countDownPrompts() {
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
        preferences.edit().putInt("iAppCounterTill_AppStoreRate", appStoreRateCounter)
                .putInt("iAppCounterTill_FacebookLike", facebookLikeCounter).apply();
    }

    /** Sends the stars of the rating dialog for itemRating. */
    protected void submitRating() {
        alertDialog.dismiss();
        progressDialog.show();
        executeTask(new RateVodTask(this), itemRating, Math.round(ratingBar2.getRating()), itemId);
    }

    protected static void fillAnalyticsItem() {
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
    // Series, seasons and episodes (issue 9)

    // ============================================================================================
    // Player state shared with VodPlayerActivity (issue 10)

    // ============================================================================================
    // DRM admin and the modular player (issue 11)

    // ============================================================================================
    // Chromecast (issue 12)

    // ============================================================================================
    // Account hub (issue 13)

    // ============================================================================================
    // Kids mode and device codes (issue 14)

    // ============================================================================================
    // Subscribe, vouchers, bundles, payment (issue 15)

    // ============================================================================================
    // Downloads and offline mode (issue 16)

    // ============================================================================================
    // Admin dialog (issue 17)

    // ============================================================================================
    // Helpers every file calls

    @SafeVarargs
    protected static <P> void executeTask(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    @SafeVarargs
    protected static <P> void executeTaskWithParams(AsyncTask<P, ?, ?> task, P... params) {
        executeTask(task, params);
    }

    protected static void logMessage(boolean enabled, String tag, String message) {
        DebugFlags.log(enabled, tag, message);
    }

    protected static void sendEvent(String category, Map<String, String> params) {
        if (analyticsEnabled2) Log.d("Analytics", category + " " + params);
    }
}
