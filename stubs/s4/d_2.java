package s4;

import piece.PiecePlace;

/**
 * Stand-in: the boom menu's piece placement under the second shortened name that
 * SubCategoriesActivity calls; the same values as piece.PiecePlace.
 */
public class d_2 {

    public static final PiecePlace HAM_4 = PiecePlace.HAM_4;
}
