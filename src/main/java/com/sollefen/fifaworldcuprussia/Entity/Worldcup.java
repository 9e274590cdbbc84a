/*
 * Serializable data bean pairing a name with a list of Rounds, built with a no-argument
 * constructor and filled through its setters.
 */
package com.sollefen.fifaworldcuprussia.Entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Worldcup implements Serializable {
    private String name;
    private ArrayList<Rounds> rounds;

    public Worldcup(){}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Rounds> getRounds() {
        return rounds;
    }

    public void setRounds(ArrayList<Rounds> rounds) {
        this.rounds = rounds;
    }
}
