/*
 * Lets the user edit six command strings kept in the default shared preferences under the keys
 * command1 to command6. onCreate binds the views and wires the buttons, then loads the stored
 * values into the six fields. Submit fills any blank field with its default label string, writes
 * all six keys, commits and closes the screen. Reset wipes the preferences, blanks the fields and
 * then runs the same save path, so the defaults end up stored. Any exception while saving or
 * resetting is logged and shown in a dialog.
 */
package com.privevio.seymen.SmartSofaBLE;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class settings extends Activity {
    private Button btnSubmit, btnReset;
    private EditText edt1, edt2, edt3, edt4, edt5, edt6;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        getActionBar().setIcon(
                new ColorDrawable(getResources().getColor(
                        android.R.color.transparent)));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);

        // This must run before Get_Settings because it assigns edt1 to edt6; in the other order
        // Get_Settings would dereference null fields.
        addListenerOnButton();
        Get_Settings();
    }

    /**
     * A key that is not stored yet yields the empty string, so on first launch every field starts
     * blank.
     */
    public void Get_Settings() {
        final SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());


        edt1.setText(sp.getString("command1", ""));
        edt2.setText(sp.getString("command2", ""));
        edt3.setText(sp.getString("command3", ""));
        edt4.setText(sp.getString("command4", ""));
        edt5.setText(sp.getString("command5", ""));
        edt6.setText(sp.getString("command6", ""));




    }

    public void addListenerOnButton() {

        btnSubmit = findViewById(R.id.btn_Submit);
        btnReset = findViewById(R.id.btn_Reset);

        edt1 = findViewById(R.id.tbl_edt1);
        edt2 = findViewById(R.id.tbl_edt2);
        edt3 = findViewById(R.id.tbl_edt3);
        edt4 = findViewById(R.id.tbl_edt4);
        edt5 = findViewById(R.id.tbl_edt5);
        edt6 = findViewById(R.id.tbl_edt6);


        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                SaveSettings();


            }

        });


        btnReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    SharedPreferences prefs = PreferenceManager
                            .getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = prefs.edit();
                    // clear removes every key in the default preferences file, not only the six
                    // command keys.
                    editor.clear();
                    editor.commit();

                    edt1.setText("");
                    edt2.setText("");
                    edt3.setText("");
                    edt4.setText("");
                    edt5.setText("");
                    edt6.setText("");
                    // With all fields blank, SaveSettings replaces each one with its lbl_edtN
                    // default, stores those and closes the screen, so Reset ends with the defaults
                    // saved.
                    SaveSettings();

                } catch (Exception e) {
                    messageBox(getString(R.string.save),
                            e.getMessage());
                }

            }

        });

    }

    private void SaveSettings() {

        try {

            final SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(getApplicationContext());

            SharedPreferences.Editor editor = sp.edit();




            // A blank field is replaced by its default label before saving. For example, an empty
            // edt3 is stored as the text of lbl_edt3. A successful save therefore never stores an
            // empty command.
            if ("".equals(edt1.getText().toString())) {
                edt1.setText(getString(R.string.lbl_edt1));
            }
            if ("".equals(edt2.getText().toString())) {
                edt2.setText(getString(R.string.lbl_edt2));
            }
            if ("".equals(edt3.getText().toString())) {
                edt3.setText(getString(R.string.lbl_edt3));
            }
            if ("".equals(edt4.getText().toString())) {
                edt4.setText(getString(R.string.lbl_edt4));
            }
            if ("".equals(edt5.getText().toString())) {
                edt5.setText(getString(R.string.lbl_edt5));
            }
            if ("".equals(edt6.getText().toString())) {
                edt6.setText(getString(R.string.lbl_edt6));
            }


            editor.putString("command1", String.valueOf(edt1.getText()));
            editor.putString("command2", String.valueOf(edt2.getText()));
            editor.putString("command3", String.valueOf(edt3.getText()));
            editor.putString("command4", String.valueOf(edt4.getText()));
            editor.putString("command5", String.valueOf(edt5.getText()));
            editor.putString("command6", String.valueOf(edt6.getText()));

            // commit writes synchronously, so the values are on disk before the screen closes.
            editor.commit();

            // This closes the activity only after the save succeeded; on an exception the screen
            // stays open and the dialog is shown instead.
            super.onBackPressed();

        } catch (Exception e) {
            messageBox(getString(R.string.save),
                    e.getMessage());
        }

    }

    /**
     * The log tag joins the error string with the method title. The dialog cannot be dismissed by
     * tapping outside it; only its OK button closes it.
     */
    private void messageBox(String method, String message) {
        Log.d(getString(R.string.error) + method, message);

        AlertDialog.Builder messageBox = new AlertDialog.Builder(this);
        messageBox.setTitle(method);
        messageBox.setMessage(message);
        messageBox.setCancelable(false);
        messageBox.setNeutralButton(getString(R.string.ok), null);
        messageBox.show();
    }


}
