/*
 * Flies a burst of star sprites from random screen positions toward a target sprite and reports
 * each arrival. The constructor makes one star per ten units of the given value, each with its own
 * velocity. update moves every star still in flight. When a star enters the catch zone or leaves
 * the screen, update marks it once in reaches and calls the listener with 10. Once every star is
 * marked, it sets finished, logs, and calls onFinish; render draws only unmarked stars.
 */
package com.telrelia.circles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StarAnimation {

    private final int minSpeed = 500;
    private final int maxSpeed = 1000;
    private MyGdxGame game;
    private List<Sprite> stars;
    private List<Vector2> velocities;
    private int val;
    private Sprite starIcon = null;
    private Vector2 destination;
    private boolean[] reaches;
    private int reachCount = 0;
    private boolean finished = false;
    private Rectangle miniRectangle = null;
    private StarAnimationListener destinationListener;

    public StarAnimation(int val, Sprite starIcon, MyGdxGame game) {
        this.starIcon = starIcon;
        this.game = game;
        stars = new ArrayList<>();
        velocities = new ArrayList<>();
        this.val = val;

        // The target is the icon's lower-left corner, captured once, so moving the icon later does
        // not retarget the stars.
        destination = new Vector2(starIcon.getX(), starIcon.getY());

        Random rnd = new Random();

        // Integer division: val 500 gives 50 stars, while val 5 gives none, and that empty
        // animation finishes on its first update because reachCount 0 equals size 0.
        for (int i = 0; i < val / 10; i++) {
            Sprite sprite = new Sprite(game.getAssetManager().get("star.png", Texture.class));
            sprite.setSize(50, 50);
            sprite.setPosition(rnd.nextInt(MyGdxGame.WIDTH), rnd.nextInt(MyGdxGame.HEIGHT));

            Vector2 velo = new Vector2(destination.x - sprite.getX(), destination.y - sprite.getY());
            velo.nor();
            // The direction is normalized, then x and y are scaled by separate random factors,
            // each nextInt(500) + 500, so from 500 to 999 units per second.
            velo.scl(rnd.nextInt(minSpeed) + minSpeed, rnd.nextInt(minSpeed) + minSpeed);

            velocities.add(velo);
            stars.add(sprite);

        }

        // Indexed in parallel with stars and velocities; an entry turns true the first time its
        // star stops.
        reaches = new boolean[val / 10];

        // The catch zone is the lower-left quarter of the icon, so a star stops once its 50x50
        // bounds touch that quarter.
        miniRectangle = new Rectangle(starIcon.getX(), starIcon.getY(), starIcon.getWidth() / 2,
                starIcon.getHeight() / 2);
    }

    public void update(float dt) {
        if (!finished) {

            for (int i = 0; i < stars.size(); i++) {
                Sprite spr = stars.get(i);

                // A star moves only while it is outside the catch zone and inside 0..WIDTH by
                // 0..HEIGHT, so leaving the screen counts as arriving.
                if (!spr.getBoundingRectangle().overlaps(miniRectangle) && !(spr.getX() < 0)
                        && !(spr.getY() < 0) && !(spr.getX() > MyGdxGame.WIDTH) && !(spr.getY() > MyGdxGame.HEIGHT)) {

                    Vector2 velocity = velocities.get(i);
                    spr.setPosition(spr.getX() + velocity.x * dt, spr.getY() + velocity.y * dt);

                } else {

                    // Stopped stars are re-checked every frame, and this guard makes each one
                    // report and count only once.
                    if (reaches[i] == false) {
                        reachCount++;

                        if (destinationListener != null)
                            destinationListener.reach(10);

                        reaches[i] = true;
                    }
                }
            }

            if (reachCount == stars.size()) {
                Gdx.app.log("StarAnimation", "Finished");
                finished = true;

                if (destinationListener != null)
                    destinationListener.onFinish();
            }
        }
    }

    public void render(SpriteBatch sb) {
        if (!finished) {
            for (int i = 0; i < stars.size(); i++) {
                if (reaches[i] == false) {
                    stars.get(i).draw(sb);
                }
            }
        }
    }

    /**
     * StoreState calls this from onFinish, after finished is set, so neither update nor render
     * touches the cleared lists afterwards.
     */
    public void dispose() {
        stars.clear();
        velocities.clear();
        reaches = null;
    }

    public void setDestinationListener(StarAnimationListener destinationListener) {
        this.destinationListener = destinationListener;
    }

    /**
     * reach gets the per-star amount, 10, for each arrival, and onFinish fires once after the last
     * one.
     */
    public interface StarAnimationListener {
        public void reach(int value);

        public void onFinish();
    }
}
