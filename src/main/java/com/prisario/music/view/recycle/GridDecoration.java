package com.prisario.music.view.recycle;

import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines between the rows of a list: below each row of a vertical list (above when reversed),
 * beside each item of a horizontal one. Each line fills the room kept for it, so it is exactly as
 * thick as the line size.
 */
public final class GridDecoration extends BaseDecoration
{
	private static final int LEFT = 0;
	private static final int TOP = 1;
	private static final int RIGHT = 2;
	private static final int BOTTOM = 3;

	protected GridDecoration(GridDecorationBuilder builder)
	{
		super(builder);
	}

	/**
	 * Paint stroke width, then fixed size, then drawable intrinsic height; throws if none is set.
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
			return drawableProvider.getDrawable().getIntrinsicHeight();
		} else
		{
			throw new RuntimeException("failed to get size");
		}
	}

	/**
	 * The side of an item that faces the next row.
	 */
	private int rowSide(RecyclerView parent)
	{
		if (orientation == Orientation.VERTICAL)
		{
			return reverse ? TOP : BOTTOM;
		}
		return isLeftSide(parent) ? LEFT : RIGHT;
	}

	private static void setSide(Rect rect, int side, int size)
	{
		switch (side)
		{
			case LEFT:
				rect.left = size;
				break;
			case TOP:
				rect.top = size;
				break;
			case RIGHT:
				rect.right = size;
				break;
			default:
				rect.bottom = size;
		}
	}

	/**
	 * The strip, one line size thick, along one side of the room the view takes with its offsets
	 * and margins, moved with the view while it is dragged. Shortened at both ends by the offset
	 * provider.
	 */
	private Rect getStrip(RecyclerView parent, View view, int side)
	{
		Rect bounds = new Rect();
		parent.getLayoutManager().getDecoratedBoundsWithMargins(view, bounds);
		bounds.offset((int) ViewCompat.getTranslationX(view), (int) ViewCompat.getTranslationY(view));
		int size = getLineSize();
		int offset = offsetProvider.getOffset();
		switch (side)
		{
			case LEFT:
				bounds.right = bounds.left + size;
				break;
			case TOP:
				bounds.bottom = bounds.top + size;
				break;
			case RIGHT:
				bounds.left = bounds.right - size;
				break;
			default:
				bounds.top = bounds.bottom - size;
		}
		if (side == TOP || side == BOTTOM)
		{
			bounds.left += offset;
			bounds.right -= offset;
		} else
		{
			bounds.top += offset;
			bounds.bottom -= offset;
		}
		return bounds;
	}

	@Override
	protected final Rect getBounds(RecyclerView parent, View view)
	{
		return getStrip(parent, view, rowSide(parent));
	}

	@Override
	protected final void getItemOffsets(Rect outRect, RecyclerView parent)
	{
		outRect.set(0, 0, 0, 0);
		setSide(outRect, rowSide(parent), getLineSize());
	}
}
