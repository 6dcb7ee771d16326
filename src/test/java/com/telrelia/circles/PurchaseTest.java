/*
 * Runs the game as Android with a spied StubPurchaseManager set in PurchaseSystem and a
 * StubAdListener, taps the store's packs and checks the saved star count. A pack adds its stars
 * only once the store is set to paying; a restart restores owned packs; the free pack adds the
 * configured video reward. Each test starts its own game through start and exit ends it.
 * StarAnimation is also driven update by update to check what its listener hears.
 */
package com.telrelia.circles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.telrelia.circles.stubs.StubAdListener;
import com.telrelia.circles.stubs.StubPurchaseManager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The game as a phone runs it: billing through the app store stand-in, ads through the ad
 * network stand-in.
 */
class PurchaseTest {
    private final StubPurchaseManager appStore = spy(new StubPurchaseManager());
    private HeadlessGame run;

    private void start() {
        // Set before the game starts, so the restore made at start already goes to this manager.
        PurchaseSystem.setManager(appStore);
        MyGdxGame game = new MyGdxGame();
        game.setAdListener(new StubAdListener(game));
        run = new HeadlessGame(game, ApplicationType.Android);
    }

    @AfterEach
    void exit() throws InterruptedException {
        run.exit();
    }

    private int savedStars() {
        return run.call(PreferenceHandler::getStarCount);
    }

    private void waitForCounter(int stars) {
        // Polls the current screen's private starCountStr until it shows the given count.
        run.waitFor(() -> HeadlessGame.field(run.game.getScreen(), "starCountStr").equals(String.valueOf(stars)));
    }

    @Test
    void buyingAPackAddsItsStarsOnlyWhenPaid() {
        start();
        int stars = savedStars();
        run.tap(240, 120);

        // (130, 580) is the 500 pack; while the store is not paying, the purchase is requested but
        // no stars are saved.
        run.tap(130, 580);
        verify(appStore).purchase("com.example.game.star500");
        assertEquals(stars, savedStars());

        appStore.setPaying(true);
        run.tap(130, 580);
        assertEquals(stars + 500, savedStars());
        // The counter is checked after a pause and resume, the way a phone comes back from the
        // store's own screen.
        run.pauseAndResume();
        waitForCounter(stars + 500);
    }

    @Test
    void installRestoresOwnedPacks() throws InterruptedException {
        start();
        run.run(() -> PreferenceHandler.saveInt("STAR_KEY", 0));
        // Exiting and starting again makes a second restore, hence two purchaseRestore calls
        // below.
        run.exit();

        appStore.addOwned("com.example.game.star1250");
        appStore.addOwned("com.example.game.star5000");
        start();
        verify(appStore, times(2)).purchaseRestore();
        // From 0 saved stars, restoring the 1250 and 5000 packs gives 1250 + 5000 = 6250.
        assertEquals(6250, savedStars());
    }

    @Test
    void aRewardedVideoAddsTheConfiguredStars() {
        start();
        int stars = savedStars();
        int reward = Config.getConfig().getRewardCountPerVideo();
        run.tap(240, 120);

        // (380, 330) is the free pack, which plays a rewarded video through StubAdListener.
        run.tap(380, 330);
        assertEquals(stars + reward, savedStars());
        run.pauseAndResume();
        waitForCounter(stars + reward);
    }

    @Test
    void aPressReleasedOffThePackRequestsNothing() {
        start();
        appStore.setPaying(true);
        run.tap(240, 120);

        run.run(() -> {
            Gdx.input.getInputProcessor().touchDown(130, 800 - 580, 0, 0);
            // Released at (380, 580), over the 1250 pack, after pressing the 500 pack: neither is
            // bought.
            Gdx.input.getInputProcessor().touchUp(380, 800 - 580, 0, 0);
        });
        verify(appStore, never()).purchase(any());
    }

    @Test
    void starAnimationReportsTenPerStarAndFinishesOnce() {
        start();
        Sprite starIcon = run.call(() -> new Sprite(run.game.getAssetManager().get("star.png", Texture.class)));
        starIcon.setBounds(30, 30, 40, 40);
        List<Integer> reached = new ArrayList<>();
        // One finish counter per animation, picked by the listener's index.
        int[] finished = new int[2];

        // 1250 stars are reported as 125 reaches of 10 each, summing to 1250, with one finish
        // within 200 updates of 0.05 s.
        StarAnimation animation = new StarAnimation(1250, starIcon, run.game);
        animation.setDestinationListener(listener(reached, finished, 0));
        for (int i = 0; i < 200; i++) {
            animation.update(0.05f);
        }
        assertEquals(125, reached.size());
        assertEquals(1250, reached.stream().mapToInt(Integer::intValue).sum());
        assertEquals(1, finished[0]);

        // Fewer than 10 stars make no reach: a single update adds nothing to reached and finishes
        // at once.
        StarAnimation none = new StarAnimation(5, starIcon, run.game);
        none.setDestinationListener(listener(reached, finished, 1));
        none.update(0.05f);
        assertEquals(125, reached.size());
        assertEquals(1, finished[1]);
    }

    private static StarAnimation.StarAnimationListener listener(List<Integer> reached, int[] finished, int index) {
        return new StarAnimation.StarAnimationListener() {
            @Override
            public void reach(int value) {
                reached.add(value);
            }

            @Override
            public void onFinish() {
                finished[index]++;
            }
        };
    }
}
