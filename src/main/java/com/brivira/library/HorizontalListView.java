package com.brivira.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * Adapter view that lays its children out side by side and scrolls horizontally. nextX is the
 * wanted scroll offset (HorizontalListGestureListener adds scroll distances to it); each layout
 * moves the children by the change, drops those scrolled off and adds adapter views at either end
 * while they fit. leftViewIndex is the adapter position just left of the first child.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	protected ListAdapter adapter;
	/**
	 * -1 means no position lies left of the first child, so nothing is added on the left.
	 */
	int leftViewIndex = -1;
	/**
	 * One past the last child: the position the next child added on the right takes.
	 */
	private int rightViewIndex = 0;
	/**
	 * Offset the children are currently laid out for; nextX is where they should be.
	 */
	private int currentX;
	int nextX;
	// Largest scroll offset, known once the last item has been laid out.
	private int maxX = Integer.MAX_VALUE;
	// Left edge of the first child relative to the view.
	private int displayOffset = 0;
	private boolean dataChanged = false;
	private Scroller scroller;
	private GestureDetector gestureDetector;
	private final LinkedList<View> recycledViews = new LinkedList<View>();

	OnItemSelectedListener onItemSelectedListener;
	OnItemClickListener onItemClickListener;
	OnItemLongClickListener onItemLongClickListener;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Same lock as onLayout, so the flag cannot change in the middle of a layout pass.
			synchronized (HorizontalListView.this) {
				dataChanged = true;
			}
			invalidate();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			reset();
			invalidate();
			requestLayout();
		}
	};

	/**
	 * Posted rather than called directly, so the next pass runs after this one instead of inside
	 * it.
	 */
	private final Runnable layoutRunnable = new Runnable() {
		@Override
		public void run() {
			requestLayout();
		}
	};

	public HorizontalListView(Context context) {
		super(context);
		init();
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		scroller = new Scroller(getContext());
		gestureDetector = new GestureDetector(getContext(), new HorizontalListGestureListener(this));
	}

	private synchronized void reset() {
		leftViewIndex = -1;
		rightViewIndex = 0;
		displayOffset = 0;
		currentX = 0;
		nextX = 0;
		maxX = Integer.MAX_VALUE;
		// Recycled views are dropped too, so getView is never handed a view from an earlier
		// adapter or data set.
		recycledViews.clear();
		removeAllViewsInLayout();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter newAdapter) {
		if (adapter != null)
			adapter.unregisterDataSetObserver(dataObserver);
		adapter = newAdapter;
		if (adapter != null)
			adapter.registerDataSetObserver(dataObserver);
		// Any adapter change, including null, starts again from position 0 at offset 0.
		reset();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	// There is no selection; positions are reached by scrolling.
	@Override
	public void setSelection(int position) {
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		onItemLongClickListener = listener;
	}

	@Override
	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null)
			return;

		if (dataChanged) {
			// Rebuilt from the start, then scrolled back to where it was.
			int oldX = currentX;
			reset();
			nextX = oldX;
			dataChanged = false;
		}

		if (scroller.computeScrollOffset())
			nextX = scroller.getCurrX();
		// Clamps nextX to the range 0 to maxX; reaching either end stops a running fling.
		if (nextX <= 0) {
			nextX = 0;
			scroller.forceFinished(true);
		}
		if (nextX >= maxX) {
			nextX = maxX;
			scroller.forceFinished(true);
		}

		// Positive when scrolling back towards position 0. For example, currentX 300 and nextX 250
		// give dx 50, and the children move 50 pixels right.
		int dx = currentX - nextX;
		removeHiddenChildren(dx);
		fillChildren(dx);
		positionChildren(dx);
		currentX = nextX;

		// Another pass while flinging, or when the end became known only while filling.
		if (!scroller.isFinished() || nextX > maxX)
			post(layoutRunnable);
	}

	private void removeHiddenChildren(int dx) {
		View child = getChildAt(0);
		// Children are tested against where they will be after the shift by dx; nothing is moved
		// yet.
		while (child != null && child.getRight() + dx <= 0) {
			// The next child now starts where the removed one ended, so displayOffset grows by its
			// width.
			displayOffset += child.getMeasuredWidth();
			recycledViews.offer(child);
			removeViewInLayout(child);
			// Keeps leftViewIndex one position left of the new first child.
			leftViewIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			recycledViews.offer(child);
			removeViewInLayout(child);
			// Stepping back means the removed position is fetched again when it scrolls back into
			// view.
			rightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void fillChildren(int dx) {
		// Edges in the coordinates before this scroll: the first child starts at displayOffset.
		int edge = displayOffset;
		for (int i = 0; i < getChildCount(); i++)
			edge += getChildAt(i).getMeasuredWidth();
		// Right side: positions from leftViewIndex + 1 onwards while they fit.
		while (edge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
			// poll() gives null when nothing is recycled, so the adapter then creates a new view.
			View child = adapter.getView(rightViewIndex, recycledViews.poll(), this);
			addAndMeasureChild(child, -1);
			edge += child.getMeasuredWidth();
			// The end becomes known once the last item is added. For example, currentX 0, edge
			// 1500 and width 1080 give maxX 420; content narrower than the view gives 0.
			if (rightViewIndex == adapter.getCount() - 1)
				maxX = Math.max(0, currentX + edge - getWidth());
			rightViewIndex++;
		}
		edge = displayOffset;
		// Left side, when scrolling back.
		while (edge + dx > 0 && leftViewIndex >= 0) {
			// Adds positions on the left, each at index 0, and moves displayOffset left by its
			// width.
			View child = adapter.getView(leftViewIndex, recycledViews.poll(), this);
			addAndMeasureChild(child, 0);
			edge -= child.getMeasuredWidth();
			displayOffset -= child.getMeasuredWidth();
			leftViewIndex--;
		}
	}

	private void addAndMeasureChild(View child, int index) {
		LayoutParams params = child.getLayoutParams();
		if (params == null)
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Children without params get wrap-content width and full height.
		addViewInLayout(child, index, params, true);
		// Measured with AT_MOST the view's own size, so no child can be measured wider or taller
		// than the list.
		child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST), 0, params.width),
				getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST), 0, params.height));
	}

	private void positionChildren(int dx) {
		if (getChildCount() == 0)
			return;
		// The shift is applied only here, after removal and filling have worked in the old
		// coordinates.
		displayOffset += dx;
		int left = displayOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			child.layout(left, 0, left + width, child.getMeasuredHeight());
			left += width;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children get the event first; the gesture detector sees every event either way, even
		// ones a child handled.
		boolean handled = super.dispatchTouchEvent(ev);
		handled |= gestureDetector.onTouchEvent(ev);
		return handled;
	}

	/**
	 * A touch stops a running fling.
	 */
	protected boolean onDown(MotionEvent e) {
		scroller.forceFinished(true);
		return true;
	}

	/**
	 * Flings from the current offset; a leftward swipe (negative velocity) scrolls towards higher
	 * positions.
	 */
	protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Same lock as onLayout, which reads the scroller.
		synchronized (this) {
			// Bounded to the range 0 to maxX; while maxX is still Integer.MAX_VALUE, the clamp in
			// onLayout stops the fling at the real end.
			scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}
}
