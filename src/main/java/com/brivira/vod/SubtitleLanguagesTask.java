/*
 * Fetches the list of subtitle languages and lets the user pick a default one in a single-choice
 * dialog. fetchSubtitleLanguages runs in the background and fills strArrays with code/label pairs
 * plus a final none row. showSubtitleChoices runs on the UI thread, preselects the row that
 * matches the saved default and builds the dialog. The select listener updates the shared index,
 * and the save listener then looks up that index in this task's strArrays.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

    class SubtitleLanguagesTask extends AsyncTask<Void, Void, Boolean> {

        final VodActivity owner;

        /**
         * Each row is {code, label}. The length is the server count plus one, or the field stays
         * null when the server returned no languages.
         */
        String strArrays[][];


        // =================================================================================================================
        SubtitleLanguagesTask(VodActivity parent) {

            owner = parent;

        }


        // =================================================================================================================
        protected Boolean doInBackground(Void... voids) {

            return fetchSubtitleLanguages(voids);
        }


        protected void onPostExecute(Boolean bResult) {

            showSubtitleChoices(bResult);
        }


        // =================================================================================================================
        protected Boolean fetchSubtitleLanguages(Void... voids){

            JSONObject jsonObject;
            JSONArray jsonArray;

            Boolean result;
            int iNumberSubtitleLanguages;
            String[] strArray;

            Map<String, String>	postData;


            result = false;
            iNumberSubtitleLanguages = 0;
            jsonObject = null;

            try {
                postData = new HashMap<>(VodActivity.baseParams);

                jsonObject = owner.requestJson(VodActivity.apiBaseUrl + VodActivity.resources.getStringArray(ApiStringKeys.SubtitleLanguages_Request)[0], postData, HttpJsonClient.connectTimeoutMs);

                // Field names come from a string-array resource: index 0 names the array, 1 the
                // code and 2 the label.
                strArray = VodActivity.resources.getStringArray(ApiStringKeys.SubtitleLanguages_Response);

                if (jsonObject != null && !jsonObject.isNull(strArray[0])) {

                    jsonArray = jsonObject.getJSONArray(strArray[0]);

                    iNumberSubtitleLanguages = jsonArray.length();

                    if (iNumberSubtitleLanguages > 0) {

                        // simple first default : code + language
                        strArrays = new String[iNumberSubtitleLanguages + 1][2];

                        // With 3 languages the array has 4 rows: indices 0 to 2 come from the
                        // server and index 3 holds the none entry.
                        for (int i = 0; i < iNumberSubtitleLanguages; i++) {
                            jsonObject = jsonArray.getJSONObject(i);

                            strArrays[i][0] = jsonObject.getString(strArray[1]);
                            strArrays[i][1] = jsonObject.getString(strArray[2]);
                        }

                        // Here is a complementary item (useful for users)
                        // code "null" with the "none" label
                        strArrays[iNumberSubtitleLanguages][0] = "null";
                        strArrays[iNumberSubtitleLanguages][1] = owner.getString(AppResourceIds.SubtitlesDefault_None);
                    }

                    // SUCCESS !
                    result = true;

                } else {

                    // A missing or null array also counts as success. Like an empty array, it
                    // leaves strArrays null, which the UI step reports as no languages found.
                    result = true;
                }

                VodActivity.logMessage(DebugFlags.flagO, "Subtitle", "SubtitleLanguages - " + iNumberSubtitleLanguages + " Languages found");
            }
            catch(Exception e) {
                // An exception, even one midway through the rows, returns false, so a partly
                // filled strArrays is never shown.
                VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "SubtitleLanguages - jsonObject = " + jsonObject + VodActivity.lineSeparator + "e = " + e);
            }

            return result;
        }


        // =================================================================================================================
        protected void showSubtitleChoices(Boolean bResult){

            String strItemArray[], strCurrentSubtitles;
            Boolean bUserChosenDefaultSubtitlesExists;


            if (VodActivity.mainScreenAlive) {

                if (bResult) {

                    // strArrays is null here when no languages came back; when it is set it has at
                    // least two rows.
                    if (strArrays != null && strArrays.length > 0) {

                        VodActivity.logMessage(DebugFlags.flagO, "Subtitle", "SubtitleLanguages - OK - number of Languages found: " + strArrays.length);

                        // Dismissed before the choice dialog opens.
                        owner.progressDialog.dismiss();

                        // Retrieve the default chosen value
                        VodActivity.subtitleChoice = strArrays.length - 1;

                        // subtitleChoice starts at the last row, the none entry, so that row stays
                        // selected when no saved default matches.
                        strCurrentSubtitles = VodActivity.defaultSubtitles;

                        if (strCurrentSubtitles != null && !strCurrentSubtitles.isEmpty()) {
                            bUserChosenDefaultSubtitlesExists = true;
                        } else {
                            bUserChosenDefaultSubtitlesExists = false;
                        }

                        strItemArray = new String[strArrays.length];

                        for (int i = 0; i < strArrays.length; i++) {
                            strItemArray[i] = strArrays[i][1];
                            if (bUserChosenDefaultSubtitlesExists) {
                                // Codes match ignoring case, and a later match overrides an
                                // earlier one. A saved code of "null", stored when the none row is
                                // saved, selects that row again.
                                if (VodActivity.defaultSubtitles.equalsIgnoreCase(strArrays[i][0])) {
                                    VodActivity.subtitleChoice = i;
                                }
                            }
                        }

                        // The select listener updates subtitleChoice as rows are ticked, and the
                        // save listener stores that row; Cancel closes the dialog without saving.
                        DialogHelper.newDialogBuilder()
                                .setTitle(AppResourceIds.T_ChooseSubtitlesDefault)
                                .setSingleChoiceItems(strItemArray, VodActivity.subtitleChoice, new SubtitleLanguageSelectListener(SubtitleLanguagesTask.this))
                                .setPositiveButton(AppResourceIds.Confirmation, new SubtitleSaveListener(SubtitleLanguagesTask.this))
                                .setNegativeButton(AppResourceIds.Cancel, null)
                                .create()
                                .show();
                    } else {

                        VodActivity.logMessage(DebugFlags.flagO, "Subtitle", "SubtitleLanguages - OK - number of Languages found: 0");

                        DialogHelper.showResourceTitledDialog(AppResourceIds.T_ChooseSubtitlesDefault, AppResourceIds.M_ChooseSubtitlesDefault_NotOK);
                    }

                } else {

                    VodActivity.logMessage(DebugFlags.flagO, "Subtitle", "SubtitleLanguages - FAILED");

                    DialogHelper.showResourceDialog(AppResourceIds.T_ChooseSubtitlesDefault, AppResourceIds.M_GeneralError);
                }
            }
        }

    }
