package com.telrelia.circles;

import java.util.Collections;
import java.util.Map;

/**
 * Translates the game's texts. English texts are their own keys, so English needs no table and a
 * key with no translation is shown as it is.
 */
public class Dictionary {
    public enum Language {
        ENGLISH, GERMAN, TURKISH
    }

    private static final Map<String, String> GERMAN = Map.of(
            "Store", "Shop",
            "Skills help you to pass levels!", "Fähigkeiten helfen dir, Level zu schaffen!");
    private static final Map<String, String> TURKISH = Map.of(
            "Store", "Mağaza",
            "Skills help you to pass levels!", "Yetenekler seviyeleri geçmene yardım eder!");

    private static Map<String, String> words = Collections.emptyMap();

    public static void init(Language language) {
        if (language == Language.GERMAN) {
            words = GERMAN;
        } else if (language == Language.TURKISH) {
            words = TURKISH;
        } else {
            words = Collections.emptyMap();
        }
    }

    public static String get(String key) {
        return words.getOrDefault(key, key);
    }
}
