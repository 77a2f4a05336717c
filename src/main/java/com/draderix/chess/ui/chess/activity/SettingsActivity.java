/*
 * Shows SettingsFragment as the whole content of this screen.
 */
package com.draderix.chess.ui.chess.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.draderix.chess.ui.chess.fragment.SettingsFragment;

/**
 * Game settings screen: hosts the framework SettingsFragment.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }
}
