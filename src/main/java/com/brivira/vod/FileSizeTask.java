/*
 * Looks up the size of a remote file in whole megabytes on a background thread, then either starts
 * the VOD download with that size or shows an error dialog. fetchFileSizeInMB runs off the UI
 * thread and encodes failures as non-positive numbers. handleFileSize runs on the UI thread
 * through onPostExecute, maps each code to a message resource and dismisses the owner's progress
 * dialog. The URL is the first execute argument.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.net.URL;
import java.net.URLConnection;

    class FileSizeTask extends AsyncTask<String, Integer, Long> {

        final VodActivity owner;


        // =================================================================================================================
        FileSizeTask(VodActivity parent) {

            owner = parent;

        }


        // =================================================================================================================
        protected Long doInBackground(String... strArgs) {
            return fetchFileSizeInMB(strArgs);
        }


        protected void onPostExecute(Long lFileSizeInMB) {
            handleFileSize(lFileSizeInMB);
        }


        // =================================================================================================================
        // Reads the file size from the content-length header; negative results are error codes

        protected Long fetchFileSizeInMB(String... strArgs) {

            long lFileSizeInMB;

            String strFileUrl = strArgs[0];

            // -1 stays if building the URL, opening or connecting fails, so it marks a network
            // error.
            lFileSizeInMB = -1;

            try {

                URL url = new URL(strFileUrl);
                URLConnection connection = url.openConnection();

                connection.connect();
                // getting file length
                lFileSizeInMB = -2;
                // -2 is set first so that an exception other than NumberFormatException after
                // connecting leaves a header error code. Integer division truncates: 5,242,880
                // bytes gives 5, and anything under 1,048,576 bytes gives 0.
                lFileSizeInMB = Long.parseLong(connection.getHeaderField("content-length")) / 1024 / 1024;

            } catch (NumberFormatException numberFormatException) {
                // content-length is missing or not a number
                lFileSizeInMB = -3;
                // A missing header makes getHeaderField return null, which parseLong rejects with
                // this exception, so that case also ends as -3.
                VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "StartDownloadVod - NumberFormatException" + VodActivity.lineSeparator + "e = " + numberFormatException);

            } catch(Exception e) {
                VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "StartDownloadVod - URLConnection" + VodActivity.lineSeparator + "e = " + e);

            }

            return lFileSizeInMB;
        }


        // =================================================================================================================
        protected void handleFileSize(Long lFileSizeInMB) {

            int iErrorResource = 0;


            // Skips all UI work when the main screen is no longer alive.
            if (VodActivity.mainScreenAlive) {

                VodActivity.logMessage(DebugFlags.flagP, "Download", "atStartDownloadVod - lFileSizeInMB = " + lFileSizeInMB);

                // Only a size of at least 1 MB starts the download; 0 means the file is under 1 MB
                // or reported as empty, and leads to the size-0 message.
                if (lFileSizeInMB > 0) {
                    owner.startDownloadVod(lFileSizeInMB);
                }
                else {
                    switch (lFileSizeInMB.intValue()) {
                        case -1:
                            iErrorResource = AppResourceIds.M_Download_Failed_E1_Network;
                            break;
                        case -2:
                            iErrorResource = AppResourceIds.M_Download_Failed_E2_Header;
                            break;
                        case -3:
                            iErrorResource = AppResourceIds.M_Download_Failed_E3_NumberFormat;
                            break;
                        case 0:
                            iErrorResource = AppResourceIds.M_Download_Failed_E0_Size0;
                            break;
                        default:
                            // throw a generic error message
                            iErrorResource = AppResourceIds.M_GeneralError;
                            break;
                    }

                    DialogHelper.showResourceDialog(AppResourceIds.T_Download_Failed, iErrorResource);

                    // The progress dialog is dismissed only on failure; on success it is left open
                    // for startDownloadVod.
                    owner.progressDialog.dismiss();
                }
            }

        }

    }
