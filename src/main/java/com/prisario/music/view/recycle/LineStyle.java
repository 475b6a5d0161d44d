/*
 * An interface with no methods; DefaultLineStyle is its shown implementation.
 */
package com.prisario.music.view.recycle;

public interface LineStyle
{
}
