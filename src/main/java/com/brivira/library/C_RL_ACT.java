/*
 * An AutoCompleteTextView that, on its first attach in RTL mode, mirrors its RelativeLayout
 * position through RtlSettings.mirrorLayoutParams and also swaps its padding, left/right focus
 * targets and left/right compound drawables. On TV devices it also bypasses its own pre-IME key
 * handling.
 */
package com.brivira.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

import com.brivira.vod.VodActivity;

public class C_RL_ACT extends AutoCompleteTextView {
	/**
	 * Set false after mirroring so that repeated attaches leave the mirrored state alone.
	 */
	private boolean layoutPending = true; 
	public C_RL_ACT(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public C_RL_ACT(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);				
	}
	
	public C_RL_ACT(final Context context) {
		super(context);		
	}

  @Override
	protected void onAttachedToWindow(){
 
	    if (layoutPending && RtlSettings.isRtl)
	    {	            	
	    	// The cast requires the parent to be a RelativeLayout.
	    	setLayoutParams(RtlSettings.mirrorLayoutParams((RelativeLayout.LayoutParams)getLayoutParams()));
            setPadding(getPaddingRight(), getPaddingTop(), getPaddingLeft(), getPaddingBottom());

            // Swaps the next-focus targets so D-pad left and right follow the mirrored order. For
            // example, ids A on the left and B on the right become B and A.
            if(isFocusable()){
	    		int left = getNextFocusLeftId();
	    		setNextFocusLeftId(getNextFocusRightId());
	    		setNextFocusRightId(left);
	       		}

            // The array order is left, top, right, bottom, so indices 0 and 2 are exchanged while
            // top and bottom stay put.
            Drawable[] drawables = getCompoundDrawables();
            setCompoundDrawables(drawables[2], drawables[1], drawables[0], drawables[3]);

	        	  
        	 layoutPending = false;
	    }	 	
	    super.onAttachedToWindow();

	}


    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // On TV, returning false without calling super leaves the event unconsumed here and skips
        // AutoCompleteTextView's own pre-IME handling. On other devices the default handling runs.
        if (VodActivity.isTv)
            return false;
        else
            return super.onKeyPreIme(keyCode,event);

    }
}
