// Stand-in for the Play services dynamic IObjectWrapper interface (obfuscated as gms.a.a_2): a binder interface that
// wraps an object handed across a binder call.
package com.google.android.gms.a;

import android.os.IInterface;

public interface a_2 extends IInterface {
}
