package com.draderix.chess.ui.chess.game;

import com.draderix.chess.R;

/**
 * Game sounds. The index of an entry is the sound id GameLogic posts through IGameCallback.
 */
public class GameConfig {
    public static final int SOUND_SELECT = 0;
    public static final int SOUND_MOVE = 1;
    public static final int SOUND_CAPTURE = 2;
    public static final int SOUND_CHECK = 3;
    public static final int SOUND_ILLEGAL = 4;
    public static final int SOUND_WIN = 5;
    public static final int SOUND_LOSE = 6;
    public static final int SOUND_DRAW = 7;

    public static final int[] SOUND_RES_ARRAY = {
            R.raw.sound_select, R.raw.sound_move, R.raw.sound_capture, R.raw.sound_check,
            R.raw.sound_illegal, R.raw.sound_win, R.raw.sound_lose, R.raw.sound_draw
    };
}
