/*
 * Fetches the playback data for one title by POST: stream URLs, last position, grace values, ad
 * servers, subtitles and an optional purchase section. On the worker thread, loadVodUrls fills a
 * fresh VodUrl and sets owner flags and the shared stream limit. On the UI thread, handleVodUrls
 * publishes it as VodActivity.currentVodUrl, reports a finished purchase and plays the URL that
 * fits the casting and credit state. Cancelling only clears owner.playRequested.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import com.brivira.vod.model.AdServer;
import com.brivira.vod.model.Subtitle;
import com.brivira.vod.model.VodUrl;

import org.json.JSONArray;
import org.json.JSONObject;

class VodUrlTask extends AsyncTask<Integer, Void, Boolean> {
    final VodActivity owner;
    boolean urlsReady = false;
    int vodId;
    /**
     * Replaced at each load and published by handleVodUrls only when loading returned true.
     */
    VodUrl urls;

    VodUrlTask(VodActivity owner) {
        this.owner = owner;
    }

    @Override
    protected Boolean doInBackground(Integer... integers) {
        return loadVodUrls(integers);
    }

    @Override
    protected void onPostExecute(Boolean urlsLoaded) {
        handleVodUrls(urlsLoaded);
    }

    @Override
    protected void onCancelled() {
        // A cancelled fetch clears the play buttons' double-click guard.
        owner.playRequested = false;
    }

    /**
     * Expects the id first. Returns false for an absent or empty response and on any exception,
     * such as a missing required key. Values parsed before the failure stay in urls and on the
     * owner but are not published.
     */
    protected Boolean loadVodUrls(Integer... integers) {
        vodId = integers[0];
        urls = new VodUrl();

        boolean bReturn = false;
        JSONObject jsonObject = null;
        try {
            Map<String, String> params = new HashMap<String, String>(VodActivity.baseParams);
            params.put(VodActivity.resources.getStringArray(ApiStringKeys.VodUrls_Request)[1], "" + vodId);
            // Element 2 is sent as "1" only while a purchase is in progress, and element 5 only
            // with casting enabled; category and channel index are always sent.
            if (owner.purchaseInProgress)
                params.put(VodActivity.resources.getStringArray(ApiStringKeys.VodUrls_Request)[2], "1");

            params.put(VodActivity.resources.getStringArray(ApiStringKeys.VodUrls_Request)[3], "" + VodActivity.categoryType);
            params.put(VodActivity.resources.getStringArray(ApiStringKeys.VodUrls_Request)[4], "" + VodActivity.channelIndex);

            if (VodActivity.castEnabled)
                params.put(VodActivity.resources.getStringArray(ApiStringKeys.VodUrls_Request)[5], "1");

            // REQUEST
            jsonObject = owner.requestJson(VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.VodUrls_Request)[0], params, RequestMethod.POST);

            // An empty object is treated like no response: nothing is parsed and false is
            // returned.
            if ((jsonObject != null) && (jsonObject.length() > 0)) {
                // PARSE
                String[] aResponseJsonProperties = VodActivity.resources.getStringArray(ApiStringKeys.VodUrls_Response);

                // stripPlayLinkSuffix is applied to every stream URL read here: HQ, LQ, grace,
                // download and cast.
                urls.vodUrlHq = owner.stripPlayLinkSuffix(jsonObject.getString(aResponseJsonProperties[0]));
                urls.vodUrlLq = owner.stripPlayLinkSuffix(jsonObject.getString(aResponseJsonProperties[1]));
                urls.vodLastPosition = jsonObject.getInt(aResponseJsonProperties[2]);
                urls.vodUrlGrace = owner.stripPlayLinkSuffix(jsonObject.getString(aResponseJsonProperties[3]));
                urls.vodGraceTime = jsonObject.getInt(aResponseJsonProperties[4]);
                // Written to the shared config mid-parse, so it keeps its new value even if a
                // later key fails and the load returns false.
                VodActivity.appConfig.streamLimit = jsonObject.getInt(aResponseJsonProperties[5]);
                urls.adAmount = jsonObject.getInt(aResponseJsonProperties[6]);
                urls.adFrequency = jsonObject.getInt(aResponseJsonProperties[7]);

                JSONObject jsonObjectInner = null;
                if (!jsonObject.isNull(aResponseJsonProperties[8])) {
                    JSONArray adServerArray = jsonObject.getJSONArray(aResponseJsonProperties[8]);
                    int adServerIndex = 0;

                    int adServerSize = adServerArray.length();

                    String[] aAdServerResponse = VodActivity.resources.getStringArray(ApiStringKeys.AdServers_Response);
                    for (adServerIndex = 0; adServerIndex < adServerSize; adServerIndex++) {
                        try {
                            jsonObjectInner = adServerArray.getJSONObject(adServerIndex);

                            // Spaces become %20 before the tracking parameters are appended.
                            // Adding at index 0 prepends, so servers A, B, C in the response end
                            // up as C, B, A. A broken entry is logged and skipped.
                            urls.adServers.add(0, new AdServer(owner.appendTrackingParams(jsonObjectInner.getString(aAdServerResponse[0]).replace(" ", "%20")),
                                    jsonObjectInner.getInt(aAdServerResponse[1])));
                        } catch (Exception e) {
                            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "AdServers - " + adServerIndex + "/" + adServerSize
                                    + " - jsonObjectInner = " + jsonObjectInner + VodActivity.lineSeparator + "e = " + e);
                        }
                    }
                }

                if (!jsonObject.isNull(aResponseJsonProperties[9])) {
                    JSONArray subtitleArray = jsonObject.getJSONArray(aResponseJsonProperties[9]);
                    int subtitleIndex = 0;

                    int subtitleSize = subtitleArray.length();

                    String[] aSubtitlesResponse = VodActivity.resources.getStringArray(ApiStringKeys.Subtitles_Response);
                    for (subtitleIndex = 0; subtitleIndex < subtitleSize; subtitleIndex++) {
                        try {
                            jsonObjectInner = subtitleArray.getJSONObject(subtitleIndex);

                            // Subtitles keep response order, and a "None" entry goes last, only
                            // when the array is present: two subtitles give three entries with
                            // None at index 2.
                            urls.subtitles.add(new Subtitle(jsonObjectInner.getString(aSubtitlesResponse[0]),
                                    jsonObjectInner.getString(aSubtitlesResponse[1]),
                                    jsonObjectInner.getString(aSubtitlesResponse[2]),
                                    jsonObjectInner.getString(aSubtitlesResponse[3])));
                        } catch (Exception e) {
                            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "Subtitles - " + subtitleIndex + "/" + subtitleSize
                                    + " - jsonObjectInner = " + jsonObjectInner + VodActivity.lineSeparator + "e = " + e);
                        }
                    }
                    // add "None" subtitle
                    urls.subtitles.add(new Subtitle("null", null, owner.getString(AppResourceIds.SubtitlesDefault_None), ""));
                }

                // Without this section, estActive, productKey and vodUrlDl keep whatever VodUrl
                // starts with.
                if (!jsonObject.isNull(aResponseJsonProperties[10])) {
                    jsonObjectInner = jsonObject.getJSONObject(aResponseJsonProperties[10]);
                    urls.estActive = jsonObjectInner.getBoolean(aResponseJsonProperties[11]);
                    urls.productKey = jsonObjectInner.getString(aResponseJsonProperties[12]);
                    urls.vodUrlDl = owner.stripPlayLinkSuffix(jsonObjectInner.getString(aResponseJsonProperties[13]));
                }

                if (VodActivity.castEnabled) {
                    // Read only with casting enabled; isCastConnected then reflects whether the
                    // cast URL is valid.
                    urls.vodUrlCast = owner.stripPlayLinkSuffix(jsonObject.getString(aResponseJsonProperties[14]));
                    owner.isCastConnected = owner.isValidUrl(urls.vodUrlCast);
                }

                // The availability flags come from isValidUrl on the stripped URLs and are set on
                // the worker thread.
                owner.hasUrlHq = owner.isValidUrl(urls.vodUrlHq);
                owner.hasUrlLq = owner.isValidUrl(urls.vodUrlLq);
                owner.hasUrlDl = owner.isValidUrl(urls.vodUrlDl);
                owner.hasUrlGrace = owner.isValidUrl(urls.vodUrlGrace);

                bReturn = true;
                VodActivity.logMessage(DebugFlags.summaryEnabled, "JSON Summary", "VodUrl (" + vodId + ") - " + urls.describe(false));
            }
        } catch (Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "VodUrl - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
        }
        return bReturn;
    }

    /**
     * Runs on the UI thread while the main screen is alive only; the loaded URLs replace the shared
     * ones only if a shared value already exists.
     */
    protected void handleVodUrls(Boolean urlsLoaded) {
        if (VodActivity.mainScreenAlive)
            if (urlsLoaded && (urls != null) && (VodActivity.currentVodUrl != null)) {
                VodActivity.currentVodUrl = urls;

                // after a purchase, run the purchase data task and send analytics
                if (owner.purchaseInProgress) {
                    // After a purchase, purchase data is refreshed. With analytics on, a success
                    // event is also sent, with its mode and payment labels fixed to Rent and
                    // Credit.
                    VodActivity.executeTask(new UserPurchaseDataTask(owner), false);

                    if (VodActivity.eventAnalyticsEnabled) {
                        VodActivity.fillAnalyticsItem();
                        VodActivity.analyticsParams.put("Type", VodActivity.getItemLabel());
                        VodActivity.analyticsParams.put("Mode", "Rent");
                        VodActivity.analyticsParams.put("Payment Type", "Credit");

                        VodActivity.sendEvent("Purchase Success", VodActivity.analyticsParams);
                    }
                }

                // Stream choice: casting plays the cast URL. Without credit and not on first
                // launch, grace time 0 plays HQ and any other value plays the grace URL. Every
                // other case plays the download URL. For example, hasCredit false, isFirstLaunch
                // false and vodGraceTime 30 play vodUrlGrace.
                if (owner.isCasting()) {
                    owner.playVideoPath(VodActivity.currentVodUrl.vodUrlCast);
                } else if (!owner.hasCredit) {
                    if (!VodActivity.isFirstLaunch) {
                        if (VodActivity.currentVodUrl.vodGraceTime == 0)
                            owner.playVideoPath(VodActivity.currentVodUrl.vodUrlHq);
                        else
                            owner.playVideoPath(VodActivity.currentVodUrl.vodUrlGrace);
                    } else {
                        owner.playVideoPath(VodActivity.currentVodUrl.vodUrlDl);
                    }
                } else {
                    owner.playVideoPath(VodActivity.currentVodUrl.vodUrlDl);
                }
            }
    }
}
