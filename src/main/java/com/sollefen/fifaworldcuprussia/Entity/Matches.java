/*
 * Carries one match as a plain bean of fifteen fields, each with a getter and setter, filled from
 * the bundled JSON and the scores API; the local store round-trips every field. Being
 * Serializable, it is handed whole between screens as an Intent extra, so any field added must
 * itself be serializable or writing the extra will fail when the next screen starts.
 */
package com.sollefen.fifaworldcuprussia.Entity;

import java.io.Serializable;

/**
 * One match as the scores API and the bundled data give it; it travels between screens as the
 * "matchData" extra.
 */
public class Matches implements Serializable {
    /**
     * Match number; the store selects and deletes by it ("WHERE num = 1"), and the tests treat 1
     * to 64 as the full set.
     */
    private int num;
    /**
     * Stage label such as "Group Stage" or "Round of 16"; the fixture list joins it with date into
     * box names like "2018-06-14 [Group Stage]".
     */
    private String type;
    private String date;
    /**
     * Kickoff as the bundled data writes it, e.g. "21:00:00"; MainActivity appends it to date
     * before converting to UTC.
     */
    private String time;
    /**
     * A UTC instant in the form "2018-07-07T18:00:00Z"; a match whose value lies 30 minutes in the
     * past is shown as "Live Game".
     */
    private String timezone;
    private String team1;
    private String team2;
    /**
     * Goals are text, not numbers; the match screen shows them as in "Russia(2)", and
     * CustomData.isNumeric tells a whole count from other text.
     */
    private String goals1;
    private String goals2;
    private int knockout;
    private String group_name;
    private String stadium;
    private String stadium_image;
    /**
     * Minute text such as "45+2'", shown under the live label as "1st Half :45+2'".
     */
    private String first_half_time;
    private String second_half_time;

    public Matches(){}

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getTeam1() {
        return team1;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public String getTeam2() {
        return team2;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public String getGoals1() {
        return goals1;
    }

    public void setGoals1(String goals1) {
        this.goals1 = goals1;
    }

    public String getGoals2() {
        return goals2;
    }

    public void setGoals2(String goals2) {
        this.goals2 = goals2;
    }

    public int getKnockout() {
        return knockout;
    }

    public void setKnockout(int knockout) {
        this.knockout = knockout;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getStadium() {
        return stadium;
    }

    public void setStadium(String stadium) {
        this.stadium = stadium;
    }

    public String getStadium_image() {
        return stadium_image;
    }

    public void setStadium_image(String stadium_image) {
        this.stadium_image = stadium_image;
    }

    public String getFirst_half_time() {
        return first_half_time;
    }

    public void setFirst_half_time(String first_half_time) {
        this.first_half_time = first_half_time;
    }

    public String getSecond_half_time() {
        return second_half_time;
    }

    public void setSecond_half_time(String second_half_time) {
        this.second_half_time = second_half_time;
    }
}
