/*
 * Shared settings: the score API base URL and a version string, both static and non-final, so any
 * code can reassign them.
 */
package com.sollefen.fifaworldcuprussia.Entity.Static;

public class Config {
    public static String DOMAIN = "http://scores-api.example/world_cup_api/";
    public static String VERSION = "1.6.0";
}
