/*
 * Mutable holder for an array of TimeZone objects, read and replaced through a plain getter and
 * setter.
 */
package com.sollefen.fifaworldcuprussia.Entity.DateTime;

public class AllTimeZone {
    private TimeZone[] timeZones;

    public TimeZone[] getTimeZones() {
        return timeZones;
    }

    public void setTimeZones(TimeZone[] timeZones) {
        this.timeZones = timeZones;
    }
}
