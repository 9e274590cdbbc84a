/*
 * Checks, without a network, the helpers the screens rest on: FlugList lookups, AllTime
 * conversions in a fixed device zone, the MatchDatabaseHandler round trip and delete,
 * FixtureActivity's grouping with MatchSort, and that the EncText pair gives back its input. Each
 * test builds its own data through match(), and the default time zone is put back after every test
 * so that a zone change does not leak into the others.
 */
package com.sollefen.fifaworldcuprussia;

import com.sollefen.fifaworldcuprussia.Core.AllTime;
import com.sollefen.fifaworldcuprussia.Data.EncText;
import com.sollefen.fifaworldcuprussia.Data.MatchDatabaseHandler;
import com.sollefen.fifaworldcuprussia.Entity.Datematch;
import com.sollefen.fifaworldcuprussia.Entity.Matches;
import com.sollefen.fifaworldcuprussia.Entity.Static.FlugList;
import com.sollefen.fifaworldcuprussia.Sort.MatchSort;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules that the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * JUnit makes a new instance for each test, so this holds the zone from before that test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Sets only the four fields that grouping and sorting read.
     */
    private static Matches match(int num, String date, String type, String time) {
        Matches match = new Matches();
        match.setNum(num);
        match.setDate(date);
        match.setType(type);
        match.setTime(time);
        return match;
    }

    @Test
    public void flugListHitsMissesAndRanges() {
        // Ids run 1 to 32; 0 and 33 fall outside and give null. Codes hit only as exact upper-case
        // three-letter strings; misses give the generic "flug" drawable and the name "Unknown".
        assertEquals("argentina", FlugList.flugNameMyID(1));
        assertEquals("uruguay", FlugList.flugNameMyID(32));
        assertNull(FlugList.flugNameMyID(0));
        assertNull(FlugList.flugNameMyID(33));
        assertEquals("saudi_arabia", FlugList.flugNameBYCode("KSA"));
        assertEquals("flug", FlugList.flugNameBYCode("ksa"));
        assertEquals("flug", FlugList.flugNameBYCode("XYZ"));
        assertEquals("flug", FlugList.flugNameBYCode("KS"));
        assertEquals("Saudi Arabia", FlugList.cnameBYCode("KSA"));
        assertEquals("Unknown", FlugList.cnameBYCode("XYZ"));
        assertEquals("Unknown", FlugList.cnameBYCode("SAUDI"));
    }

    @Test
    public void allTimeShiftsMoscowTimeToUtcAndFormatsIt() {
        // Dhaka is UTC+6 and Moscow UTC+3, so an 18:00 Moscow kickoff is 15:00Z and 21:00 local,
        // shown as "09:00 PM".
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dhaka"));
        String utc = AllTime.goUTC("2018-06-14 18:00:00:00");
        assertEquals("2018-06-14T15:00:00Z", utc);
        assertEquals("2018-06-14", AllTime.MyDate(utc));
        assertEquals("09:00 PM", AllTime.MyTime(utc));
        assertEquals("2018-06-14 09:00 PM", AllTime.MyTimeZoon(utc));
        // 21:30Z plus 6 hours is 03:30 the next day, so the local date moves to 2018-06-15.
        assertEquals("2018-06-15", AllTime.MyDate("2018-06-14T21:30:00Z"));
        // On bad input goUTC returns null, MyTime returns the text unchanged, and StringToDate
        // rejects a date without a time.
        assertNull(AllTime.goUTC("14.06.2018"));
        assertEquals("later", AllTime.MyTime("later"));
        assertNull(AllTime.StringToDate("2018-06-14"));
        assertTrue(AllTime.going1round());
        // 3 * 24 * 3600 = 259,200 seconds.
        assertTrue(AllTime.convertToDaysHoursMinutes(3 * 24 * 3600).startsWith("3 days"));
    }

    @Test
    public void storeKeepsEveryFieldAndDeletesByNum() {
        // Stores one match with all 15 fields set and one with four; comparing the fields as two
        // lists makes one failure show every mismatched field.
        MatchDatabaseHandler store = new MatchDatabaseHandler(RuntimeEnvironment.getApplication());
        Matches match = match(60, "2018-07-07", "Quarter-finals", "21:00:00");
        match.setTimezone("2018-07-07T18:00:00Z");
        match.setTeam1("RUS");
        match.setTeam2("CRO");
        match.setGoals1("2");
        match.setGoals2("2");
        match.setKnockout(1);
        match.setGroup_name("Quarter-finals");
        match.setStadium("Fisht Stadium");
        match.setStadium_image("http://127.0.0.1/fisht.jpg");
        match.setFirst_half_time("45'");
        match.setSecond_half_time("90'");
        store.addMatch(match);
        store.addMatch(match(61, "2018-07-10", "Semi-finals", "21:00:00"));

        Matches back = store.getMatches("").get(0);
        assertEquals(Arrays.asList(60, "Quarter-finals", "2018-07-07", "21:00:00", "2018-07-07T18:00:00Z", "RUS", "CRO", "2", "2", 1,
                        "Quarter-finals", "Fisht Stadium", "http://127.0.0.1/fisht.jpg", "45'", "90'"),
                Arrays.asList(back.getNum(), back.getType(), back.getDate(), back.getTime(), back.getTimezone(), back.getTeam1(),
                        back.getTeam2(), back.getGoals1(), back.getGoals2(), back.getKnockout(), back.getGroup_name(),
                        back.getStadium(), back.getStadium_image(), back.getFirst_half_time(), back.getSecond_half_time()));

        // deleteMatch returns true when a row with that num went and false when none was left, so
        // the second delete of 60 fails and only 61 remains.
        assertTrue(store.deleteMatch(60));
        assertFalse(store.deleteMatch(60));
        assertEquals(61, store.getMatches("").get(0).getNum());
        assertEquals(1, store.getMatches("").size());
    }

    /**
     * filterDataByDate makes one box per date and type, ordered by label whatever the input order,
     * so five matches become three boxes. Inside a box the input order stays (47 before 48) until
     * MatchSort orders by time, putting 48 at 20:00 ahead of 47 at 21:00.
     */
    @Test
    public void fixturesGroupByDateAndTypeInLabelOrder() {
        // Only create() runs, which is enough for the instance method filterDataByDate.
        FixtureActivity screen = Robolectric.buildActivity(FixtureActivity.class).create().get();
        ArrayList<Matches> matches = new ArrayList<>(Arrays.asList(
                match(49, "2018-06-30", "Round of 16", "17:00:00"),
                match(1, "2018-06-14", "Group Stage", "18:00:00"),
                match(50, "2018-06-30", "Round of 16", "21:00:00"),
                match(47, "2018-06-28", "Group Stage", "21:00:00"),
                match(48, "2018-06-28", "Group Stage", "20:00:00")));
        ArrayList<Datematch> boxes = screen.filterDataByDate(matches);
        assertEquals(3, boxes.size());
        assertEquals("2018-06-14 [Group Stage]", boxes.get(0).getName());
        assertEquals("2018-06-28 [Group Stage]", boxes.get(1).getName());
        assertEquals("2018-06-30 [Round of 16]", boxes.get(2).getName());
        assertEquals(47, boxes.get(1).getMatches().get(0).getNum());
        assertEquals(2, boxes.get(2).getMatches().size());

        ArrayList<Matches> day = boxes.get(1).getMatches();
        Collections.sort(day, new MatchSort());
        assertEquals(48, day.get(0).getNum());
    }

    /**
     * Encoding gives four characters per input character, so 25 become 100. Decoding drops spaces
     * ("RUS KSA" comes back as "RUSKSA"), returns empty text for a string cut by one character,
     * and null encodes to empty text.
     */
    @Test
    public void encTextPairRestoresTheText() {
        String secret = EncText.NormalToComplex("Russia(5)-Saudi_Arabia(0)");
        assertEquals(25 * 4, secret.length());
        assertEquals("Russia(5)-Saudi_Arabia(0)", EncText.ComplexToNormal(secret));
        assertEquals("RUSKSA", EncText.ComplexToNormal(EncText.NormalToComplex("RUS KSA")));
        assertEquals("", EncText.ComplexToNormal(secret.substring(1)));
        assertEquals("", EncText.NormalToComplex(null));
    }
}
