/*
 * Builds the app's small dialogs from layout resources, each without a title bar, and hands them
 * back unshown. Every public method goes through create; the three game-result methods share one
 * layout and differ only in the string resource put into its text view, while the consent dialog
 * is also made non-cancelable.
 */
package com.draderix.chess.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.draderix.chess.R;

/**
 * The app's small dialogs. Each is returned unshown; the caller shows it and sets the clicks.
 */
public class DialogUtil {

    private static Dialog create(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        // The window feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        return dialog;
    }

    /**
     * Gives the result dialog its text by resource id; showGameLose, showGameWin and showGameIn
     * pass core_game_lose, core_game_win and core_game_draw.
     */
    private static Dialog gameResult(Context context, int textId) {
        Dialog dialog = create(context, R.layout.dialog_game_result);
        TextView tvText = dialog.findViewById(R.id.tv_dialog_game_result_text);
        tvText.setText(textId);
        return dialog;
    }

    public static Dialog showGameLose(Context context) {
        return gameResult(context, R.string.core_game_lose);
    }

    public static Dialog showGameWin(Context context) {
        return gameResult(context, R.string.core_game_win);
    }

    public static Dialog showGameIn(Context context) {
        return gameResult(context, R.string.core_game_draw);
    }

    /** The consent dialog of the first launch; only its two buttons close it. */
    public static Dialog showFirstPrivateTip(Context context) {
        Dialog dialog = create(context, R.layout.dialog_first_private_tip);
        dialog.setCancelable(false);
        return dialog;
    }

    public static Dialog showMineChangeOutLogin(Context context) {
        return create(context, R.layout.dialog_mine_change_out_login);
    }
}
