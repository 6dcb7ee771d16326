/*
 * Callback for granting a reward; MyGdxGame implements it by adding the configured stars.
 */
package com.telrelia.circles;

public interface RewardListener {
	void onRewarded();
}
