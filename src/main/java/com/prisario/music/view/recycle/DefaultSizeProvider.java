/*
 * Size provider that ignores its decoration and always reports a size of 2.
 */
package com.prisario.music.view.recycle;

final class DefaultSizeProvider implements SizeProvider
{
	final BaseDecoration decoration;

	DefaultSizeProvider(BaseDecoration decoration)
	{
		this.decoration = decoration;
	}

	@Override
	public final int getSize()
	{
		return 2;
	}
}
