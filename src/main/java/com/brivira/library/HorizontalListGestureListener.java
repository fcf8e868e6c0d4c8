package com.brivira.library;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Routes gesture callbacks to the owning list. Taps and long presses map the touched child back to
 * its adapter position.
 */
class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final HorizontalListView list;

    HorizontalListGestureListener( HorizontalListView paramHorizontalListView )
    {
	list = paramHorizontalListView;
    }

    public boolean onDown( MotionEvent paramMotionEvent )
    {
	return this.list.onDown( paramMotionEvent );
    }

    public boolean onFling( MotionEvent paramMotionEvent1,
	MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2 )
    {
	return this.list.onFling( paramMotionEvent1, paramMotionEvent2, paramFloat1, paramFloat2 );
    }

    public boolean onScroll( MotionEvent paramMotionEvent1,
	MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2 )
    {
	// nextX is updated while holding the list's monitor. The float distance is cast to int, so a
	// scroll under one pixel (e.g. 0.7) adds nothing.
	synchronized ( this.list )
	{
	    HorizontalListView localHorizontalListView = this.list;
	    localHorizontalListView.nextX += (int) paramFloat1;
	}
	// Requested after the lock is released, so the next layout picks up the new offset.
	this.list.requestLayout();
	return true;
    }

    public boolean onSingleTapConfirmed( MotionEvent paramMotionEvent )
    {
	// Only the first child whose screen bounds contain the tap fires. The position is child index
	// + leftViewIndex + 1; child 2 with leftViewIndex 4 gives 7.
	for ( int i = 0; i < this.list.getChildCount(); i++ )
	{
	    View localView = this.list.getChildAt( i );
	    if ( !isViewTouched( paramMotionEvent, localView ) )
		continue;
	    if ( this.list.onItemClickListener != null )
		this.list.onItemClickListener.onItemClick( this.list, localView, i
		    + this.list.leftViewIndex + 1, this.list.adapter.getItemId( i
		    + this.list.leftViewIndex + 1 ) );
	    if ( this.list.onItemSelectedListener != null )
		this.list.onItemSelectedListener.onItemSelected( this.list, localView, i
		    + this.list.leftViewIndex + 1, this.list.adapter.getItemId( i
		    + this.list.leftViewIndex + 1 ) );
	    break;
	}
	// Returns true even when no child was hit, so the tap always counts as handled.
	return true;
    }

    public void onLongPress( MotionEvent paramMotionEvent )
    {
	int i = this.list.getChildCount();
	for ( int j = 0; j < i; j++ )
	{
	    View localView = this.list.getChildAt( j );
	    if ( !isViewTouched( paramMotionEvent, localView ) )
		continue;
	    if ( this.list.onItemLongClickListener != null )
		this.list.onItemLongClickListener.onItemLongClick( this.list, localView, j
		    + this.list.leftViewIndex + 1, this.list.adapter.getItemId( j
		    + this.list.leftViewIndex + 1 ) );
	    break;
	}
    }

    /**
     * Both sides are screen coordinates (getLocationOnScreen against the raw event position), so
     * parent offsets need no conversion.
     */
    private boolean isViewTouched( MotionEvent paramMotionEvent, View paramView )
    {
	Rect localRect = new Rect();
	int[] arrayOfInt = new int[2];
	paramView.getLocationOnScreen( arrayOfInt );
	localRect.set(arrayOfInt[0],
		      arrayOfInt[1],
		      arrayOfInt[0]+paramView.getWidth(),
		      arrayOfInt[1]+paramView.getHeight());
	return localRect.contains( (int) paramMotionEvent.getRawX(), (int) paramMotionEvent.getRawY() );
    }
}
