/*
 * A static wrapper around the Umeng analytics SDK. initApplication sets logging and initializes
 * the SDK with app_key and channel. initActivity stores the activity that setEvent passes with
 * each event. setEvent turns a JSON object string into a map of string values and reports it.
 * mActivity stays null until initActivity runs.
 */
package org.garlebex.umeng;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class UmengEvent {
    /**
     * Read only inside initApplication, so it must be assigned before that call.
     */
    public static String app_key = "YOUR_UMENG_APP_KEY";
    public static String  channel = "vivo";
    /**
     * Applied once in initApplication; changing it later has no effect on the SDK's logging.
     */
    public static boolean isShowLog = false;

    private static String TAG = "UMENG_EVENT";
    private static Activity mActivity;

    public static void initActivity(Activity activity) {
        Log.i(TAG, "UmengEvent initActivity ");
        mActivity = activity;
        //开启进程内统计
        UMConfigure.setProcessEvent(true);
    }

    public static void initApplication(Context context) {
        Log.i(TAG, "UmengEvent initApplication app_key:" + app_key + "  channel:" + channel);
        UMConfigure.setLogEnabled(isShowLog);
        UMConfigure.init(context, app_key, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    public static void setEvent(String eventId, String msg) {
        Log.i(TAG, "UmengEvent setEvent" + " eventId:" + eventId + "  msg:" + msg);

        Map<String, Object> eventInfo = new HashMap<>();
        try {
            JSONObject obj = new JSONObject(msg);
            Iterator<String> keys = obj.keys();
            while( keys.hasNext() ){
                String key = keys.next();
                // optString stores each value as a string, so {"level":3} becomes level → "3", and
                // a nested object becomes its JSON text.
                eventInfo.put(key, obj.optString(key));
            }
        } catch (Exception e) {
            // 解析失败时仍上报事件，只是不带参数
        }
        Log.i(TAG, "UmengEvent setEvent" + " eventId：" + eventId + " eventInfo:" + eventInfo);
        // The event is reported even when msg was not valid JSON; eventInfo is then empty or holds
        // only the keys read before the failure.
        MobclickAgent.onEventObject(mActivity, eventId, eventInfo);
    }
}
