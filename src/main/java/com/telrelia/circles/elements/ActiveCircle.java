package com.telrelia.circles.elements;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.telrelia.circles.Size;

/**
 * A circle centered on its position. An arrow attached to it is kept and placed on its center.
 */
public class ActiveCircle {

    protected Sprite mSprite;
    protected Arrow mArrow;

    public ActiveCircle(Size size, Vector3 position) {
        mSprite = new Sprite();
        mSprite.setSize(size.getWidth(), size.getHeight());
        mSprite.setCenter(position.x, position.y);
    }

    public void render(SpriteBatch sb) {
        mSprite.draw(sb);
    }

    public void attach(Arrow arrow) {
        mArrow = arrow;
        arrow.setCenter(mSprite.getX() + mSprite.getWidth() / 2, mSprite.getY() + mSprite.getHeight() / 2);
    }
}
