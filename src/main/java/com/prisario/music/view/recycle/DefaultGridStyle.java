package com.prisario.music.view.recycle;

/**
 * GridDecorationStyle has no methods, so this only keeps its builder.
 */
final class DefaultGridStyle implements GridDecorationStyle
{
	final GridDecorationBuilder builder;

	DefaultGridStyle(GridDecorationBuilder builder)
	{
		this.builder = builder;
	}
}
