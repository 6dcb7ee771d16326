/*
 * Plays the game's audio through one lazily created shared instance, fetching assets from an
 * AssetManager that init must supply before any playback call. Both methods check the
 * MyGdxGame.SOUND flag first, so sound can be switched off globally.
 */
package com.telrelia.circles.util;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.telrelia.circles.MyGdxGame;

public class SoundUtils {

    private static SoundUtils instance;
    /**
     * Static and separate from the instance, so init can run before or after getInstance; both
     * playback methods read it directly.
     */
    private static AssetManager assetManager;

    public static void init(AssetManager assetManager) {
        SoundUtils.assetManager = assetManager;
    }

    public static SoundUtils getInstance() {
        if (instance == null) {
            instance = new SoundUtils();
        }
        return instance;
    }

    private Music bgMusic;

    private SoundUtils() {
    }

    /**
     * Repeated calls while music plays do nothing; with sound off it pauses instead, so a later
     * call with sound on resumes.
     */
    public void startBackgroundMusic() {
        if (MyGdxGame.SOUND) {
            if (bgMusic == null || (!bgMusic.isPlaying())) {
                // The music asset is fetched lazily on first play
                if (bgMusic == null) {
                    bgMusic = assetManager.get("sounds/background_music.mp3", Music.class);
                    bgMusic.setVolume(0.01f);
                    bgMusic.setLooping(true);
                }
                bgMusic.play();
            }
        } else {
            if (bgMusic != null && bgMusic.isPlaying()) {
                bgMusic.pause();
            }
        }
    }

    public void playCoin() {
        if (MyGdxGame.SOUND) {
            assetManager.get("sounds/coin.wav", Sound.class).play(0.05f);
        }
    }

}
