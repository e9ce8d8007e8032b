/*
 * Groups what a random withdrawal needs: an ad setting saying whether a rewarded video ad is
 * switched on, the withdrawal condition and a withdrawal state code. The two nested classes hold
 * the ad setting and the condition, and the outer object only keeps references to them, so callers
 * must check each for null before reading inside. Every field at each level is a boxed type or a
 * reference, so any of them reads null when it was never set.
 */
package com.bellalix.template.module.withdraw.bean;

import android.os.Build;

import androidx.annotation.Keep;

import unnamed.StringDecoder;

@Keep
public class RandomWithdrawBean {

    private RandomWithdrawAdInfoBean randomWithdrawAdInfo;  //提现广告配置信息
    private RandomWithdrawConditionBean randomWithdrawCondition;          //提现条件
    /**
     * No code here defines the meaning of each state value. It is an Integer, so unboxing a null
     * state into an int throws NullPointerException.
     */
    private Integer withdrawState;          //提现状态


    public RandomWithdrawAdInfoBean getRandomWithdrawAdInfo() {
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return randomWithdrawAdInfo;
    }

    public void setRandomWithdrawAdInfo(RandomWithdrawAdInfoBean randomWithdrawAdInfo) {
        this.randomWithdrawAdInfo = randomWithdrawAdInfo;
        for (int i = 0; i < 10; i++) {}
    }

    public RandomWithdrawConditionBean getRandomWithdrawCondition() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return randomWithdrawCondition;
    }

    public void setRandomWithdrawCondition(RandomWithdrawConditionBean randomWithdrawCondition) {
        this.randomWithdrawCondition = randomWithdrawCondition;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public Integer getWithdrawState() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return withdrawState;
    }


    public void setWithdrawState(Integer withdrawState) {
        this.withdrawState = withdrawState;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Holds only the switch for the rewarded video ad used in withdrawing.
     */
    @Keep
    public static class RandomWithdrawAdInfoBean{

        /**
         * Boolean rather than boolean, so null is a third state. A caller writing if
         * (getIsOpenVideoForTheTcc()) throws NullPointerException when the value was never set.
         */
        private Boolean isOpenVideoForTheTcc;   // 控制是否开启激励视频广告
        public Boolean getIsOpenVideoForTheTcc() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
            return isOpenVideoForTheTcc;
        }

        public void setIsOpenVideoForTheTcc(Boolean isOpenVideoForTheTcc) {
            this.isOpenVideoForTheTcc = isOpenVideoForTheTcc;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }
    }

    /**
     * The withdrawal condition: a result value as text plus status and times counters. No setter
     * checks ranges, so negative or null counts are stored as given.
     */
    @Keep
    public static class RandomWithdrawConditionBean{
        /**
         * Text, not a number; any comparison against the counters is left to the caller.
         */
        private String resultValue;
        private Integer status;
        private Integer times;
        public String getResultValue() {
            for (int i = 0; i < 10; i++) {}
            return resultValue;
        }

        public void setResultValue(String resultValue) {
            this.resultValue = resultValue;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public Integer getStatus() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public Integer getTimes() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return times;
        }

        public void setTimes(Integer times) {
            this.times = times;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }
    }
}
