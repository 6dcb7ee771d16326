/*
 * Provides an ActiveCircle built from size and position alone, adding no behavior.
 */
package com.telrelia.circles.elements;

import com.badlogic.gdx.math.Vector3;
import com.telrelia.circles.Size;

public class MoveCircle extends ActiveCircle {

    public MoveCircle(Size size, Vector3 position) {
        super(size, position);
    }

}
