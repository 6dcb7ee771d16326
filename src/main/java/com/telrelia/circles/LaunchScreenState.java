/*
 * Shows a splash image while the game's textures, fonts, sounds and music are queued on the shared
 * AssetManager, then switches to MenuState once that queue is fully loaded. The constructor
 * creates the sprite batch, hands the asset manager to SoundUtils, passes the screen name to
 * Backend and queues every asset. Only the splash texture is loaded at once, so the first render
 * can draw it. Each render advances loading by one step before drawing. When the game replaces
 * this screen, hide posts dispose to run after the current frame, releasing the splash texture and
 * the batch.
 */
package com.telrelia.circles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.telrelia.circles.util.SoundUtils;

/**
 * The game reference supplies the shared AssetManager and is used to switch screens when loading
 * ends.
 */
public class LaunchScreenState implements Screen {
    private static final String LAUNCH_SCREEN = "launch_screen.png";
    private static final float IOS_WAIT_TIME = 1f, ANDROID_WAIT_TIME = 2f;
    private float waitDuration = 0;

    private MyGdxGame game;

    private SpriteBatch backgroundBatch;

    public LaunchScreenState(MyGdxGame game) {
        this.game = game;
        backgroundBatch = new SpriteBatch();
        SoundUtils.init(game.getAssetManager());
        Backend.getInstance().screen("LaunchScreen");
        loadAssets();
    }

    private void loadAssets() {
        // These settings are passed only to the star, circle and end-theme textures. They build
        // mipmaps and use MipMapLinearNearest filtering, so textures drawn smaller than their
        // source take a smaller mip level.
        TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
        param.minFilter = Texture.TextureFilter.MipMapLinearNearest;
        param.magFilter = Texture.TextureFilter.Nearest;
        param.genMipMaps = true;
        AssetManager assetManager = game.getAssetManager();
        // The launch image is needed right away, so it is loaded synchronously
        assetManager.load(LAUNCH_SCREEN, Texture.class);
        // This blocks until the file is ready. Without it, the AssetManager get call in render
        // would throw on the first frame, because the texture would still be queued.
        assetManager.finishLoadingAsset(LAUNCH_SCREEN);
        assetManager.load("menu_background.jpg", Texture.class);

        assetManager.load("star.png", Texture.class, param);
        assetManager.load("font/ravia_blue_32.fnt", BitmapFont.class);
        assetManager.load("font/ravia_blue_48.fnt", BitmapFont.class);
        assetManager.load("font/ravia32_red.fnt", BitmapFont.class);
        assetManager.load("font/ravia32_green.fnt", BitmapFont.class);

        assetManager.load("menu_background_no_sound.jpg", Texture.class);

        assetManager.load("sounds/coin.wav", Sound.class);
        assetManager.load("sounds/background_music.mp3", Music.class);

        assetManager.load("back_button.png", Texture.class);
        // Indices 0 to 3 are read, so Assets.CIRCLES must hold at least four paths.
        assetManager.load(Assets.CIRCLES[0], Texture.class, param);
        assetManager.load(Assets.CIRCLES[1], Texture.class, param);
        assetManager.load(Assets.CIRCLES[2], Texture.class, param);
        assetManager.load(Assets.CIRCLES[3], Texture.class, param);

        assetManager.load("overlay.png", Texture.class);
        assetManager.load("level_bottom_line.png", Texture.class);
        assetManager.load("block_vertical.jpg", Texture.class);
        assetManager.load("block_horizontal.jpg", Texture.class);
        assetManager.load("block_vertical_removable.jpg", Texture.class);
        assetManager.load("block_horizontal_removable.jpg", Texture.class);

        assetManager.load("arrow.png", Texture.class);

        assetManager.load("end_black_theme.png", Texture.class, param);
        assetManager.load("background.jpg", Texture.class);
        assetManager.load("pause_icon.png", Texture.class);

        assetManager.load("store/star_500.png", Texture.class);
        assetManager.load("store/star_1250.png", Texture.class);
        assetManager.load("store/star_5000.png", Texture.class);
        assetManager.load("store/star_free.png", Texture.class);

        assetManager.load("store/star_green_500.png", Texture.class);
        assetManager.load("store/star_green_1250.png", Texture.class);
        assetManager.load("store/star_green_5000.png", Texture.class);
        assetManager.load("store/star_green_free.png", Texture.class);

        assetManager.load("font/ravia48_white.fnt", BitmapFont.class);

        assetManager.load("skills/last_circle_gray.png", Texture.class);
        assetManager.load("skills/last_circle_blue.png", Texture.class);
        assetManager.load("skills/last_circle_green.png", Texture.class);

        game.getAssetManager().load("skills/snail_gray.png", Texture.class);
        game.getAssetManager().load("skills/snail_blue.png", Texture.class);
        game.getAssetManager().load("skills/snail_green.png", Texture.class);

        game.getAssetManager().load("skills/remove_barrier_blue.png", Texture.class);
        game.getAssetManager().load("skills/remove_barrier_gray.png", Texture.class);
        game.getAssetManager().load("skills/remove_barrier_green.png", Texture.class);

        game.getAssetManager().load("skills/next_level_blue.png", Texture.class);
        game.getAssetManager().load("skills/next_level_gray.png", Texture.class);
        game.getAssetManager().load("skills/next_level_green.png", Texture.class);

        game.getAssetManager().load("font/ravia_blue_32.fnt", BitmapFont.class);
        game.getAssetManager().load("star.png", Texture.class);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        // Loading advances before the frame is drawn. If the queue finishes here, setScreen runs
        // inside this call and the splash is still drawn once more afterwards.
        update(delta);

        // Each channel is 0x2e, which is 46 / 255, about 0.18, so the clear colour is a dark grey.
        Gdx.gl.glClearColor(0x2e / 255f, 0x2e / 255f, 0x2e / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        backgroundBatch.begin();
        // The splash is stretched to the full window size, whatever its aspect ratio.
        backgroundBatch.draw(game.getAssetManager().get(LAUNCH_SCREEN, Texture.class),
                0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        backgroundBatch.end();
    }

    private void update(float dt) {
        // Switch to the menu once all queued assets have finished loading
        if (game.getAssetManager().update()) {
            game.setScreen(new MenuState(game));
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // hide is called from update in the middle of render, which still draws this frame, so
        // the batch is released after it.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The posted runnable runs on the render thread at the start of the next frame,
                // after this frame's drawing has finished with the batch.
                dispose();
            }
        });
    }

    @Override
    public void dispose() {
        // The splash texture is freed here through the object the manager returns, so it must not
        // be drawn after this call.
        game.getAssetManager().get(LAUNCH_SCREEN, Texture.class).dispose();
        backgroundBatch.dispose();
    }
}
