/*
 * A ScrollView that, on its first attach while RtlSettings.isRtl is true, exchanges its left and
 * right margins and its left and right padding. It needs margin-style layout parameters from its
 * parent.
 */
package com.brivira.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class C_LL_SV extends ScrollView {

	/**
	 * Ensures the swap happens only once, since a second swap on reattach would undo the first.
	 */
	private boolean layoutPending = true; 
	public C_LL_SV(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public C_LL_SV(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);				
	}
	
	public C_LL_SV(final Context context) {
		super(context);		
	}

 @Override

	protected void onAttachedToWindow(){
	 	
	    if (layoutPending && RtlSettings.isRtl)
	    {	
	    	// A margin of left 0 and right 24 becomes left 24 and right 0. The cast fails if the
	    	// parent's params lack margins.
	    	ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams)getLayoutParams();
	    	int left = margin.leftMargin;
        	margin.leftMargin = margin.rightMargin;
        	margin.rightMargin = left;
        	setLayoutParams(margin);
            setPadding(getPaddingRight(), getPaddingTop(), getPaddingLeft(), getPaddingBottom());           
 	    	
        	 layoutPending = false;
	    }	 	

	    // Runs after the swap so the base class attaches with the mirrored values.
	    super.onAttachedToWindow();
	}
	
}
