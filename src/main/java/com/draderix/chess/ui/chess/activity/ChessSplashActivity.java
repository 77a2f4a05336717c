package com.draderix.chess.ui.chess.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.draderix.chess.R;

/**
 * Short start screen of a game against the computer; then opens the game and closes itself.
 */
public class ChessSplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chess_splash);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(this, ChessGameActivity.class));
            finish();
        }, 1000);
    }
}
