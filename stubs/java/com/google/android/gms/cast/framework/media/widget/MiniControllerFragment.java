// Stand-in for the Cast framework's MiniControllerFragment (a support-v4 Fragment): the mini controller of the
// current cast session's media. It shows only while the receiver has media loaded, which never happens on this host,
// so its view is hidden then.
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

public class MiniControllerFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty layout with no controls, unlike the Cast mini controller.
        LinearLayout view = new LinearLayout(inflater.getContext());
        CastSession session = CastContext.getSharedInstance(inflater.getContext()).getSessionManager()
                .getCurrentCastSession();
        boolean hasMedia = session != null && session.getRemoteMediaClient() != null
                && session.getRemoteMediaClient().q();
        view.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
        return view;
    }
}
