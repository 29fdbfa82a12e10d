/*
 * Runs the app's Java side under Robolectric and prints what a session would show. The run covers
 * Umeng setup, two events, the real-name dialog shown and then dismissed, and the holiday check at
 * a late server time. It uses the same singletons as the tests, setting only the values it needs.
 */
package org.garlebex.player;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dorronix.sdk.ProtectChildren;
import com.dorronix.sdk.StringBean;
import com.dorronix.sdk.U3dPlugin;
import com.hjlxj.vivo.R;

import org.garlebex.umeng.UmengEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Unity scripts' part, which isn't rebuilt here: launches the app as Android does and
 * makes the calls the game makes, printing what each shows or sends. Run by the README's start
 * command; it presses no exit button, since that ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerExample {
    @Test
    public void playTheGamesPart() {
        // Sends Android log output, including the Umeng event lines, to the console.
        ShadowLog.stream = System.out;
        UmengEvent.isShowLog = true;
        Activity app = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
        System.out.println("Umeng initialized: " + com.umeng.commonsdk.UMConfigure.getInitStatus());

        // The nested object is passed on as its JSON text, as UmengEventTest expects.
        UmengEvent.setEvent("level_start", "{\"level\":3,\"truck\":{\"name\":\"heavy\"}}");
        U3dPlugin.upLogProgressGame(ProtectChildren.SDK_KEY, "LEVEL_3_DONE");

        ProtectChildren protect = ProtectChildren.getSingleton();
        protect.showLoginDialog(app);
        print("real-name dialog", ShadowDialog.getLatestDialog());
        protect.dismissLoginDialog();
        // The dialog object survives dismissal, so it can still be inspected and printed as
        // hidden.
        System.out.println("real-name dialog showing after dismissLoginDialog: "
                + ShadowDialog.getLatestDialog().isShowing());

        StringBean.getSingleton().setIsHoliday("1");
        // This is the same late-hour case the tests expect to show the anti-addiction notice.
        StringBean.getSingleton().setCurrentTime("2026-10-01 22:30:00");
        protect.checkIsCanPlay(app);
        print("checkIsCanPlay on a holiday, server time 2026-10-01 22:30:00", ShadowDialog.getLatestDialog());
    }

    private static void print(String what, Dialog dialog) {
        System.out.println("== " + what + (dialog.isShowing() ? " shows:" : " is hidden:"));
        for (int id : new int[] {R.id.dialog_content_title, R.id.dialog_content, R.id.dialog_btn_sure,
                R.id.dialog_btn_cancel}) {
            TextView view = dialog.findViewById(id);
            // isShown skips views that are not visible, such as a button set to GONE, so only the
            // parts a player would see are printed.
            if (view.isShown()) {
                System.out.println("   " + view.getText());
            }
        }
    }
}
