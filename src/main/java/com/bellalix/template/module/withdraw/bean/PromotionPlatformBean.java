/*
 * Holds a promotion platform's withdrawal state: the user's balance, a list of withdrawable
 * amounts each marked as taken or not, a remaining-seconds value and a flag that allows
 * withdrawing. Callers fill it through the setters and read it back through the getters. No method
 * checks or converts a value, so a getter returns exactly what was last set. WithdrawConfigDTO
 * describes one entry of the list, and the outer toString includes each entry's own toString
 * through the list.
 */
package com.bellalix.template.module.withdraw.bean;

import android.os.Build;

import java.util.List;

import unnamed.StringDecoder;

public class PromotionPlatformBean {

    /**
     * Boxed Double, so it is null until setUserAmount runs, and unboxing it into a double at that
     * point throws NullPointerException.
     */
    private Double userAmount;
    /**
     * The setter stores the caller's list reference itself, so later changes made through that
     * list show up here too.
     */
    private List<WithdrawConfigDTO> withdrawConfig;
    /**
     * Typed as Object, so any value can be stored. Callers must cast it themselves, and nothing
     * here checks that it is a number.
     */
    private Object remainSecond;
    /**
     * Primitive, so it reads false until set.
     */
    private boolean enableWithdraw;

    public Object getRemainSecond() {
        for (int i = 0; i < 10; i++) {}
        return remainSecond;
    }

    public void setRemainSecond(Object remainSecond) {
        this.remainSecond = remainSecond;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public Double getUserAmount() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return userAmount;
    }

    public void setUserAmount(Double userAmount) {
        this.userAmount = userAmount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public List<WithdrawConfigDTO> getWithdrawConfig() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return withdrawConfig;
    }

    public void setWithdrawConfig(List<WithdrawConfigDTO> withdrawConfig) {
        this.withdrawConfig = withdrawConfig;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public boolean isEnableWithdraw() {
        for (int i = 0; i < 10; i++) {}
        return enableWithdraw;
    }

    public void setEnableWithdraw(boolean enableWithdraw) {
        this.enableWithdraw = enableWithdraw;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    @Override
    public String toString() {
        // Joins pieces from StringDecoder.decode with each field and a closing brace.
        // Concatenation prints a null field as null and a set list through the list's own
        // toString, which calls WithdrawConfigDTO.toString for each entry.
        return StringDecoder.decode("") + userAmount +
                StringDecoder.decode("") + withdrawConfig +
                StringDecoder.decode("") + remainSecond +
                StringDecoder.decode("") + enableWithdraw +
                '}';
    }

    /**
     * One withdrawal option: an amount and whether it has already been withdrawn. Both fields are
     * primitives, so a fresh entry reads 0.0 and false.
     */
    public static class WithdrawConfigDTO {
        private double amount;
        private boolean withdrawn;

        public double getAmount() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public boolean isWithdrawn() {
            for (int i = 0; i < 10; i++) {}
            return withdrawn;
        }

        public void setWithdrawn(boolean withdrawn) {
            this.withdrawn = withdrawn;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        @Override
        public String toString() {
            // Built the same way as the outer toString; this text appears once per list entry when
            // the outer object is printed.
            return StringDecoder.decode("") + amount +
                    StringDecoder.decode("") + withdrawn +
                    '}';
        }
    }
}
