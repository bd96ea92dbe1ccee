package com.game.sdk.util;

/**
 * Stand-in for the game SDK's settings: the game's ID, which the sign of a login is made from.
 */
public class InitConfig {

	public static String gameID;
}
