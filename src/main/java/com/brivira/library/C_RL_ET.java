/*
 * An EditTextBase that, in RTL mode, mirrors its RelativeLayout position, padding, left/right
 * focus neighbours and left/right compound drawables once, when it is first attached to a window.
 */
package com.brivira.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class C_RL_ET extends EditTextBase {

	private boolean layoutPending = true; 
	public C_RL_ET(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public C_RL_ET(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);				
	}
	
	public C_RL_ET(final Context context) {
		super(context);		
	}

 @Override
	protected void onAttachedToWindow(){	
	 	
	    if (layoutPending && RtlSettings.isRtl)
	    {	            	
	    	// The cast assumes a RelativeLayout parent, and the mirrored params from RtlSettings
	    	// replace the current ones.
	    	setLayoutParams(RtlSettings.mirrorLayoutParams((RelativeLayout.LayoutParams)getLayoutParams()));

            // Padding of left 20 and right 8 becomes left 8 and right 20.
            setPadding(getPaddingRight(), getPaddingTop(), getPaddingLeft(), getPaddingBottom());
	       	
	       	if(isFocusable()){
	    		int left = getNextFocusLeftId();
	    		setNextFocusLeftId(getNextFocusRightId());
	    		setNextFocusRightId(left);
	       		}

	        // Slots 0 and 2 (left and right) are swapped, so an icon on the left ends up on the
	        // right, with top and bottom unchanged.
	        Drawable[] drawables = getCompoundDrawables();
	        setCompoundDrawables(drawables[2], drawables[1], drawables[0], drawables[3]);


        	 // Prevents a second flip if the field is detached and attached again.
        	 layoutPending = false;
	    }	 	
	    super.onAttachedToWindow();
	}
	
}
