/*
 * A single static float shared by every screen of the process; the last write wins.
 */
package app.core.util;

/**
 * The rating out of 3 of the last finished test; the lesson list reads it on the way back.
 */
public class Score {
    public static float rating;
}
