/*
 * Holds one lineup entry as a numeric id and a name; Players keeps two lists of these.
 */
package com.sollefen.fifaworldcuprussia.Entity;

public class Player {
    private int id;
    private String name;

    public Player(){}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
