/*
 * Enforces a play-time limit for the game through a lazily created singleton. checkIsCanPlay reads
 * a holiday flag and an optional time string from StringBean. If the flag is not "1", or the time
 * falls outside 20:00–21:00 of that day, it shows an exit dialog; that dialog's only visible
 * button logs an event through U3dPlugin and ends the process. showLoginDialog shows a second
 * non-cancelable dialog, kept in dialog_login so dismissLoginDialog can close it. Both dialogs are
 * skipped when ChannelTool.isOverseas is true, and both are built inside runOnUiThread, so callers
 * need not be on the UI thread.
 */
package com.dorronix.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.hjlxj.vivo.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ProtectChildren {
    /**
     * Holds the login dialog once built; it is assigned inside the UI-thread runnable, not when
     * showLoginDialog is called, so it stays null until that runnable has run.
     */
    Dialog dialog_login;

    public static final String SDK_KEY = "SDK";//上报标识
    /**
     * volatile is what lets the double-checked locking in getSingleton hand other threads a fully
     * constructed instance.
     */
    private static volatile ProtectChildren instance = null;
    /**
     * The outer null check skips locking once the instance exists; the inner check under the class
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static ProtectChildren getSingleton() {
        if (instance == null) {
            synchronized (ProtectChildren.class) {
                if (instance == null) {
                    instance = new ProtectChildren();
                }
            }
        }
        return instance;
    }
    //检查当前时间能否游戏
    public void checkIsCanPlay(Activity app){
        //判断是否是节假日
        if(StringBean.getSingleton().getIsHoliday().equals("1")){
            // Only the exact flag value "1" counts as a holiday; any other string skips the time
            // check and shows the exit dialog at once.
            try {
                Date nowTime = new Date(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                String nowTimeStr = sdf.format(nowTime);//当前时间

                // A non-empty time from StringBean (yyyy-MM-dd HH:mm:ss) replaces the device clock.
                if(StringBean.getSingleton().getCurrentTime()!=null && !StringBean.getSingleton().getCurrentTime().equals("")){
                    nowTimeStr = StringBean.getSingleton().getCurrentTime();
                    nowTime = sdf.parse(nowTimeStr);
                }

                // The first ten characters of a yyyy-MM-dd HH:mm:ss string are the date, so the
                // window is that same day from 20:00:00 to 21:00:00. A shorter StringBean string
                // or a failed parse throws into the catch below, which only prints the trace, so
                // no dialog is shown.
                String nowDate = nowTimeStr.substring(0,10);
                Date strStartDate = sdf.parse(nowDate+" 20:00:00");
                Date strEndDate = sdf.parse(nowDate+" 21:00:00");

                //当前时间是否在规定的时间段内
                if (isEffectiveDate(nowTime, strStartDate, strEndDate)) {
                    System.out.println("ddy当前时间在范围内");
                } else {
                    System.out.println("ddy当前时间不在范围内");
                    showExitDialog(app);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            System.out.println("ddy当前日期非节假日");
            showExitDialog(app);
        }
    }
    //展示退出游戏弹窗
    public void showExitDialog(final Activity app){
        // On overseas channels the limit is not applied and no dialog appears.
        if(ChannelTool.isOverseas){
            return;
        }
        // The Dialog is created and shown on the UI thread, which lets checkIsCanPlay be called
        // from any thread.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = new Dialog(app, R.style.dialog_theme);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_protect_children);
                // With cancelable off, the back key and outside taps cannot close the dialog, so
                // the exit button is the only way out.
                dialog.setCancelable(false);

                TextView dialog_content_title = dialog.findViewById(R.id.dialog_content_title);
                TextView dialog_content = dialog.findViewById(R.id.dialog_content);

                dialog_content_title.setText("防沉迷提示");
                dialog_content.setText("尊敬的游戏用户："
                        +"您好！根据国家政策要求，周五，六，日及法定节假日20时至21时以外，不得向未成年人提供游戏服务。"
                        +"检测到您的实名认证结果为未成年，并且您不在规定的游戏时间范围内。"
                        +"游戏将终止，点击退出按钮结束游戏。");
                dialog.show();

                Button dialog_btn_sure = dialog.findViewById(R.id.dialog_btn_sure);
                dialog_btn_sure.setText("退出游戏");
                dialog_btn_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The event is logged before finish() and System.exit(0), because the exit
                        // ends the whole process.
                        U3dPlugin.upLogProgressGame(SDK_KEY,"EXIT_GAME_NO_ADULT");
                        app.finish();
                        System.exit(0);

                    }
                });

                Button dialog_btn_cancel = dialog.findViewById(R.id.dialog_btn_cancel);
                // The cancel button from the shared layout is hidden, leaving only the exit
                // button.
                dialog_btn_cancel.setVisibility(View.GONE);
            }
        });
    }
    //展示实名认证弹窗
    public void showLoginDialog(final Activity app){
        if(ChannelTool.isOverseas){
            return;
        }
        // dialog_login is never reset to null, so after the first call this method always returns,
        // even once the dialog is dismissed.
        if(dialog_login!=null){
            return;
        }
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog_login =new Dialog(app, R.style.dialog_theme);
                dialog_login.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog_login.setContentView(R.layout.dialog_protect_children);
                dialog_login.setCancelable(false);
                dialog_login.show();

                Button dialog_btn_sure_2 = dialog_login.findViewById(R.id.dialog_btn_sure);
                // The confirm button's handler is empty, so tapping it leaves the login dialog
                // open until dismissLoginDialog is called.
                dialog_btn_sure_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                Button dialog_btn_cancel_2 = dialog_login.findViewById(R.id.dialog_btn_cancel);
                dialog_btn_cancel_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Here cancelling means quitting: the event is logged, then the activity
                        // is finished and the process exits.
                        U3dPlugin.upLogProgressGame(SDK_KEY,"EXIT_GAME_NO_LOGIN");
                        app.finish();
                        System.exit(0);

                    }
                });
            }
        });
    }
    /**
     * Does nothing if the login dialog has not been created yet, for example when its UI-thread
     * runnable has not run.
     */
    public void dismissLoginDialog(){
        if(dialog_login!=null){
            dialog_login.dismiss();
        }
    }
    /* 判断时间是否在时间段内
     * nowTime 当前时间
     * startTime 开始时间
     * endTime 结束时间
     */
    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        // Exact matches on either bound return true here, because Calendar.after and before below
        // are strict and would exclude them.
        if (nowTime.getTime() == startTime.getTime()
                || nowTime.getTime() == endTime.getTime()) {
            return true;
        }

        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        // Strictly between the bounds counts as inside; for example, 20:30 lies after 20:00 and
        // before 21:00, so this returns true.
        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }
}
