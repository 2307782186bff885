package com.telmevex.car.main;

import static org.junit.Assert.assertNotNull;

import com.pokegame.furyracing.R;
import com.telmevex.testing.AppCase;

import org.junit.Test;

public class StartTest extends AppCase {
	@Test
	public void startsIntoTheMainMenu() {
		MainActivity menu = startGame();
		assertNotNull(menu.findViewById(R.id.store));
	}

	@Test
	public void startsAgain() {
		MainActivity menu = startGame();
		assertNotNull(menu.findViewById(R.id.skill));
	}
}
