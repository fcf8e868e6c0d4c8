/*
 * An ImageView that chooses its icon by text direction. In RTL mode it mirrors its RelativeLayout
 * position and padding once and shows p_close_left; otherwise it shows p_close_right.
 */
package com.brivira.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivira.vod.DrawableResources;

public class C_RL_IV_CLOSE extends ImageView {
	private boolean layoutPending = true; 
	public C_RL_IV_CLOSE(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public C_RL_IV_CLOSE(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);				
	}
	
	public C_RL_IV_CLOSE(final Context context) {
		super(context);		
	}
 @Override
		protected void onAttachedToWindow()
	{	
		 // The direction is checked on each attach, not at construction.
		 if (layoutPending && RtlSettings.isRtl)
		 {
			 // The cast requires a RelativeLayout parent.
			 setLayoutParams(RtlSettings.mirrorLayoutParams((RelativeLayout.LayoutParams)getLayoutParams()));
			 setPadding(getPaddingRight(), getPaddingTop(), getPaddingLeft(), getPaddingBottom());
			 setImageResource(DrawableResources.p_close_left);
			 // Set only here, so the RTL work and the icon change happen once.
			 layoutPending = false;
		 }
		 else if (layoutPending)
			 {
			 // layoutPending is never cleared on this path, so in LTR mode the image resource is
			 // set again on every attach, replacing any image set in between.
			 setImageResource(DrawableResources.p_close_right);
			 }
		 super.onAttachedToWindow();
	}
	 
	
}
