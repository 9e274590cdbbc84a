package com.sollefen.fifaworldcuprussia.Entity;

import java.util.ArrayList;

/**
 * The matches that share one "date [type]" label in the fixture list.
 */
public class Datematch {
    private String name;
    private ArrayList<Matches> matches;

    public Datematch(){}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Matches> getMatches() {
        return matches;
    }

    public void setMatches(ArrayList<Matches> matches) {
        this.matches = matches;
    }
}
