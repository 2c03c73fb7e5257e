package com.xy.sijiabox.bean;

/**
 * One user level: its name, the score it needs, the draws it gives and its score multiple.
 */
public class UserLevelRuleEntity {

    private String levelName;
    private int score;
    private int lotteryNum;
    private String scoreMultiple;

    public String getLevelName() {
        return levelName;
    }

    public int getScore() {
        return score;
    }

    public int getLotteryNum() {
        return lotteryNum;
    }

    public String getScoreMultiple() {
        return scoreMultiple;
    }
}
