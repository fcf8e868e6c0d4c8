/*
 * Gathers image URLs from the categories and from the fetched title list of each category, then
 * writes each URL to the disk cache while publishing done and total counts. The LinkedHashSet
 * keeps first-seen order and drops duplicates, so an image shared by several titles is stored
 * once. The cancel flag is checked before each category and before each image, so a cancel takes
 * effect at the next step and the returned count covers only what was stored.
 */
package com.brivira.vod;

import android.os.AsyncTask;

import com.brivira.vod.model.Category;
import com.brivira.vod.model.Vod;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;

/**
 * Admin "load all": the images of the categories and of their titles go into the disk cache. Its
 * progress dialog may be cancelled (owner.diskCacheCancelled); the count stored is shown at the end.
 */
class DiskCacheTask extends AsyncTask<String, Integer, Integer> {
    final VodActivity owner;

    DiskCacheTask(VodActivity activity) {
        owner = activity;
    }

    @Override
    protected void onPreExecute() {
        owner.progressDialog.setCancelable(true);
    }

    @Override
    protected Integer doInBackground(String... params) {
        LinkedHashSet<String> urls = new LinkedHashSet<>();
        // Loops over a copy of the categories, not the live list.
        for (Category category : new ArrayList<>(owner.categories)) {
            if (owner.diskCacheCancelled) break;
            if (category.imageUrl != null && !category.imageUrl.isEmpty()) urls.add(category.imageUrl);
            // the live channels and the downloads are no server categories
            if (category.id < 0) continue;
            LinkedList<Vod> vods = owner.fetchVodList(ApiStringKeys.Vods_Request, "Vods", "" + category.id, "0");
            if (vods != null)
                for (Vod vod : vods) if (vod.imgUrl != null && !vod.imgUrl.isEmpty()) urls.add(vod.imgUrl);
        }
        int stored = 0, done = 0;
        for (String url : urls) {
            if (owner.diskCacheCancelled) break;
            if (VodActivity.cacheImageOnDisk(url)) stored++;
            // done counts every attempted URL, and stored counts only the successes, so 3 stored
            // out of 5 still ends at "5 / 5".
            publishProgress(++done, urls.size());
        }
        return stored;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (VodActivity.mainScreenAlive) owner.progressDialog.setMessage(values[0] + " / " + values[1]);
    }

    @Override
    protected void onPostExecute(Integer stored) {
        if (VodActivity.mainScreenAlive) {
            owner.progressDialog.dismiss();
            // Returns the shared progress dialog to non-cancelable, with no listener and the
            // loading text, so later tasks get it as before.
            owner.progressDialog.setCancelable(false);
            owner.progressDialog.setOnCancelListener(null);
            owner.progressDialog.setMessage(owner.getString(AppResourceIds.PD_Loading));
            DialogHelper.showDialog(owner.getString(AppResourceIds.TV_Admin_Cache_LoadAll), stored + " images were added to the cache.");
        }
    }
}
