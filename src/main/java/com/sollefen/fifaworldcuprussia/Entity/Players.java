/*
 * Pairs the two lineups of a match as lists of Player, one per side; both lists stay null until
 * their setters are called.
 */
package com.sollefen.fifaworldcuprussia.Entity;

import java.util.List;

/**
 * The two lineups of one match.
 */
public class Players {
    private List<Player> team1;
    private List<Player> team2;

    public Players(){}

    public List<Player> getTeam1() {
        return team1;
    }

    public void setTeam1(List<Player> team1) {
        this.team1 = team1;
    }

    public List<Player> getTeam2() {
        return team2;
    }

    public void setTeam2(List<Player> team2) {
        this.team2 = team2;
    }
}
