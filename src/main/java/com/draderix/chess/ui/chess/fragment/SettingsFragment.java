/*
 * Shows the game settings screen, loading its preference entries from the game_settings XML
 * resource when the fragment is created.
 */
package com.draderix.chess.ui.chess.fragment;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.draderix.chess.R;

/**
 * 博弈设置
 **/
public class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // 加载保存设置的XML
        addPreferencesFromResource(R.xml.game_settings);
    }
}
