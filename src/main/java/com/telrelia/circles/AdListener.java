package com.telrelia.circles;

/**
 * Shows the ads of the platform's ad network. Each platform's launcher hands one in through
 * MyGdxGame.setAdListener; without one, MyGdxGame only logs.
 */
public interface AdListener {
    enum AdType {
        REWARDED_VIDEO
    }

    void showAd(AdType adType);

    void prepare(AdType adType);

    void hideAd();
}
