/*
 * Holds one prize's data for a draw and exposes it to DrawItem users through getItemType. The
 * three constructors fill different subsets of the fields. Anything a constructor skips stays 0,
 * null or false until a setter or a direct write changes it. The fields are public, so the getters
 * and setters are not the only way to reach them.
 */
package com.adsdk.core;

/**
 * 奖品Bean
 */
public class DrawItemBean implements DrawItem {
    public int rewardId;
    public int drawPartType;
    public int partIndex;
    public int imageId;
    public int scale;
    public String extraInfo;
    public String desc;
    public boolean scroll = false;

    /**
     * Only the five- and six-argument constructors set this; the four-argument one leaves it 0.
     */
    public int itemType;

    /**
     * The text leaves out partIndex, scale and extraInfo.
     */
    @Override
    public String toString() {
        return "LuckCatDrawItemBean{" +
                ", rewardId=" + rewardId +
                ", drawPartType=" + drawPartType +
                ", imageId=" + imageId +
                ", desc='" + desc + '\'' +
                ", itemType=" + itemType +
                ", scroll=" + scroll +
                '}';
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public DrawItemBean(int rewardId, int drawPartType, int imageId, String desc, int itemType) {
        this.rewardId = rewardId;
        this.drawPartType = drawPartType;
        this.imageId = imageId;
        this.desc = desc;
        this.itemType = itemType;
    }

    /**
     * Works like the five-argument constructor but also sets partIndex; scale stays 0 and
     * extraInfo null.
     */
    public DrawItemBean(int rewardId, int drawPartType, int imageId, int partIndex, String desc, int itemType) {
        this.rewardId = rewardId;
        this.drawPartType = drawPartType;
        this.imageId = imageId;
        this.partIndex = partIndex;
        this.desc = desc;
        this.itemType = itemType;
    }

    /**
     * Sets scale but not imageId, partIndex or itemType, so all three read back as 0.
     */
    public DrawItemBean(int rewardId, int drawPartType, String desc, int scale) {
        this.rewardId = rewardId;
        this.drawPartType = drawPartType;
        this.desc = desc;
        this.scale = scale;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getPartIndex() {
        return partIndex;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public int getImageId() {
        return imageId;
    }

    public int getDrawPartType() {
        return drawPartType;
    }

    public int getRewardId() {
        return rewardId;
    }

    public int getScale() {
        return scale;
    }

    public boolean isScroll() {
        return scroll;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    public String getDesc() {
        return desc;
    }
}
