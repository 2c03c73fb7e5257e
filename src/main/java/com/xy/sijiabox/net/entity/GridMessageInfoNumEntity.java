/*
 * Plain holder for five integer counts, each with a getter and setter and no other logic.
 */
package com.xy.sijiabox.net.entity;

public class GridMessageInfoNumEntity {
    /**
     * Primitive ints start at 0, so any count that is never set reads as zero rather than null.
     */
    private int communityBuild;
    private int salesCount;
    private int portalCount;
    private int blacklistCount;
    private int agentCount;

    public int getCommunityBuild() {
        return communityBuild;
    }

    /**
     * Setters store the value as given; nothing checks for negatives or ranges.
     */
    public void setCommunityBuild(int communityBuild) {
        this.communityBuild = communityBuild;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public int getPortalCount() {
        return portalCount;
    }

    public void setPortalCount(int portalCount) {
        this.portalCount = portalCount;
    }

    public int getBlacklistCount() {
        return blacklistCount;
    }

    public void setBlacklistCount(int blacklistCount) {
        this.blacklistCount = blacklistCount;
    }

    public int getAgentCount() {
        return agentCount;
    }

    public void setAgentCount(int agentCount) {
        this.agentCount = agentCount;
    }
}
