package com.telrelia.circles;

/**
 * The state of a level in play, handed to the circles that take part in it.
 */
public class GameState {
}
