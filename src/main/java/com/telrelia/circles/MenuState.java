package com.telrelia.circles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.telrelia.circles.util.SoundUtils;

/**
 * The menu draws its background art over the window and starts the background music. The art
 * paints two touch areas: the sound switch and the way into the store.
 */
public class MenuState extends InputAdapter implements Screen {
    /**
     * In the 480x800 world: the sound switch is the top-right corner, the store a band at the
     * bottom.
     */
    private static final Rectangle SOUND_AREA = new Rectangle(380, 700, 100, 100);
    private static final Rectangle STORE_AREA = new Rectangle(90, 60, 300, 120);
    private MyGdxGame game;
    private OrthographicCamera camera;
    private Viewport viewport;
    private Vector3 touchPoint = new Vector3();

    public MenuState(MyGdxGame game) {
        this.game = game;

        camera = new OrthographicCamera();
        viewport = new ExtendViewport(MyGdxGame.WIDTH, MyGdxGame.HEIGHT, camera);

        Gdx.input.setInputProcessor(this);
        SoundUtils.getInstance().startBackgroundMusic();
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        SpriteBatch sb = game.batch;

        Gdx.gl.glClearColor(0.18039216f, 0.18039216f, 0.18039216f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        sb.setProjectionMatrix(camera.combined);
        sb.begin();
        String background = MyGdxGame.SOUND ? "menu_background.jpg" : "menu_background_no_sound.jpg";
        sb.draw(game.getAssetManager().get(background, Texture.class), 0, 0, viewport.getWorldWidth(),
                viewport.getWorldHeight());
        sb.end();
    }

    @Override
    public void resize(int width, int height) {
        // Centering the camera keeps the world origin at the lower-left corner.
        viewport.update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }

    /**
     * The sound switch flips SOUND, and the music follows it; the store area opens the store.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        camera.unproject(touchPoint.set(screenX, screenY, 0));

        if (SOUND_AREA.contains(touchPoint.x, touchPoint.y)) {
            MyGdxGame.SOUND = !MyGdxGame.SOUND;
            SoundUtils.getInstance().startBackgroundMusic();
        } else if (STORE_AREA.contains(touchPoint.x, touchPoint.y)) {
            game.setScreen(new StoreState(game));
        }

        return false;
    }

    /**
     * The back key leaves the game, since create() catches it.
     */
    @Override
    public boolean keyUp(int keycode) {
        if (keycode == Input.Keys.BACK) {
            Gdx.app.exit();
        }

        return false;
    }
}
