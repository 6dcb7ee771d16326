package com.telrelia.circles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Keeps the player's numbers, such as the star count under "STAR_KEY", in the game's preferences.
 */
public class PreferenceHandler {
    private static final String PREFERENCES = "com.telrelia.circles";

    /**
     * Writes the value and flushes it, so it is kept even if the game is killed.
     */
    public static void saveInt(String key, int value) {
        Preferences preferences = Gdx.app.getPreferences(PREFERENCES);
        preferences.putInteger(key, value);
        preferences.flush();
    }

    public static int getInt(String key, int defaultValue) {
        return Gdx.app.getPreferences(PREFERENCES).getInteger(key, defaultValue);
    }

    public static int getStarCount() {
        return getInt("STAR_KEY", 0);
    }
}
