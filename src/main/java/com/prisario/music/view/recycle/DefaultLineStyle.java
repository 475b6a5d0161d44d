/*
 * Keeps a reference to the line builder that created it; LineStyle declares no methods.
 */
package com.prisario.music.view.recycle;

final class DefaultLineStyle implements LineStyle
{
	final LineDecorationBuilder builder;

	DefaultLineStyle(LineDecorationBuilder builder)
	{
		this.builder = builder;
	}

}
