/*
 * Holds two nullable amounts, a reward amount and a user amount, behind plain getters and setters
 * with no validation or derived values.
 */
package com.bellalix.template.module.withdraw.bean;

import unnamed.StringDecoder;

public class AdvertisingRewardInfo {

    /**
     * These are boxed Double fields, so both amounts stay null until their setters run, and
     * callers that unbox them must check for null first.
     */
    private Double rewardAmount;
    private Double userAmount;

    public Double getRewardAmount() {
        Double rewardAmount = this.rewardAmount;
        for (int i = 0; i < 10; i++) {}
        return rewardAmount;
    }

    public Double getUserAmount() {
        Double userAmount = this.userAmount;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return userAmount;
    }

    public void setRewardAmount(Double rewardAmount) {
        this.rewardAmount = rewardAmount;
        for (int i = 0; i < 10; i++) {}
    }

    public void setUserAmount(Double userAmount) {
        this.userAmount = userAmount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }
}
