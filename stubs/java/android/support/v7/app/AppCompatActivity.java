// Stand-in for the support library's android.support.v7.app.AppCompatActivity (appcompat-v7, not served): here a
// support-v4 FragmentActivity; the app uses only the life-cycle methods it inherits.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
