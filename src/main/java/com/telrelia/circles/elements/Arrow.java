package com.telrelia.circles.elements;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * The arrow that attaches to circles, drawn with arrow.png.
 */
public class Arrow extends Sprite {

    public Arrow(Texture texture) {
        super(texture);
    }
}
