package com.draderix.chess.ui.chess.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The rules and the computer player on positions given as FEN (board row 0 = black's edge). */
public class GameLogicTest {

    private static long perft(int[] b, boolean red, int depth) {
        if (depth == 0) return 1;
        long n = 0;
        for (int m : GameLogic.legalMoves(b, red)) {
            int c = GameLogic.makeMove(b, m);
            n += perft(b, !red, depth - 1);
            GameLogic.unmakeMove(b, m, c);
        }
        return n;
    }

    /** Number of legal moves of the piece on x, y (all red moves when x < 0). */
    private static int moves(String fen, int x, int y) {
        int[] b = new int[90];
        boolean red = GameLogic.parse(fen, b);
        int n = 0;
        for (int m : GameLogic.legalMoves(b, red)) {
            if (x < 0 || m >> 8 == y * 9 + x) n++;
        }
        return n;
    }

    @Test
    public void everyPieceMovesByItsRules() {
        int[] b = new int[90];
        GameLogic.parse(GameLogic.START_FEN, b);
        // the known move counts of the start position, 1 to 3 plies deep
        assertEquals(44, perft(b, true, 1));
        assertEquals(1920, perft(b, true, 2));
        assertEquals(79666, perft(b, true, 3));
        // horse: its leg on 4,4 blocks both forward jumps
        assertEquals(6, moves("4k4/9/9/9/4P4/4N4/9/9/9/3K5 w", 4, 5));
        // elephant: eye on 5,6 blocked, never across the river
        assertEquals(1, moves("4k4/9/9/9/9/6B2/5P3/9/9/3K5 w", 6, 5));
        // cannon: slides, jumps one screen to capture, never captures without one
        assertEquals(7, moves("4k4/9/9/9/8p/9/8P/9/9/3K4C w", 8, 9));
        // pawn: forward only before the river, sideways after it
        assertEquals(1, moves("4k4/9/9/9/9/9/4P4/9/9/3K5 w", 4, 6));
        assertEquals(3, moves("4k4/9/9/9/2P6/9/9/9/9/3K5 w", 2, 4));
        // general and advisor stay in the palace
        assertEquals(2, moves("5k3/9/9/9/9/9/9/9/9/3K5 w", 3, 9));
        assertEquals(4, moves("3k5/9/9/9/9/9/9/9/4A4/4K4 w", 4, 8));
    }

    @Test
    public void noMoveLeavesTheGeneralInCheckOrFacingTheOther() {
        // the advisor between the two generals may not step aside; the general may
        assertEquals(2, moves("4k4/9/9/9/9/9/9/9/4A4/4K4 w", -1, 0));
        // in check from the rook: block with the rook or step to 5,9 (3,9 would face the black general)
        assertEquals(2, moves("3k5/9/9/4r4/9/R8/9/9/9/4K4 w", -1, 0));
        int[] b = new int[90];
        assertTrue(GameLogic.parse("3k5/9/9/4r4/9/R8/9/9/9/4K4 w", b));
        assertTrue(GameLogic.inCheck(b, true));
    }

    @Test
    public void computerFindsTheMateInOneAtLevelZero() throws Exception {
        List<Integer> sounds = new CopyOnWriteArrayList<>();
        GameLogic logic = new GameLogic(null);
        logic.setCallback(new IGameCallback() {
            public void postShowMessage(int messageId) { }
            public void postShowMessage(String msg) { }
            public void postStartThink() { }
            public void postEndThink() { }
            public void postPlaySound(int soundId) { sounds.add(soundId); }
        });
        logic.setLevel(0);
        // the computer plays red and moves first; the black pawn keeps black from being stalemated
        logic.restart(true, "3k5/R8/9/9/9/8R/9/9/6p2/4K4 w");
        for (int i = 0; i < 500 && !sounds.contains(GameConfig.SOUND_LOSE); i++) Thread.sleep(10);
        assertTrue(sounds.contains(GameConfig.SOUND_LOSE));
        int[] b = new int[90];
        GameLogic.parse(logic.getCurrentFen(), b);
        assertTrue(GameLogic.inCheck(b, false));
        assertTrue(GameLogic.legalMoves(b, false).isEmpty());
        // the game is over: taps do nothing
        String fen = logic.getCurrentFen();
        logic.click(3, 9);
        logic.click(4, 9);
        assertEquals(fen, logic.getCurrentFen());
    }

    @Test
    public void handicapRemovesTheComputersPieces() {
        GameLogic logic = new GameLogic(null);
        logic.restart(false, 2);
        assertEquals("r1bakab1r/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w", logic.getCurrentFen());
    }
}
