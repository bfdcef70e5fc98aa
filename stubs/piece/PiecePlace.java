package piece;

/**
 * Stand-in: the boom menu library's (com.nightonke, not served) placement of the pieces drawn on
 * its menu button, under the shortened name the category screens import; HAM_4 is four bars.
 */
public enum PiecePlace {
    HAM_4(4);

    private final int pieces;

    PiecePlace(int pieces) {
        this.pieces = pieces;
    }

    /** How many pieces, and so how many buttons, the placement holds. */
    public int pieceCount() {
        return pieces;
    }
}
