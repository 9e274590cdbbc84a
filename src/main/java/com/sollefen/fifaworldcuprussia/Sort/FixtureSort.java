/*
 * Comparator that orders Datematch objects by comparing their getName values with compareTo.
 */
package com.sollefen.fifaworldcuprussia.Sort;

import com.sollefen.fifaworldcuprussia.Entity.Datematch;

import java.util.Comparator;

public class FixtureSort implements Comparator<Datematch> {
    @Override
    public int compare(Datematch m, Datematch m2) {
        return m.getName().compareTo(m2.getName());
    }
}
