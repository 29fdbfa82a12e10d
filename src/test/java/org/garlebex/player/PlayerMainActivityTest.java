/*
 * Checks that launching the main activity through Robolectric's full lifecycle leaves Umeng
 * reporting itself initialized, with no other setup needed.
 */
package org.garlebex.player;

import static org.junit.Assert.assertTrue;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerMainActivityTest {
    @Test
    public void launchInitializesUmeng() {
        Robolectric.buildActivity(PlayerMainActivity.class).setup();
        assertTrue(UMConfigure.getInitStatus());
    }
}
