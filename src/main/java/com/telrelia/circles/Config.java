package com.telrelia.circles;

/**
 * The game's settings from its server. The defaults stand until Backend.downloadConfig replaces
 * them.
 */
public class Config {
    private static volatile Config config = new Config();

    private int rewardCountPerVideo = 5;

    public static Config getConfig() {
        return config;
    }

    static void setConfig(Config newConfig) {
        config = newConfig;
    }

    /**
     * The stars a rewarded video gives.
     */
    public int getRewardCountPerVideo() {
        return rewardCountPerVideo;
    }
}
