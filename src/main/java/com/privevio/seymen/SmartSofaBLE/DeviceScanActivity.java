/*
 * Finds nearby Bluetooth LE devices and lists each one once. onResume builds a fresh list adapter
 * and starts a scan. Each scan result is passed to the UI thread, where the adapter drops devices
 * it already holds, and a delayed runnable ends the scan after SCAN_PERIOD. scanLeDevice is the
 * one place that starts or stops scanning: it cancels any pending stop, records mScanning and
 * rebuilds the options menu so Scan and Stop swap. onCreate closes the screen when the device
 * lacks Bluetooth LE or an adapter, and onPause stops the scan and empties the list.
 */
package com.privevio.seymen.SmartSofaBLE;

import android.app.ListActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Scans for Bluetooth LE devices for SCAN_PERIOD and lists each device found once.
 */
public class DeviceScanActivity extends ListActivity {
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * In milliseconds as postDelayed takes it: 10000 ms is a 10 s scan.
     */
    private static final long SCAN_PERIOD = 10000;

    private BluetoothAdapter mBluetoothAdapter;
    private LeDeviceListAdapter mLeDeviceListAdapter;
    /**
     * True from scanLeDevice(true) until scanLeDevice(false); only onCreateOptionsMenu reads it.
     */
    private boolean mScanning;
    private final Handler mHandler = new Handler();

    /**
     * One shared instance, so removeCallbacks in scanLeDevice can cancel the stop posted by an
     * earlier scan.
     */
    private final Runnable mStopScan = new Runnable() {
        @Override
        public void run() {
            scanLeDevice(false);
        }
    };

    private final BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Scan results may arrive off the main thread, but adding to an ArrayAdapter notifies
            // the ListView, which has to happen on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLeDeviceListAdapter.addDevice(device);
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_devices);
        getActionBar().setIcon(
                new ColorDrawable(getResources().getColor(
                        android.R.color.transparent)));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);

        // Checked before the adapter is looked up; the return skips that lookup once finish is
        // called.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        mBluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Runs again after every invalidateOptionsMenu in scanLeDevice, so exactly one of Scan and
        // Stop is visible.
        menu.findItem(R.id.menu_scan).setVisible(!mScanning);
        menu.findItem(R.id.menu_stop).setVisible(mScanning);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_scan:
                // Emptied first so the list holds only devices found by the new scan.
                mLeDeviceListAdapter.clear();
                scanLeDevice(true);
                break;
            case R.id.menu_stop:
                scanLeDevice(false);
                break;
            case R.id.menu_settings:
                startActivity(new Intent(this, settings.class));
                break;
        }
        // Returns true for every item, including ids not handled above.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the user to turn Bluetooth on; onActivityResult closes the screen on a refusal.
        if (!mBluetoothAdapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                    REQUEST_ENABLE_BT);
        }
        // A new adapter on each resume pairs with onPause clearing the old one.
        mLeDeviceListAdapter = new LeDeviceListAdapter();
        setListAdapter(mLeDeviceListAdapter);
        scanLeDevice(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a refusal closes the screen; on RESULT_OK nothing is needed here, because onResume
        // runs again on return and restarts the scan.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanLeDevice(false);
        mLeDeviceListAdapter.clear();
    }

    private void scanLeDevice(boolean enable) {
        // Removing the pending stop first gives each new scan a full period and leaves none after
        // a manual stop: Scan at 0 s, Stop at 3 s and Scan at 5 s ends the scan at 15 s, not at 10
        // s.
        mHandler.removeCallbacks(mStopScan);
        mScanning = enable;
        if (enable) {
            // Stops scanning after the scan period.
            mHandler.postDelayed(mStopScan, SCAN_PERIOD);
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
        // Makes the framework call onCreateOptionsMenu again with the new mScanning.
        invalidateOptionsMenu();
    }

    // Holds the devices found, one row each in listitem_device.
    private class LeDeviceListAdapter extends ArrayAdapter<BluetoothDevice> {
        LeDeviceListAdapter() {
            super(DeviceScanActivity.this, R.layout.listitem_device);
        }

        void addDevice(BluetoothDevice device) {
            // getPosition looks for an equal device already in the list, and BluetoothDevice
            // compares by address, so a repeated advertisement is ignored and rows stay in
            // first-seen order.
            if (getPosition(device) < 0) {
                add(device);
            }
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // A recycled row is reused and only its two texts are reset.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.listitem_device, parent, false);
            }
            BluetoothDevice device = getItem(i);
            // A null or empty name shows the unknown_device string; the address is always shown.
            String deviceName = device.getName();
            ((TextView) view.findViewById(R.id.device_name)).setText(
                    deviceName != null && deviceName.length() > 0
                            ? deviceName : getString(R.string.unknown_device));
            ((TextView) view.findViewById(R.id.device_address)).setText(device.getAddress());
            return view;
        }
    }
}
