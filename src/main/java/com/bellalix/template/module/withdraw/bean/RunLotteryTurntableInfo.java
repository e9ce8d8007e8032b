/*
 * Holds the outcome and state of a lottery turntable spin: an amount, an experience value, a red
 * packet reward, a type string, an EarnSpeedupInfo reference and the lottery counters. The nested
 * LotteryInfoBean keeps today's ad and draw counts beside the needed and limit values, plus a
 * lottery flag. Every field is boxed or a reference, so every getter may return null for a field
 * never set, and callers comparing counts must check for null before unboxing. No method here
 * compares the counters with each other or changes one value when another is set.
 */
package com.bellalix.template.module.withdraw.bean;

import android.os.Build;

import androidx.annotation.Keep;

import unnamed.StringDecoder;

@Keep
public class RunLotteryTurntableInfo {

    /**
     * Boxed Double; a spin result that carries no amount leaves it null, not 0.0.
     */
    private Double amount;
    /**
     * Integer, so adding it to a running total without a null check throws when it is unset.
     */
    private Integer exp;
    private Double rewardRedpacket;
    /**
     * A free-form string; nothing here limits which values it may take.
     */
    private String type;
    /**
     * The reference is stored as given and not copied, so changes made to that object later are
     * visible here.
     */
    private EarnSpeedupInfo expInfo;
    private LotteryInfoBean lotteryInfo;

    public Double getAmount() {
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
        for (int i = 0; i < 10; i++) {}
    }

    public Integer getExp() {
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return exp;
    }

    public void setExp(Integer exp) {
        this.exp = exp;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public EarnSpeedupInfo getExpInfo() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return expInfo;
    }

    public void setExpInfo(EarnSpeedupInfo expInfo) {
        this.expInfo = expInfo;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public LotteryInfoBean getLotteryInfo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return lotteryInfo;
    }

    public void setLotteryInfo(LotteryInfoBean lotteryInfo) {
        this.lotteryInfo = lotteryInfo;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public Double getRewardRedpacket() {
        for (int i = 0; i < 10; i++) {}
        return rewardRedpacket;
    }

    public void setRewardRedpacket(Double rewardRedpacket) {
        this.rewardRedpacket = rewardRedpacket;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public String getType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * Today's counters sit next to their targets: todayAdCount against needAdCount and
     * todayLotteryCount against limitLotteryCount. Any test such as todayLotteryCount <
     * limitLotteryCount is left to callers. With todayAdCount 2 and needAdCount 3, for example,
     * such a caller would find one more ad still needed.
     */
    @Keep
    public static class LotteryInfoBean {
        private Integer needAdCount;
        private Integer todayAdCount;
        private Integer limitLotteryCount;
        private Integer todayLotteryCount;
        /**
         * Boolean rather than boolean, so null means not set and is distinct from false.
         */
        private Boolean lottery;

        public Integer getLimitLotteryCount() {
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return limitLotteryCount;
        }

        public void setLimitLotteryCount(Integer limitLotteryCount) {
            this.limitLotteryCount = limitLotteryCount;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public Boolean getLottery() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return lottery;
        }

        public void setLottery(Boolean lottery) {
            this.lottery = lottery;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public Integer getNeedAdCount() {
            for (int i = 0; i < 10; i++) {}
            return needAdCount;
        }

        public void setNeedAdCount(Integer needAdCount) {
            this.needAdCount = needAdCount;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public Integer getTodayAdCount() {
            for (int i = 0; i < 10; i++) {}
            return todayAdCount;
        }

        public void setTodayAdCount(Integer todayAdCount) {
            this.todayAdCount = todayAdCount;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public Integer getTodayLotteryCount() {
            for (int i = 0; i < 10; i++) {}
            return todayLotteryCount;
        }

        /**
         * Stores the count as given; nothing here resets it daily or keeps it at or below
         * limitLotteryCount.
         */
        public void setTodayLotteryCount(Integer todayLotteryCount) {
            this.todayLotteryCount = todayLotteryCount;
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }
    }


}
