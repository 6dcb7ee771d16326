/*
 * Represents a circle that, once an arrow attaches, disables every barrier name recorded through
 * bind on the Barrier given to setBarrier. Names accumulate in a growing array, and attach
 * delegates to the parent before clearing. setBarrier must be called before attach whenever any
 * name has been bound.
 */
package com.telrelia.circles.elements;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.telrelia.circles.GameState;
import com.telrelia.circles.Size;

public class BindCircle extends SafeActiveCircle {

    private GameState mGameState;
    private Barrier mBarrier;
    private String[] mBindBarrier;
    private String mName;

    public BindCircle(Texture texture, Size size, Vector3 position) {
        super(texture, size, position);
    }

    public void setGameState(GameState gameState) {
        mGameState = gameState;
    }

    public void setBarrier(Barrier barrier) {
        mBarrier = barrier;
    }

    /**
     * Each call appends, so duplicates are kept: bind("a") then bind("b") leaves ["a","b"].
     */
    public void bind(String barrier) {
        if (mBindBarrier == null) {
            mBindBarrier = new String[1];
            mBindBarrier[0] = barrier;
        } else {
            // Copies the old names into an array one slot longer, keeping bind order.
            String[] newArr = new String[mBindBarrier.length + 1];
            for (int i = 0; i < mBindBarrier.length; i++) {
                newArr[i] = mBindBarrier[i];
            }
            newArr[newArr.length - 1] = barrier;
            mBindBarrier = newArr;
        }
    }

    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    @Override
    public void render(SpriteBatch sb) {
        mSprite.draw(sb);
    }

    /**
     * Does nothing when no name was bound; otherwise disables each name in bind order.
     */
    public void clearBarrier() {
        if (mBindBarrier != null) {
            for (int i = 0; i < mBindBarrier.length; i++) {
                mBarrier.disable(mBindBarrier[i]);
            }
        }
    }

    @Override
    public void attach(Arrow arrow) {
        // Parent attach runs first; clearing follows.
        super.attach(arrow);
        clearBarrier();
    }
}
