package com.prisario.music.view.recycle;

/**
 * Has no methods; like LineStyle, grid builders hold an instance in style.
 */
public interface GridDecorationStyle
{
}
