package com.alleto.fruittwisterlite;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServers;

/**
 * Starts the game (README: mvn -q test -Dtest=Start) with the stand-in servers, runs it to the
 * main menu and saves the last frame to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		StandInServers servers = new StandInServers();
		try {
			Game game = Game.launch();
			game.toState(StateMainMenu.class);
			game.pause(500);
			try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
				ShadowGameSurface.lastFrame.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Reached " + game.state().getClass().getSimpleName() + "; frame saved to target/screen.png");
			game.close();
		} finally {
			servers.stop();
		}
	}
}
