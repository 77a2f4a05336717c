/*
 * Plays one game of Chinese chess between the player and a computer side, turning taps into moves
 * and answering each with a searched reply. click checks a tap against legalMoves, and play
 * applies the move, records it in history and checks for the end. think then runs bestMove on a
 * copy of the board in a background thread and plays its result under the object's lock, which the
 * public methods also hold. The view receives squares only through flip, so board indices always
 * keep red at the bottom. generation, bumped by every restart, lets a reply computed for an
 * earlier game be dropped.
 */
package com.draderix.chess.ui.chess.game;

import com.draderix.chess.R;
import com.draderix.chess.ui.chess.activity.ChessGameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rules of Chinese chess and the computer player. The board has 90 squares, index y * 9 + x,
 * y = 0 is the top (black) edge. Red pieces are 1..7, black ones -1..-7. A move is from << 8 | to.
 * The player's side is drawn at the bottom: the view gets board squares flipped when the
 * computer plays red.
 */
public class GameLogic {
    /**
     * Piece types. A square holds +type for red, -type for black and 0 when empty; VALUE is
     * indexed by type, PIECE_CHARS by type - 1.
     */
    public static final int KING = 1, ADVISOR = 2, BISHOP = 3, KNIGHT = 4, ROOK = 5, CANNON = 6, PAWN = 7;
    public static final String START_FEN = "rnbakabnr/9/1c5c1/p1p1p1p1p/9/9/P1P1P1P1P/1C5C1/9/RNBAKABNR w";
    private static final String PIECE_CHARS = "kabnrcp";
    /**
     * Empty (index 0) and king (index 1) are worth 0, so evaluate ignores kings and move ordering
     * never puts a king capture first.
     */
    private static final int[] VALUE = {0, 0, 20, 20, 40, 90, 45, 10};
    /**
     * Well above any material score: one side's full set counts at most 555 in evaluate (2*20 +
     * 2*20 + 2*40 + 2*90 + 2*45 + 5*25).
     */
    private static final int MATE = 100000;
    private static final int[][] ORTHO = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
    private static final int[][] DIAG = {{1, 1}, {1, -1}, {-1, 1}, {-1, -1}};
    /**
     * Knight jumps as (dx, dy). For entries with |dx| == 2 the blocking leg is one step along x;
     * otherwise it is one step along y.
     */
    private static final int[][] HORSE = {{1, 2}, {1, -2}, {-1, 2}, {-1, -2}, {2, 1}, {2, -1}, {-2, 1}, {-2, -1}};
    /** Columns (seen from the computer's own seat) of the pieces it gives, per handicap index. */
    private static final int[][] HANDICAP = {{}, {1}, {1, 7}, {0}};

    private final IGameView mView;
    private IGameCallback mCallback;
    private final int[] board = new int[90];
    /**
     * One entry per ply, holding {move, captured piece, quietPlies before the move}: enough for
     * retract to undo the ply exactly.
     */
    private final List<int[]> history = new ArrayList<>();
    private boolean redToMove = true;
    private boolean computerRed;
    private boolean gameOver;
    private boolean thinking;
    private int level;
    /**
     * Counts plies since the last capture; 120 of them end the game as a draw while attacking
     * pieces remain.
     */
    private int quietPlies;
    private int selected = -1;
    /**
     * Bumped by each load. A background search compares it with the value it started under and
     * drops its move if a new game began meanwhile.
     */
    private int generation;

    public GameLogic(IGameView view) {
        mView = view;
    }

    public void setCallback(IGameCallback callback) {
        mCallback = callback;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /** A new game from the start position, without the pieces the computer gives. */
    public synchronized void restart(boolean computerFlip, int handicapIndex) {
        load(computerFlip, START_FEN);
        // Example: with handicap 1 and the computer on red, this clears square 81 + 1 = 82, the
        // knight in START_FEN's bottom row. With the computer on black it clears square 8 - 1 = 7,
        // the black knight in the top row.
        for (int x : HANDICAP[handicapIndex]) {
            board[computerRed ? 81 + x : 8 - x] = 0;
        }
        begin();
    }

    public synchronized void restart(boolean computerFlip, String fen) {
        load(computerFlip, fen);
        begin();
    }

    /** Takes back the player's last move and the computer's reply. */
    public synchronized void retract() {
        // On the player's turn the computer has already replied, so two plies go back. On the
        // computer's turn, for example after the player's move ended the game, only one ply goes
        // back.
        int n = redToMove == computerRed ? 1 : 2;
        if (thinking || history.size() < n) {
            return;
        }
        for (int i = 0; i < n; i++) {
            int[] h = history.remove(history.size() - 1);
            unmakeMove(board, h[0], h[1]);
            quietPlies = h[2];
            redToMove = !redToMove;
        }
        gameOver = false;
        selected = -1;
        repaint();
    }

    public synchronized String getCurrentFen() {
        StringBuilder sb = new StringBuilder();
        for (int y = 0; y < 10; y++) {
            int empty = 0;
            for (int x = 0; x < 9; x++) {
                int p = board[y * 9 + x];
                if (p == 0) {
                    empty++;
                    continue;
                }
                // Runs of empty squares collapse to a digit, so an empty row gives "9". The
                // separator after the tenth row becomes the space before the side letter.
                if (empty > 0) sb.append(empty);
                empty = 0;
                // Output always uses b and n for bishop and knight, even if the position was
                // loaded with e or h.
                char c = PIECE_CHARS.charAt(Math.abs(p) - 1);
                sb.append(p > 0 ? Character.toUpperCase(c) : c);
            }
            if (empty > 0) sb.append(empty);
            sb.append(y < 9 ? '/' : ' ');
        }
        return sb.append(redToMove ? 'w' : 'b').toString();
    }

    /** A tap on column x, row y of the view: selects one's own piece or moves the selected one. */
    public synchronized void click(int x, int y) {
        if (thinking || gameOver || redToMove == computerRed || x < 0 || x > 8 || y < 0 || y > 9) {
            return;
        }
        // View squares are mapped back to board indices: with the computer on red, a tap on view
        // square 0 refers to board square 89.
        int sq = flip(y * 9 + x);
        // Tapping any own piece, the selected one included, reselects it instead of trying a move.
        if (board[sq] != 0 && (board[sq] > 0) == redToMove) {
            selected = sq;
            sound(GameConfig.SOUND_SELECT);
            repaint();
            return;
        }
        if (selected < 0) {
            return;
        }
        // Example: a move from 82 to 65 packs to 82 << 8 | 65 = 21057; squares stay below 256, so
        // the low byte holds the destination.
        int move = selected << 8 | sq;
        // Besides moves that break a piece's pattern, this rejects moves that leave one's own
        // general in check or facing the other general.
        if (!legalMoves(board, redToMove).contains(move)) {
            sound(GameConfig.SOUND_ILLEGAL);
            message(R.string.chess_illegal_move);
            return;
        }
        selected = -1;
        play(move);
        if (!gameOver) {
            think();
        }
    }

    /** Hands every piece and the marked squares to the view, in view columns and rows. */
    public synchronized void drawGame() {
        for (int sq = 0; sq < 90; sq++) {
            if (board[sq] != 0) {
                mView.drawPiece(board[sq], flip(sq) % 9, flip(sq) / 9);
            }
        }
        if (!history.isEmpty()) {
            // The low byte of the last move is its destination, so the square last moved to is
            // marked alongside any selection.
            int to = flip(history.get(history.size() - 1)[0] & 255);
            mView.drawSelected(to % 9, to / 9);
        }
        if (selected >= 0) {
            mView.drawSelected(flip(selected) % 9, flip(selected) / 9);
        }
    }

    private int flip(int sq) {
        // Rotates the board half a turn, so x becomes 8 - x and y becomes 9 - y: 0 and 89 swap, as
        // do 4 and 85.
        return computerRed ? 89 - sq : sq;
    }

    private void load(boolean computerFlip, String fen) {
        // A search still running for the old game is reported finished now, because its thread
        // returns without calling back once generation differs.
        if (thinking && mCallback != null) {
            mCallback.postEndThink();
        }
        generation++;
        thinking = false;
        computerRed = computerFlip;
        history.clear();
        selected = -1;
        gameOver = false;
        quietPlies = 0;
        redToMove = parse(fen, board);
    }

    /** Puts a FEN position on the board; returns whether red is to move. */
    static boolean parse(String fen, int[] b) {
        // A digit skips that many squares. An unknown letter gives type 0, so its square stays
        // empty but the column still advances.
        Arrays.fill(b, 0);
        String[] parts = fen.trim().split(" ");
        int y = 0, x = 0;
        for (char c : parts[0].toCharArray()) {
            if (c == '/') {
                y++;
                x = 0;
            } else if (Character.isDigit(c)) {
                x += c - '0';
            } else {
                char l = Character.toLowerCase(c);
                // Accepts k a b n r c p as well as e and h. For b, "kaehrcp" gives -1 and
                // PIECE_CHARS gives 2, so max picks 2 and the type is BISHOP (3).
                int t = Math.max(PIECE_CHARS.indexOf(l), "kaehrcp".indexOf(l)) + 1;
                b[y * 9 + x++] = Character.isUpperCase(c) ? t : -t;
            }
        }
        // A side field that does not start with b, or no side field at all, means red to move.
        return parts.length < 2 || !parts[1].startsWith("b");
    }

    /** A loaded position that is already over is only shown; else the computer moves if it is its turn. */
    private void begin() {
        // A loaded position with no legal move or with too little material counts as over at once.
        gameOver = result() != 2;
        repaint();
        if (!gameOver && redToMove == computerRed) {
            think();
        }
    }

    private void play(int move) {
        int captured = makeMove(board, move);
        // quietPlies is saved before it changes so that retract can put it back.
        history.add(new int[]{move, captured, quietPlies});
        quietPlies = captured != 0 ? 0 : quietPlies + 1;
        redToMove = !redToMove;
        // The side has already switched, so the check sound refers to the side now to move; when
        // the game ends, checkEnd plays its own sound instead.
        if (!checkEnd()) {
            sound(inCheck(board, redToMove) ? GameConfig.SOUND_CHECK
                    : captured != 0 ? GameConfig.SOUND_CAPTURE : GameConfig.SOUND_MOVE);
        }
        repaint();
    }

    private void think() {
        thinking = true;
        final int gen = generation;
        // The search runs on a copy, so drawGame keeps reading the real board while makeMove and
        // unmakeMove work on the copy.
        final int[] copy = board.clone();
        final boolean red = redToMove;
        // Search depth in plies: level 0 or 1 gives 2, level 4 gives 4.
        final int depth = 2 + level / 2;
        if (mCallback != null) {
            mCallback.postStartThink();
        }
        new Thread(() -> {
            int move = bestMove(copy, red, depth);
            synchronized (GameLogic.this) {
                if (gen != generation) {
                    return;
                }
                thinking = false;
                play(move);
            }
            if (mCallback != null) {
                mCallback.postEndThink();
            }
        }).start();
    }

    /** 1: the player won, -1: the player lost, 0: a draw, 2: the game goes on. */
    private int result() {
        // With no legal move, the side to move has lost, whether mated or stalemated; if that is
        // the computer's side, the player won.
        if (legalMoves(board, redToMove).isEmpty()) {
            return redToMove == computerRed ? 1 : -1;
        }
        // Any knight, rook, cannon or pawn (type 4 or above) keeps the game alive until 120 quiet
        // plies. With only kings, advisors and bishops left, the game is a draw.
        for (int p : board) {
            if (Math.abs(p) >= KNIGHT) {
                return quietPlies >= 120 ? 0 : 2;
            }
        }
        return 0;
    }

    private boolean checkEnd() {
        final int result = result();
        if (result == 2) {
            return false;
        }
        gameOver = true;
        sound(result > 0 ? GameConfig.SOUND_WIN : result < 0 ? GameConfig.SOUND_LOSE : GameConfig.SOUND_DRAW);
        message(result > 0 ? R.string.chess_you_win : result < 0 ? R.string.chess_you_lose : R.string.chess_draw);
        // Only when the callback is ChessGameActivity does the end also reach its methods, run on
        // the UI thread: WinGame, loseGame, or InGame for a draw.
        if (mCallback instanceof ChessGameActivity) {
            ChessGameActivity activity = (ChessGameActivity) mCallback;
            activity.runOnUiThread(result > 0 ? activity::WinGame : result < 0 ? activity::loseGame : activity::InGame);
        }
        return true;
    }

    private void sound(int id) {
        if (mCallback != null) mCallback.postPlaySound(id);
    }

    private void message(int id) {
        if (mCallback != null) mCallback.postShowMessage(id);
    }

    private void repaint() {
        if (mView != null) mView.postRepaint();
    }

    // ---- rules and search, on any board array ----

    static int makeMove(int[] b, int m) {
        int from = m >> 8, to = m & 255, captured = b[to];
        b[to] = b[from];
        b[from] = 0;
        return captured;
    }

    static void unmakeMove(int[] b, int m, int captured) {
        // Must receive the capture that makeMove returned, with moves undone in reverse order.
        b[m >> 8] = b[m & 255];
        b[m & 255] = captured;
    }

    private static boolean onBoard(int x, int y) {
        return x >= 0 && x < 9 && y >= 0 && y < 10;
    }

    private static int add(int[] b, int s, int from, int x, int y, boolean ok, int[] out, int n) {
        // Adds the move when the condition holds, the target is on the board and b * s <= 0,
        // meaning the target is empty or holds an enemy piece; returns the new count.
        if (ok && onBoard(x, y) && b[y * 9 + x] * s <= 0) out[n++] = from << 8 | (y * 9 + x);
        return n;
    }

    /** Moves by each piece's own pattern, not yet checked for leaving one's general in check. */
    static int genMoves(int[] b, boolean red, int[] out) {
        // s turns the side into a sign, so b[sq] * s is positive for the mover's pieces and
        // negative for the opponent's.
        int n = 0, s = red ? 1 : -1;
        for (int sq = 0; sq < 90; sq++) {
            int p = b[sq] * s, x = sq % 9, y = sq / 9;
            if (p == KING || p == ADVISOR) {
                for (int[] d : p == KING ? ORTHO : DIAG) {
                    int tx = x + d[0], ty = y + d[1];
                    // The palace is columns 3..5 and rows 7..9 for red, or rows 0..2 for black;
                    // the general steps orthogonally and the advisor diagonally.
                    n = add(b, s, sq, tx, ty, tx >= 3 && tx <= 5 && (red ? ty >= 7 : ty <= 2), out, n);
                }
            } else if (p == BISHOP) {
                for (int[] d : DIAG) {
                    int tx = x + 2 * d[0], ty = y + 2 * d[1];
                    // A bishop moves two diagonal steps, stays on its own half (red rows 5..9,
                    // black rows 0..4) and needs the midpoint empty.
                    n = add(b, s, sq, tx, ty, onBoard(tx, ty) && (red ? ty >= 5 : ty <= 4)
                            && b[(y + d[1]) * 9 + x + d[0]] == 0, out, n);
                }
            } else if (p == KNIGHT) {
                for (int[] d : HORSE) {
                    // The leg is the square next to the knight in the direction of its two-step
                    // stride; if that square is occupied, the jump is blocked.
                    int leg = Math.abs(d[0]) == 2 ? y * 9 + x + d[0] / 2 : (y + d[1] / 2) * 9 + x;
                    n = add(b, s, sq, x + d[0], y + d[1], onBoard(x + d[0], y + d[1]) && b[leg] == 0, out, n);
                }
            } else if (p == ROOK || p == CANNON) {
                for (int[] d : ORTHO) {
                    int tx = x + d[0], ty = y + d[1];
                    while (onBoard(tx, ty) && b[ty * 9 + tx] == 0) {
                        out[n++] = sq << 8 | (ty * 9 + tx);
                        tx += d[0];
                        ty += d[1];
                    }
                    // A cannon skips the first piece it meets, its screen, and runs on to the next
                    // piece; a rook stops at the first piece. In both cases only an enemy on the
                    // stopping square is taken.
                    if (p == CANNON) {
                        do {
                            tx += d[0];
                            ty += d[1];
                        } while (onBoard(tx, ty) && b[ty * 9 + tx] == 0);
                    }
                    if (onBoard(tx, ty) && b[ty * 9 + tx] * s < 0) out[n++] = sq << 8 | (ty * 9 + tx);
                }
            } else if (p == PAWN) {
                // Red pawns move toward y = 0 and black pawns toward y = 9; sideways steps open
                // once the pawn has crossed the river.
                n = add(b, s, sq, x, y - s, true, out, n);
                boolean crossed = red ? y <= 4 : y >= 5;
                n = add(b, s, sq, x - 1, y, crossed, out, n);
                n = add(b, s, sq, x + 1, y, crossed, out, n);
            }
        }
        return n;
    }

    /** Whether the general of the given side is attacked, or faces the other general. */
    static boolean inCheck(int[] b, boolean red) {
        int s = red ? 1 : -1, k = 0;
        while (k < 90 && b[k] != s * KING) k++;
        // A board without this side's general counts as in check, so legalMoves then rejects every
        // move of that side.
        if (k == 90) return true;
        int x = k % 9, y = k / 9;
        for (int[] d : ORTHO) {
            int seen = 0;
            // Each ray looks at no more than two pieces. The first may be a rook, or the other
            // general straight up or down; the second may be a cannon using the first as its
            // screen.
            for (int tx = x + d[0], ty = y + d[1]; onBoard(tx, ty) && seen < 2; tx += d[0], ty += d[1]) {
                int p = -s * b[ty * 9 + tx];
                if (p == 0) continue;
                if (seen == 0 && (p == ROOK || p == KING && d[0] == 0)) return true;
                if (seen == 1 && p == CANNON) return true;
                seen++;
            }
        }
        for (int[] d : HORSE) {
            int hx = x + d[0], hy = y + d[1];
            // Here the leg is next to the attacking knight, not to the general, so a piece on it
            // blocks that knight's check.
            int leg = Math.abs(d[0]) == 2 ? (hy * 9 + x + d[0] / 2) : ((y + d[1] / 2) * 9 + hx);
            if (onBoard(hx, hy) && -s * b[hy * 9 + hx] == KNIGHT && b[leg] == 0) return true;
        }
        // Pawns attack from the square ahead of the general, toward the enemy side, or from either
        // side of it.
        return onBoard(x, y - s) && -s * b[(y - s) * 9 + x] == PAWN
                || x > 0 && -s * b[k - 1] == PAWN || x < 8 && -s * b[k + 1] == PAWN;
    }

    static List<Integer> legalMoves(int[] b, boolean red) {
        int[] moves = new int[160];
        List<Integer> out = new ArrayList<>();
        for (int i = 0, n = genMoves(b, red, moves); i < n; i++) {
            // Each candidate is played on b and undone, so b is left as it was.
            int c = makeMove(b, moves[i]);
            if (!inCheck(b, red)) out.add(moves[i]);
            unmakeMove(b, moves[i], c);
        }
        return out;
    }

    private static int evaluate(int[] b) {
        int v = 0;
        for (int sq = 0; sq < 90; sq++) {
            int p = b[sq], t = Math.abs(p), val = VALUE[t];
            // A pawn across the river gains 10, or 15 on the middle columns 3..5: a red pawn on
            // row 4, column 4 counts 10 + 15 = 25.
            if (t == PAWN && (p > 0 ? sq / 9 <= 4 : sq / 9 >= 5)) val += sq % 9 >= 3 && sq % 9 <= 5 ? 15 : 10;
            v += p > 0 ? val : -val;
        }
        return v;
    }

    /** Alpha-beta search; the score is from the view of the side to move. */
    private static int search(int[] b, boolean red, int depth, int alpha, int beta, int ply, int[] best) {
        // Leaves get evaluate's red-minus-black score, negated for black, so each side maximises
        // its own score.
        if (depth == 0) return red ? evaluate(b) : -evaluate(b);
        int[] moves = new int[160];
        int n = genMoves(b, red, moves), legal = 0;
        for (int i = 0; i < n; i++) {
            // captures of the most valuable pieces first
            for (int j = i + 1; j < n; j++) {
                // Each pass moves the remaining move with the most valuable target to position i,
                // a selection sort that tries big captures first and makes cut-offs come sooner.
                if (VALUE[Math.abs(b[moves[j] & 255])] > VALUE[Math.abs(b[moves[i] & 255])]) {
                    int t = moves[i];
                    moves[i] = moves[j];
                    moves[j] = t;
                }
            }
            int c = makeMove(b, moves[i]);
            if (!inCheck(b, red)) {
                legal++;
                // Negamax: the child searches the window (-beta, -alpha), and its score is negated
                // back to this side's view.
                int score = -search(b, !red, depth - 1, -beta, -alpha, ply + 1, null);
                if (score > alpha) {
                    alpha = score;
                    // best is passed only at the root, so it ends up holding the move that last
                    // raised alpha there.
                    if (best != null) best[0] = moves[i];
                }
            }
            unmakeMove(b, moves[i], c);
            if (alpha >= beta) return alpha;
        }
        // No legal move means mate or stalemate, scored -MATE + ply: a loss further away scores
        // higher, and the winner prefers a nearer mate.
        return legal == 0 ? -MATE + ply : alpha;
    }

    static int bestMove(int[] b, boolean red, int depth) {
        int[] best = {0};
        // The window starts one beyond ±MATE, so even mate scores fall strictly inside it.
        search(b, red, depth, -MATE - 1, MATE + 1, 0, best);
        return best[0];
    }
}
