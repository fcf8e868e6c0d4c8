/*
 * A ScrollView that, on its first attach in RTL mode, mirrors its RelativeLayout position, swaps
 * its left and right padding and, if focusable, exchanges its left and right next-focus ids.
 */
package com.brivira.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class C_RL_SV extends ScrollView {
	/**
	 * Cleared after mirroring so the swap is not repeated on reattach.
	 */
	private boolean layoutPending = true; 
	public C_RL_SV(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public C_RL_SV(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);				
	}
	
	public C_RL_SV(final Context context) {
		super(context);		
	}

 @Override
	protected void onAttachedToWindow(){
	    if (layoutPending && RtlSettings.isRtl)
	    {	
	    	// The cast requires a RelativeLayout parent. Padding of left 0 and right 10 becomes
	    	// left 10 and right 0.
	    	setLayoutParams(RtlSettings.mirrorLayoutParams((RelativeLayout.LayoutParams)getLayoutParams()));
            setPadding(getPaddingRight(), getPaddingTop(), getPaddingLeft(), getPaddingBottom());

	    	// Focus neighbours A (left) and B (right) become B (left) and A (right).
	    	if(isFocusable()){
	    		int left = getNextFocusLeftId();
	    		setNextFocusLeftId(getNextFocusRightId());
	    		setNextFocusRightId(left);
	       		}
        	 layoutPending = false;
	    }	 	
	    // The base attach runs after the mirroring, so it sees the final values.
	    super.onAttachedToWindow();
	}
}
