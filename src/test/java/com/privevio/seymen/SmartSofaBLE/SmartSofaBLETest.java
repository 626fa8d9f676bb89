/*
 * Robolectric tests for the splash routing, the settings screen's stored commands and
 * DeviceScanActivity. They share the application context, its default SharedPreferences under keys
 * command1 to command6, and the shadowed default Bluetooth adapter. Each test writes the
 * preferences it needs before building a screen. The scan tests use the scan helper to set the LE
 * feature and the adapter state, then drive scan callbacks, menu clicks, the main looper clock and
 * activity results through shadows.
 */
package com.privevio.seymen.SmartSofaBLE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmartSofaBLETest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Class name of the activity an intent targets, compared against getName of the expected
     * class.
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void splashOpensSettingsThenScanOnceCommand1IsSaved() throws Exception {
        Activity splash = Robolectric.buildActivity(splash.class).setup().get();
        // With no command1 saved, the splash sends the user to settings; once command1 is saved,
        // it goes to the scan screen.
        assertEquals(settings.class.getName(), started(Launch.handOn(splash)));
        sp.edit().putString("command1", "open").commit();
        splash = Robolectric.buildActivity(splash.class).setup().get();
        assertEquals(DeviceScanActivity.class.getName(), started(Launch.handOn(splash)));
        // A splash paused before its delay passes starts nothing, so handOn gives up after 4 s and
        // returns null.
        splash = Robolectric.buildActivity(splash.class).setup().pause().get();
        assertNull(Launch.handOn(splash));
    }

    @Test
    public void saveStoresCommandsEmptyAsDefaultAndCloses() {
        Activity screen = Robolectric.buildActivity(settings.class).setup().get();
        // Only the first five fields are filled; command6 is left empty to check that the default
        // is saved.
        int[] fields = {R.id.tbl_edt1, R.id.tbl_edt2, R.id.tbl_edt3, R.id.tbl_edt4, R.id.tbl_edt5};
        for (int i = 0; i < 5; i++) {
            ((TextView) screen.findViewById(fields[i])).setText("c" + (i + 1));
        }
        screen.findViewById(R.id.btn_Submit).performClick();
        for (int i = 1; i <= 5; i++) {
            assertEquals("c" + i, sp.getString("command" + i, null));
        }
        // The empty sixth field is stored as the lbl_edt6 string.
        assertEquals(context.getString(R.string.lbl_edt6), sp.getString("command6", null));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void settingsShowsSavedCommands() {
        sp.edit().putString("command3", "recline").commit();
        View screen = Robolectric.buildActivity(settings.class).setup().get().getWindow().getDecorView();
        assertEquals("recline", text(screen, R.id.tbl_edt3));
        // A command never saved shows an empty field.
        assertEquals("", text(screen, R.id.tbl_edt1));
    }

    @Test
    public void resetClearsPreferencesAndSavesDefaults() {
        sp.edit().putString("command1", "open").putString("other", "x").commit();
        Activity screen = Robolectric.buildActivity(settings.class).setup().get();
        screen.findViewById(R.id.btn_Reset).performClick();
        assertFalse(sp.contains("other"));
        // Reset drops the unrelated key "other" and leaves exactly the six command keys.
        assertEquals(6, sp.getAll().size());
        assertEquals(context.getString(R.string.lbl_edt1), sp.getString("command1", null));
        assertTrue(screen.isFinishing());
    }

    /**
     * With resume true the activity runs through onResume, which starts a scan; with false it is
     * only created, for the cases where onCreate already calls finish.
     */
    private DeviceScanActivity scan(boolean bluetoothLe, boolean enabled, boolean resume) {
        shadowOf(context.getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, bluetoothLe);
        shadowOf(adapter).setEnabled(enabled);
        return resume ? Robolectric.setupActivity(DeviceScanActivity.class)
                : Robolectric.buildActivity(DeviceScanActivity.class).create().get();
    }

    @Test
    public void scanListsEachDeviceOnceAndStopsOnMenuOrAfter10s() {
        DeviceScanActivity screen = scan(true, true, true);
        BluetoothDevice sofa = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(sofa).setName("Sofa");
        // The single callback is the one registered by the scan that onResume started.
        BluetoothAdapter.LeScanCallback callback = shadowOf(adapter).getSingleLeScanCallback();
        callback.onLeScan(sofa, -40, null);
        callback.onLeScan(adapter.getRemoteDevice("AA:BB:CC:DD:EE:02"), -60, null);
        // Reporting the same device again leaves the count at 2.
        callback.onLeScan(sofa, -40, null);
        ListAdapter list = screen.getListAdapter();
        assertEquals(2, list.getCount());
        View row = list.getView(0, null, screen.getListView());
        assertEquals("Sofa", text(row, R.id.device_name));
        assertEquals("AA:BB:CC:DD:EE:01", text(row, R.id.device_address));
        row = list.getView(1, null, screen.getListView());
        // The second device was given no name, so its row shows the unknown_device string.
        assertEquals(context.getString(R.string.unknown_device), text(row, R.id.device_name));
        assertEquals("AA:BB:CC:DD:EE:02", text(row, R.id.device_address));

        shadowOf(screen).clickMenuItem(R.id.menu_stop);
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        shadowOf(screen).clickMenuItem(R.id.menu_scan);
        // Scan clears the old list before registering a new callback.
        assertEquals(0, list.getCount());
        assertEquals(1, shadowOf(adapter).getLeScanCallbacks().size());
        // Moving the main looper clock 10 s runs mStopScan, which removes the callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void withoutBluetoothLeScanToastsAndCloses() {
        DeviceScanActivity screen = scan(false, true, false);
        assertEquals(context.getString(R.string.ble_not_supported), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bluetoothOffAndRefusedClosesScan() {
        DeviceScanActivity screen = scan(true, false, true);
        // With the adapter off, onResume asks for ACTION_REQUEST_ENABLE before anything else.
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        // Cancelling the enable request reaches onActivityResult, which finishes the screen.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void menuSettingsOpensSettings() {
        DeviceScanActivity screen = scan(true, true, true);
        shadowOf(screen).clickMenuItem(R.id.menu_settings);
        assertEquals(settings.class.getName(), started(shadowOf(screen).getNextStartedActivity()));
    }
}
