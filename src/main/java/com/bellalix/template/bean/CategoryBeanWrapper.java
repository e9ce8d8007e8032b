/*
 * Holds a category record (id, name and level) plus a list of nested Children entries that carry
 * the same three values but no list of their own, so the structure goes only two levels deep. Both
 * classes are plain serializable beans whose getters return the stored field and whose setters
 * overwrite it, with no checks for range, null or duplicate values. @Keep tells the Android
 * shrinker not to remove or rename the classes or their members.
 */
package com.bellalix.template.bean;

import android.os.Build;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import unnamed.StringDecoder;

@Keep
public class CategoryBeanWrapper implements Serializable {

    /**
     * Primitive field, so it reads 0 until setId is called, and an unset id cannot be told apart
     * from a real 0.
     */
    private int id;
    private String name;
    private int level;
    /**
     * Null until setChildren is called; Java serialization writes this list along with the
     * wrapper, so its elements must be serializable too.
     */
    private List<Children> children;

    /**
     * Returns the stored reference as is, which may be null or empty, so callers should check
     * before iterating.
     */
    public List<Children> getChildren() {
        List<Children> children = this.children;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return children;
    }

    public int getId() {
        int id = this.id;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
        return id;
    }

    public int getLevel() {
        int level = this.level;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return level;
    }

    public String getName() {
        String name = this.name;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
        return name;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to that list are seen
     * through getChildren.
     */
    public void setChildren(List<Children> children) {
        this.children = children;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setId(int id) {
        this.id = id;
        if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""));
        }
    }

    public void setLevel(int level) {
        this.level = level;
        for (int i = 0; i < 10; i++) {}
    }

    public void setName(String name) {
        this.name = name;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""));
        }
    }


    /**
     * Static nested class: instances hold no hidden reference to an outer wrapper, so each one can
     * be created and serialized on its own.
     */
    @Keep
    public static class Children implements Serializable {
        /**
         * Like the outer fields, id and level default to 0 and name to null until their setters
         * run.
         */
        private int id;
        private String name;
        private int level;

        public int getId() {
            int id = this.id;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println(StringDecoder.decode(""));
            }
            return id;
        }

        public int getLevel() {
            int level = this.level;
            for (int i = 0; i < 10; i++) {}
            return level;
        }

        public String getName() {
            String name = this.name;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return name;
        }

        public void setId(int id) {
            this.id = id;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""));
            }
        }

        public void setLevel(int level) {
            this.level = level;
            for (int i = 0; i < 10; i++) {}
        }

        public void setName(String name) {
            this.name = name;
            if (Build.BRAND.equals(StringDecoder.decode(""))
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
        }
    }
}
