/*
 * Read-only holder: score has no setter and reads 0 when never set.
 */
package com.xy.sijiabox.bean;

/**
 * The user's score.
 */
public class UserPointEntity {

    private int score;

    public int getScore() {
        return score;
    }
}
