package com.telrelia.circles.elements;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.telrelia.circles.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * The level's barrier: blocks by name that stop circles until they are disabled.
 */
public class Barrier {

    private final Map<String, Sprite> mBlocks = new HashMap<>();

    public void add(String name, Sprite block) {
        mBlocks.put(name, block);
    }

    /**
     * Takes the named block away, so it no longer stops a circle.
     */
    public void disable(String name) {
        mBlocks.remove(name);
    }

    /**
     * Whether the circle's sprite touches any block still standing.
     */
    public boolean isCollided(ActiveCircle circle) {
        for (Sprite block : mBlocks.values()) {
            if (Util.isCollided(circle.mSprite, block)) {
                return true;
            }
        }
        return false;
    }
}
