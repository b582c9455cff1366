/*
 * Keeps the IHandler given at construction in a public final field, so a platform or test can read
 * it back, and renders by clearing only the colour buffer each frame.
 */
package com.creativadev.games.chickenworld;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/**
 * The game, built with the IHandler it sends its requests to. Its art and screens are not here,
 * so each frame is cleared to one plain colour as their placeholder.
 */
public class ChickenWorld extends ApplicationAdapter {
	
	public final IHandler handler;
	
	public ChickenWorld(IHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void render() {
		Gdx.gl.glClearColor(0.3f, 0.6f, 0.9f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}
}
