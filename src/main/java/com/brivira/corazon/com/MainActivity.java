/*
 * Inherits all of its behavior from VodActivity and adds no fields or methods of its own.
 */
package com.brivira.corazon.com;

import com.brivira.vod.VodActivity;

public class MainActivity extends VodActivity {
}
