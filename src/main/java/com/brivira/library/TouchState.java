/*
 * Plain holder for a touch position, a scale and a pending scroll.
 */
package com.brivira.library;

public class TouchState
{
    float posX;
    float posY;
    float scale;
    int pendingScroll;
}
