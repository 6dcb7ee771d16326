package com.telrelia.circles.stubs;

import com.telrelia.circles.AdListener;
import com.telrelia.circles.RewardListener;

/**
 * Stand-in for a phone's ad network, not a real one: a rewarded video plays through at once, as if
 * watched to its end, and rewards the game.
 */
public class StubAdListener implements AdListener {
    private final RewardListener rewardListener;

    public StubAdListener(RewardListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    @Override
    public void showAd(AdType adType) {
        if (adType == AdType.REWARDED_VIDEO) {
            rewardListener.onRewarded();
        }
    }

    @Override
    public void prepare(AdType adType) {
    }

    @Override
    public void hideAd() {
    }
}
