/*
 * Callbacks from ColorProgressBar for drag start, progress changes and drag end.
 */
package com.lb.drink.view;

public interface ProgressListener {
	
	void onDragStart();
	
	void onProgressChanged(boolean fromUser, float progress);
	
	void onDragEnd();
	
}
