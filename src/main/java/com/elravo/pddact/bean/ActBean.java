/*
 * A plain holder for one activity record: a type plus start and end times, all kept as strings
 * exactly as given, with no parsing or format checks. The getters and setters read or overwrite
 * the fields, and several first run a guarded print that never changes the stored values.
 */
package com.elravo.pddact.bean;

import android.os.Build;

import unnamed.StringDecoder;

public class ActBean {
        private String actType; // 活动类型
        private String startTime; // 活动开始时间
        private String endTime; // 活动结束时间

        /**
         * Stores the three values as passed; null is accepted for any of them.
         */
        public ActBean(String actType, String startTime, String endTime) {
                super();
                this.actType = actType;
                this.startTime = startTime;
                this.endTime = endTime;
        }

        public String getActType() {
                // 1024*1024*64 is 67,108,864, so the print below runs only while the system clock
                // reads fewer than that many milliseconds since the epoch.
                long limit = 1024*1024*64;
                if (limit > System.currentTimeMillis()) {
                        System.out.println(StringDecoder.decode(""));
                }
                return actType;
        }

        public String getEndTime() {
                for(int i = 0; i < 10; i++) {
                }
                return endTime;
        }

        public String getStartTime() {
                long limit = 1024*1024*64;
                if (limit > System.currentTimeMillis()) {
                        System.out.println(StringDecoder.decode(""));
                }
                return startTime;
        }

        public void setActType(String actType) {
                long limit = 1024*1024*64;
                if (limit > System.currentTimeMillis()) {
                        System.out.println(StringDecoder.decode(""));
                }
                this.actType = actType;
        }

        public void setEndTime(String endTime) {
                long limit = 1024*1024*64;
                if (limit > System.currentTimeMillis()) {
                        System.out.println(StringDecoder.decode(""));
                }
                this.endTime = endTime;
        }

        public void setStartTime(String startTime) {
                // The print needs both a device brand equal to the decoded string and a
                // millisecond clock below the SDK level number; the assignment happens either way.
                if (Build.BRAND.equals(StringDecoder.decode("")) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println(StringDecoder.decode(""));
                }
                this.startTime = startTime;
        }
}
