/*
 * Static helpers that parse, shift and reformat timestamp strings with SimpleDateFormat, move
 * today's date by whole days, and turn second counts into countdown text. Strings ending in a
 * quoted literal Z are parsed as UTC and printed in the device's default zone, while plain
 * "yyyy-MM-dd HH:mm:ss" strings are read in the default zone. Every call builds its own formatter,
 * and no state is shared between calls. Several helpers catch failures and return null, their
 * input or a fixed value instead of throwing.
 */
package com.sollefen.fifaworldcuprussia.Core;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class AllTime {
    private static final String DATE_FORMAT = "dd-M-yyyy hh:mm:ss a";

    /**
     * Reads the text in the device's default zone; any exception, including a format mismatch or
     * null input, is logged and gives null.
     */
    public static Date StringToDate(String timeDate) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timeDate);
        } catch (Exception e) {
            Log.e("error:", e.toString());
            return null;
        }
    }

    /**
     * Parses in the default zone, then subtracts three hours, crossing midnight when needed, so
     * 01:30:00 becomes 22:30:00 of the previous day. T and Z are quoted literals, so formatting
     * does no zone conversion; null on failure.
     */
    public static String goUTC(String MyTime) {
        Date date;
        Calendar c;
        Date newDate;
        DateFormat dateFormat;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(MyTime);
            c = new GregorianCalendar();
            c.setTime(date);
            c.add(Calendar.HOUR, -3);
            newDate = c.getTime();
            dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            return dateFormat.format(newDate);

        } catch (Exception e) {
            Log.e("error:", e.toString());
            return null;
        }

    }

    /**
     * Parses the input as UTC and reprints it in the default zone on a 12-hour clock with an AM/PM
     * marker: in a UTC+3 zone, a time part of T18:00:00Z becomes 09:00 PM. Unparseable input comes
     * back unchanged.
     */
    public static String MyTimeZoon(String gTime) {
        Date date;
        DateFormat format;
        try {
            format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = format.parse(gTime);
            format = new SimpleDateFormat("yyyy-MM-dd hh:mm a");
            return (format.format(date));

        } catch (Exception e) {
            Log.e("error:", e.toString());
            return gTime;
        }

    }

    /**
     * Same UTC parse, keeping only the local date, which can differ from the UTC date: in UTC+3,
     * 23:00Z falls on the next day.
     */
    public static String MyDate(String gTime) {
        Date date;
        DateFormat format;
        try {
            format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = format.parse(gTime);
            format = new SimpleDateFormat("yyyy-MM-dd");
            return (format.format(date));

        } catch (Exception e) {
            Log.e("error:", e.toString());
            return gTime;
        }

    }

    /**
     * Same UTC parse, keeping only the local hh:mm and AM/PM marker.
     */
    public static String MyTime(String gTime) {
        Date date;
        DateFormat format;
        try {
            format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = format.parse(gTime);
            format = new SimpleDateFormat("hh:mm a");
            return (format.format(date));

        } catch (Exception e) {
            Log.e("error:", e.toString());
            return gTime;
        }

    }

    /**
     * Formats the current moment in the default zone; an invalid pattern throws, since nothing
     * here catches it.
     */
    public static String getCurrentTimeStamp(String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(new Date());
    }

    /**
     * Subtracts date1 from date2, so the result is negative when date2 is earlier; conversion
     * truncates, so 90 minutes asked for in HOURS gives 1.
     */
    public static long getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
        long diffInMillies = date2.getTime() - date1.getTime();
        return timeUnit.convert(diffInMillies, TimeUnit.MILLISECONDS);
    }

    /**
     * Formatting today and parsing it back drops the time of day, then Calendar adds the days with
     * month and year rollover; a negative count moves backward, and any failure gives null.
     */
    public static String getIncrement(int increment) {
        try {
            String dateInString = getCurrentTimeStamp("yyyy-MM-dd");
            SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTime(sdformat.parse(dateInString));
            c.add(Calendar.DATE, increment);
            return sdformat.format(c.getTime());
        } catch (Exception E) {
            return null;
        }
    }

    /**
     * Same body as getIncrement: the argument is added as given, so -2 yields the date two days
     * before today.
     */
    public static String getDecrement(int Decrement) {
        try {
            String dateInString = getCurrentTimeStamp("yyyy-MM-dd");
            SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTime(sdformat.parse(dateInString));
            c.add(Calendar.DATE, Decrement);
            return sdformat.format(c.getTime());
        } catch (Exception E) {
            return null;
        }
    }

    /**
     * Truncates to whole minutes and splits them; when at least one day remains, only the day
     * count is returned, as 90000 seconds gives 1500 minutes and "1 day ". Otherwise non-zero
     * hours and minutes are appended: 3725 seconds gives 62 minutes, "1h 2m ", then "45s" if the
     * clock reads second 15.
     */
    public static String convertToDaysHoursMinutes(long seconds) {
        String FinalTime = "";
        long minutes = seconds / 60;
        int days = (int) TimeUnit.MINUTES.toDays(minutes);
        long hours = TimeUnit.MINUTES.toHours(minutes) - ((long) days * 24);
        long minute = TimeUnit.MINUTES.toMinutes(minutes) - (TimeUnit.MINUTES.toHours(minutes) * 60);
        if (days != 0) {
            FinalTime += days;
            if (days == 1) {
                FinalTime += " day ";
            } else {
                FinalTime += " days ";
            }
            return FinalTime;

        }
        if (hours != 0) {
            FinalTime += hours;
            if (hours == 1) {
                FinalTime += "h ";
            } else {
                FinalTime += "h ";
            }

        }
        if (minute != 0) {
            FinalTime += minute;
            if (minute == 1) {
                FinalTime += "m ";
            } else {
                FinalTime += "m ";
            }

        }
        // The seconds part counts down to the next clock minute instead of coming from the
        // argument, so an input of 0 still yields text such as "42s".
        if(days==0){
            try {
                long getTime = Integer.valueOf(getCurrentTimeStamp("ss"));
                getTime = 60 - getTime;
                FinalTime+=getTime;
                FinalTime+="s";
            }catch (Exception e){

            }
        }


        return FinalTime;

    }

    /**
     * Prints each unit as the remainder left after the larger units, so 90061 seconds prints 1d 1h
     * 1m 1s, with double spaces after h and m.
     */
    public static void calculateTime(long seconds) {
        int day = (int) TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) - TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(seconds));
        long minute = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(seconds));
        long second = TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds));
        System.out.println(day + "d " + hours + "h  " + minute + "m  " + second + "s");
    }
    /**
     * Compares today's date in the default zone, at day precision, with a fixed date: false only
     * when today is earlier; true on or after it and when any exception occurs.
     */
    public static boolean going1round(){
        try{

            Date showDate;
            String pretter="yyyy-MM-dd";
            SimpleDateFormat prettyFormat = new SimpleDateFormat(pretter);
            Date date = prettyFormat.parse(AllTime.getCurrentTimeStamp(pretter));
            showDate = prettyFormat.parse("2018-06-29");
            if (date.compareTo(showDate) > 0) {
                return true;

            } else if (date.compareTo(showDate) < 0) {
                return false;
            } else if (date.compareTo(showDate) == 0) {
                return true;
            } else {
                return true;
            }


        }catch (Exception e){
            return true;
        }
    }

}
