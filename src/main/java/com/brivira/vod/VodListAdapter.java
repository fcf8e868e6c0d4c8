/*
 * Binds the owner's itemList of videos to rows, using one of two layouts chosen by isMoreVods.
 * Each row caches its views in a VodViewHolder tag. getView then sets the poster, title, series
 * marker, badges through owner.applyBadgeImages, and a download progress label or none. Rows also
 * read VodActivity statics such as categoryType, channelIndex and inOfflineMode, so they depend on
 * which category is open.
 */
package com.brivira.vod;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivira.library.RtlSettings;
import com.brivira.vod.model.Vod;

class VodListAdapter extends BaseAdapter {
    final VodActivity owner;
    boolean isMoreVods;

    public VodListAdapter(VodActivity activity, boolean moreVods)
    {
        super();
        owner = activity;
        isMoreVods = moreVods;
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
        return owner.itemList.size();
    }

    @Override public View getView(int position, View view, ViewGroup parent)
    {
        // With an empty list every position fails this check. The log label names the list kind,
        // and the given view is returned.
        if ((position < 0) || (position > (owner.itemList.size() - 1))) {
            if (isMoreVods == false)
                owner.logIndexOutOfBounds("VodsAdapter - getView - position = ", position, "0," + (owner.itemList.size() - 1));
            else
                owner.logIndexOutOfBounds("MoreVodsAdapter - getView - position = ", position, "0," + (owner.itemList.size() - 1));

            return view;
        }

        VodViewHolder holder = null;

        if (view == null) {
            if (isMoreVods == false) {
                view = owner.inflater.inflate(LayoutResourceIds.i_vod, parent, false);

                // The main layout is mirrored only on non-RTL tablets or TVs. The more-videos
                // layout is mirrored on every non-RTL device.
                if ((RtlSettings.isRtl == false) && ((VodActivity.isTablet) || (VodActivity.isTv)))
                    view.setScaleX(-1.0f);
            }
            else {
                view = owner.inflater.inflate(LayoutResourceIds.i_morevods, parent, false);

                if (RtlSettings.isRtl == false)
                    view.setScaleX(-1.0f);
            }

            holder = new VodViewHolder(owner);
            holder.posterView = (ImageView) view.findViewById(VodResourceIds.IV_Vod);
            holder.titleView = (TextView) view.findViewById(VodResourceIds.TV_Vod);
            holder.seriesView = (ImageView) view.findViewById(VodResourceIds.IV_Vod_Series);
            holder.estView = (ImageView) view.findViewById(VodResourceIds.IV_Vod_Est);
            holder.subView = (ImageView) view.findViewById(VodResourceIds.TV_Ticker_Sub);
            holder.hdView = (ImageView) view.findViewById(VodResourceIds.TV_Ticker_Hd);
            holder.percentageView = (TextView) view.findViewById(VodResourceIds.TV_Ticker_Percentage);

            view.setTag(holder);
        }
        else
            holder = (VodViewHolder) view.getTag();

        Vod vod = owner.itemList.get(position);

        // A missing URL clears the poster so a recycled row does not keep an old image.
        if ((vod.imgUrl != null) && (!vod.imgUrl.isEmpty()))
            VodActivity.loadImage(vod.imgUrl, holder.posterView, true, null);
        else
            holder.posterView.setImageDrawable(null);

        String strTitle;

        // A seriesId of 0 marks a standalone video. Otherwise the series marker shows only when
        // appConfig2 has a series image URL.
        if (vod.seriesId == 0) {
            strTitle = vod.title;
            holder.seriesView.setVisibility(View.INVISIBLE);
        }
        else {
            if ((VodActivity.appConfig2.seriesImageUrl == null) || (VodActivity.appConfig2.seriesImageUrl.isEmpty())) // no series image
                holder.seriesView.setVisibility(View.INVISIBLE);
            else {
                VodActivity.loadImage(VodActivity.appConfig2.seriesImageUrl, holder.seriesView, true, null);
                holder.seriesView.setVisibility(View.VISIBLE);
            }

            // An episode (episodeNum above 0) shows its own title, and a series entry with
            // episodeNum 0 shows the series name.
            strTitle = (vod.episodeNum > 0) ? vod.title : vod.seriesName;
        }

        holder.titleView.setText(strTitle);

        // Inside the downloaded category and subcategory, badges get free type 0 and false hd and
        // est flags instead of the video's own values.
        if ((VodActivity.categoryType == owner.downloadedCategory.id) && (VodActivity.channelIndex == owner.downloadedSubCategory.code))
            owner.applyBadgeImages(holder.subView, 0, holder.hdView, false, holder.estView, false, vod.id, vod.seriesId);
        else
            owner.applyBadgeImages(holder.subView, vod.freeTypeId, holder.hdView, vod.hd, holder.estView, vod.vodEst, vod.id, vod.seriesId);

        // Progress is cleared for series entries, and also when online on TVs or in any list other
        // than the downloaded one. It therefore shows only offline, or online on non-TV devices in
        // the downloaded list.
        if (((vod.seriesId != 0) && (vod.episodeNum == 0)) || ((VodActivity.inOfflineMode == false) && ((VodActivity.isTv) || (VodActivity.categoryType != owner.downloadedCategory.id) || (VodActivity.channelIndex != owner.downloadedSubCategory.code)))) {
            holder.posterView.setColorFilter(null);
            holder.percentageView.setText("");
        }
        else {
            int percentage = owner.getDownloadProgress(vod.id);

            // Below 100 the poster is dimmed: e.g. 42 shows "42%", and -1 or lower shows "0%". 100
            // or more clears the filter and shows the available-on-device text.
            if (percentage < 100) {
                holder.posterView.setColorFilter(Color.DKGRAY, PorterDuff.Mode.MULTIPLY);

                if (percentage > -1)
                    holder.percentageView.setText(percentage + "%");
                else
                    holder.percentageView.setText("0%");
            }
            else {
                holder.posterView.setColorFilter(null);
                holder.percentageView.setText(owner.getText(AppResourceIds.M_TitleAvailableOnDevice));
            }
        }

        return view;
    }
}
