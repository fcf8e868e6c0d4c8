/*
 * Runnable that, when run, starts the activity's slide-in animation on its home menu view.
 */
package com.brivira.vod;

class AnimationStarter implements Runnable {

	final VodActivity owner;

	AnimationStarter (VodActivity activity) {
		owner = activity;
	}

	public void run() {
		owner.homeMenuView.startAnimation(owner.slideInAnimation);
	}           
}
