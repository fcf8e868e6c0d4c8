/*
 * Hole geometry for abj: a and b are the centre, d is the radius and c is the paint.
 */
package com.google.android.gms.castmedia;

import android.graphics.Paint;

class abm {
    public int a;
    public int b;
    public Paint c;
    public float d;
}
