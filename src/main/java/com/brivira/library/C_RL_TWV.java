package com.brivira.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;

/**
 * Title list for RelativeLayout parents (the home screen's vodListView, whose selector is swapped
 * on focus); mirrors its layout rules, padding and focus neighbours once in RTL mode.
 */
public class C_RL_TWV extends ListView {

	/**
	 * Mirroring runs only on the first attach, so attaching the view again does not swap
	 * everything back.
	 */
	private boolean layoutPending = true;

	public C_RL_TWV(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public C_RL_TWV(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	public C_RL_TWV(final Context context) {
		super(context);
	}

	@Override
	protected void onAttachedToWindow(){

	    if (layoutPending && RtlSettings.isRtl)
	    {
	    	// Requires a RelativeLayout parent; any other kind of layout params fails this cast.
	    	setLayoutParams(RtlSettings.mirrorLayoutParams((RelativeLayout.LayoutParams)getLayoutParams()));

	    	// Left and right padding are swapped along with the rules, so the inner spacing
	    	// mirrors too.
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
}
