/*
 * Geometry and screen-scaling helpers for sprites. isCollided tests a circle sprite against an
 * axis-aligned rectangle sprite using absolute centre offsets. getPosition rescales a coordinate
 * by comparing the real screen height with a height derived from the screen width.
 */
package com.telrelia.circles.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Util {

    /**
     * Only the circle's width sets its radius. Offsets beyond half-size plus radius on either axis
     * mean no hit. An offset within half-size on one axis means a side overlap. Only the remaining
     * corner case needs the distance test below.
     */
    public static boolean isCollided(Sprite circle, Sprite rectangle) {
        final float circleDistanceX;
        final float circleDistanceY;

        final float circleRadius = circle.getWidth() / 2;
        final float circleCenterX = circle.getX() + circle.getWidth() / 2;
        final float circleCenterY = circle.getY() + circle.getHeight() / 2;

        circleDistanceX = Math.abs(circleCenterX - rectangle.getX() - rectangle.getWidth() / 2);
        circleDistanceY = Math.abs(circleCenterY - rectangle.getY() - rectangle.getHeight() / 2);

        if (circleDistanceX > rectangle.getWidth() / 2 + circleRadius) {
            return false;
        }
        if (circleDistanceY > rectangle.getHeight() / 2 + circleRadius) {
            return false;
        }

        if (circleDistanceX <= rectangle.getWidth() / 2) {
            return true;
        }
        if (circleDistanceY <= rectangle.getHeight() / 2) {
            return true;
        }

        // Circle lies near a corner: compare squared distance to the corner with the radius
        float cornerDistance_sq = (circleDistanceX - rectangle.getWidth() / 2) *
                (circleDistanceX - rectangle.getWidth() / 2) +
                (circleDistanceY - rectangle.getHeight() / 2) *
                        (circleDistanceY - rectangle.getHeight() / 2);

        return cornerDistance_sq <= circleRadius * circleRadius;
    }

    /**
     * The 800 factors cancel, so the result is actualPosition times actualHeight over
     * width·1080/675. For example, a 675 by 1000 screen gives virtualHeight 1080 and ratio about
     * 0.926, so 100 maps to about 92.6.
     */
    public static float getPosition(float actualPosition) {

        float virtualWidth = Gdx.graphics.getWidth();
        float virtualHeight = virtualWidth * (1080f / 675);

        float actualHeight = Gdx.graphics.getHeight();
        float ratio = actualHeight / virtualHeight;

        float tmpHeight = 800 * ratio;
        return (tmpHeight * actualPosition) / 800;
    }
}
