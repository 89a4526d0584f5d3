/*
 * Shows a single text view holding the main_text string, built in code rather than from a layout;
 * the splash screen opens it.
 */
package com.shell.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dh.blood.kk.R;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.main_text);
        setContentView(text);
    }
}
