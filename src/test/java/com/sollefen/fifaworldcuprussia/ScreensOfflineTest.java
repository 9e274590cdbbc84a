/*
 * Robolectric tests that run the fixtures, groups and match-detail screens with no active network
 * and Russia already stored as the user's team. Before each test the launcher is started and the
 * activity it forwards to is kept in home, which each test opens its screen from. Screens.settle
 * runs the main looper until a list has rows, so assertions only read filled lists. Some tests
 * seed the match store with MatchDatabaseHandler before fixtures opens, to check how that screen
 * merges the bundled matches into what is stored.
 */
package com.sollefen.fifaworldcuprussia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import android.support.design.widget.TabLayout;

import com.sollefen.fifaworldcuprussia.Core.AllTime;
import com.sollefen.fifaworldcuprussia.Data.MatchDatabaseHandler;
import com.sollefen.fifaworldcuprussia.Data.WorldCupData;
import com.sollefen.fifaworldcuprussia.Entity.Matches;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 3, 5 and 6 with no active network, each followed from the launcher as a user goes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensOfflineTest {

    /**
     * Reassigned before every test, so no test sees another's screens.
     */
    private Activity home;

    @Before
    public void offlineAtHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With a null active network the screens take their offline paths, which give the "Add
        // Network Connection" texts and the toast checked below.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Must be written before launch: the setup expects the launcher to start home at once, and
        // Screens.next fails with "nothing was started" if it does not.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("my_country_name", "russia").putString("my_country_code", "RUS").apply();
        home = Screens.next(Screens.launch());
    }

    @Test
    public void fixturesCopyTheBundledMatchesAndShowOneBoxPerDay() throws Exception {
        Activity fixtures = Screens.openFrom(home, R.id.nav_fixtures);
        ViewGroup list = (ViewGroup) fixtures.findViewById(R.id.view_data);
        // Without settling, the list may still be empty when it is read, since rows are filled by
        // posted work.
        Screens.settle(list);
        // With an empty filter all stored matches come back; 64 is the bundled count after the
        // first fixtures start copies it in.
        assertEquals(64, new MatchDatabaseHandler(fixtures).getMatches("").size());

        ViewGroup first = (ViewGroup) list.getChildAt(0);
        // Each top-level child is one day's box, headed by its date and the stage in brackets.
        assertEquals("2018-06-14 [Group Stage]", ((TextView) first.findViewById(R.id.date_time)).getText().toString());
        ViewGroup rows = (ViewGroup) first.findViewById(R.id.show_match);
        View row = rows.getChildAt(0);
        // The expected time goes through the same AllTime conversion as the screen, so the test
        // passes under any default timezone.
        assertEquals(AllTime.MyTime(AllTime.goUTC("2018-06-14 18:00:00")), ((TextView) row.findViewById(R.id.time)).getText().toString());
        assertEquals("Luzhniki Stadium", ((TextView) row.findViewById(R.id.other)).getText().toString());
        assertEquals("RUS", ((TextView) row.findViewById(R.id.country_name_1)).getText().toString());
        // Flags are images, so the drawable's source resource id is compared instead of text.
        assertEquals(R.drawable.saudi_arabia, shadowOf(((ImageView) row.findViewById(R.id.team_flug2)).getDrawable()).getCreatedFromResId());

        ImageView toggle = (ImageView) first.findViewById(R.id.view_hide);
        // Each click flips both the rows' visibility and the icon; two clicks return to the shown
        // state with the minimize icon.
        toggle.performClick();
        assertEquals(View.GONE, rows.getVisibility());
        assertEquals(R.drawable.fullscreen, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(R.drawable.minimizar, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        View last = list.getChildAt(list.getChildCount() - 1);
        // The last child is the offline message rather than a day box, which is why the final day
        // sits second to last.
        assertEquals("Add Network Connection For Update News", ((TextView) last.findViewById(R.id.message)).getText().toString());
        assertEquals("2018-07-15 [Final]", ((TextView) list.getChildAt(list.getChildCount() - 2).findViewById(R.id.date_time)).getText().toString());

        row.performClick();
        // Only the intent is read; the detail screen is not started here.
        Intent detail = Screens.nextIntent(fixtures);
        assertEquals(1, ((Matches) detail.getSerializableExtra("matchData")).getNum());
    }

    @Test
    public void groupsShowGroupAFirstAndTheChosenGroup() throws Exception {
        Activity groups = Screens.openFrom(home, R.id.nav_group);
        ViewGroup list = (ViewGroup) groups.findViewById(R.id.view_data);
        Screens.settle(list);
        // Group A holds four teams playing each other once, giving 6 matches.
        assertEquals(6, list.getChildCount());
        View first = list.getChildAt(0);
        // Team names carry that team's goals in brackets, here a 5–0 result.
        assertEquals("Russia(5)", ((TextView) first.findViewById(R.id.team_name1)).getText().toString());
        assertEquals("Saudi Arabia(0)", ((TextView) first.findViewById(R.id.team_name2)).getText().toString());
        String utc = AllTime.goUTC("2018-06-14 18:00:00");
        assertEquals(AllTime.MyDate(utc), ((TextView) first.findViewById(R.id.match_date)).getText().toString());
        assertEquals(AllTime.MyTime(utc), ((TextView) first.findViewById(R.id.match_time)).getText().toString());

        ((Spinner) groups.findViewById(R.id.spinner)).setSelection(5);
        // Runs the posted selection callback, so the list is rebuilt for the chosen group before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, list.getChildCount());
        // Position 5 picks the group whose first match has Germany as team 1.
        assertEquals("Germany(0)", ((TextView) list.getChildAt(0).findViewById(R.id.team_name1)).getText().toString());

        list.getChildAt(0).performClick();
        Activity detail = Screens.next(groups);
        // The detail title is the two team codes joined by "vs".
        assertEquals("GER vs MEX", detail.getTitle().toString());
    }

    @Test
    public void matchDetailOffline() throws Exception {
        ((ViewGroup) home.findViewById(R.id.view_data)).getChildAt(0).performClick();
        // Home's first row is Russia against Saudi Arabia, since Russia is the stored team.
        Activity detail = Screens.next(home);
        assertEquals("RUS vs KSA", detail.getTitle().toString());
        // Lets delayed work fill the header and status before they are read.
        Screens.idle(2000);
        List<String> header = Screens.texts(detail.findViewById(R.id.stadium_name));
        // Only the start is fixed; the rest of the header follows the local clock.
        assertTrue(header.get(0).startsWith("Luzhniki Stadium\n2018-06-14\n"));
        assertEquals("Complete Game", ((TextView) detail.findViewById(R.id.live)).getText().toString());
        assertEquals("Russia(5)", ((TextView) detail.findViewById(R.id.country_1)).getText().toString());

        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tabLayout);
        // The detail screen opens on the middle tab, not the first.
        assertEquals(1, tabs.getSelectedTabPosition());
        ViewGroup content = (ViewGroup) detail.findViewById(R.id.show_all_player);
        tabs.getTabAt(0).select();
        WebView score = (WebView) content.getChildAt(0);
        // Offline, the score tab loads an HTML message into its WebView instead of fetched data.
        assertTrue(shadowOf(score).getLastLoadData().data.contains("Add Network Connection For Latest Update"));
        tabs.getTabAt(1).select();
        Screens.idle(200);
        // Going back to tab 1 leaves the score WebView as the content's first child.
        assertEquals(score, content.getChildAt(0));
        tabs.getTabAt(2).select();
        WebView news = (WebView) content.getChildAt(0);
        assertTrue(shadowOf(news).getLastLoadData().data.contains("Add Network Connection For Latest News"));

        Screens.idle(30000);
        // After 30 seconds of looper time the screen shows this toast; the trailing space is part
        // of the expected text.
        assertEquals("Add Network For Latest Update ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondFixturesStartShowsTheStoreAndWritesNothing() throws Exception {
        // Seeds the store with all 64 bundled matches, match 1 altered, before fixtures first
        // opens.
        MatchDatabaseHandler store = new MatchDatabaseHandler(home);
        for (Matches match : WorldCupData.getAllMatchesOffLine(home)) {
            if (match.getNum() == 1) {
                match.setGoals1("9");
                match.setStadium("Changed Ground");
            }
            store.addMatch(match);
        }
        Activity fixtures = Screens.openFrom(home, R.id.nav_fixtures);
        ViewGroup list = (ViewGroup) fixtures.findViewById(R.id.view_data);
        Screens.settle(list);
        List<Matches> stored = store.getMatches("");
        // Still 64 rows and the altered values kept: with a full store the screen writes nothing
        // and shows what is stored.
        assertEquals(64, stored.size());
        assertEquals("9", stored.get(0).getGoals1());
        View row = ((ViewGroup) list.getChildAt(0).findViewById(R.id.show_match)).getChildAt(0);
        assertEquals("Changed Ground", ((TextView) row.findViewById(R.id.other)).getText().toString());
    }

    @Test
    public void fewerStoredMatchesAreUpsertedByNum() throws Exception {
        MatchDatabaseHandler store = new MatchDatabaseHandler(home);
        // Only match 1 is stored, with goals changed from the bundled 5 to 9.
        Matches old = WorldCupData.getAllMatchesOffLine(home).get(0);
        old.setGoals1("9");
        store.addMatch(old);
        Screens.settle((ViewGroup) Screens.openFrom(home, R.id.nav_fixtures).findViewById(R.id.view_data));
        List<Matches> stored = store.getMatches("");
        // The count reaching 64 shows the missing matches were added from the bundled data.
        assertEquals(64, stored.size());
        int ones = 0;
        for (Matches match : stored) {
            if (match.getNum() == 1) {
                ones++;
                assertEquals("5", match.getGoals1());
            }
        }
        // Exactly one row with num 1 whose goals are back to 5 shows the existing row was replaced
        // by num, not duplicated.
        assertEquals(1, ones);
    }

    /**
     * Opens the detail screen straight from an intent, then idles 1100 ms before reading its
     * status line.
     */
    private String statusOf(Matches match) throws Exception {
        Intent intent = new Intent(home, MatchActivity.class).putExtra("matchData", match);
        Activity detail = Screens.open(intent);
        Screens.idle(1100);
        return ((TextView) detail.findViewById(R.id.live)).getText().toString();
    }

    @Test
    public void statusLineIsNextLiveOrComplete() throws Exception {
        Matches match = WorldCupData.getAllMatchesOffLine(home).get(0);
        // The match's timezone field holds its start in UTC, in this ISO-like form.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));

        match.setTimezone(utc.format(new Date(System.currentTimeMillis() + 26 * 3600 * 1000L)));
        // 26 hours ahead shows whole days only, with a trailing space.
        assertEquals("Next Game\n1 day ", statusOf(match));
        // The start is set to the current minute plus 91 minutes; e.g. now 12:00:30 gives a start
        // of 13:31:00 and 1h 30m 30s left, so only the seconds vary.
        match.setTimezone(utc.format(new Date(System.currentTimeMillis() / 60000 * 60000 + 91 * 60 * 1000L)));
        assertTrue(statusOf(match).matches("Next Game\n1h 30m \\d+s"));

        match.setTimezone(utc.format(new Date(System.currentTimeMillis() - 30 * 60 * 1000L)));
        // Thirty minutes after the start with no half time set gives just "Live Game".
        assertEquals("Live Game", statusOf(match));
        match.setFirst_half_time("45'");
        assertEquals("Live Game\n1st Half :45'", statusOf(match));
        match.setSecond_half_time("90'");
        // Once a second-half time is set, it is shown in place of the first-half one.
        assertEquals("Live Game\n2nd Half :90'", statusOf(match));

        match.setTimezone(utc.format(new Date(System.currentTimeMillis() - 125 * 60 * 1000L)));
        // 125 minutes after the start the match counts as complete.
        assertEquals("Complete Game", statusOf(match));
    }
}
