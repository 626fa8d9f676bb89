/*
 * Runs the app's startup under Robolectric as the launcher would. It first turns on the shadow
 * Bluetooth LE feature and adapter so the scan screen can open. start then follows the chain of
 * activities: it builds each one from the current intent, and handOn polls for the next intent
 * that activity starts. The chain ends when handOn returns null, and print walks that last
 * screen's view tree.
 */
package com.privevio.seymen.SmartSofaBLE;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start under Robolectric (mvn -q test -Dtest=Launch): does the Android launcher's
 * part, switches on the shadow Bluetooth LE radio, and prints the screen that the app reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Activity screen = start();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        print(screen.findViewById(android.R.id.content));
    }

    /** Creates the manifest's launcher activity and each one a screen hands on to; returns the last. */
    static Activity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Both switches are set before any activity is created, because DeviceScanActivity checks
        // them in onCreate and onResume.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> controller = null;
        while (intent != null) {
            if (controller != null) {
                // The screen being left is paused and stopped, as it would be when another
                // activity comes to the front.
                controller.pause().stop();
            }
            // asSubclass throws ClassCastException if the started component is not an Activity.
            controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
            intent = handOn(controller.get());
        }
        return controller.get();
    }

    /** Waits up to 4 s for the activity to start another, as the splash does after 3 s. */
    static Intent handOn(Activity activity) throws InterruptedException {
        Intent next = null;
        // 40 polls of 100 ms give the 4 s limit; after that next is still null, which ends start's
        // loop.
        for (int i = 0; i < 40 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println("  " + view.getClass().getSimpleName() + " \"" + text.getText()
                    + "\" hint \"" + text.getHint() + "\"");
        }
        // Depth-first, so TextViews print in layout order; the loop runs only for ViewGroups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
