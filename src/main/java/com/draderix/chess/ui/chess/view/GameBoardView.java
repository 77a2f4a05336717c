/*
 * Draws the board grid, river and palace marks, then calls GameLogic.drawGame so it can paint
 * pieces and the selection through drawPiece and drawSelected. It also turns taps into grid points
 * for GameLogic.click. onSizeChanged sets the cell size and margins that px, py and the touch
 * handler share. mCanvas is set only in onDraw, so the two draw callbacks work only inside
 * drawGame. Until initView runs, no pieces are drawn and taps are ignored.
 */
package com.draderix.chess.ui.chess.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.draderix.chess.ui.chess.game.GameLogic;
import com.draderix.chess.ui.chess.game.IGameView;

/**
 * Draws the board (lines, river, palaces) and the pieces GameLogic hands it, and turns taps into
 * GameLogic clicks on a column and row.
 */
public class GameBoardView extends View implements IGameView {
    /**
     * Type t uses the character at index |t|-1, so |t| runs from 1 to 7.
     */
    private static final String RED_NAMES = "帅仕相马车炮兵";
    private static final String BLACK_NAMES = "将士象马车炮卒";

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GameLogic mGameLogic;
    private Canvas mCanvas;
    private int mPieceTheme;
    private float mCell, mLeft, mTop;

    public GameBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView(Context context) {
        mGameLogic = new GameLogic(this);
    }

    public GameLogic getGameLogic() {
        return mGameLogic;
    }

    /** 0: wooden pieces with coloured characters, 1: red and black discs with white characters. */
    public void setPieceTheme(int theme) {
        mPieceTheme = theme;
    }

    /**
     * Gives the centre of a cell: with mLeft 0 and mCell 100, column 0 is at 50.
     */
    private float px(float x) {
        return mLeft + (x + 0.5f) * mCell;
    }

    private float py(float y) {
        return mTop + (y + 0.5f) * mCell;
    }

    private void line(float x1, float y1, float x2, float y2) {
        mCanvas.drawLine(px(x1), py(y1), px(x2), py(y2), mPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Fits 9 by 10 cells and centres the leftover space; for 900×1200 the cell is 100, mLeft
        // is 0 and mTop is 100.
        mCell = Math.min(w / 9f, h / 10f);
        mLeft = (w - 9 * mCell) / 2;
        mTop = (h - 10 * mCell) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mCanvas = canvas;
        mPaint.setColor(Color.rgb(0x5D, 0x3A, 0x1A));
        mPaint.setStrokeWidth(2);
        for (int i = 0; i < 10; i++) line(0, i, 8, i);
        for (int i = 0; i < 9; i++) {
            // Inner columns stop at row 4 and restart at row 5, which leaves the river open.
            line(i, 0, i, i == 0 || i == 8 ? 9 : 4);
            line(i, 5, i, 9);
        }
        line(3, 0, 5, 2);
        line(5, 0, 3, 2);
        line(3, 7, 5, 9);
        line(5, 7, 3, 9);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mCell * 0.5f);
        canvas.drawText("楚 河", px(2), py(4.5f) + mCell * 0.18f, mPaint);
        canvas.drawText("汉 界", px(6), py(4.5f) + mCell * 0.18f, mPaint);
        if (mGameLogic != null) {
            mGameLogic.drawGame();
        }
    }

    @Override
    public void drawPiece(int type, int x, int y) {
        // Positive types are red and negative ones black; the theme swaps which colour fills the
        // disc and which outlines it.
        boolean red = type > 0;
        int sideColor = red ? Color.rgb(0xC6, 0x28, 0x28) : Color.rgb(0x21, 0x21, 0x21);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mPieceTheme == 0 ? Color.rgb(0xF5, 0xDE, 0xB3) : sideColor);
        mCanvas.drawCircle(px(x), py(y), mCell * 0.45f, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mPieceTheme == 0 ? sideColor : Color.WHITE);
        mCanvas.drawCircle(px(x), py(y), mCell * 0.4f, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(mCell * 0.5f);
        String name = (red ? RED_NAMES : BLACK_NAMES).substring(Math.abs(type) - 1, Math.abs(type));
        mCanvas.drawText(name, px(x), py(y) + mCell * 0.18f, mPaint);
    }

    @Override
    public void drawSelected(int x, int y) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.rgb(0x15, 0x65, 0xC0));
        // Width and style are put back afterwards because the same Paint is used by later draws.
        mPaint.setStrokeWidth(4);
        mCanvas.drawRect(px(x - 0.48f), py(y - 0.48f), px(x + 0.48f), py(y + 0.48f), mPaint);
        mPaint.setStrokeWidth(2);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void postRepaint() {
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && mGameLogic != null && mCell > 0) {
            // Floor keeps taps left of or above the board negative rather than 0; with mLeft 0 and
            // mCell 100, x 149 is column 1. Values outside the board are passed on unchanged.
            mGameLogic.click((int) Math.floor((event.getX() - mLeft) / mCell),
                    (int) Math.floor((event.getY() - mTop) / mCell));
        }
        return true;
    }
}
