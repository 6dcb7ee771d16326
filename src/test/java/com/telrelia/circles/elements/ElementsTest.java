/*
 * Tests two things. A bind circle bound to one barrier part opens only that part once an arrow is
 * attached, and centres the arrow on itself. Util's circle-to-rectangle collision and
 * screen-position helpers give the expected results. The position check swaps libGDX's static
 * graphics object for a mock of fixed size.
 */
package com.telrelia.circles.elements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.telrelia.circles.Size;
import com.telrelia.circles.util.Util;
import org.junit.jupiter.api.Test;

class ElementsTest {

    /**
     * Builds a textureless sprite whose bounds alone drive the collision checks.
     */
    private static Sprite sprite(float x, float y, float width, float height) {
        Sprite sprite = new Sprite();
        sprite.setBounds(x, y, width, height);
        return sprite;
    }

    @Test
    void aBindCircleOpensItsBarriers() {
        Barrier barrier = new Barrier();
        barrier.add("a", sprite(100, 100, 20, 200));
        barrier.add("b", sprite(300, 100, 20, 200));
        Texture texture = mock(Texture.class);
        BindCircle bindCircle = new BindCircle(texture, new Size(50, 50), new Vector3(400, 500, 0));
        bindCircle.bind("a");
        bindCircle.setBarrier(barrier);
        MoveCircle nearA = new MoveCircle(new Size(50, 50), new Vector3(140, 200, 0));
        MoveCircle nearB = new MoveCircle(new Size(50, 50), new Vector3(340, 200, 0));
        // Before an arrow is attached, part "a" still blocks a circle inside its bounds.
        assertTrue(barrier.isCollided(nearA));

        Arrow arrow = new Arrow(texture);
        bindCircle.attach(arrow);
        // Attaching the arrow opens only part "a", the one bound at the line above; "b" keeps
        // blocking.
        assertFalse(barrier.isCollided(nearA));
        assertTrue(barrier.isCollided(nearB));
        assertEquals(400, arrow.getX() + arrow.getWidth() / 2);
        assertEquals(500, arrow.getY() + arrow.getHeight() / 2);
    }

    @Test
    void collisionAndPositionRules() {
        Sprite block = sprite(0, 0, 100, 50);
        // Circles of radius 10, by their centers.
        assertFalse(Util.isCollided(sprite(190, 15, 20, 20), block));
        // Centre (105, 25) is 5 past the block's right edge, under the radius of 10.
        assertTrue(Util.isCollided(sprite(95, 15, 20, 20), block));
        assertTrue(Util.isCollided(sprite(95, 45, 20, 20), block));
        // Centre (108, 58) is about 11.3 from corner (100, 50), so corner proximity alone does not
        // collide.
        assertFalse(Util.isCollided(sprite(98, 48, 20, 20), block));

        // Gdx.graphics is global static state, so the original is kept and put back afterwards.
        Graphics graphics = Gdx.graphics;
        Gdx.graphics = mock(Graphics.class);
        when(Gdx.graphics.getWidth()).thenReturn(675);
        when(Gdx.graphics.getHeight()).thenReturn(1200);
        assertEquals(100, Util.getPosition(90), 0.001);
        Gdx.graphics = graphics;
    }
}
