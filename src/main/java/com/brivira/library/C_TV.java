package com.brivira.library;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that loads RtlSettings.fontAsset as its typeface when that asset name is set, like C_B.
 */
public class C_TV extends TextView {

	public C_TV(Context context) {
		super(context);
		// The font is applied only at creation, so a later change to fontAsset leaves existing
		// views as they are.
		if (RtlSettings.fontAsset != null)
			applyFont(context);
	}

	public C_TV(Context context, AttributeSet attr) {
		// Every constructor makes the same check, so inflated views and views built in code get
		// the same font.
		super(context, attr);
		if (RtlSettings.fontAsset != null)
			applyFont(context);
	}

	public C_TV(Context context, AttributeSet attr, int defstyle) {
		super(context, attr, defstyle);
		if (RtlSettings.fontAsset != null)
			applyFont(context);
	}

	/**
	 * Any failure to load the asset is swallowed, so the view keeps its default typeface.
	 */
	protected void applyFont(Context context) {
		try {
			Typeface font = Typeface.createFromAsset(context.getAssets(), RtlSettings.fontAsset);
			setTypeface(font);
		} catch (Exception e) {}
	}

}
