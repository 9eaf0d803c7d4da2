/*
 * Holds the fixed starting boards for every level as square grids of integer codes, plus one hero
 * code per level, and getBoard picks the grid for a level number. Levels 0 to 10 each have a
 * second grid that is returned when demo is true. Levels 11 to 20 return the same grid whatever
 * demo is, and any other number falls back to l0. getBoard returns the static arrays themselves,
 * so a caller that writes into a returned grid changes it for every later call.
 */
package com.alleto.fruittwisterlite;

public class Level
{

	/**
	 * One entry per level index 0 to 20, so its length matches LEVELS. The codes come in runs of
	 * three: levels 0 to 2 share 8, levels 3 to 5 share 1, and so on up to 18 to 20, which share
	 * 14.
	 */
	public static final int[] levelHeroes = new int[] { 8, 8, 8, 1, 1, 1, 11, 11, 11, 13, 13, 13, 15, 15, 15, 7, 7, 7, 14, 14, 14 };

	public static final int LEVELS_LITE = 10;
	/**
	 * Equals the number of level indices, 0 to 20, that getBoard maps to their own grid rather
	 * than to the default.
	 */
	public static final int LEVELS = 21;

	/**
	 * Maps levelNo straight to a grid field. For example, getBoard(3, true) gives dl3, getBoard(3,
	 * false) gives l3, getBoard(15, true) gives l15, and getBoard(25, false) gives l0.
	 */
	public static int[][] getBoard(final int levelNo, final boolean demo)
	{
		int[][] board;
		switch (levelNo)
		{
			case 0:
			{
				board = demo ? dl0 : l0;
				break;
			}
			case 1:
			{
				board = demo ? dl1 : l1;
				break;
			}
			case 2:
			{
				board = demo ? dl2 : l2;
				break;
			}
			case 3:
			{
				board = demo ? dl3 : l3;
				break;
			}
			case 4:
			{
				board = demo ? dl4 : l4;
				break;
			}
			case 5:
			{
				board = demo ? dl5 : l5;
				break;
			}
			case 6:
			{
				board = demo ? dl6 : l6;
				break;
			}
			case 7:
			{
				board = demo ? dl7 : l7;
				break;
			}
			case 8:
			{
				board = demo ? dl8 : l8;
				break;
			}
			case 9:
			{
				board = demo ? dl9 : l9;
				break;
			}
			case 10:
			{
				board = demo ? dl10 : l10;
				break;
			}
			// From this case on there is no demo grid, so the demo flag is ignored.
			case 11:
			{
				board = l11;
				break;
			}
			case 12:
			{
				board = l12;
				break;
			}
			case 13:
			{
				board = l13;
				break;
			}
			case 14:
			{
				board = l14;
				break;
			}
			case 15:
			{
				board = l15;
				break;
			}
			case 16:
			{
				board = l16;
				break;
			}
			case 17:
			{
				board = l17;
				break;
			}
			case 18:
			{
				board = l18;
				break;
			}
			case 19:
			{
				board = l19;
				break;
			}
			case 20:
			{
				board = l20;
				break;
			}
			// Catches negative numbers and anything above 20, so the result is never null.
			default:
			{
				board = l0;
				break;
			}
		}

		return board;
	}

	/**
	 * Levels 0 to 6 and 19 use 3x3 grids; levels 7 to 18 and 20 use 4x4. Each demo grid has the
	 * same size as the regular grid for its level.
	 */
	public static final int[][] l0 = new int[][] { { 8, 4, 4 }, { 4, 4, 4 }, { 4, 4, 8 } };

	public static final int[][] dl0 = new int[][] { { 4, 8, 4 }, { 4, 4, 4 }, { 4, 8, 4 } };

	public static final int[][] l1 = new int[][] { { 8, 4, 8 }, { 4, 8, 4 }, { 8, 8, 8 } };

	public static final int[][] dl1 = new int[][] { { 4, 8, 4 }, { 8, 4, 8 }, { 4, 4, 4 } };

	public static final int[][] l2 = new int[][] { { 8, 8, 10 }, { 8, 8, 10 }, { 10, 10, 10 } };

	public static final int[][] dl2 = new int[][] { { 10, 8, 8 }, { 10, 8, 8 }, { 10, 8, 8 } };

	public static final int[][] l3 = new int[][] { { 4, 1, 1 }, { 4, 0, 1 }, { 0, 4, 4 } };

	public static final int[][] dl3 = new int[][] { { 1, 1, 0 }, { 1, 0, 1 }, { 4, 1, 1 } };

	public static final int[][] l4 = new int[][] { { 10, 1, 10 }, { 1, 1, 1 }, { 10, 1, 10 } };

	public static final int[][] dl4 = new int[][] { { 10, 10, 1 }, { 1, 10, 10 }, { 10, 10, 1 } };

	public static final int[][] l5 = new int[][] { { 1, 0, 1 }, { 7, 1, 0 }, { 1, 7, 1 } };

	public static final int[][] dl5 = new int[][] { { 1, 6, 1 }, { 6, 1, 5 }, { 1, 5, 1 } };

	public static final int[][] l6 = new int[][] { { 11, 0, 0 }, { 14, 11, 14 }, { 0, 0, 11 } };

	public static final int[][] dl6 = new int[][] { { 11, 0, 14 }, { 0, 11, 0 }, { 14, 0, 11 } };

	/**
	 * First 4x4 board. From here on, grid code reads the size from the array rather than assuming
	 * three.
	 */
	public static final int[][] l7 = new int[][] { { 12, 11, 7, 11 }, { 12, 11, 7, 11 }, { 12, 11, 7, 11 }, { 12, 11, 7, 11 } };

	public static final int[][] dl7 = new int[][] { { 11, 11, 8, 1 }, { 8, 11, 8, 11 }, { 8, 11, 8, 11 }, { 11, 11, 8, 1 } };

	public static final int[][] l8 = new int[][] { { 2, 2, 2, 11 }, { 2, 3, 3, 11 }, { 2, 3, 3, 11 }, { 2, 11, 11, 11 } };

	public static final int[][] dl8 = new int[][] { { 3, 3, 3, 3 }, { 3, 2, 2, 11 }, { 3, 2, 2, 11 }, { 3, 11, 11, 11 } };

	public static final int[][] l9 = new int[][] { { 2, 13, 13, 3 }, { 3, 2, 13, 13 }, { 13, 3, 2, 13 }, { 13, 13, 3, 2 } };

	public static final int[][] dl9 = new int[][] { { 2, 2, 13, 13 }, { 3, 3, 13, 13 }, { 13, 13, 2, 2 }, { 13, 13, 3, 3 } };

	public static final int[][] l10 = new int[][] { { 13, 13, 16, 15 }, { 13, 13, 14, 12 }, { 11, 10, 13, 13 }, { 1, 2, 13, 13 } };

	public static final int[][] dl10 = new int[][] { { 16, 15, 13, 13 }, { 8, 12, 13, 13 }, { 13, 13, 14, 15 }, { 13, 13, 7, 11 } };

	public static final int[][] l11 = new int[][] { { 13, 13, 13, 13 }, { 13, 0, 5, 13 }, { 13, 4, 8, 13 }, { 13, 13, 13, 13 } };

	public static final int[][] l12 = new int[][] { { 15, 8, 4, 0 }, { 0, 4, 8, 4 }, { 15, 8, 4, 0 }, { 0, 4, 8, 4 } };

	public static final int[][] l13 = new int[][] { { 15, 8, 8, 15 }, { 8, 4, 4, 8 }, { 8, 0, 0, 8 }, { 16, 8, 8, 16 } };

	public static final int[][] l14 = new int[][] { { 12, 12, 12, 12 }, { 11, 11, 7, 7 }, { 7, 7, 11, 11 }, { 12, 12, 12, 12 } };

	public static final int[][] l15 = new int[][] { { 4, 4, 4, 1 }, { 4, 7, 7, 1 }, { 4, 7, 7, 1 }, { 4, 1, 1, 1 } };

	public static final int[][] l16 = new int[][] { { 7, 5, 7, 5 }, { 5, 7, 5, 7 }, { 7, 5, 7, 5 }, { 5, 7, 5, 7 } };

	public static final int[][] l17 = new int[][] { { 16, 15, 16, 15 }, { 16, 7, 7, 15 }, { 14, 13, 13, 14 }, { 13, 14, 14, 13 } };

	public static final int[][] l18 = new int[][] { { 14, 14, 16, 16 }, { 14, 14, 16, 16 }, { 5, 5, 11, 11 }, { 5, 5, 11, 11 } };

	/**
	 * A 3x3 grid placed between 4x4 levels, so size can change from one level to the next in
	 * either direction.
	 */
	public static final int[][] l19 = new int[][] { { 0, 1, 2 }, { 3, 14, 5 }, { 6, 7, 0 } };

	public static final int[][] l20 = new int[][] { { 16, 15, 14, 13 }, { 12, 11, 10, 8 }, { 12, 11, 10, 8 }, { 16, 15, 14, 13 } };

}
