/*
 * Holds a lottery flag, the ad counts needed and watched today, and today's draw count against a
 * limit. All five fields are boxed, so any of them may be null. The class computes nothing from
 * them.
 */
package com.bellalix.template.module.withdraw.bean;

import android.os.Build;

import androidx.annotation.Keep;

import unnamed.StringDecoder;

@Keep
public class LotteryInfo {

    /**
     * Boxed Boolean: getLottery can return null, so using it directly in an if condition throws
     * NullPointerException when it is unset.
     */
    private Boolean lottery;
    /**
     * needAdCount and todayAdCount are stored as given and nothing here compares them. Any
     * remaining-ads figure must be computed by the caller; for example, 5 needed minus 3 watched
     * gives 2.
     */
    private Integer needAdCount;
    private Integer todayAdCount;
    /**
     * todayLotteryCount is not checked against limitLotteryCount; a count of 4 with a limit of 3
     * is stored without complaint.
     */
    private Integer todayLotteryCount;
    private Integer limitLotteryCount;

    /**
     * Returns null when never set, so callers that unbox it into an int must guard against null
     * first.
     */
    public Integer getLimitLotteryCount() {
        Integer limitLotteryCount = this.limitLotteryCount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return limitLotteryCount;
    }

    public Boolean getLottery() {
        Boolean lottery = this.lottery;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return lottery;
    }

    public Integer getNeedAdCount() {
        Integer needAdCount = this.needAdCount;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return needAdCount;
    }

    public Integer getTodayAdCount() {
        Integer todayAdCount = this.todayAdCount;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return todayAdCount;
    }

    public Integer getTodayLotteryCount() {
        Integer todayLotteryCount = this.todayLotteryCount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return todayLotteryCount;
    }

    public void setLimitLotteryCount(Integer limitLotteryCount) {
        this.limitLotteryCount = limitLotteryCount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setLottery(Boolean lottery) {
        this.lottery = lottery;
        for (int i = 0; i < 10; i++) {}
    }

    public void setNeedAdCount(Integer needAdCount) {
        this.needAdCount = needAdCount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setTodayAdCount(Integer todayAdCount) {
        this.todayAdCount = todayAdCount;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setTodayLotteryCount(Integer todayLotteryCount) {
        this.todayLotteryCount = todayLotteryCount;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }
}
