package com.draderix.chess.ui.main.activity;

/**
 * The player screen opened from the grid lists: the same screen, extras and binding as
 * PlayListActivity.
 */
public class PlayVerticalListActivity extends PlayListActivity {
}
