/*
 * A ListView that, on its first attach in RTL mode, takes mirrored RelativeLayout parameters from
 * RtlSettings and swaps its left and right padding. Its focus neighbours are left as they are.
 */
package com.brivira.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class C_RL_LV extends ListView {
	
	/**
	 * Prevents the mirroring from being undone by a later reattach.
	 */
	private boolean layoutPending = true; 	

	public C_RL_LV(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public C_RL_LV(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);				
	}
	
	public C_RL_LV(final Context context) {
		super(context);		
	}

 @Override
	protected void onAttachedToWindow(){

	    if (layoutPending && RtlSettings.isRtl)
	    {	
	    	// The cast requires a RelativeLayout parent.
	    	setLayoutParams(RtlSettings.mirrorLayoutParams((RelativeLayout.LayoutParams)getLayoutParams()));

            setPadding(getPaddingRight(), getPaddingTop(), getPaddingLeft(), getPaddingBottom());

              	 
        	 layoutPending = false;
	    }	 	

	    // The base attach runs after mirroring.
	    super.onAttachedToWindow();
	}
}
