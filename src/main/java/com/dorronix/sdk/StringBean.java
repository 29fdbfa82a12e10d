/*
 * Keeps two server-supplied strings in one lazily created, process-wide instance. The setters
 * accept any value, null included, and nothing checks the time format.
 */
package com.dorronix.sdk;

/**
 * The values the game sets from its server's answer; both are "" until set.
 */
public class StringBean {
    private String isHoliday = "";//"1"表示今天是节假日
    private String currentTime = "";//服务器时间 yyyy-MM-dd HH:mm:ss，空则用设备时间

    /**
     * The field is volatile so the unlocked first check sees a fully built instance. The second
     * check inside the lock stops two threads from each creating one.
     */
    private static volatile StringBean instance = null;
    public static StringBean getSingleton() {
        if (instance == null) {
            synchronized (StringBean.class) {
                if (instance == null) {
                    instance = new StringBean();
                }
            }
        }
        return instance;
    }

    public String getIsHoliday() {
        return isHoliday;
    }

    public void setIsHoliday(String isHoliday) {
        this.isHoliday = isHoliday;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
