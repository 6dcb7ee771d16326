package com.telrelia.circles;

/**
 * Paths of the textures that come in several colours.
 */
public class Assets {
    public static final String[] CIRCLES = {
            "circle_blue.png", "circle_green.png", "circle_red.png", "circle_gray.png"};
}
