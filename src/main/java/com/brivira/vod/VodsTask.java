/*
 * Loads the items of one category and subcategory through owner.fetchVodList. If that selection is
 * still current, it replaces owner.itemList and refreshes both adapters. It then either flags the
 * home data as ready or shows home and posts a selection reset.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import java.util.LinkedList;

class VodsTask extends AsyncTask<Integer, Void, LinkedList> {
    final VodActivity owner;
    /**
     * Copied from the task arguments and compared with categoryType and channelIndex, so a late
     * result for an old selection is discarded.
     */
    int categoryId, subCategoryId;

    VodsTask(VodActivity owner) {
        this.owner = owner;
    }

    @Override
    protected LinkedList doInBackground(Integer... integers) {
        return loadVods(integers);
    }

    @Override
    protected void onPostExecute(LinkedList llVods) {
        handleVods(llVods);
    }

    protected LinkedList loadVods(Integer... integers) {
        // Needs two arguments: the category at 0 and the subcategory at 1.
        categoryId = integers[0];
        subCategoryId = integers[1];
        return owner.fetchVodList(ApiStringKeys.Vods_Request, "Vods", "" + categoryId, "" + subCategoryId);
    }

    protected void handleVods(LinkedList llVods) {
        if (VodActivity.mainScreenAlive)
            if ((categoryId == VodActivity.categoryType) && (subCategoryId == VodActivity.channelIndex))
                if ((owner.itemList != null) && (llVods != null)) {
                    VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "Vods (" + categoryId + "/" + subCategoryId + ") - OK - found " + llVods.size());
                    if (!owner.itemList.isEmpty())
                        owner.itemList.clear();
                    // For category 0, when live channels are on, the channel list goes ahead of the
                    // loaded items.
                    if (owner.liveChannelsEnabled && (categoryId == 0))
                        owner.itemList.addAll(owner.channelList);
                    if (!llVods.isEmpty())
                        owner.itemList.addAll(llVods);
                    owner.catalogAdapter.notifyDataSetChanged();
                    owner.childAdapter.notifyDataSetChanged();

                    // In splash mode 2, unless a restart of progress on resume is pending, home is
                    // not shown here; only homeDownloaded is set.
                    if ((owner.splashMode == 2) && (!owner.restartProgressOnResume)) {
                        owner.homeDownloaded = true;
                    } else {
                        owner.showHome();
                        owner.handler.post(new ResetSelectionRunnable(owner));
                    }
                } else {
                    VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "Vods (" + categoryId + "/" + subCategoryId + ") - Failed - llVods and/or llNewVods are null");
                }
            else
                VodActivity.logMessage(DebugFlags.cacheEnabled, "JSON Results", "Vods (" + categoryId + "/" + subCategoryId + ") - Cancelled - iSelectedCategory/iSelectedSubCategory have changed to " + VodActivity.categoryType + "/" + VodActivity.channelIndex);
    }
}
