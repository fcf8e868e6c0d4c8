/*
 * Supplies one row per season of the shared VodActivity.seriesItem to a list. Rows are inflated
 * once with their views cached in a SeasonViewHolder tag, then rebound on each getView from the
 * season at that position. Phones dim unselected posters and show a purchase badge, while tablets
 * show an episode count, a star rating and a pg rating image. getItem and getItemId return fixed
 * null and 0, so callers work by position.
 */
package com.brivira.vod;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivira.library.RtlSettings;
import com.brivira.vod.model.Season;

class SeasonsAdapter extends BaseAdapter {
    final VodActivity owner;

    public SeasonsAdapter(VodActivity activity)
    {
        owner = activity;
    }

    @Override public Object getItem(int position)
    {
        return null;
    }

    @Override public long getItemId(int position)
    {
        return 0;
    }

    @Override public int getCount()
    {
        // The static series is read on each call, so the count follows any change to its season
        // list.
        return VodActivity.seriesItem.seasons.size();
    }

    @Override public View getView(int position, View view, ViewGroup parent)
    {
        // An out-of-range position is logged with the valid range, and the given view, possibly
        // null, is returned unchanged.
        if ((position < 0) || (position > (VodActivity.seriesItem.seasons.size() - 1))) {
            owner.logIndexOutOfBounds("SeasonsAdapter - getView - position = ", position, "0," + (VodActivity.seriesItem.seasons.size() - 1));
            return view;
        }

        Season season = (Season) VodActivity.seriesItem.seasons.get(position);
        SeasonViewHolder holder = null;

        if (view == null) {
            view = owner.inflater.inflate(LayoutResourceIds.i_season, parent, false);

            // On RTL tablets the row arrow is mirrored with a horizontal scale of -1.
            if ((VodActivity.isTablet) && (RtlSettings.isRtl))
                view.findViewById(VodResourceIds.IV_Season_Arrow).setScaleX(-1.0f);

            holder = new SeasonViewHolder(owner);
            holder.posterView = (ImageView) view.findViewById(VodResourceIds.IV_Season);
            holder.titleView = (TextView) view.findViewById(VodResourceIds.TV_Season_Name);

            // Phone layouts get the est badge, and tablet layouts get the episodes, rating and pg
            // rating views.
            if (VodActivity.isTablet == false)
                holder.estView = (ImageView) view.findViewById(VodResourceIds.IV_Vod_Est);

            if (VodActivity.isTablet) {
                holder.episodesView = (TextView) view.findViewById(VodResourceIds.TV_Season_EpisodesAmount);
                holder.ratingBar = (RatingBar) view.findViewById(VodResourceIds.RB_Season);
                holder.pgRatingView = (ImageView) view.findViewById(VodResourceIds.IV_Season_PgRating);
            }

            view.setTag(holder);
        }
        else
            holder = (SeasonViewHolder) view.getTag();

        // A poster loads only for a non-empty image URL. On phones every season other than
        // selectedSeasonId is darkened with a multiply filter, and the selected one has the filter
        // cleared because a recycled row may still carry it.
        if ((season.image != null) && (!season.image.isEmpty())) {
            VodActivity.loadImage(season.image, holder.posterView, true, null);

            if (VodActivity.isTablet == false) {
                if (season.id != VodActivity.selectedSeasonId)
                    holder.posterView.setColorFilter(Color.DKGRAY, PorterDuff.Mode.MULTIPLY);
                else
                    holder.posterView.setColorFilter(null);
            }
        }

        if ((VodActivity.isTablet == false) && (holder.estView != null)) {
            // Online with an active season est flag, the badge shows purchased when the series id
            // is in assetList or the season id is in episodeList2, and not purchased otherwise.
            // Offline or inactive rows get a transparent image.
            if ((VodActivity.inOfflineMode == false) && (season.seasonEstActive == true)) {
                if ((owner.assetList.contains(VodActivity.seriesItem.id)) || (owner.episodeList2.contains(season.id)))
                    holder.estView.setImageResource(DrawableResources.i_purchased);
                else
                    holder.estView.setImageResource(DrawableResources.i_notpurchased);
            }
            else
                holder.estView.setImageResource(android.R.color.transparent);
        }

        holder.titleView.setText(season.name);

        if (VodActivity.isTablet) {
            // Any count other than 1, zero included, shows the number followed by plural text.
            // Bundles use asset wording instead of episode wording.
            if (season.episodesAmount != 1)
                holder.episodesView.setText(season.episodesAmount + owner.getString((VodActivity.seriesItem.isBundle == false) ? AppResourceIds.EpisodesInSeason : AppResourceIds.AssetsInTitle));
            else
                holder.episodesView.setText(owner.getString((VodActivity.seriesItem.isBundle == false) ? AppResourceIds.OneEpisodeInSeason : AppResourceIds.OneAssetInTitle));

            // The rating is halved for the bar, e.g. 7 becomes 3.5 stars.
            holder.ratingBar.setRating((float) season.rating / 2);
            VodActivity.loadImage(season.pgRatingImageUrl, holder.pgRatingView, true, null);
        }

        return view;
    }
}
