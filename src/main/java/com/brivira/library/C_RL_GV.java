/*
 * A GridView that mirrors its RelativeLayout position, padding and focus neighbours on its first
 * attach in RTL mode. In non-RTL mode it exchanges the D-pad left and right key codes before
 * GridView handles them. Both behaviors read the global RtlSettings.isRtl, and the key swap checks
 * the flag on every key event, so a change takes effect on the next key press.
 */
package com.brivira.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.RelativeLayout;

public class C_RL_GV extends GridView {
	
	/**
	 * Guards only the one-time attach mirroring and has no effect on the key remapping below.
	 */
	private boolean layoutPending = true; 	

	public C_RL_GV(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public C_RL_GV(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);				
	}
	
	public C_RL_GV(final Context context) {
		super(context);		
	}

 @Override
	protected void onAttachedToWindow(){

	    if (layoutPending && RtlSettings.isRtl)
	    {	
	    	// A cast failure from a non-RelativeLayout parent is caught. The position stays
	    	// unchanged while the padding and focus mirroring still runs.
	    	try {
	    	setLayoutParams(RtlSettings.mirrorLayoutParams((RelativeLayout.LayoutParams)getLayoutParams()));
	    	}catch(Exception e){	}

            setPadding(getPaddingRight(), getPaddingTop(), getPaddingLeft(), getPaddingBottom());

	       	if(isFocusable()){
	    		int left = getNextFocusLeftId();
	    		setNextFocusLeftId(getNextFocusRightId());
	    		setNextFocusRightId(left);
	       		}
	       	
	          	 
        	 layoutPending = false;
	    }	 	

	    super.onAttachedToWindow();
	}



    // Outside RTL mode the left and right D-pad keys are swapped
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the keyCode argument is replaced, and the KeyEvent object is passed on unchanged.
        // For example, DPAD_LEFT reaches GridView as DPAD_RIGHT, so the selection moves right.
        // Other keys pass through untouched.
        if (RtlSettings.isRtl == false)
        {
            if (keyCode== KeyEvent.KEYCODE_DPAD_LEFT)
                keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
            else if (keyCode== KeyEvent.KEYCODE_DPAD_RIGHT)
                keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Applies the same remapping as onKeyDown so that each press and release pair reaches
        // GridView with the same key code.
        if (RtlSettings.isRtl == false)
        {
            if (keyCode== KeyEvent.KEYCODE_DPAD_LEFT)
                keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
            else if (keyCode== KeyEvent.KEYCODE_DPAD_RIGHT)
                keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        }

        return super.onKeyUp(keyCode, event);
    }


}
