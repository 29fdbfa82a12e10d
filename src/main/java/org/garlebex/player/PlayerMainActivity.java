/*
 * Launcher activity whose only work on creation is to set up UmengEvent, first with the
 * application context and then with the activity itself.
 */
package org.garlebex.player;

import android.app.Activity;
import android.os.Bundle;

import org.garlebex.umeng.UmengEvent;

/**
 * The launcher activity (Constants.MAIN_ACTIVITY); the game decides when to show the dialogs.
 */
public class PlayerMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmengEvent.initApplication(getApplicationContext());
        UmengEvent.initActivity(this);
    }
}
