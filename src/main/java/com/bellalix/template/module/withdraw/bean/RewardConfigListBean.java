/*
 * Describes one configured reward with an id, a type, a value and a description, plus an order
 * used to sort rewards. It implements Serializable so it can be written out whole, and raw
 * Comparable so a list of it can be sorted by order, for example with Collections.sort. The
 * constructor sets the four reward fields only; order stays 0 until setOrder is called.
 */
package com.bellalix.template.module.withdraw.bean;

import android.os.Build;

import androidx.annotation.Keep;

import java.io.Serializable;

import unnamed.StringDecoder;

@Keep
public class RewardConfigListBean implements Serializable, Comparable {
    private int rewardId;
    private String rewardType;
    /**
     * Kept as text even when it holds an amount; callers parse it as needed.
     */
    private String rewardValue;
    private String rewardDesc;
    /**
     * The only field compareTo reads, so two rewards with equal order compare as equal whatever
     * their ids.
     */
    private int order;

    public RewardConfigListBean(int rewardId, String rewardType, String rewardValue, String rewardDesc) {
        this.rewardId = rewardId;
        this.rewardType = rewardType;
        this.rewardValue = rewardValue;
        this.rewardDesc = rewardDesc;
    }
    @Override
    public int compareTo(Object other) {
        if (other instanceof RewardConfigListBean) {
            int diff = this.order - ((RewardConfigListBean) other).order;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return diff;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return 0;
    }

    public int getOrder() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public String getRewardDesc() {
        for (int i = 0; i < 10; i++) {}
        return rewardDesc;
    }

    public void setRewardDesc(String rewardDesc) {
        this.rewardDesc = rewardDesc;
        for (int i = 0; i < 10; i++) {}
    }

    public int getRewardId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return rewardId;
    }

    public void setRewardId(int rewardId) {
        this.rewardId = rewardId;
        for (int i = 0; i < 10; i++) {}
    }

    public String getRewardType() {
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public String getRewardValue() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return rewardValue;
    }

    public void setRewardValue(String rewardValue) {
        this.rewardValue = rewardValue;
        for (int i = 0; i < 10; i++) {}
    }
}
