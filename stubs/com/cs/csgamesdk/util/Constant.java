/* Part of the stand-in for the CS platform SDK (its widget package is the project's own code): see sdk/CSGameSDK. */
package com.cs.csgamesdk.util;

public class Constant {
    /** The customer-service API: do=kf&game_id=... answers status, phone and email. */
    public static final String GAME_SERVICE = "http://api.gamesdk.example/api/app.php";
}
