/*
 * Routes gestures from a GestureDetector to a HorizontalListView. Down and fling go straight to
 * the list's own methods. A scroll adds its distance to the list's nextX field and then asks for a
 * new layout. A confirmed tap or a long press is matched to the child under the finger and
 * reported to the set listeners. The reported position is the child index plus leftViewIndex plus
 * one.
 */
package com.brivira.library;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final HorizontalListView list;

    HorizontalListGestureListener( HorizontalListView list )
    {
	this.list = list;
    }

    public boolean onDown( MotionEvent e )
    {
	return this.list.onDown( e );
    }

    public boolean onFling( MotionEvent e1,
	MotionEvent e2, float velocityX, float velocityY )
    {
	return this.list.onFling( e1, e2, velocityX, velocityY );
    }

    public boolean onScroll( MotionEvent e1,
	MotionEvent e2, float distanceX, float distanceY )
    {
	// nextX is changed while holding the list's lock, but requestLayout is called after the lock
	// is released.
	synchronized ( this.list )
	{
	    this.list.nextX += (int) distanceX;
	}
	this.list.requestLayout();
	return true;
    }

    public boolean onSingleTapConfirmed( MotionEvent e )
    {
	for ( int i = 0; i < this.list.getChildCount(); i++ )
	{
	    View child = this.list.getChildAt( i );
	    if ( !isViewTouched( e, child ) )
		continue;
	    // With leftViewIndex 4, child 0 is reported as position 5, and its id is read from the
	    // adapter at that same position.
	    if ( this.list.onItemClickListener != null )
		this.list.onItemClickListener.onItemClick( this.list, child, i
		    + this.list.leftViewIndex + 1, this.list.adapter.getItemId( i
		    + this.list.leftViewIndex + 1 ) );
	    if ( this.list.onItemSelectedListener != null )
		this.list.onItemSelectedListener.onItemSelected( this.list, child, i
		    + this.list.leftViewIndex + 1, this.list.adapter.getItemId( i
		    + this.list.leftViewIndex + 1 ) );
	    // Only the first child that contains the point gets callbacks. The method returns true
	    // even when no child was hit.
	    break;
	}
	return true;
    }

    public void onLongPress( MotionEvent e )
    {
	int count = this.list.getChildCount();
	for ( int i = 0; i < count; i++ )
	{
	    View child = this.list.getChildAt( i );
	    if ( !isViewTouched( e, child ) )
		continue;
	    if ( this.list.onItemLongClickListener != null )
		this.list.onItemLongClickListener.onItemLongClick( this.list, child, i
		    + this.list.leftViewIndex + 1, this.list.adapter.getItemId( i
		    + this.list.leftViewIndex + 1 ) );
	    break;
	}
    }

    private boolean isViewTouched( MotionEvent e, View view )
    {
	Rect rect = new Rect();
	int[] location = new int[2];
	view.getLocationOnScreen( location );
	rect.set(location[0],
		      location[1],
		      location[0]+view.getWidth(),
		      location[1]+view.getHeight());
	// Screen coordinates are compared with raw event coordinates, so offsets of the list or its
	// parents do not change the result.
	return rect.contains( (int) e.getRawX(), (int) e.getRawY() );
    }
}
