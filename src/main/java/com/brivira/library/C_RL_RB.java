/*
 * A RatingBar that, on its first attach in RTL mode, takes mirrored RelativeLayout parameters from
 * RtlSettings and exchanges its left and right padding. Its focus targets are not changed.
 */
package com.brivira.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

public class C_RL_RB extends RatingBar {
	
	/**
	 * Keeps the mirroring to a single run across repeated attaches.
	 */
	private boolean layoutPending = true; 	

	public C_RL_RB(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public C_RL_RB(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);				
	}
	
	public C_RL_RB(final Context context) {
		super(context);		
	}

 @Override
	protected void onAttachedToWindow(){

	    if (layoutPending && RtlSettings.isRtl)
	    {	

	    	// The cast assumes a RelativeLayout parent.
	    	setLayoutParams(RtlSettings.mirrorLayoutParams((RelativeLayout.LayoutParams)getLayoutParams()));
            setPadding(getPaddingRight(), getPaddingTop(), getPaddingLeft(), getPaddingBottom());
	  	   	 
        	 layoutPending = false;
	    }	 	

	    // Called last so the base attach sees the mirrored layout.
	    super.onAttachedToWindow();
	}
}
