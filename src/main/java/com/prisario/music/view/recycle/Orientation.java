package com.prisario.music.view.recycle;

/**
 * The direction a list lays out its items, read from its LinearLayoutManager.
 */
public enum Orientation
{
	VERTICAL, HORIZONTAL
}
