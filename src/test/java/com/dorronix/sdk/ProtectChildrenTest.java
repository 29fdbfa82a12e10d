/*
 * Robolectric tests for the children-protection flow. Each test sets the shared StringBean values
 * and the overseas flag, calls ProtectChildren on a freshly launched activity, then reads the
 * latest shown dialog's views and the last logged Umeng event. ProtectChildren and StringBean are
 * process-wide singletons, so every test first resets them to keep state from leaking between
 * tests. Exit buttons call System.exit, which a temporary security manager turns into an exception
 * the test can catch.
 */
package com.dorronix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.hjlxj.vivo.R;

import org.garlebex.player.PlayerMainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.garlebex.umeng.UmengEventTest.sent;

@RunWith(RobolectricTestRunner.class)
public class ProtectChildrenTest {
    private Activity app;
    /**
     * The same singleton serves every test, so the login dialog it remembers is cleared before
     * each one.
     */
    private final ProtectChildren protect = ProtectChildren.getSingleton();
    /**
     * Matches the server-time format set into StringBean, so the window bounds below use the same
     * pattern.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Before
    public void launch() {
        // With these defaults checkIsCanPlay takes the non-holiday path unless a test sets
        // otherwise. Clearing dialog_login stops the show-once check from seeing a dialog left by
        // an earlier test's activity.
        StringBean.getSingleton().setIsHoliday("");
        StringBean.getSingleton().setCurrentTime("");
        ChannelTool.isOverseas = false;
        protect.dialog_login = null;
        app = Robolectric.buildActivity(PlayerMainActivity.class).setup().get();
    }

    /**
     * Returns the latest dialog only while it is showing, so a dismissed or never-created dialog
     * both read as null.
     */
    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Clicks the button and expects System.exit(0), turned into an exception here. */
    private static void assertClickExits(View button) {
        // checkPermission allows everything; otherwise installing this manager would block the
        // test's own work, and only exit is refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            button.performClick();
            // This line is reached only if the click returned without exiting.
            fail("System.exit was not called");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The manager is removed in finally so later tests, and the runner's own exit, are not
            // blocked.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void progressReportSendsEvent() {
        U3dPlugin.upLogProgressGame("SDK", "LEVEL_3");
        // sent() reads the last UMENG_EVENT log line, so this checks that the JSON was flattened
        // into a parameter map.
        assertEquals("UmengEvent setEvent eventId：SDK eventInfo:{progress=LEVEL_3}", sent());
    }

    @Test
    public void nonHolidayShowsExitDialog() {
        protect.checkIsCanPlay(app);
        Dialog dialog = shown();
        // A floating window means the dialog sits over the activity rather than filling the
        // screen.
        assertTrue(dialog.getWindow().isFloating());
        assertEquals("防沉迷提示", ((TextView) dialog.findViewById(R.id.dialog_content_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString().startsWith("尊敬的游戏用户"));
        // Only the confirm button remains, which leaves the player no way to dismiss the notice
        // and keep playing.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_btn_cancel).getVisibility());
    }

    @Test
    public void holidayChecksServerTimeAgainstWindow() {
        StringBean.getSingleton().setIsHoliday("1");
        // 20:30 passes and 22:30 shows the notice, so the holiday window takes in 20:30 but not
        // 22:30. The test does not pin the exact bounds.
        StringBean.getSingleton().setCurrentTime("2020-01-01 20:30:00");
        protect.checkIsCanPlay(app);
        assertNull(shown());
        StringBean.getSingleton().setCurrentTime("2020-01-01 22:30:00");
        protect.checkIsCanPlay(app);
        assertEquals("防沉迷提示", ((TextView) shown().findViewById(R.id.dialog_content_title)).getText().toString());
    }

    @Test
    public void holidayWithMalformedTimeShowsNothing() {
        StringBean.getSingleton().setIsHoliday("1");
        // A time too short for the full pattern leads to no dialog at all rather than an error or
        // a block.
        StringBean.getSingleton().setCurrentTime("2020-01");
        protect.checkIsCanPlay(app);
        assertNull(shown());
    }

    @Test
    public void exitButtonReportsFinishesAndExits() {
        protect.showExitDialog(app);
        // Confirm is expected to exit with status 0 only after logging the event and finishing the
        // activity, as the next two checks show.
        assertClickExits(shown().findViewById(R.id.dialog_btn_sure));
        assertEquals("UmengEvent setEvent eventId：SDK eventInfo:{progress=EXIT_GAME_NO_ADULT}", sent());
        assertTrue(app.isFinishing());
    }

    @Test
    public void loginDialogShowsOnceHidesAndExits() {
        protect.showLoginDialog(app);
        Dialog dialog = shown();
        assertTrue(dialog.getWindow().isFloating());
        // A second call while the first dialog exists creates none: the latest dialog is still the
        // first one.
        protect.showLoginDialog(app);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        protect.dismissLoginDialog();
        assertFalse(dialog.isShowing());
        // The cancel button still acts while hidden, because performClick calls its listener
        // directly.
        assertClickExits(dialog.findViewById(R.id.dialog_btn_cancel));
        assertEquals("UmengEvent setEvent eventId：SDK eventInfo:{progress=EXIT_GAME_NO_LOGIN}", sent());
        assertTrue(app.isFinishing());
    }

    @Test
    public void overseasShowsNoDialog() {
        ChannelTool.isOverseas = true;
        protect.showExitDialog(app);
        protect.showLoginDialog(app);
        // getLatestDialog is null, so no dialog was even built, not merely hidden.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void effectiveDateIncludesBothEnds() throws Exception {
        Date start = sdf.parse("2020-01-01 20:00:00");
        Date end = sdf.parse("2020-01-01 21:00:00");
        // Both bounds count as inside the window; one millisecond past the end is outside.
        assertTrue(ProtectChildren.isEffectiveDate(start, start, end));
        assertTrue(ProtectChildren.isEffectiveDate(end, start, end));
        assertFalse(ProtectChildren.isEffectiveDate(new Date(end.getTime() + 1), start, end));
    }
}
