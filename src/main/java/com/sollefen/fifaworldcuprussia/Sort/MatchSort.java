/*
 * Comparator that orders Matches by comparing their getTime values with compareTo.
 */
package com.sollefen.fifaworldcuprussia.Sort;

import com.sollefen.fifaworldcuprussia.Entity.Matches;

import java.util.Comparator;

public class MatchSort implements Comparator<Matches> {
    @Override
    public int compare(Matches m, Matches m2) {
        return m.getTime().compareTo(m2.getTime());
    }
}
