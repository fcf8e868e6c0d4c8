// Stand-in for the Play services internal interface gms.b.au that bb implements: one step a(input, output) over
// byte arrays.
package com.google.android.gms.b;

public interface au {
    void a(byte[] array, byte[] secondArray);
}
