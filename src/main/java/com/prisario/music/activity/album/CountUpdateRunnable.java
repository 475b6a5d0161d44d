/*
 * Applies the two counts fetched by CountLoaderRunnable to the home screen, reaching
 * MainFragment's itemCountViews through the loader and its RefreshRunnable.
 */
package com.prisario.music.activity.album;

final class CountUpdateRunnable implements Runnable {
	final int recentPlayCount;
	final int mostPlayCount;
	
	final CountLoaderRunnable loader;

	CountUpdateRunnable(CountLoaderRunnable loader, int recentPlayCount, int mostPlayCount) {
		this.loader = loader;
		this.recentPlayCount = recentPlayCount;
		this.mostPlayCount = mostPlayCount;
	}

	@Override
	public void run() {
		// Slots 3 and 4 are recent play and most play, following ITEM_IDS in MainFragment. A null
		// slot means onCreateView has not filled it, so that slot is skipped.
		if(null!=loader.refresher.fragment.itemCountViews[3]){
			loader.refresher.fragment.itemCountViews[3].setText(String.valueOf(recentPlayCount));
		}
		if(null!=loader.refresher.fragment.itemCountViews[4]){
			loader.refresher.fragment.itemCountViews[4].setText(String.valueOf(mostPlayCount));
		}
	}
}
