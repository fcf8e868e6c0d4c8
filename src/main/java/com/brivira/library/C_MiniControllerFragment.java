/*
 * Shows the Cast mini controller only when VodActivity.castEnabled is true. Otherwise it returns a
 * hidden placeholder view, so the fragment can stay declared in a layout without drawing anything.
 */
package com.brivira.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import com.brivira.vod.LayoutResourceIds;
import com.brivira.vod.VodActivity;

public class C_MiniControllerFragment extends MiniControllerFragment {



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){


        View v;

        // The flag is read each time the view is created, so it must be set before the fragment's
        // view is built.
        if (VodActivity.castEnabled)
            v = super.onCreateView(inflater, container, savedInstanceState);
        else {
            // attachToRoot is false because the fragment system attaches the returned view. GONE
            // keeps the placeholder from taking up space.
            v = inflater.inflate(LayoutResourceIds.emptyview, container, false);
            v.setVisibility(View.GONE);
        }

        return v;
    }
}
