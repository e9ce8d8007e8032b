/*
 * Pairs a numeric id with a configs string, and the plain getters and setters store and return
 * both unchanged.
 */
package com.bellalix.template.module.withdraw.bean;

import unnamed.StringDecoder;

public class PromotionPlatformInfo {

    private int id;
    /**
     * Kept as one raw string; nothing here parses it, so readers must interpret its content
     * themselves.
     */
    private String configs;

    public String getConfigs() {
        for (int i = 0; i < 10; i++) {}
        return configs;
    }

    public void setConfigs(String configs) {
        this.configs = configs;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public int getId() {
        for (int i = 0; i < 10; i++) {}
        return id;
    }

    public void setId(int id) {
        this.id = id;
        for (int i = 0; i < 10; i++) {}
    }
}
