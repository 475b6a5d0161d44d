/*
 * Draws a divider line beside each item, either on the left or on the right according to
 * isLeftSide. getItemOffsets reserves room for the line, and getBounds places it in that room,
 * following the item's translation so the line moves with animated items. The line thickness comes
 * from whichever provider the builder supplied.
 */
package com.prisario.music.view.recycle;

import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class LineDecoration extends BaseDecoration
{
	private LineStyle style;

	protected LineDecoration(LineDecorationBuilder builder)
	{
		super(builder);
		style = builder.style;
	}

	/**
	 * Priority is the paint stroke width (truncated to int), then the size provider, then the
	 * drawable's intrinsic width. With none of them set, this throws.
	 */
	private int getLineSize()
	{
		if (paintProvider != null)
		{
			return (int) paintProvider.getPaint().getStrokeWidth();
		} else if (sizeProvider != null)
		{
			return sizeProvider.getSize();
		} else if (drawableProvider != null)
		{
			return drawableProvider.getDrawable().getIntrinsicWidth();
		} else
		{
			throw new RuntimeException("failed to get size");
		}
	}

	@Override
	protected final Rect getBounds(RecyclerView parent, View view)
	{
		Rect bounds = new Rect(0, 0, 0, 0);
		int translationX = (int) ViewCompat.getTranslationX(view);
		int translationY = (int) ViewCompat.getTranslationY(view);

		final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

		// Vertically the line spans the parent's padded height, shifted by the item's Y
		// translation.
		bounds.top = parent.getPaddingTop() + translationY;
		bounds.bottom = translationY + (parent.getHeight() - parent.getPaddingBottom());

		final int size = getLineSize();
		boolean leftSide = isLeftSide(parent);
		// A VERTICAL line is a rectangle of width size just outside the item's margin edge. Any
		// other orientation gives a zero-width line at the middle of that gap.
		if (orientation == Orientation.VERTICAL)
		{
			if (leftSide)
			{
				bounds.right = view.getLeft() - params.leftMargin + translationX;
				bounds.left = bounds.right - size;
			} else
			{
				bounds.left = view.getRight() + params.rightMargin + translationX;
				bounds.right = bounds.left + size;
			}
		} else
		{
			int divideSize = size / 2;
			if (leftSide)
			{
				bounds.left = view.getLeft() - params.leftMargin - divideSize + translationX;
			} else
			{
				bounds.left = view.getRight() + params.rightMargin + divideSize + translationX;
			}
			bounds.right = bounds.left;
		}
		// Reverse mode shifts the line one size width toward the item, matching getItemOffsets,
		// which reserves no space in that mode.
		if (reverse)
		{
			if (leftSide)
			{
				bounds.left += size;
				bounds.right += size;
			} else
			{
				bounds.left -= size;
				bounds.right -= size;
			}
		}

		return bounds;
	}

	@Override
	protected final void getItemOffsets(Rect outRect, RecyclerView parent)
	{
		if (reverse)
		{
			outRect.set(0, 0, 0, 0);
		} else if (isLeftSide(parent))
		{
			outRect.set(getLineSize(), 0, 0, 0);
		} else
		{
			outRect.set(0, 0, getLineSize(), 0);
		}
	}
}
