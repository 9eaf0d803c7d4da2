/*
 * Tracks one board item: a curtain frame that anim() moves one step in the current direction,
 * clamped between closed (0) and open (last). It also holds a score that drops with each opening
 * and a countdown that starts on removal.
 */
package com.alleto.fruittwisterlite;

public class Item {
    /**
     * Only the length (5) is used here: frames run 0 to 4, and 4 is open.
     */
    public static final int[] ANIM_KURTYNA = {0, 1, 2, 3, -1};
    public static final int START_VALUE_AFTER_ITEM_REMOVED = 30;
    public int imageType;
	/**
	 * klatka animacji kurtyny: 0 - zamknięta, ostatnia - otwarta
	 */
	public int animacjaKurtyny;
	private int animacjaKurtynyKierunek = -1;
	private boolean itemRemoved;
	private int scoreFrame;
	private int numberOfOpened;

	public Item(int imageType) {
        this.imageType = imageType;
		itemRemoved = false;
	}

	public void anim() {
        // Clamped at both ends, so moving in direction 1 from frame 4 stays at 4.
        animacjaKurtyny = animacjaKurtyny + animacjaKurtynyKierunek;
        if (animacjaKurtyny < 0)
			animacjaKurtyny = 0;
        if (animacjaKurtyny >= ANIM_KURTYNA.length)
            animacjaKurtyny = ANIM_KURTYNA.length - 1;
        // The countdown starts at 30 and drops by 2 per call, reaching 0 after 15 calls.
        if (scoreFrame > 0) {
            scoreFrame -= 2;
        }

    }

	public boolean isClosed() {
		return animacjaKurtyny == 0;
	}

	/**
	 * Unlike open(), flipping the direction does not count an opening.
	 */
	public void changeDirectionOfKurtyna() {
        animacjaKurtynyKierunek *= -1;
    }

	public boolean isRemoved() {
		return itemRemoved;
	}


	public void open() {
        animacjaKurtynyKierunek = 1;
        increaseNumberOfOpened();
    }

	public boolean isBeingOpenedOrOpen() {
        return animacjaKurtynyKierunek == 1;
    }

	public void close() {
        animacjaKurtynyKierunek = -1;
    }

	public boolean isOpen() {
        return animacjaKurtyny == ANIM_KURTYNA.length - 1;
    }

	public void remove() {
		itemRemoved = true;
        scoreFrame = START_VALUE_AFTER_ITEM_REMOVED;
	}

	public void increaseNumberOfOpened() {
        numberOfOpened++;
    }

	/**
	 * 16 minus n squared: 0 openings give 16, 1 gives 15, 2 gives 12, 3 gives 7, and 4 or more
	 * give 0.
	 */
	public int getScore() {
        return Math.max(16 - numberOfOpened * numberOfOpened, 0);
    }

	public int scoreFrame() {
        return scoreFrame;
    }

}
