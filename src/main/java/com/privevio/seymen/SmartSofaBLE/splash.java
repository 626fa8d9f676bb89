/*
 * Shows a splash screen for three seconds on a background thread, then routes onward. It opens
 * DeviceScanActivity if a command has been saved, and the settings screen otherwise. Leaving the
 * splash finishes it, so it never stays in the back stack.
 */
package com.privevio.seymen.SmartSofaBLE;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class splash extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        getActionBar().setIcon(
                new ColorDrawable(getResources().getColor(
                        android.R.color.transparent)));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);


        Thread timerThread = new Thread() {
            @Override
            public void run() {
                try {
                    // Sleeping on a separate thread keeps the UI thread responsive. The finally
                    // block still routes onward if the sleep is interrupted.
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    if (isFinishing()) return; // left during the delay

                    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    // A non-empty command1 marks that settings were saved at least once, because
                    // the settings screen fills blank fields with defaults before storing them.
                    if (!sp.getString("command1","").equals("")) {

                        Intent intent = new Intent(splash.this,
                                DeviceScanActivity.class);
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(splash.this,
                                settings.class);
                        startActivity(intent);
                    }
                }
            }
        };
        timerThread.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Starting the next activity pauses this one, so finishing here keeps Back from returning
        // to the splash. It also makes the isFinishing check above stop navigation if the user
        // leaves during the delay.
        finish();
    }
}
