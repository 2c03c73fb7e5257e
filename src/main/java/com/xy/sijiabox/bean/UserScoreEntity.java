package com.xy.sijiabox.bean;

/**
 * The user's score and level name.
 */
public class UserScoreEntity {

    private int score;
    private String levelName;

    public int getScore() {
        return score;
    }

    public String getLevelName() {
        return levelName;
    }
}
