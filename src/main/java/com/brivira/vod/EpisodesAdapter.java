/*
 * Feeds the episode list from owner.episodeItems. Each row shows the title, the runtime in
 * minutes, a purchase icon, a watched badge and a download status, all read from owner lists and
 * static VodActivity fields at draw time; rows are recycled through DetailViewHolder tags.
 */
package com.brivira.vod;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivira.library.RtlSettings;
import com.brivira.vod.model.VodInfo;

class EpisodesAdapter extends BaseAdapter {
    final VodActivity owner;

    public EpisodesAdapter(VodActivity activity) {
        this.owner = activity;
    }

    /**
     * No item objects or ids are exposed; getView reads owner.episodeItems by position.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    /**
     * Every row is enabled, so each can be clicked.
     */
    public boolean isEnabled(int position) {
        return true;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Out-of-range positions are logged with the valid range, such as "0,9" for ten episodes,
        // and convertView is returned as passed.
        if (position >= 0 && position <= this.owner.episodeItems.size() - 1) {
            VodInfo episode = this.owner.episodeItems.get(position);
            DetailViewHolder holder;
            if (convertView == null) {
                convertView = this.owner.inflater.inflate(LayoutResourceIds.i_episode, parent, false);
                // The arrow is mirrored with scaleX -1 only at inflation; a recycled view already
                // carries the flip from when it was made.
                if (RtlSettings.isRtl) {
                    convertView.findViewById(VodResourceIds.IV_Episode_Arrow).setScaleX(-1.0F);
                }

                holder = new DetailViewHolder(this.owner);
                holder.nameView = (TextView) convertView.findViewById(VodResourceIds.TV_Episode_NumName);
                holder.countView = (TextView) convertView.findViewById(VodResourceIds.TV_Episode_Percentage);
                holder.detailView = (TextView) convertView.findViewById(VodResourceIds.TV_Episode_RunTime);
                holder.imageView = (ImageView) convertView.findViewById(VodResourceIds.IV_Episode_Purchased);
                holder.badgeView = (ImageView) convertView.findViewById(VodResourceIds.IV_Episode_Watched);
                convertView.setTag(holder);
            } else {
                holder = (DetailViewHolder) convertView.getTag();
            }

            holder.nameView.setText(episode.vodTitle);
            // vodRunTime must be a decimal integer string: "45" becomes 45 in the minutes text,
            // while a non-numeric value makes Integer.parseInt throw NumberFormatException.
            holder.detailView.setText(this.owner.getString(AppResourceIds.TV_Vod_Minutes, Integer.parseInt(episode.vodRunTime)));
            // The purchase icon is set only while inOfflineMode is false; otherwise a recycled
            // row keeps its earlier icon.
            if (!VodActivity.inOfflineMode) {
                // The row counts as purchased if the series id, the season id or the episode
                // id is in the matching owner list. Otherwise EST episodes show not-purchased and
                // the rest a transparent image.
                if (!this.owner.assetList.contains(VodActivity.seriesItem.id) && !this.owner.episodeList2.contains(VodActivity.seasonDetails.id) && !this.owner.channelList2.contains(episode.vodId)) {
                    if (episode.vodEst) {
                        holder.imageView.setImageResource(DrawableResources.i_notpurchased);
                    } else {
                        holder.imageView.setImageResource(android.R.color.transparent);
                    }
                } else {
                    holder.imageView.setImageResource(DrawableResources.i_purchased);
                }
            }

            // The fully-watched badge wins over partial. If neither applies the badge is hidden.
            boolean watchedFully = this.owner.watchedEpisodeIds.contains(episode.vodId);
            if (!watchedFully && !this.owner.partlyWatchedEpisodeIds.contains(episode.vodId)) {
                // INVISIBLE keeps the badge's space, so the row layout does not shift.
                holder.badgeView.setVisibility(View.INVISIBLE);
            } else {
                if (watchedFully) {
                    holder.badgeView.setImageResource(DrawableResources.i_watched_fully);
                } else {
                    holder.badgeView.setImageResource(DrawableResources.i_watched_partially);
                }

                holder.badgeView.setVisibility(View.VISIBLE);
            }

            // A result of 100 shows the on-device message, 0 to 99 shows a percent such as "37%",
            // and a negative value leaves an empty string, which clears text left by a recycled
            // row.
            int percentage = this.owner.getDownloadProgress(episode.vodId);
            String percentageText = "";
            if (percentage == 100) {
                percentageText = this.owner.getString(AppResourceIds.M_EpisodeAvailableOnDevice);
            } else if (percentage >= 0) {
                percentageText = percentage + "%";
            }

            holder.countView.setText(percentageText);
        } else {
            this.owner.logIndexOutOfBounds("EpisodesAdapter - getView - position = ", position, "0," + (this.owner.episodeItems.size() - 1));
        }

        return convertView;
    }

    public int getCount() {
        return this.owner.episodeItems.size();
    }
}
