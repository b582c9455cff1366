/*
 * Implemented by the Android launcher, whose tests drive it through sendMessage's integer codes.
 */
package com.creativadev.games.chickenworld;

/**
 * What the game asks of the platform it runs on: the integer requests and the analytics calls.
 */
public interface IHandler {
	
	void sendMessage(int msg);
	
	void sendEvent(String cat);
	
	void trackScreen(String screenName);
}
