/*
 * Downloads the sub-categories of one category and swaps them into the owner's shared
 * subCategories list. fetchSubCategories runs on a background thread, stores the category id in a
 * field and builds a fresh list from the JSON results array. applySubCategories runs on the UI
 * thread and copies that list into owner.subCategories only if the main screen is alive and the
 * selected category still matches. A null return means failure and leaves the shown list
 * untouched, while an empty list clears it.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

    class SubCategoriesTask extends AsyncTask<Integer, Void, LinkedList> {

        /**
         * Written in the background and read after the task finishes, to check whether the user
         * has since picked another category.
         */
        int iCategoryId;

        final VodActivity owner;


        // =================================================================================================================
        SubCategoriesTask(VodActivity parent) {

            owner = parent;

        }


        // =================================================================================================================
        protected LinkedList doInBackground(Integer... iArgs) {

            return fetchSubCategories(iArgs);
        }


        protected void onPostExecute(LinkedList llNewSubCategories) {

            applySubCategories(llNewSubCategories);
        }


        // =================================================================================================================
        protected LinkedList fetchSubCategories(Integer... iArgs){

            JSONObject jsonObject;
            JSONArray jsonArray;

            int iNumberSubCategories;
            String[] strArray;

            Map<String, String> postData;


            // Raise the thread priority
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);


            // Arguments
            iCategoryId = iArgs[0];


            // =============================================================================================================
            // SubCategories
            LinkedList llNewSubCategories = new LinkedList<CodeLabelPair>();
            CodeLabelPair newSubCategory;

            jsonObject = null;

            // One scratch object is refilled for each row and then copied into the list, so the
            // stored entries never share it.
            newSubCategory = new CodeLabelPair(owner);

            try {

                // Get basic params
                postData = new HashMap<>(VodActivity.baseParams);

                // Location
                postData.put(VodActivity.resources.getStringArray(ApiStringKeys.SubCategories_Request)[1], "" + iCategoryId);

                jsonObject = owner.requestJson(VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.SubCategories_Request)[0], postData, HttpJsonClient.connectTimeoutMs);

                if (jsonObject != null && !jsonObject.isNull("results")) {
                    jsonArray = jsonObject.getJSONArray("results");

                    iNumberSubCategories = jsonArray.length();

                    // Response field names come from a string-array resource: index 0 names the
                    // integer code and index 1 the label.
                    strArray = VodActivity.resources.getStringArray(ApiStringKeys.SubCategories_Response);

                    for (int i = 0; i < iNumberSubCategories; i++) {
                        // A bad row is logged and skipped so the other rows still load; the
                        // summary log then shows kept/total, for example 4/5.
                        try {
                            jsonObject = jsonArray.getJSONObject(i);

                            // A row is added only after both of its fields parse.
                            newSubCategory.code = jsonObject.getInt(strArray[0]);
                            newSubCategory.label = jsonObject.getString(strArray[1]);

                            // deep copy
                            llNewSubCategories.add(new CodeLabelPair(owner, newSubCategory));

                            VodActivity.logMessage(DebugFlags.flagW, "JSON Details", "SubCategories (" + iCategoryId + ") - " + newSubCategory.describe());

                        }
                        catch(Exception e) {
                            VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "SubCategories (" + iCategoryId + ") - " + i + "/" + iNumberSubCategories + " - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
                        }
                    }

                    VodActivity.logMessage(DebugFlags.flagV, "JSON Summary", "SubCategories (" + iCategoryId + ") - " + llNewSubCategories.size() + "/" + iNumberSubCategories);

                }
                else {
                    // No answer is a failure (null), not an empty list: the shown sub-categories stay
                    llNewSubCategories = null;
                }
            }
            catch(Exception e) {
                VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "SubCategories - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
                // Any failure of the request or of reading the array yields null, the same as a
                // missing reply.
                llNewSubCategories = null;
            }

            return llNewSubCategories;
        }


        // =================================================================================================================
        protected void applySubCategories(LinkedList llNewSubCategories){
            // take over the new values from data received from the internet on success

            if (VodActivity.mainScreenAlive) {

                // Drops results for a category that is no longer selected, so a slower reply
                // cannot overwrite the list of a newer selection.
                if (iCategoryId == VodActivity.categoryType) {

                    // owner.subCategories is filled in place rather than replaced, so any holder
                    // of a reference to it sees the new items.
                    if (owner.subCategories != null && llNewSubCategories != null) {

                        VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "SubCategories (" + iCategoryId + ") - OK - found " + llNewSubCategories.size());


                        // Assign the data to the real list
                        // (clear the original list's data first)
                        if (!owner.subCategories.isEmpty()) {
                            owner.subCategories.clear();
                        }

                        // An empty result leaves the list cleared, so a category with no
                        // sub-categories shows none.
                        if (!llNewSubCategories.isEmpty()) {
                            owner.subCategories.addAll(llNewSubCategories);
                        }

                    } else {
                        VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "SubCategories (" + iCategoryId + ") - Failed - llSubCategories and/or llNewSubCategories is null");
                    }
                } else {
                    VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "SubCategories (" + iCategoryId + ") - Cancelled - iSelectedCategory has changed to " + VodActivity.categoryType);
                }
            }

        }

    }
