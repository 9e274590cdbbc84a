/*
 * Plain data holder with no logic: public int fields for date and time parts, plus ampm and
 * fullDate strings.
 */
package com.sollefen.fifaworldcuprussia.Entity.DateTime;

public class LocalTime{
    public int year;
    public int month;
    public int dayOfMonth;
    public int hourOfDay;
    public int hour;
    public int minute;
    public int second;
    public String ampm;
    public String fullDate;
}
