/*
 * Pairs two LevelReward values, one for level one and one for level two, with plain accessors.
 * toString prints level two first and shows null for any reward that was never set.
 */
package com.example.paychat.bean;

public class ShareReward {

    private LevelReward levelTwoReward;
    private LevelReward levelOneReward;

    public LevelReward getLevelTwoReward() {
        return levelTwoReward;
    }

    public void setLevelTwoReward(LevelReward levelTwoReward) {
        this.levelTwoReward = levelTwoReward;
    }

    public LevelReward getLevelOneReward() {
        return levelOneReward;
    }

    public void setLevelOneReward(LevelReward levelOneReward) {
        this.levelOneReward = levelOneReward;
    }

    @Override
    public String toString() {
        return "ShareReward{" +
                "levelTwoReward=" + levelTwoReward +
                ", levelOneReward=" + levelOneReward +
                '}';
    }
}
