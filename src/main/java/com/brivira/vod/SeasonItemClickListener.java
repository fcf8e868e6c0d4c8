/*
 * Handles a tap on a season row. It stores the index, the Season object and its id in static
 * fields, refreshes the seasons adapter, sets seasonChosen and loads that season's episodes.
 */
package com.brivira.vod;

import android.view.View;
import android.widget.AdapterView;

class SeasonItemClickListener implements AdapterView.OnItemClickListener {
    final VodActivity activity;

    SeasonItemClickListener(VodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Positions outside 0 to seasons.size()-1 are logged instead. An empty seasons list logs
        // every tap.
        if ((position >= 0) && (position <= (VodActivity.seriesItem.seasons.size() - 1))) {
            VodActivity.selectedSeasonIndex = position;
            // The cast requires every entry of seasons to be a Season object.
            VodActivity.seasonDetails = (com.brivira.vod.model.Season) VodActivity.seriesItem.seasons.get(VodActivity.selectedSeasonIndex);
            VodActivity.selectedSeasonId = VodActivity.seasonDetails.id;

            // Notified after selectedSeasonIndex changes, so the adapter redraws the new selection.
            activity.seasonsAdapter.notifyDataSetChanged();

            // The flag is set before loadSeasonEpisodes so that call sees it.
            activity.seasonChosen = true;
            activity.loadSeasonEpisodes();
        } else {
            activity.logIndexOutOfBounds("onItemClick - get - position = ", position, "0," + (VodActivity.seriesItem.seasons.size() - 1));
        }
    }
}
