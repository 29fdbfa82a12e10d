/*
 * Holds one shared, mutable channel flag, false by default here.
 */
package com.dorronix.sdk;

public class ChannelTool {
    //是否海外渠道；本包为国内vivo渠道
    public static boolean isOverseas = false;
}
