package com.brivira.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view that draws an outline (stroke) around its letters, so subtitles stay readable on any
 * picture: the text is drawn once in the stroke colour as an outline, then filled on top.
 */
public class MagicTextView extends TextView {

	private float strokeWidth;
	private int strokeColor;
	private Paint.Join strokeJoin = Paint.Join.MITER;
	private float strokeMiter;
	/**
	 * True only inside onDraw between the two passes.
	 */
	private boolean drawing;

	public MagicTextView(Context context) {
		super(context);
	}

	public MagicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MagicTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * A width of 0 or less turns the outline off.
	 */
	public void setStroke(float width, int color, Paint.Join join, float miter) {
		strokeWidth = width;
		strokeColor = color;
		strokeJoin = join;
		strokeMiter = miter;
		invalidate();
	}

	@Override
	public void invalidate() {
		// colour changes while drawing the outline must not ask for another drawing
		if (!drawing)
			super.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (strokeWidth <= 0) {
			super.onDraw(canvas);
			return;
		}
		drawing = true;
		// Read before setTextColor switches to the stroke colour, so the fill pass gets the real
		// text colour back.
		int textColor = getCurrentTextColor();
		TextPaint paint = getPaint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setStrokeJoin(strokeJoin);
		paint.setStrokeMiter(strokeMiter);
		setTextColor(strokeColor);
		super.onDraw(canvas);
		// Back to FILL, otherwise the second pass would draw another outline and the shared paint
		// would stay stroked.
		paint.setStyle(Paint.Style.FILL);
		setTextColor(textColor);
		super.onDraw(canvas);
		drawing = false;
	}
}
