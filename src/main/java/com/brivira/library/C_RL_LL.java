/*
 * A LinearLayout that, when RTL is active, replaces its RelativeLayout parameters with mirrored
 * ones from RtlSettings and swaps its left and right padding, once on its first attach. Its
 * children are not touched here.
 */
package com.brivira.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class C_RL_LL extends LinearLayout {
	private boolean layoutPending = true; 
	public C_RL_LL(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public C_RL_LL(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);				
	}
	
	public C_RL_LL(final Context context) {
		super(context);		
	}
 @Override
	protected void onAttachedToWindow(){
	    if (layoutPending && RtlSettings.isRtl)
	    {
	    	// The cast requires a RelativeLayout parent. Padding of left 12 and right 0 becomes
	    	// left 0 and right 12.
	    	setLayoutParams(RtlSettings.mirrorLayoutParams((RelativeLayout.LayoutParams)getLayoutParams()));
	    	setPadding(getPaddingRight(), getPaddingTop(), getPaddingLeft(), getPaddingBottom());
	    
        	 layoutPending = false;
	    }	 		
	    // Called after mirroring so the base class attaches with the new values.
	    super.onAttachedToWindow();
	}	
}
