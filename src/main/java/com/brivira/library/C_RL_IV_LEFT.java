/*
 * An ImageView whose arrow icon depends on direction. In RTL mode it mirrors its RelativeLayout
 * position and padding and shows s_arrow_right; otherwise it shows s_arrow_left.
 */
package com.brivira.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivira.vod.DrawableResources;

public class C_RL_IV_LEFT extends ImageView {
	private boolean layoutPending = true; 
	public C_RL_IV_LEFT(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public C_RL_IV_LEFT(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);				
	}
	
	public C_RL_IV_LEFT(final Context context) {
		super(context);		
	}
 @Override
		protected void onAttachedToWindow()
	{	
		 // RtlSettings.isRtl is read at attach time, so it must be set before this view is
		 // attached.
		 if (layoutPending && RtlSettings.isRtl)
		 {
			 // The cast requires a RelativeLayout parent.
			 setLayoutParams(RtlSettings.mirrorLayoutParams((RelativeLayout.LayoutParams)getLayoutParams()));
			 setPadding(getPaddingRight(), getPaddingTop(), getPaddingLeft(), getPaddingBottom());
			 setImageResource(DrawableResources.s_arrow_right);
			 // Cleared only in the RTL case, so the mirroring runs once.
			 layoutPending = false;
		 }
		 else if (layoutPending)
			 {
			 // In LTR mode the flag stays true, so this resource is set again on every attach.
			 setImageResource(DrawableResources.s_arrow_left);
			 }
		 super.onAttachedToWindow();
	}
	 
	
}
