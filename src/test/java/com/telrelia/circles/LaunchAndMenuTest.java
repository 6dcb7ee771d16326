/*
 * Checks startup and the menu: the launch screen comes first and all assets are loaded once the
 * menu shows, the menu's touch areas switch the sound and open the store, and back quits the game.
 * The batch spy and the shared MUSIC mock let the test see which background is drawn and whether
 * the music plays or pauses.
 */
package com.telrelia.circles;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import org.junit.jupiter.api.Test;

class LaunchAndMenuTest {

    @Test
    void startShowsTheLaunchImageLoadsEveryAssetAndOpensTheMenu() throws InterruptedException {
        HeadlessGame run = new HeadlessGame();
        AssetManager assets = run.game.getAssetManager();

        assertInstanceOf(LaunchScreenState.class, run.firstScreen);
        assertTrue(run.call(() -> assets.isFinished() && assets.isLoaded("launch_screen.png")
                && assets.isLoaded(Assets.CIRCLES[3]) && assets.isLoaded("font/ravia48_white.fnt")));
        run.exit();
    }

    @Test
    void menuSwitchesSoundOpensTheStoreAndBackLeaves() throws InterruptedException {
        HeadlessGame run = new HeadlessGame();
        // The batch is swapped for a spy on the game's thread, so the next frames' background
        // draws can be verified.
        SpriteBatch batch = run.call(() -> run.game.batch = spy(run.game.batch));
        AssetManager assets = run.game.getAssetManager();

        verify(batch, timeout(2000).atLeastOnce()).draw(eq(assets.get("menu_background.jpg", Texture.class)),
                anyFloat(), anyFloat(), anyFloat(), anyFloat());
        verify(HeadlessGame.MUSIC).play();

        // With the music reported as playing, switching the sound off is expected to pause it.
        when(HeadlessGame.MUSIC.isPlaying()).thenReturn(true);
        // (430, 750) lies in SOUND_AREA, which spans x 380 to 480 and y 700 to 800.
        run.tap(430, 750);
        assertFalse(MyGdxGame.SOUND);
        verify(HeadlessGame.MUSIC).pause();
        verify(batch, timeout(2000).atLeastOnce()).draw(eq(assets.get("menu_background_no_sound.jpg", Texture.class)),
                anyFloat(), anyFloat(), anyFloat(), anyFloat());

        // (240, 120) lies in STORE_AREA, which spans x 90 to 390 and y 60 to 180.
        run.tap(240, 120);
        assertInstanceOf(StoreState.class, run.call(run.game::getScreen));

        // The store's top-left button leads back to the menu, whose back key then ends the game.
        run.tap(55, 753);
        run.run(() -> Gdx.input.getInputProcessor().keyUp(Input.Keys.BACK));
        assertTrue(run.exited());
    }
}
