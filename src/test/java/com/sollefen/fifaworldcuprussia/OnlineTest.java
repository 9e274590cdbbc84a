/*
 * Before each test, reads the bundled matches.json into a Jackson array, changes match 1 (goals1 7
 * instead of the bundled 5, stadium "Stub Arena"), writes it to a temp file and starts
 * ScoresApiStub on a free port with that file and stubs/players.json; Config.DOMAIN then points
 * the app at it, the default preferences choose Russia and the home screen is opened. Tests change
 * what the server answers mid-run by editing served and calling serve(), and read the results
 * through the screens, toasts and MatchDatabaseHandler. After each test the server stops and the
 * temp file is deleted.
 */
package com.sollefen.fifaworldcuprussia;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sollefen.fifaworldcuprussia.Data.Http;
import com.sollefen.fifaworldcuprussia.Data.MatchDatabaseHandler;
import com.sollefen.fifaworldcuprussia.Entity.Static.Config;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Request;
import okhttp3.Response;
import scoresapi.ScoresApiStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 4, 6 and 7 online, against the scores-API stand-in serving data that differs from the
 * bundled data. Player photos come from a host that is not on this machine: Picasso gets a
 * downloader that refuses them.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    /**
     * One shared Jackson mapper for reading and rewriting the served data.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();
    private File matchesFile;
    /**
     * The served JSON array; index num - 1 holds match num as long as no entry has been removed.
     */
    private ArrayNode served;
    private HttpServer stub;
    /**
     * The screen reached after launch; tests start from its drawer and its rows.
     */
    private Activity home;

    @Before
    public void startStub() throws Exception {
        // A relative path, so the tests must run from the module directory.
        served = (ArrayNode) MAPPER.readTree(new File("src/main/res/raw/matches.json"));
        // Match 1 now differs from the bundled copy, so each test can tell served data from
        // bundled data.
        match(1).put("goals1", "7").put("stadium", "Stub Arena");
        matchesFile = File.createTempFile("matches", ".json");
        serve();
        // Port 0 asks for any free port; the next line reads back the one chosen.
        stub = ScoresApiStub.start(0, matchesFile, new File("stubs/players.json"));
        Config.DOMAIN = "http://127.0.0.1:" + stub.getAddress().getPort() + "/world_cup_api/";
        // Picasso accepts one singleton per process and throws IllegalStateException on a second
        // set, so the catch keeps the refusing downloader installed by an earlier test.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).downloader(new Downloader() {
                @Override
                public Response load(Request request) throws IOException {
                    // Failing at once lets player photos fail without any network wait.
                    throw new IOException("no photo host here");
                }

                @Override
                public void shutdown() {
                }
            }).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test in this sandbox
        }
        // With RUS stored, home lists Russia's matches; match 1, Russia against Saudi Arabia, is
        // the first row that the lineup tests click.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("my_country_name", "russia").putString("my_country_code", "RUS").apply();
        // Goes from the launcher activity to the screen it starts.
        home = Screens.next(Screens.launch());
    }

    @After
    public void stopStub() {
        // stop(0) does not wait for open exchanges, so a handler still holding an answer is cut
        // off.
        stub.stop(0);
        matchesFile.delete();
    }

    /**
     * Turns the 1-based match number into the array's 0-based index.
     */
    private ObjectNode match(int num) {
        return (ObjectNode) served.get(num - 1);
    }

    /**
     * Rewrites the whole file; the server answers later requests from it.
     */
    private void serve() throws IOException {
        MAPPER.writeValue(matchesFile, served);
    }

    /**
     * Checks up to 100 times, sleeping 50 ms and idling the main looper between checks so
     * background work can post its toast; if it never appears, the final assertEquals reports the
     * last toast seen.
     */
    private static void awaitToast(String text) throws InterruptedException {
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            Screens.idle(100);
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the fixtures from home's drawer item and waits for view_data to settle, so rows exist
     * before a test reads them.
     */
    private Activity fixtures() throws Exception {
        Activity fixtures = Screens.openFrom(home, R.id.nav_fixtures);
        Screens.settle((ViewGroup) fixtures.findViewById(R.id.view_data));
        return fixtures;
    }

    /**
     * Fires the toolbar's reload item as a tap would.
     */
    private static void reload(Activity fixtures) {
        ((Toolbar) fixtures.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.reload, 0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * view_data's first child is the earliest date box and its show_match holds that day's rows,
     * match 1 first.
     */
    private static View firstFixture(Activity fixtures) {
        ViewGroup box = (ViewGroup) ((ViewGroup) fixtures.findViewById(R.id.view_data)).getChildAt(0);
        return ((ViewGroup) box.findViewById(R.id.show_match)).getChildAt(0);
    }

    /**
     * A reload with the network up stores all 64 served matches and shows match 1's served
     * stadium; with no active network a second reload shows no toast and leaves the stored goals
     * at 7 although the server now says 8.
     */
    @Test
    public void reloadUpsertsTheServedMatchesAndNothingOffline() throws Exception {
        Activity fixtures = fixtures();
        MatchDatabaseHandler store = new MatchDatabaseHandler(fixtures);
        reload(fixtures);
        awaitToast("Successful");
        Screens.idle(1000);
        assertEquals(64, store.getMatches("").size());
        // 7 is the served value; the bundled one is 5.
        assertEquals("7", store.getMatches("WHERE num = 1").get(0).getGoals1());
        assertEquals("Stub Arena", text(firstFixture(fixtures), R.id.other));

        match(1).put("goals1", "8");
        serve();
        // A null active network makes the app treat the device as offline.
        shadowOf((ConnectivityManager) fixtures.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Clears earlier toasts, so the null check below means this reload showed none.
        ShadowToast.reset();
        reload(fixtures);
        // Gives any background reload time to finish and post, so a wrong write would be seen.
        Thread.sleep(300);
        Screens.idle(1000);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals("7", store.getMatches("WHERE num = 1").get(0).getGoals1());
    }

    /**
     * With the server gone the reload toasts "No Data Found", and the store keeps all 64 matches
     * with match 1 still at the bundled 5.
     */
    @Test
    public void failedReloadSaysNoDataFoundAndKeepsTheStore() throws Exception {
        Activity fixtures = fixtures();
        stub.stop(0);
        reload(fixtures);
        awaitToast("No Data Found");
        MatchDatabaseHandler store = new MatchDatabaseHandler(fixtures);
        assertEquals(64, store.getMatches("").size());
        assertEquals("5", store.getMatches("WHERE num = 1").get(0).getGoals1());
    }

    /**
     * The /slow/ handler holds its answer until the latch opens or 5 s pass. If reload waited on
     * the main thread, the call would return only after the handler ran, and answered would be
     * true; false after 300 ms shows it did not wait. Releasing the latch then lets the 404
     * arrive, which the app reports as "No Data Found".
     */
    @Test
    public void reloadWaitsForTheServerOffTheMainThread() throws Exception {
        Activity fixtures = fixtures();
        CountDownLatch release = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        stub.createContext("/slow/", exchange -> {
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            answered.set(true);
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        // Points every following request at the slow path.
        Config.DOMAIN = "http://127.0.0.1:" + stub.getAddress().getPort() + "/slow/";
        reload(fixtures);
        Thread.sleep(300);
        Screens.idle(1000);
        assertFalse("the main thread waited for the server", answered.get());
        release.countDown();
        awaitToast("No Data Found");
    }

    @Test
    public void pollReplacesTheShownMatch() throws Exception {
        // The same pattern as the timezone field of Matches.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // 30 * 60 * 1000 = 1,800,000 ms, so match 1 began half an hour ago and counts as running.
        match(1).put("timezone", utc.format(new Date(System.currentTimeMillis() - 30 * 60 * 1000L))).put("goals1", "1");
        serve();
        Activity fixtures = fixtures();
        reload(fixtures);
        awaitToast("Successful");
        Screens.idle(1000);
        firstFixture(fixtures).performClick();
        // Built through a controller rather than Screens.next, so the test can drive pause, stop
        // and destroy later.
        ActivityController<MatchActivity> screen = Robolectric.buildActivity(MatchActivity.class, Screens.nextIntent(fixtures)).setup().visible();
        Activity detail = screen.get();
        Screens.idle(1100);
        TextView live = (TextView) detail.findViewById(R.id.live);
        assertEquals("Live Game", live.getText().toString());
        // The first load shows the team name alone, without a score.
        assertEquals("Russia", text(detail.getWindow().getDecorView(), R.id.country_1));

        match(1).put("goals1", "2").put("first_half_time", "45+2'");
        serve();
        // 30 s of idle time covers a poll, after which both names carry goals and the live label
        // gains the first-half minute.
        Screens.idle(30000);
        assertEquals("Russia(2)", text(detail.getWindow().getDecorView(), R.id.country_1));
        assertEquals("Saudi Arabia(0)", text(detail.getWindow().getDecorView(), R.id.country_2));
        assertEquals("Live Game\n1st Half :45+2'", live.getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The network goes away for one 30 s cycle and comes back; polling must carry on after the
        // offline cycle.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Screens.idle(30000);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        match(1).put("goals1", "3");
        serve();
        Screens.idle(30000);
        TextView country1 = (TextView) detail.findViewById(R.id.country_1);
        assertEquals("polling resumes once the network is back", "Russia(3)", country1.getText().toString());

        // After destroy no poll may touch the old views: goals 4 is served but the text stays at
        // 3.
        screen.pause().stop().destroy();
        match(1).put("goals1", "4");
        serve();
        Screens.idle(30000);
        assertEquals("polling stops with the screen", "Russia(3)", country1.getText().toString());
    }

    /**
     * Home's first row opens match 1's detail; the served lineups fill four rows, the fourth with
     * a Russian player only and the Saudi side hidden, so the row count follows the longer lineup.
     * The score and news tabs load their pages for match 1 into a WebView that becomes the first
     * child of show_all_player, and those pages carry the changed values.
     */
    @Test
    public void lineupsAndPagesOfTheServedMatch() throws Exception {
        ((ViewGroup) home.findViewById(R.id.view_data)).getChildAt(0).performClick();
        Activity detail = Screens.next(home);
        Screens.idle(200);
        ViewGroup players = (ViewGroup) detail.findViewById(R.id.show_all_player);
        assertEquals(4, players.getChildCount());
        // Names carry the shirt number in brackets when the server knows the match.
        assertEquals("Igor Akinfeev (1)", text(players.getChildAt(0), R.id.playername_1));
        assertEquals("Abdullah Al Mayouf (1)", text(players.getChildAt(0), R.id.playername_2));
        assertEquals("Artem Dzyuba (22)", text(players.getChildAt(3), R.id.playername_1));
        assertEquals(View.INVISIBLE, players.getChildAt(3).findViewById(R.id.playername_2).getVisibility());
        assertEquals(View.INVISIBLE, players.getChildAt(3).findViewById(R.id.img_2).getVisibility());

        TabLayout tabs = (TabLayout) detail.findViewById(R.id.tabLayout);
        tabs.getTabAt(0).select();
        // Tab 0 is the score page and tab 2 the news page; both URLs are Config.DOMAIN plus the
        // page and num.
        assertEquals(Config.DOMAIN + "score.php?num=1", shadowOf((WebView) players.getChildAt(0)).getLastLoadedUrl());
        assertTrue(Http.getData("score.php?num=1").getData().contains("RUS 7 - 0 KSA"));
        tabs.getTabAt(2).select();
        assertEquals(Config.DOMAIN + "news.php?num=1", shadowOf((WebView) players.getChildAt(0)).getLastLoadedUrl());
        assertTrue(Http.getData("news.php?num=1").getData().contains("Stub Arena"));
    }

    /**
     * When the server no longer has match 1, the detail keeps the bundled score Russia(5) after a
     * poll, and the lineups fall back to plain names with a trailing space and no shirt number.
     */
    @Test
    public void unknownMatchKeepsTheShownMatchAndLineupsFallBackToTeams() throws Exception {
        // From here on, index 0 holds match 2, so match(1) no longer reaches match 1.
        served.remove(0);
        serve();
        ((ViewGroup) home.findViewById(R.id.view_data)).getChildAt(0).performClick();
        Activity detail = Screens.next(home);
        Screens.idle(1100);
        ViewGroup players = (ViewGroup) detail.findViewById(R.id.show_all_player);
        assertEquals(4, players.getChildCount());
        assertEquals("Igor Akinfeev ", text(players.getChildAt(0), R.id.playername_1));
        assertEquals("Abdullah Al Mayouf ", text(players.getChildAt(0), R.id.playername_2));

        Screens.idle(30000);
        assertEquals("Russia(5)", text(detail.getWindow().getDecorView(), R.id.country_1));
    }
}
