// Stand-in for the Cast framework's feature-highlight help text view (obfuscated as featurehighlight.i): a vertical
// layout showing a title and a text (setText(title, text); a null or empty part is hidden).
package com.google.android.gms.cast.framework.internal.featurehighlight;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class i extends LinearLayout {
    private TextView titleView;
    private TextView textView;

    public i(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public i(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setText(CharSequence title, CharSequence text) {
        if (titleView == null) {
            titleView = new TextView(getContext());
            textView = new TextView(getContext());
            addView(titleView);
            addView(textView);
        }
        show(titleView, title);
        show(textView, text);
    }

    private static void show(TextView view, CharSequence value) {
        view.setText(value);
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }
}
