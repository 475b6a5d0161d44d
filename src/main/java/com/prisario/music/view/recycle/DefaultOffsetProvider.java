package com.prisario.music.view.recycle;

/**
 * The builder's default: lines run the whole length of their item.
 */
final class DefaultOffsetProvider implements OffsetProvider
{
	final DecorationBuilder builder;

	DefaultOffsetProvider(DecorationBuilder builder)
	{
		this.builder = builder;
	}

	@Override
	public final int getOffset()
	{
		return 0;
	}
}
