/*
 * An ExpandableListView that, on its first attach under RTL, mirrors its position, padding and
 * left/right focus targets. It tolerates parents whose layout parameters are not RelativeLayout's.
 */
package com.brivira.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

public class C_RL_ELV extends ExpandableListView {
	private boolean layoutPending = true; 
	public C_RL_ELV(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public C_RL_ELV(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);				
	}
	
	public C_RL_ELV(final Context context) {
		super(context);		
	}

 @Override
	protected void onAttachedToWindow(){
	    if (layoutPending && RtlSettings.isRtl)
	    {	            	
	    	// If the params are not RelativeLayout.LayoutParams, the cast throws and the exception
	    	// is caught. The position then stays as it was, while padding and focus are still
	    	// mirrored.
	    	try {
	    		setLayoutParams(RtlSettings.mirrorLayoutParams((RelativeLayout.LayoutParams)getLayoutParams()));
	    	}
	    	catch (Exception e) {		}
 	
	    	setPadding(getPaddingRight(), getPaddingTop(), getPaddingLeft(), getPaddingBottom());
	        

	    	// A focusable list with a left neighbour A and a right neighbour B ends up with B on
	    	// the left and A on the right.
	    	if(isFocusable()){
	    		int left = getNextFocusLeftId();
	    		setNextFocusLeftId(getNextFocusRightId());
	    		setNextFocusRightId(left);
	       		}
	       	
	       
        	 // Set even when mirroring the position failed, so the position is not retried on
        	 // later attaches.
        	 layoutPending = false;
	    }	 	

	    super.onAttachedToWindow();

	}
	
}
