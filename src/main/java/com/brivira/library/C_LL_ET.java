/*
 * An EditTextBase that mirrors its own horizontal margins and padding when the global
 * RtlSettings.isRtl flag is set. The mirroring happens on the first attach to a window and is
 * guarded so that later attaches leave it alone.
 */
package com.brivira.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class C_LL_ET extends EditTextBase {

    /**
     * Cleared after mirroring, because each detach and reattach would otherwise swap the sides
     * back again.
     */
    private boolean layoutPending = true;

    public C_LL_ET(Context context, AttributeSet attr, int defstyle){
        super(context, attr, defstyle);
    }
    public C_LL_ET(Context context, AttributeSet attr){
        super(context, attr);
    }
    public C_LL_ET(Context context){
        super(context);
    }

    @Override
    protected void onAttachedToWindow(){

        if (layoutPending && RtlSettings.isRtl)
        {
            // The cast expects the parent to supply MarginLayoutParams. For example, leftMargin 16
            // and rightMargin 4 become 4 and 16.
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) getLayoutParams();
            int left = margin.leftMargin;
            margin.leftMargin = margin.rightMargin;
            margin.rightMargin = left;
            setLayoutParams(margin);
            // Padding is swapped the same way, and top and bottom are kept.
            setPadding(getPaddingRight(), getPaddingTop(), getPaddingLeft(), getPaddingBottom());
            layoutPending = false;
        }
        // Called after mirroring, so the base attach sees the swapped values.
        super.onAttachedToWindow();
    }
}
