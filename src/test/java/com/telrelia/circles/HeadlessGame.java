/*
 * Starts MyGdxGame inside a HeadlessApplication with a mocked GL, a 480x800 Graphics, mocked Audio
 * and an input that remembers its processor, then blocks until the menu is showing. Test code runs
 * on the application's thread through call, which posts a task and waits up to ten seconds for its
 * result; run, waitFor and tap build on call. MUSIC is reset and SOUND switched on at each start,
 * so each test begins with the music on and no earlier interactions recorded on the mock.
 */
package com.telrelia.circles;

import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs MyGdxGame as a launcher does, on the headless backend in a 480x800 window with a mocked GL,
 * and runs test code on its render thread. Every start shares one mocked background music.
 */
class HeadlessGame {
    static final Music MUSIC = mock(Music.class);
    final MyGdxGame game;
    Screen firstScreen;
    private final HeadlessApplication app;
    private final CountDownLatch disposed = new CountDownLatch(1);

    HeadlessGame() {
        this(new MyGdxGame(), ApplicationType.HeadlessDesktop);
    }

    /**
     * Starts the game and waits for its menu.
     */
    HeadlessGame(MyGdxGame game, ApplicationType type) {
        this.game = game;
        MyGdxGame.SOUND = true;
        reset(MUSIC);
        GL20 gl = mock(GL20.class);
        // SpriteBatch's shaders compile and link only when GL gives them ids and reports success.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(call -> call.getArgument(2, IntBuffer.class).put(0, 1)).when(gl)
                .glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(call -> call.getArgument(2, IntBuffer.class).put(0, 1)).when(gl)
                .glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        // Both Gdx.gl and Gdx.gl20 point at the same mock, so code reading either gets the stubbed
        // shader answers.
        Gdx.gl = Gdx.gl20 = gl;
        // English is set before create, as DesktopLauncher does before the game starts.
        game.initDictionary("en");
        // Forwards create, render and dispose, all that the game needs here.
        app = new HeadlessApplication(new ApplicationAdapter() {
            @Override
            public void create() {
                // Done inside create, when Gdx.graphics is the backend's own; every call but the
                // size is forwarded to it, and the game sees a 480x800 window.
                Graphics graphics = mock(Graphics.class, delegatesTo(Gdx.graphics));
                doReturn(480).when(graphics).getWidth();
                doReturn(800).when(graphics).getHeight();
                Gdx.graphics = graphics;
                // RETURNS_MOCKS answers every other audio request with a mock, while every music
                // the game opens is the one shared MUSIC, so tests can verify play and pause on
                // it.
                Audio audio = mock(Audio.class, RETURNS_MOCKS);
                when(audio.newMusic(any())).thenReturn(MUSIC);
                Gdx.audio = audio;
                // Stores the processor a screen sets and hands it back, so tap and the tests reach
                // the current screen's handlers.
                Gdx.input = new MockInput() {
                    private InputProcessor processor;

                    @Override
                    public void setInputProcessor(InputProcessor processor) {
                        this.processor = processor;
                    }

                    @Override
                    public InputProcessor getInputProcessor() {
                        return processor;
                    }
                };
                game.create();
                // Recorded straight after create, before the menu replaces it, so a test can see
                // which screen came first.
                firstScreen = game.getScreen();
            }

            @Override
            public void render() {
                game.render();
            }

            @Override
            public void pause() {
                game.pause();
            }

            @Override
            public void dispose() {
                game.dispose();
                // Lets exited wait for disposal, whether the test called exit or the game quit by
                // itself.
                disposed.countDown();
            }
        }, new HeadlessApplicationConfiguration()) {
            @Override
            public ApplicationType getType() {
                // The reported type lets a test run the game as a phone platform instead of the
                // desktop.
                return type;
            }
        };
        // Returns only once the menu shows, so every test begins on the menu.
        waitFor(() -> game.getScreen() instanceof MenuState);
    }

    <T> T call(Callable<T> task) {
        CompletableFuture<T> result = new CompletableFuture<>();
        app.postRunnable(() -> {
            try {
                // An exception from the task is carried back to the test thread instead of being
                // lost on the game's thread.
                result.complete(task.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            return result.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            // A timeout, an interruption or a failed task all fail the test.
            throw new AssertionError(e);
        }
    }

    void run(Runnable task) {
        call(() -> {
            task.run();
            return null;
        });
    }

    void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Each check is its own call on the game's thread, so the loop repeats once per processed
        // check until the condition holds or ten seconds pass.
        while (!call(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
        }
    }

    /**
     * Presses and releases at a point of the 480x800 world, through the current input processor.
     */
    void tap(int x, int y) {
        run(() -> {
            // World y grows upward and screen y downward, so the screen point is 800 - y: the
            // world point (430, 750) becomes screen (430, 50).
            Gdx.input.getInputProcessor().touchDown(x, 800 - y, 0, 0);
            Gdx.input.getInputProcessor().touchUp(x, 800 - y, 0, 0);
        });
    }

    /**
     * Pauses and resumes, as a phone does around the store's or the ad's own screen.
     */
    void pauseAndResume() {
        run(() -> {
            game.pause();
            game.resume();
        });
    }

    boolean exited() throws InterruptedException {
        // False when no disposal comes within ten seconds.
        return disposed.await(10, TimeUnit.SECONDS);
    }

    void exit() throws InterruptedException {
        app.exit();
        exited();
    }

    /**
     * Reads a field that a screen keeps to itself, such as the store's star counter.
     */
    static Object field(Object object, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses.
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
