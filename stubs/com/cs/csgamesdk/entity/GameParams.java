/* Part of the stand-in for the CS platform SDK (its widget package is the project's own code): see sdk/CSGameSDK. */
package com.cs.csgamesdk.entity;

public class GameParams {
    private String gameId, game, referer;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }
}
