/*
 * Declares drawing calls: a piece or selection at board coordinates, and repaint requests.
 */
package com.draderix.chess.ui.chess.game;

public interface IGameView {
    void drawPiece(int type, int x, int y);

    void drawSelected(int x, int y);

    void postRepaint();
}
