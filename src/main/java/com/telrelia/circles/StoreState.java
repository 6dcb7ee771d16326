/*
 * Runs the star store screen: a 2x2 grid of star packs over a background, a pulsing star counter
 * and a back button. Taps become purchase requests, a rewarded-video request or a return to the
 * menu. Purchase and reward callbacks only record an amount. The next resume starts a thread that
 * waits one second, then publishes a StarAnimation aimed at the counter icon. render calls update,
 * which advances that animation and the counter fade, and the animation's listener raises
 * starCount per arriving star, then clears starAnimation when done.
 */
package com.telrelia.circles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class StoreState extends InputAdapter implements Screen, RewardAnimationListener, PurchaseListener {
    private static final int WIDTH_HEIGHT = 240;
    private static final int MARGIN = 10;
    /**
     * A separate batch with its own default projection, used only for the full-window background,
     * so the camera does not affect it.
     */
    SpriteBatch backgroundBatch = new SpriteBatch();
    /**
     * The sprite under the last press; touchUp acts only when the release lands on this same
     * sprite.
     */
    Sprite touchedDownSprite;
    private MyGdxGame game;
    private OrthographicCamera camera;
    private Viewport viewport;
    private Sprite backButton;
    private Sprite starIcon;
    private BitmapFont starTextFont;
    private BitmapFont font;
    private Sprite star500Sprite;
    private Sprite star1250Sprite;
    private Sprite star5000Sprite;
    private String starCountStr;
    private int starCount;
    private boolean starFadeIn = true;
    private float starAlpha = 0;
    /**
     * Written from resume's worker thread and read on the render thread; volatile makes the new
     * reference visible to the renderer.
     */
    private volatile StarAnimation starAnimation;
    /**
     * bottomY is 200, so the lower row sits at y 210 and the upper row at y 460 (200 + 20 + 240).
     * x is 10 or 260, giving a grid from 10 to 500 wide and 210 to 700 high with 10-unit gaps.
     */
    private static final int bottomY = WIDTH_HEIGHT - 40;
    /**
     * Units for the next StarAnimation: the purchased amount, or ten times a reward amount.
     */
    private int storeValue;
    private final String info = "Skills help you to pass levels!";
    private Sprite starFreeSprite;
    Vector3 touchPoint = new Vector3();
    /**
     * Set by a purchase or reward callback and cleared by the resume worker after its wait.
     */
    private boolean hasStoreAnimation = false;
    /**
     * Chooses how each arriving star adds to starCount: 1 when true, 10 when false.
     */
    private boolean reward = false;

    public StoreState(MyGdxGame game) {
        this.game = game;

        // The counter starts from the stored count; later arrivals change only this field and
        // starCountStr.
        starCount = PreferenceHandler.getStarCount();
        starCountStr = String.valueOf(starCount);

        font = game.getAssetManager().get("font/ravia_blue_32.fnt", BitmapFont.class);

        camera = new OrthographicCamera();
        // setToOrtho(false) puts the origin at the bottom-left, matching the y-up layout below,
        // and the viewport then fixes the world size.
        camera.setToOrtho(false);
        viewport = new ExtendViewport(MyGdxGame.WIDTH, MyGdxGame.HEIGHT, camera);


        // Claims input for this screen; with the back key caught, the Android back key reaches
        // keyUp instead of leaving the app.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
        // Blocks until this texture is loaded, since the sprite below needs it at once, while the
        // other textures are fetched with get alone.
        game.getAssetManager().finishLoadingAsset("back_button.png");
        backButton = new Sprite(game.getAssetManager().get("back_button.png", Texture.class));
        backButton.setSize(50, 38);
        backButton.setPosition(30, MyGdxGame.HEIGHT - backButton.getHeight() - 28);

        starIcon = new Sprite(game.getAssetManager().get("star.png", Texture.class));
        starIcon.setSize(40, 40);
        starIcon.setPosition(30, 30);
        // Starts invisible, and update fades it in from 0.
        starIcon.setAlpha(starAlpha);
        starTextFont = game.getAssetManager().get("font/ravia_blue_32.fnt", BitmapFont.class);

        star500Sprite = new Sprite(game.getAssetManager().get("store/star_500.png", Texture.class));
        star1250Sprite = new Sprite(game.getAssetManager().get("store/star_1250.png", Texture.class));
        star5000Sprite = new Sprite(game.getAssetManager().get("store/star_5000.png", Texture.class));
        starFreeSprite = new Sprite(game.getAssetManager().get("store/star_free.png", Texture.class));

        star500Sprite.setSize(WIDTH_HEIGHT, WIDTH_HEIGHT);
        star500Sprite.setPosition(MARGIN, bottomY + MARGIN * 2 + WIDTH_HEIGHT);

        star1250Sprite.setSize(WIDTH_HEIGHT, WIDTH_HEIGHT);
        star1250Sprite.setPosition(MARGIN * 2 + WIDTH_HEIGHT, bottomY + MARGIN * 2 + WIDTH_HEIGHT);

        star5000Sprite.setSize(WIDTH_HEIGHT, WIDTH_HEIGHT);
        star5000Sprite.setPosition(MARGIN, bottomY + MARGIN);

        starFreeSprite.setSize(WIDTH_HEIGHT, WIDTH_HEIGHT);
        starFreeSprite.setPosition(MARGIN * 2 + WIDTH_HEIGHT, bottomY + MARGIN);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        update(delta);
        SpriteBatch sb = game.batch;

        Gdx.gl.glClearColor(0.18039216f, 0.18039216f, 0.18039216f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        sb.setProjectionMatrix(camera.combined);

        backgroundBatch.begin();
        // Drawn at window pixel size through the batch's own projection, so it fills the window
        // whatever the viewport does.
        backgroundBatch.draw(game.getAssetManager().get("background.jpg", Texture.class), 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        backgroundBatch.end();

        sb.begin();
        font.draw(sb, Dictionary.get("Store"), 0, 770, MyGdxGame.WIDTH, Align.center, true);

        backButton.draw(sb);

        // The count text fades with the icon. Alpha is then set back to 1 because the asset
        // manager returns the same font object for the title.
        starTextFont.getColor().a = starAlpha;
        starTextFont.draw(sb, starCountStr, starIcon.getX() + starIcon.getWidth() + 5, starIcon.getY() + 32);
        starTextFont.getColor().a = 1;
        starIcon.draw(sb);

        star500Sprite.draw(sb);
        star1250Sprite.draw(sb);
        star5000Sprite.draw(sb);
        starFreeSprite.draw(sb);

        BitmapFont whiteFont = game.getAssetManager().get("font/ravia48_white.fnt", BitmapFont.class);
        // The scale is shrunk for the info line only and reset, so other users of this shared font
        // draw at full size.
        whiteFont.getData().setScale(0.7f);
        whiteFont.draw(sb, Dictionary.get(info), 0, bottomY - whiteFont.getLineHeight(), MyGdxGame.WIDTH, Align.center, true);
        whiteFont.getData().setScale(1f);

        // Drawn last, so flying stars pass over the packs and the counter.
        if (starAnimation != null)
            starAnimation.render(sb);

        sb.end();
    }

    private void update(float dt) {
        if (starAnimation != null)
            starAnimation.update(dt);

        // Alpha moves between 0.25 and 1 at one unit per second, so each fall or rise takes 0.75
        // s, and only the first rise from 0 takes 1 s.
        if (starFadeIn) {
            starAlpha += dt;

            if (starAlpha >= 1) {
                starAlpha = 1;
                starFadeIn = false;
            }
        } else {
            starAlpha -= dt;

            if (starAlpha <= 0.25f) {
                starAlpha = 0.25f;
                starFadeIn = true;
            }
        }

        starIcon.setAlpha(starAlpha);
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height, true);
        // Recenters the camera after the viewport resizes, so world (0,0) stays at the bottom-left
        // corner.
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        Gdx.app.log("Store", "Resume");

        // Runs only after onPurchased or showRewardAnimation has set the flag, and the one-second
        // wait happens off the render thread so drawing goes on meanwhile.
        if (hasStoreAnimation) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        hasStoreAnimation = false;
                        // Stars aim at starIcon's current corner: storeValue 500 gives 50 stars,
                        // and a reward of 5 gives storeValue 50 and 5 stars.
                        StarAnimation animation = new StarAnimation(storeValue, starIcon, game);
                        animation.setDestinationListener(new StarAnimation.StarAnimationListener() {
                            @Override
                            public void reach(int value) {
                                // A purchase adds 10 per star, giving the full amount (50 stars x
                                // 10 = 500). A reward adds 1 per star, since storeValue was ten
                                // times the reward (5 stars x 1 = 5).
                                if (reward)
                                    starCount++;
                                else
                                    starCount += value;

                                starCountStr = String.valueOf(starCount);
                            }

                            @Override
                            public void onFinish() {
                                try {
                                    // Called from inside the animation's own update after it set
                                    // finished, and nulling the field stops render from calling it
                                    // again.
                                    starAnimation.dispose();
                                    starAnimation = null;
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        });
                        // Published only with its listener set, so render never updates it
                        // without one.
                        starAnimation = animation;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    public void hide() {
        // A store is never shown again once hidden; the menu opens a new one.
        dispose();
    }

    @Override
    public void dispose() {
        try {
            // Only the background batch is released here, and any exception from it is ignored;
            // the textures come from the asset manager.
            backgroundBatch.dispose();
        } catch (Exception e) {

        }

    }

    /**
     * A press highlights the touched pack and remembers which sprite was pressed, or none when it
     * misses them all. The back button has no highlight. Returning false leaves the event
     * unconsumed.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Screen coordinates run y-down, and unproject turns them into the camera's y-up world so
        // they compare with sprite bounds.
        camera.unproject(touchPoint.set(screenX, screenY, 0));

        if (star500Sprite.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            // The green texture marks the pressed pack until touchUp restores all four.
            star500Sprite.setTexture(game.getAssetManager().get("store/star_green_500.png", Texture.class));
            touchedDownSprite = star500Sprite;
        } else if (star1250Sprite.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            star1250Sprite.setTexture(game.getAssetManager().get("store/star_green_1250.png", Texture.class));
            touchedDownSprite = star1250Sprite;
        } else if (star5000Sprite.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            star5000Sprite.setTexture(game.getAssetManager().get("store/star_green_5000.png", Texture.class));
            touchedDownSprite = star5000Sprite;
        } else if (starFreeSprite.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            starFreeSprite.setTexture(game.getAssetManager().get("store/star_green_free.png", Texture.class));
            touchedDownSprite = starFreeSprite;
        } else if (backButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            touchedDownSprite = backButton;
        } else {
            touchedDownSprite = null;
        }

        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        camera.unproject(touchPoint.set(screenX, screenY, 0));

        // A tap needs the press and the release on the same sprite, so sliding off before release
        // cancels it.
        if (backButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y) && touchedDownSprite == backButton) {
            game.setScreen(new MenuState(game));
        } else if (touchedDownSprite == star500Sprite && star500Sprite.getBoundingRectangle().contains(touchPoint.x, touchPoint.y))
            purchase(500);
        else if (touchedDownSprite == star1250Sprite && star1250Sprite.getBoundingRectangle().contains(touchPoint.x, touchPoint.y))
            purchase(1250);
        else if (touchedDownSprite == star5000Sprite && star5000Sprite.getBoundingRectangle().contains(touchPoint.x, touchPoint.y))
            purchase(5000);
        else if (touchedDownSprite == starFreeSprite && starFreeSprite.getBoundingRectangle().contains(touchPoint.x, touchPoint.y))
            rewardVideo();

        // Textures reset on every release, including ones that did nothing, so no highlight
        // outlives the press.
        star500Sprite.setTexture(game.getAssetManager().get("store/star_500.png", Texture.class));
        star1250Sprite.setTexture(game.getAssetManager().get("store/star_1250.png", Texture.class));
        star5000Sprite.setTexture(game.getAssetManager().get("store/star_5000.png", Texture.class));
        starFreeSprite.setTexture(game.getAssetManager().get("store/star_free.png", Texture.class));

        return false;
    }

    /**
     * Maps the three pack amounts to store product ids, and any other value requests nothing. Any
     * exception from the request is dropped, so a failed request leaves the screen as it was.
     */
    private void purchase(int value) {
        try {
            if (value == 500) {
                game.getInAppPurchaseSystem().requestPurchase("com.example.game.star500");
            } else if (value == 1250) {
                game.getInAppPurchaseSystem().requestPurchase("com.example.game.star1250");
            } else if (value == 5000) {
                game.getInAppPurchaseSystem().requestPurchase("com.example.game.star5000");
            }
        } catch (Exception e) {

        }
    }

    private void rewardVideo() {
        // Only asks for the ad and adds nothing to starCount here.
        game.getAdListener().showAd(AdListener.AdType.REWARDED_VIDEO);
    }

    @Override
    public boolean keyUp(int keycode) {
        // Android back and DEL both return to the menu, and hide then disposes this screen.
        if ((keycode == Input.Keys.BACK) || (keycode == Input.Keys.DEL)) {
            game.setScreen(new MenuState(game));
        }

        return false;
    }

    @Override
    public void showRewardAnimation(int value) {
        hasStoreAnimation = true;
        // Rewards are scaled by ten so StarAnimation, which makes one star per ten units, shows
        // one star per rewarded unit.
        storeValue = value * 10;
        reward = true;
    }

    @Override
    public void onPurchased(int value) {
        hasStoreAnimation = true;
        // The purchased amount is used as is, so 1250 gives 125 stars of 10 each.
        storeValue = value;
        reward = false;
    }
}
