/*
 * Checks the store on the desktop setup, with no billing and no ad listener: it shows the saved
 * stars, draws each pack's pressed image while held, adds no stars, and goes back to the menu by
 * its corner button, the back key or delete. Also checks that saved ints survive a restart and
 * that initDictionary picks the right texts for codes such as tr_TR, de and en_US.
 */
package com.telrelia.circles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StoreStateTest {
    private HeadlessGame run;

    @BeforeEach
    void start() {
        run = new HeadlessGame();
    }

    @AfterEach
    void exit() throws InterruptedException {
        run.exit();
    }

    @Test
    void storeShowsSavedStarsAndPressedPacksAndGoesBack() {
        // Saved before the store opens, so its counter starts at 42.
        run.run(() -> PreferenceHandler.saveInt("STAR_KEY", 42));
        run.tap(240, 120);
        StoreState store = (StoreState) run.call(run.game::getScreen);
        assertEquals("42", HeadlessGame.field(store, "starCountStr"));

        SpriteBatch batch = run.call(() -> run.game.batch = spy(run.game.batch));
        for (String pack : new String[] {"500", "1250", "5000", "free"}) {
            // The packs form a 2x2 grid: 500 and 5000 on the left at x 130, 1250 and free on the
            // right at x 380; 500 and 1250 at y 580, the other two at y 330.
            int x = pack.equals("500") || pack.equals("5000") ? 130 : 380;
            int y = pack.equals("500") || pack.equals("1250") ? 580 : 330;
            run.run(() -> Gdx.input.getInputProcessor().touchDown(x, 800 - y, 0, 0));
            Texture pressed = run.game.getAssetManager().get("store/star_green_" + pack + ".png", Texture.class);
            // While the press is held, the pack is drawn with its star_green image.
            verify(batch, timeout(2000).atLeastOnce()).draw(eq(pressed), any(float[].class), anyInt(), anyInt());
            // On the desktop no pack adds stars: there is no billing, and the ad listener only logs.
            run.run(() -> Gdx.input.getInputProcessor().touchUp(x, 800 - y, 0, 0));
        }
        assertEquals(42, run.call(PreferenceHandler::getStarCount));

        run.tap(55, 753);
        assertInstanceOf(MenuState.class, run.call(run.game::getScreen));
        // Both the back and the delete key lead from the store back to the menu.
        for (int key : new int[] {Input.Keys.BACK, Input.Keys.DEL}) {
            run.tap(240, 120);
            run.run(() -> Gdx.input.getInputProcessor().keyUp(key));
            assertInstanceOf(MenuState.class, run.call(run.game::getScreen));
        }
    }

    @Test
    void starsAreKeptAcrossStarts() throws InterruptedException {
        run.run(() -> PreferenceHandler.saveInt("STAR_KEY", 1234));
        run.exit();
        // The new game reads the same preferences, so the value saved in the first start is still
        // there.
        run = new HeadlessGame();

        assertEquals(1234, run.call(PreferenceHandler::getStarCount));
        // A key never saved gives back the default.
        assertEquals(3, run.call(() -> PreferenceHandler.getInt("NO_SUCH_KEY", 3)));
    }

    @Test
    void languagesFollowTheLanguageCode() {
        String[][] expected = {
                {"tr_TR", "Mağaza", "Yetenekler seviyeleri geçmene yardım eder!"},
                {"de", "Shop", "Fähigkeiten helfen dir, Level zu schaffen!"},
                {"en_US", "Store", "Skills help you to pass levels!"}};
        for (String[] language : expected) {
            // No restart is needed: the next Dictionary.get already uses the new table.
            run.game.initDictionary(language[0]);
            assertEquals(language[1], Dictionary.get("Store"));
            assertEquals(language[2], Dictionary.get("Skills help you to pass levels!"));
        }
    }
}
