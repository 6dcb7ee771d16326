/*
 * Callback a screen implements to animate stars granted for a rewarded video.
 */
package com.telrelia.circles;

public interface RewardAnimationListener {
	void showRewardAnimation(int amountOfStars);
}
