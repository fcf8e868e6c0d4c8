/*
 * Loads one title's details in the background and maps them into a VodDetails. Online they come
 * from a POST to the API; offline they come from a local JSON file. The worker thread also writes
 * owner fields (vodId, vodInfoJson, posterUrl, hasPreviewUrl) and may save the details locally. On
 * the UI thread, handleVodInfo drops stale results and publishes the details in
 * VodActivity.vodItem. It then starts playback, shows the details, the series view or the payment
 * dialog, or, on the first result while reconnectDone is false, only reconnects.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import com.brivira.vod.model.VodDetails;

import org.json.JSONArray;
import org.json.JSONObject;

class VodInfoTask extends AsyncTask<Integer, Void, VodDetails> {
    final VodActivity owner;
    /**
     * Set from the task argument in loadVodInfo and compared with pageState.vodId in
     * handleVodInfo, so a result for an item the user has left is discarded.
     */
    int vodId;

    VodInfoTask(VodActivity owner) {
        this.owner = owner;
    }

    @Override
    protected VodDetails doInBackground(Integer... integers) {
        return loadVodInfo(integers);
    }

    @Override
    protected void onPostExecute(VodDetails vodInfo) {
        handleVodInfo(vodInfo);
    }

    /**
     * Expects the id as the first argument. Returns null for an absent or empty response and for
     * any exception, such as a missing required key, since the get calls throw; the optString keys
     * fall back to empty text instead.
     */
    protected VodDetails loadVodInfo(Integer... integers) {
        vodId = integers[0];
        VodDetails vodInfo = new VodDetails();

        boolean bReturn = false;
        JSONObject jsonObject = null;
        try {
            // Online the details come from the API; in offline mode they come from a local JSON
            // file named "<id>_vodinfo".
            if (!VodActivity.inOfflineMode) {
                // REQUEST
                Map<String, String> params = new HashMap<String, String>(VodActivity.baseParams);
                // Works on a copy so the shared base parameters stay unchanged. Element 0 of the
                // request array is the endpoint path and element 1 is the parameter name for the
                // id.
                params.put(VodActivity.resources.getStringArray(ApiStringKeys.VodInfo_Request)[1], "" + vodId);
                jsonObject = owner.requestJson(VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.VodInfo_Request)[0], params, RequestMethod.POST);
            } else {
                jsonObject = owner.readJsonFile(vodId + "_vodinfo");
            }

            // An empty object counts as failure, just like null.
            if ((jsonObject != null) && (jsonObject.length() > 0)) {
                // PARSE
                String[] aResponseJsonProperties = VodActivity.resources.getStringArray(ApiStringKeys.VodInfo_Response);

                // One response id fills all five id-like fields, and the chained assignments below
                // do the same for title, type and cast.
                vodInfo.id = vodInfo.vodId = vodInfo.itemId = vodInfo.itemKey = vodInfo.downloadId = jsonObject.getInt(aResponseJsonProperties[0]);
                vodInfo.name = vodInfo.title = jsonObject.getString(aResponseJsonProperties[1]);
                vodInfo.canPlay = jsonObject.getBoolean(aResponseJsonProperties[2]);
                vodInfo.videoType = vodInfo.vodType = vodInfo.vodKind = vodInfo.freeTypeId = jsonObject.getInt(aResponseJsonProperties[3]);
                vodInfo.isNew = jsonObject.getBoolean(aResponseJsonProperties[4]);
                vodInfo.isFeatured = jsonObject.getBoolean(aResponseJsonProperties[5]);
                // In offline mode the poster is a local file name, e.g. id 42 gives
                // "42_vodposter.jpg"; otherwise the URL comes from the response.
                vodInfo.posterUrl = VodActivity.inOfflineMode ? (vodInfo.id + "_vodposter.jpg") : jsonObject.getString(aResponseJsonProperties[6]);
                // duration keeps the raw value and durationMinutes its truncated division by 60:
                // 5430 gives 90.
                vodInfo.durationMinutes = (vodInfo.duration = jsonObject.getInt(aResponseJsonProperties[7])) / 60;
                vodInfo.year = jsonObject.getInt(aResponseJsonProperties[8]);
                // ratingScore doubles the raw rating: 4 gives 8.
                vodInfo.ratingScore = 2 * (vodInfo.rating = jsonObject.getInt(aResponseJsonProperties[9]));
                vodInfo.price = jsonObject.getString(aResponseJsonProperties[10]);
                vodInfo.description = jsonObject.getString(aResponseJsonProperties[11]);
                vodInfo.genre = jsonObject.getString(aResponseJsonProperties[12]);
                vodInfo.director = jsonObject.getString(aResponseJsonProperties[13]);
                vodInfo.castList = vodInfo.actors = jsonObject.getString(aResponseJsonProperties[14]);
                vodInfo.language = jsonObject.getString(aResponseJsonProperties[15]);
                vodInfo.country = jsonObject.getString(aResponseJsonProperties[16]);
                vodInfo.viewCount = jsonObject.getInt(aResponseJsonProperties[17]);
                vodInfo.likeCount = jsonObject.getInt(aResponseJsonProperties[18]);
                vodInfo.previewUrl = jsonObject.getString(aResponseJsonProperties[19]);
                vodInfo.shortDescription = jsonObject.getString(aResponseJsonProperties[20]);
                vodInfo.studio = jsonObject.getString(aResponseJsonProperties[21]);
                vodInfo.ageRating = jsonObject.getInt(aResponseJsonProperties[22]);
                vodInfo.releaseDate = jsonObject.getString(aResponseJsonProperties[23]);
                vodInfo.imageUrl = jsonObject.getString(aResponseJsonProperties[24]);
                vodInfo.thumbnailUrl = jsonObject.getString(aResponseJsonProperties[25]);
                vodInfo.seasonNumber = jsonObject.getInt(aResponseJsonProperties[26]);
                vodInfo.episodeNumber = jsonObject.getInt(aResponseJsonProperties[27]);
                // Keys 28 to 30 are skipped here because they hold the caption array, the caption
                // text field and the parent object, which are read further down.
                vodInfo.trailerId = jsonObject.getString(aResponseJsonProperties[31]);
                vodInfo.playBlocked = jsonObject.getBoolean(aResponseJsonProperties[32]);
                // a title sold outright names its product and price; the keys are absent otherwise
                vodInfo.productId = jsonObject.optString(aResponseJsonProperties[33]);
                vodInfo.productKey = jsonObject.optString(aResponseJsonProperties[34]);
                vodInfo.estPrice = jsonObject.optString(aResponseJsonProperties[35]);

                // join at most three captions, then "..."
                vodInfo.captions = "";
                // A null or absent caption array leaves captions empty. With five entries a to e
                // the result is "a, b, c..."; with two it is "a, b". An entry that fails is logged
                // and skipped but still counts towards the three.
                if (!jsonObject.isNull(aResponseJsonProperties[28])) {
                    JSONArray jsonArray = jsonObject.getJSONArray(aResponseJsonProperties[28]);
                    JSONObject jsonObjectInner = null;
                    int index = 0;

                    int captionSize = jsonArray.length();

                    if (captionSize > 0) {
                        for (index = 0; (index < captionSize) && (index < 3); index++) {
                            try {
                                jsonObjectInner = jsonArray.getJSONObject(index);

                                vodInfo.captions += jsonObjectInner.getString(aResponseJsonProperties[29]);
                                // A separator is added only when another entry follows and fewer
                                // than three have been joined, so none comes before the "...".
                                if ((index < captionSize - 1) && (index < 2))
                                    vodInfo.captions += ", ";
                            } catch (Exception e) {
                                VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "strCaptions - " + index + "/" + captionSize + " - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
                            }
                        }
                        if (captionSize > 3)
                            vodInfo.captions += "...";
                    }
                }

                // The parent object is read only when the owner stores details; this branch also
                // records the id, the raw JSON and the poster on the owner for saving.
                if (owner.storeVodInfo && !jsonObject.isNull(aResponseJsonProperties[30])) {
                    JSONObject jsonObjectInner = jsonObject.getJSONObject(aResponseJsonProperties[30]);
                    vodInfo.parentFreeTypeId = jsonObjectInner.getInt(aResponseJsonProperties[3]);
                    vodInfo.parentShortDescription = jsonObjectInner.getString(aResponseJsonProperties[20]);
                    vodInfo.parentImageUrl = jsonObjectInner.getString(aResponseJsonProperties[24]);
                    vodInfo.parentThumbnailUrl = jsonObjectInner.getString(aResponseJsonProperties[25]);
                    owner.vodId = vodInfo.id;
                    owner.vodInfoJson = jsonObject.toString();

                    owner.posterUrl = vodInfo.posterUrl;

                    // Saves only when online, and only when the id is in channelList2 or, for a
                    // series, the series item is in assetList or the season is in episodeList2.
                    if (!VodActivity.inOfflineMode && (owner.channelList2.contains(owner.vodId) ||
                            (VodActivity.isSeries && (owner.assetList.contains(VodActivity.seriesItem.id)
                                    || owner.episodeList2.contains(VodActivity.seasonDetails.id)))))
                        owner.saveVodInfo();
                }

                // Set on every successful parse, from the worker thread.
                owner.hasPreviewUrl = owner.isValidUrl(vodInfo.previewUrl);

                bReturn = true;
                VodActivity.logMessage(DebugFlags.summaryEnabled, "JSON Summary", "VodInfo - " + vodInfo.describe(false));
            }
        } catch (Exception e) {
            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "VodInfo - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
        }

        // bReturn becomes true only after every required key has parsed, so a partly filled object
        // is never returned.
        return bReturn ? vodInfo : null;
    }

    /**
     * Runs on the UI thread; does nothing when the main screen is gone, and drops the result if the
     * user has moved to another item meanwhile.
     */
    protected void handleVodInfo(VodDetails vodInfo) {
        if (VodActivity.mainScreenAlive)
            if (vodId == VodActivity.pageState.vodId)
                if ((vodInfo != null) && (!vodInfo.title.equals("null"))) {
                    boolean bCanDisplayChannel = true;
                    // With canSubscribe false, free type 2 shows an error dialog and stops here.
                    if (!owner.canSubscribe && (vodInfo.freeTypeId == 2)) {
                        VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "VodInfo (" + vodId + ") - NOT OK - Channel without subscription and iFreeTypeId==2");
                        DialogHelper.showResourceDialog(AppResourceIds.T_GeneralError, AppResourceIds.M_SubsContentinNoSubsChannel);
                        owner.progressDialog.dismiss();
                        bCanDisplayChannel = false;
                    }

                    if (bCanDisplayChannel) {
                        VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "VodInfo (" + vodId + ") - OK");

                        // Stored for every accepted result, including the reconnect path below.
                        VodActivity.vodItem = vodInfo;

                        if (owner.reconnectDone) {
                            if (VodActivity.isSeries) {
                                // Direct play needs a playable, unblocked item whose own and
                                // parent free type are not 5, and directPlay not 0; directPlay 2
                                // applies only in kids mode.
                                if ((VodActivity.vodItem.canPlay) && (VodActivity.vodItem.freeTypeId != 5) && (VodActivity.vodItem.parentFreeTypeId != 5) && (!VodActivity.vodItem.playBlocked) && (owner.directPlay != 0) &&
                                        ((owner.directPlay != 2) || VodActivity.kidsMode)) {
                                    owner.isExternalPlay = false;
                                    owner.progressDialog.show();
                                    owner.fetchVodUrl();
                                } else {
                                    // Not directly playable: tablets draw the details at once, and
                                    // phones first open the series dialog unless it is already
                                    // showing.
                                    if (VodActivity.isTablet) {
                                        owner.drawVodDetails(true, true);
                                    } else {
                                        if (!owner.seriesDialog.isShowing())
                                            owner.showSeries(true);
                                        owner.drawVodDetails(true, true);
                                    }
                                }
                            } else {
                                // The same test as the series branch, without the playBlocked
                                // check. A title that fails it gets the payment method dialog
                                // instead of details.
                                if ((VodActivity.vodItem.canPlay) && (VodActivity.vodItem.freeTypeId != 5) && (VodActivity.vodItem.parentFreeTypeId != 5) && (owner.directPlay != 0) && ((owner.directPlay != 2) || VodActivity.kidsMode)) {
                                    owner.isExternalPlay = false;
                                    owner.progressDialog.show();
                                    owner.fetchVodUrl();
                                } else {
                                    owner.showPaymentMethodDialog(true, true);
                                }
                            }
                        } else {
                            // First accepted result only: sets the flag so the next result reaches
                            // the play decision, reconnects with this id and closes the progress
                            // dialog.
                            owner.reconnectDone = true;
                            VodActivity.reconnect(VodActivity.vodItem.id);
                            owner.progressDialog.dismiss();
                        }
                    }
                } else {
                    VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "VodInfo (" + vodId + ") - Failed");
                    owner.progressDialog.dismiss();
                }
            else
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "VodInfo (" + vodId + ") - Cancelled - selectedVod.iId has changed to " + VodActivity.pageState.vodId);
    }
}
