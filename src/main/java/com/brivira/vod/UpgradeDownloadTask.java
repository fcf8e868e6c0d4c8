/*
 * Downloads a newer app package to the Download folder of external storage and opens the system
 * installer on it. downloadUpgradeApk runs in the background, streams the file from
 * appConfig.downloadUrl and publishes percentages, which showDownloadProgress writes into the
 * owner's progress dialog. handleUpgradeResult then hides the dialog and either starts the install
 * intent on the saved path or shows a failure dialog. The file path is kept in a field between the
 * two steps. The dialog text is reset to the loading message after completion or cancellation.
 */
package com.brivira.vod;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

    public class UpgradeDownloadTask extends AsyncTask<String, Integer, Boolean> {

        final VodActivity owner;

        // Intent
        private String	strPath;


        // =================================================================================================================
        public UpgradeDownloadTask(VodActivity parent) {

            owner = parent;

        }


        // =================================================================================================================
        protected Boolean doInBackground(String ... strArgs) {

            return downloadUpgradeApk(strArgs);
        }


        protected void onPostExecute(Boolean bResult) {

            handleUpgradeResult(bResult);
        }


        protected void onProgressUpdate(Integer... progressValue) {

            showDownloadProgress(progressValue);
        }


        // =================================================================================================================
        protected Boolean downloadUpgradeApk(String ... strArgs){

            Boolean break_out;

            long	lFileSizeInBytes;
            long	lBytesCounter;

            long	lReadCounter;
            int		iReadsPerDisplay;

            String strVersionDownloadFolder;

            InputStream input = null;

            FileOutputStream output;
            byte data[] = new byte[1024];
            int count;


            // Without mounted external storage the method skips everything and returns false.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){

                // No SdCard, No fun !

                break_out = true;
            } else {

                break_out = false;
            }

            // Initialization
            if (!break_out) {
                try {

                    lFileSizeInBytes = 0;
                    lBytesCounter = 0;
                    lReadCounter = 0;
                    // Progress is published once every 1024 reads. With the 1024-byte buffer that
                    // is at most once per 1 MiB, since a read may return fewer bytes.
                    iReadsPerDisplay = 1024;


                    // Publish the initial progress
                    publishProgress(0);


                    // From App to SdCard
                    strVersionDownloadFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/";
                    File file = new File(strVersionDownloadFolder);
                    // mkdirs creates any missing folders; if they cannot be made, opening the
                    // output stream below throws and the download fails.
                    file.mkdirs();

                    // The name is the app name, a dash and the new version code, so version code
                    // 42 gives a name ending in -42.apk. An earlier copy with the same name is
                    // deleted first.
                    strPath = strVersionDownloadFolder + owner.getString(AppResourceIds.App_Name) + "-" + VodActivity.appConfig.versionCode + ".apk";
                    file = new File(strPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    output = new FileOutputStream(file);

                    HttpURLConnection connection = (HttpURLConnection) new URL(VodActivity.appConfig.downloadUrl).openConnection();
                    connection.setConnectTimeout(HttpJsonClient.connectTimeoutMs);
                    // The same timeout applies to connecting and to each read.
                    connection.setReadTimeout(HttpJsonClient.connectTimeoutMs);
                    connection.setRequestMethod("GET");
                    connection.setDoInput(true);
                    connection.connect();

                    // the file length is used for calculating download progress
                    lFileSizeInBytes = Long.parseLong(connection.getHeaderField("content-length"));
                    // The size is the divisor for the percentage, so a zero or negative length
                    // ends the download as failed. A missing header throws instead and is caught
                    // below.
                    if (lFileSizeInBytes <= 0) {
                        return false;
                    }

                    input = connection.getInputStream();

                    // Now, I read my file and write the outputs at the same time.
                    while ((count = input.read(data)) != -1) {

                        // Write in "Store Temp File"
                        output.write(data, 0, count);

                        // Display
                        lBytesCounter += count;

                        lReadCounter++;

                        if (lReadCounter % iReadsPerDisplay == 0) {

                            VodActivity.logMessage(DebugFlags.flagP, "Download", "UpgradeVersion - lFileSizeInBytes = " + lFileSizeInBytes + ", lBytesCounter = " + lBytesCounter);

                            // The product is computed as a long before dividing: 3,145,728 of
                            // 10,485,760 bytes gives 314,572,800 / 10,485,760 = 30 percent.
                            publishProgress((int) (lBytesCounter * 100 / lFileSizeInBytes));
                        }
                    }

                    // Flushing is important
                    output.close();
                    input.close();


                    VodActivity.logMessage(DebugFlags.flagP, "Download", "UpgradeVersion - File Downloaded");
                }
                catch (Exception e) {

                    VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "UpgradeVersion - " + e);

                    // Any I/O or parsing error becomes a false result, which leads to the
                    // upgrade-failed dialog.
                    break_out = true;
                }
            }

            return ( !break_out );
        }


        // =================================================================================================================
        protected void showDownloadProgress(Integer... progressValue){

            if (VodActivity.mainScreenAlive) {
                // The message is formatted with the new version code and the percentage text, for
                // example 30%.
                owner.progressDialog.setMessage(owner.getString(
                        AppResourceIds.M_UpdateVersion_DownloadProgress,
                        VodActivity.appConfig.versionCode,
                        progressValue[0] + "%"));
            }
        }


        // =================================================================================================================
        protected void onCancelled(){

            super.onCancelled();

            if (VodActivity.mainScreenAlive) {
                // The dialog is hidden rather than dismissed, both here and after completion.
                owner.progressDialog.hide();
            }

            // Runs even when the main screen is gone, because resetProgressMessage makes its own
            // check.
            resetProgressMessage();
        }


        // =================================================================================================================
        // Reset progressDialog loader text back to initial text
        protected void resetProgressMessage(){

            // Also checks the dialog for null, because callers invoke this outside their own
            // mainScreenAlive block.
            if (VodActivity.mainScreenAlive && owner.progressDialog != null) {
                owner.progressDialog.setMessage(owner.getString(AppResourceIds.PD_Loading));
            }
        }


        // =================================================================================================================
        protected void handleUpgradeResult(Boolean bResult){

            Intent installIntent;


            if (VodActivity.mainScreenAlive) {

                owner.progressDialog.hide();

                if (bResult) {
                    try {

                        // The installer is started as a new task
                        installIntent = new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(Uri.fromFile(new File(strPath)), "application/vnd.android.package-archive")
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // A failure to start the installer is only logged; no dialog is shown for
                        // it.
                        owner.startActivity(installIntent);


                        VodActivity.logMessage(DebugFlags.flagP, "Download", "UpgradeVersion - OK");
                    } catch (Exception e) {

                        VodActivity.logMessage(DebugFlags.traceEnabled, "Exception", "UpgradeVersion - NOT OK - new intent failed - " + e);
                    }

                } else {

                    VodActivity.logMessage(DebugFlags.flagP, "Download", "UpgradeVersion - NOT OK");

                    DialogHelper.showResourceDialog(AppResourceIds.T_Upgrade_Failed, AppResourceIds.M_Upgrade_Failed);
                }
            }

            // Reached on both success and failure, so the next use of the dialog starts from the
            // loading text.
            resetProgressMessage();

        }

    }
