/*
 * A RelativeLayout that, once on its first attach under RTL, mirrors its own position within a
 * RelativeLayout parent, its padding and its left/right focus targets. Its child views are not
 * changed here.
 */
package com.brivira.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class C_RL_RL extends RelativeLayout {
	/**
	 * Stays true until the RTL mirroring has run, so repeated attaches cannot flip the values
	 * back.
	 */
	private boolean layoutPending = true; 
	public C_RL_RL(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public C_RL_RL(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);				
	}
	
	public C_RL_RL(final Context context) {
		super(context);		
	}
 @Override
	protected void onAttachedToWindow(){
	    if (layoutPending && RtlSettings.isRtl)
	    {
	    	// The cast assumes the parent is also a RelativeLayout.
	    	setLayoutParams(RtlSettings.mirrorLayoutParams((RelativeLayout.LayoutParams)getLayoutParams()));
	    	setPadding(getPaddingRight(), getPaddingTop(), getPaddingLeft(), getPaddingBottom());
	    	// Only focusable layouts get their next-focus-left and next-focus-right ids exchanged.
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
