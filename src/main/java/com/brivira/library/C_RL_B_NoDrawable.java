/*
 * A C_B button that, on its first attach in RTL mode, mirrors its RelativeLayout parameters, its
 * padding and its left/right focus targets. It leaves its compound drawables on their original
 * sides.
 */
package com.brivira.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class C_RL_B_NoDrawable extends C_B {
	
	/**
	 * Cleared after mirroring so that reattaching does not flip the values back.
	 */
	private boolean layoutPending = true;

	public  C_RL_B_NoDrawable(Context context) {
		super(context);
	}
	
	public  C_RL_B_NoDrawable(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public C_RL_B_NoDrawable(Context context, AttributeSet attr, int defstyle){
		super(context, attr, defstyle);
	}
	
	@Override	
	protected void onAttachedToWindow(){
			
	    // isRtl is read at attach time, not at construction, so the setting must be in place
	    // before the view is attached.
	    if (layoutPending && RtlSettings.isRtl)
	    {	    	
     		setLayoutParams(RtlSettings.mirrorLayoutParams((RelativeLayout.LayoutParams)getLayoutParams()));
            setPadding(getPaddingRight(), getPaddingTop(), getPaddingLeft(), getPaddingBottom());
	       	// Only focusable buttons take part in D-pad navigation, so only they have their left
	       	// and right next-focus ids exchanged.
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
