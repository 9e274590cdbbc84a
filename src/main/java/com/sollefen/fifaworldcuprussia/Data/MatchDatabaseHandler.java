/*
 * Caches matches in a local SQLite table whose columns are all TEXT: addMatch stores one Matches
 * object per row, getMatches reads rows back by column position, deleteMatch removes rows by match
 * number and reOpen empties the table. Reads and writes all go through getWritableDatabase; reOpen
 * and deleteMatch close the database afterwards, while addMatch and getMatches leave it open.
 * Raising DATABASE_VERSION drops the table on upgrade, so every cached row is lost.
 */
package com.sollefen.fifaworldcuprussia.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sollefen.fifaworldcuprussia.Entity.Matches;

import java.util.ArrayList;

public class MatchDatabaseHandler extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME ="sollefen-world_data";
    private static final String TABLE_MATCH = "matches";
    /**
     * Column names; their order in onCreate fixes the positions 0 to 15 that getMatches reads, so
     * reordering or inserting a column shifts every read after it.
     */
    private String
            num = "num",
            type = "type",
            date = "date",
            time = "time",
            timezone = "timezone",
            team1 = "team1",
            team2 = "team2",
            goals1 = "goals1",
            goals2 = "goals2",
            knockout = "knockout",
            group_name = "group_name",
            stadium = "stadium",
            stadium_image = "stadium_image",
            match_time = "match_time",
            first_half_time = "first_half_time",
            second_half_time = "second_half_time" ;

    public MatchDatabaseHandler(Context context){
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // No primary key or unique constraint, so adding the same match twice stores two rows.
        String Q="CREATE TABLE "+TABLE_MATCH+"("+
                num+" TEXT,"+
                type+" TEXT,"+
                date+" TEXT,"+
                time+" TEXT,"+
                timezone+" TEXT,"+
                team1+" TEXT,"+
                team2+" TEXT,"+
                goals1+" TEXT,"+
                goals2+" TEXT,"+
                knockout+" TEXT,"+
                group_name+" TEXT,"+
                stadium+" TEXT,"+
                stadium_image+" TEXT,"+
                match_time+" TEXT,"+
                first_half_time+" TEXT,"+
                second_half_time+" TEXT)";
        db.execSQL(Q);
    }

    /**
     * Runs only when the stored version is below DATABASE_VERSION, and nothing is migrated.
     */
    @Override
    // Upgrading database
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MATCH);
        // Create tables again
        onCreate(db);

    }

    /**
     * A null where clause matches all rows, so every row is deleted; returns true only if at least
     * one existed, so an already empty table gives false.
     */
    public boolean reOpen(){
        SQLiteDatabase db=this.getWritableDatabase();
        int n= db.delete(TABLE_MATCH,null,null);
        db.close();
        return n>0;
    }
    /**
     * The number is bound as text against the num column; every row with it is removed, duplicates
     * included, and true means at least one was.
     */
    public  boolean deleteMatch(int matchNum){
        SQLiteDatabase db=this.getWritableDatabase();
        int n= db.delete(TABLE_MATCH,num+"=?",new String[]{Integer.toString(matchNum)});
        db.close();
        return n>0;
    }
    /**
     * Returns the new row ID, or -1 when SQLiteDatabase.insert fails.
     */
    public long addMatch(Matches matchData) {

        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(num,matchData.getNum());
        values.put(type,matchData.getType());
        values.put(date,matchData.getDate());
        values.put(time,matchData.getTime());
        values.put(timezone,matchData.getTimezone());
        values.put(team1,matchData.getTeam1());
        values.put(team2,matchData.getTeam2());
        values.put(goals1,matchData.getGoals1());
        values.put(goals2,matchData.getGoals2());
        values.put(knockout,matchData.getKnockout());
        values.put(group_name,matchData.getGroup_name());
        values.put(stadium,matchData.getStadium());
        values.put(stadium_image,matchData.getStadium_image());
        values.put(match_time,matchData.getType());
        values.put(first_half_time,matchData.getFirst_half_time());
        values.put(second_half_time,matchData.getSecond_half_time());
        return db.insert(TABLE_MATCH,null,values);
    }
    /**
     * The argument is appended verbatim after the table name, so it must be a whole SQL tail such
     * as "WHERE group_name='A' ORDER BY num", or an empty string. An empty result skips the loop
     * and returns an empty list.
     */
    public ArrayList<Matches> getMatches(String sql){
        ArrayList<Matches> matchesArrayList=new ArrayList<>();

        String query="SELECT *FROM "+TABLE_MATCH+" "+sql;
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor=db.rawQuery(query,null);
        if(cursor.moveToFirst()){
            do{
                Matches matches=new Matches();
                matches.setNum(cursor.getInt(0));
                matches.setType(cursor.getString(1));
                matches.setDate(cursor.getString(2));
                matches.setTime(cursor.getString(3));
                matches.setTimezone(cursor.getString(4));
                matches.setTeam1(cursor.getString(5));
                matches.setTeam2(cursor.getString(6));
                matches.setGoals1(cursor.getString(7));
                matches.setGoals2(cursor.getString(8));
                matches.setKnockout(cursor.getInt(9));
                matches.setGroup_name(cursor.getString(10));
                matches.setStadium(cursor.getString(11));
                matches.setStadium_image(cursor.getString(12));
                matches.setType(cursor.getString(13));
                matches.setFirst_half_time(cursor.getString(14));
                matches.setSecond_half_time(cursor.getString(15));
                matchesArrayList.add(matches);
            }while (cursor.moveToNext());
        }
        cursor.close();

        return  matchesArrayList;
    }

}
