/*
 * Holds a boolean flag and a score string; the score has only a getter.
 */
package com.xy.sijiabox.bean;

public class AreaResultEntity {
    private boolean isAddScore;
    private String score;

    public String getScore() {
        return score;
    }

    /**
     * Writes the same field as setIsAddScore, so either setter has the same effect.
     */
    public void setAddScore(boolean addScore) {
        isAddScore = addScore;
    }

    public boolean isIsAddScore() {
        return isAddScore;
    }

    public void setIsAddScore(boolean IsAddScore) {
        this.isAddScore = IsAddScore;
    }
}
