/*
 * A C_TV that mirrors its left and right margins and padding once, on its first attach when
 * RtlSettings.isRtl is set. Because the flag is read at attach time, it must be set before the
 * view enters the window.
 */
package com.brivira.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class C_LL_TV extends  C_TV{

    /**
     * Stays true until the RTL swap has run, so that repeated attaches do not flip the margins
     * back.
     */
    private boolean layoutPending = true;
    public C_LL_TV(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public C_LL_TV(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public C_LL_TV(final Context context)
    {
        super(context);
    }

    @Override
 protected void onAttachedToWindow(){
        if (layoutPending && RtlSettings.isRtl)
        {
            // The cast assumes MarginLayoutParams from the parent. The values are exchanged in
            // place and then reapplied with setLayoutParams so a relayout is requested.
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams)getLayoutParams();
            int left = margin.leftMargin;
            margin.leftMargin = margin.rightMargin;
            margin.rightMargin = left;
            setLayoutParams(margin);
            setPadding(getPaddingRight(), getPaddingTop(), getPaddingLeft(), getPaddingBottom()) ;
            layoutPending = false;
        }

        // The base attach runs last, after any mirroring.
        super.onAttachedToWindow();
    }
}
