/*
 * A C_B button that, when RTL is active, mirrors its RelativeLayout parameters, padding, focus
 * neighbours and left/right compound drawables once on its first attach. Its constructors call
 * applyFont again after the base constructor, and it overrides applyFont with a version that
 * checks fontAsset itself.
 */
package com.brivira.library;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class C_RL_B extends C_B {
	
	/**
	 * Cleared after the first RTL attach so that later attaches leave the mirrored state
	 * untouched.
	 */
	private boolean layoutPending = true;

	public  C_RL_B(Context context) {
		super(context);
		// C_B's constructor already dispatches to the override below when fontAsset is set. With
		// no font set, this call does nothing.
		applyFont(context);
	}
	
	public  C_RL_B(Context context, AttributeSet attr) {
		super(context, attr);
		applyFont(context);
	}

	public C_RL_B(Context context, AttributeSet attr, int defstyle){
		super(context, attr, defstyle);
		applyFont(context);
	}
	
	@Override	
	protected void onAttachedToWindow(){
			
	    if (layoutPending && RtlSettings.isRtl)
	    {	    	

            // The cast assumes a RelativeLayout parent.
            setLayoutParams(RtlSettings.mirrorLayoutParams((RelativeLayout.LayoutParams)getLayoutParams()));
            setPadding(getPaddingRight(), getPaddingTop(), getPaddingLeft(), getPaddingBottom());
	       	if(isFocusable()){
	    		int left = getNextFocusLeftId();
	    		setNextFocusLeftId(getNextFocusRightId());
	    		setNextFocusRightId(left);
	       		}

        	  // Indices 0 and 2 are the left and right drawables, so an icon on the left moves to
        	  // the right.
        	  Drawable[] drawables = getCompoundDrawables();
              setCompoundDrawables(drawables[2], drawables[1], drawables[0], drawables[3]);

	        	  
        	 layoutPending = false;
	    }	 	
         
	    super.onAttachedToWindow();
	}
	
	@Override
	protected void applyFont(Context context){
		if (RtlSettings.fontAsset != null){
			Typeface font = Typeface.createFromAsset(context.getAssets(), RtlSettings.fontAsset);
			setTypeface(font);
		}	
	}
}
