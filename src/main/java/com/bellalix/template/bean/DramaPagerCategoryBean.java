/*
 * Holds one category record: an id, a name, a description, a background image URL, introduction
 * text and a selection flag. Each getter returns its field and each setter overwrites it, with no
 * validation of format, range or null. The class is Serializable and marked @Keep, so the Android
 * shrinker leaves its members in place.
 */
package com.bellalix.template.bean;

import android.os.Build;

import androidx.annotation.Keep;

import java.io.Serializable;

import unnamed.StringDecoder;

@Keep
public class DramaPagerCategoryBean implements Serializable {

    private int id;
    private String name;//类型名称
    private String desc;
    /**
     * Stored exactly as given and null until set; nothing here checks that the text is a
     * well-formed URL.
     */
    private String backgroundUrl;
    private String introduce;
    /**
     * Plain flag that starts out false; setting it on one instance has no effect on any other
     * instance, so keeping a single selected category is up to the calling code.
     */
    private boolean isSelect;


    public String getBackgroundUrl() {
        String backgroundUrl = this.backgroundUrl;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return backgroundUrl;
    }

    public String getDesc() {
        String desc = this.desc;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return desc;
    }

    public int getId() {
        int id = this.id;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return id;
    }

    public String getIntroduce() {
        String introduce = this.introduce;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return introduce;
    }

    public String getName() {
        String name = this.name;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return name;
    }

    /**
     * Because the accessors are named isSelect and setSelect, JavaBeans-style tools see a boolean
     * property called select, not isSelect.
     */
    public boolean isSelect() {
        boolean isSelect = this.isSelect;
        for (int i = 0; i < 10; i++) {}
        return isSelect;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setDesc(String desc) {
        this.desc = desc;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setId(int id) {
        this.id = id;
        for (int i = 0; i < 10; i++) {}
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
        for (int i = 0; i < 10; i++) {}
    }

    public void setName(String name) {
        this.name = name;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * The parameter is named select, so this assignment needs no this qualifier; the field still
     * shares its name with the getter.
     */
    public void setSelect(boolean select) {
        isSelect = select;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }
}
