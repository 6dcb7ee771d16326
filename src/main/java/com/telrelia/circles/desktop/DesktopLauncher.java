package com.telrelia.circles.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.telrelia.circles.MyGdxGame;

import java.util.Locale;

/**
 * Starts the game in a desktop window, in the system's language. It sets up no billing and no ad
 * network.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle(MyGdxGame.TITLE);
        config.setWindowedMode(MyGdxGame.WIDTH, MyGdxGame.HEIGHT);

        MyGdxGame game = new MyGdxGame();
        game.initDictionary(Locale.getDefault().getLanguage());
        new Lwjgl3Application(game, config);
    }
}
