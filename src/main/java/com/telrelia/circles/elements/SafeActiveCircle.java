/*
 * Textures an ActiveCircle: the parent sizes and centers the sprite, and only then is the texture
 * set as its region.
 */
package com.telrelia.circles.elements;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector3;
import com.telrelia.circles.Size;

/**
 * An ActiveCircle drawn with the given texture.
 */
public class SafeActiveCircle extends ActiveCircle {

    public SafeActiveCircle(Texture texture, Size size, Vector3 position) {
        super(size, position);
        mSprite.setRegion(texture);
    }
}
