package com.prisario.music.view.recycle;

/**
 * Returns the colour given to the builder's setColor.
 */
final class FixedColorProvider implements ColorProvider
{
	final DecorationBuilder builder;
	final int color;

	FixedColorProvider(DecorationBuilder builder, int color)
	{
		this.builder = builder;
		this.color = color;
	}

	@Override
	public final int getColor()
	{
		return color;
	}
}
