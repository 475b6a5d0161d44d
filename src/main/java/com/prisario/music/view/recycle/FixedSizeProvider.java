/*
 * Size provider that returns the size it was given, as DecorationBuilder.setSize supplies it.
 */
package com.prisario.music.view.recycle;

final class FixedSizeProvider implements SizeProvider
{
	final DecorationBuilder builder;
	final int size;

	FixedSizeProvider(DecorationBuilder builder, int size)
	{
		this.builder = builder;
		this.size = size;
	}

	@Override
	public final int getSize()
	{
		return size;
	}
}
