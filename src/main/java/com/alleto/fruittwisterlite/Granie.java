/*
 * Declares two no-argument callbacks, grajSuwak and playOk, for implementers.
 */
package com.alleto.fruittwisterlite;

public interface Granie {
	void grajSuwak();

	void playOk();
}
