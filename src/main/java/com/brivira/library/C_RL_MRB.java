/*
 * A MediaRouteButton from the support library that, on its first attach in RTL mode, mirrors its
 * RelativeLayout position and padding. If it is focusable, it also swaps its left and right
 * next-focus ids.
 */
package com.brivira.library;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class C_RL_MRB extends MediaRouteButton {
	
	/**
	 * Set false once mirrored, so later attaches change nothing.
	 */
	private boolean layoutPending = true; 	

	public C_RL_MRB(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public C_RL_MRB(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);				
	}
	
	public C_RL_MRB(final Context context) {
		super(context);		
	}

 /**
  * Public because MediaRouteButton declares onAttachedToWindow public, and an override cannot
  * reduce visibility.
  */
 @Override
	public void onAttachedToWindow(){

	    if (layoutPending && RtlSettings.isRtl)
	    {	

	    	// The cast requires a RelativeLayout parent.
	    	setLayoutParams(RtlSettings.mirrorLayoutParams((RelativeLayout.LayoutParams)getLayoutParams()));

            setPadding(getPaddingRight(), getPaddingTop(), getPaddingLeft(), getPaddingBottom());


	       	// Neighbour ids A on the left and B on the right become B on the left and A on the
	       	// right.
	       	if(isFocusable()){
	    		int left = getNextFocusLeftId();
	    		setNextFocusLeftId(getNextFocusRightId());
	    		setNextFocusRightId(left);
	       		}
	       	
      	
        	 layoutPending = false;
	    }	 	

	    super.onAttachedToWindow();
	}
}
