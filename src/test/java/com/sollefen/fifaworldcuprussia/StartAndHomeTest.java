/*
 * Robolectric tests of the country picker, the home list, the drawer and share, and the timezone
 * screen, each starting with no team stored. Most tests launch the app the way Android does, act
 * on the picker through its tiles or skip button, and follow the started intents with Screens. The
 * picker stores the team's name and code in the default shared preferences; a later launch within
 * the same test reads them back and goes straight home.
 */
package com.sollefen.fifaworldcuprussia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollefen.fifaworldcuprussia.Core.AllTime;
import com.sollefen.fifaworldcuprussia.Entity.Matches;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1, 2, 8 and 9: the country picker, home, share and the timezone screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    /**
     * The preferences the picker writes and the launcher reads.
     */
    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void freshStartShowsEveryCountryTile() throws Exception {
        Activity picker = Screens.launch();
        assertTrue(picker instanceof StartCountryActivity);
        ViewGroup tiles = (ViewGroup) picker.findViewById(R.id.show_all_country);
        // One tile per team in the tournament.
        assertEquals(32, tiles.getChildCount());
        ViewGroup korea = (ViewGroup) tiles.getChildAt(26);
        assertEquals("SOUTH KOREA", ((TextView) korea.findViewById(R.id.country_name)).getText().toString());
        ImageView flag = (ImageView) korea.findViewById(R.id.conuntry_image);
        // Flags are checked through the resource the drawable was created from.
        assertEquals(R.drawable.south_korea, shadowOf(flag.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.argentina, shadowOf(((ImageView) tiles.getChildAt(0).findViewById(R.id.conuntry_image)).getDrawable()).getCreatedFromResId());
        // With nothing chosen, the picker starts no activity by itself.
        assertEquals(null, Screens.nextIntent(picker));
    }

    @Test
    public void tileTapStoresTheTeamAndHomeListsItsMatches() throws Exception {
        Activity picker = Screens.launch();
        ((ViewGroup) picker.findViewById(R.id.show_all_country)).getChildAt(22).findViewById(R.id.country_freamlayout).performClick();
        // Tile 22 is Russia; the name is stored in lower case and the code in capitals, and the
        // toast repeats the name.
        assertEquals("russia", prefs().getString("my_country_name", null));
        assertEquals("RUS", prefs().getString("my_country_code", null));
        assertEquals("russia", ShadowToast.getTextOfLatestToast());

        Activity home = Screens.next(picker);
        assertTrue(home instanceof MainActivity);
        ViewGroup rows = (ViewGroup) home.findViewById(R.id.view_data);
        // Home lists only the stored team's matches, 5 for Russia.
        assertEquals(5, rows.getChildCount());
        assertEquals("Russia", ((TextView) rows.getChildAt(0).findViewById(R.id.team_name1)).getText().toString());
        assertEquals("Saudi Arabia", ((TextView) rows.getChildAt(0).findViewById(R.id.team_name2)).getText().toString());
        assertEquals("Luzhniki Stadium", ((TextView) rows.getChildAt(0).findViewById(R.id.match_stadium)).getText().toString());

        rows.getChildAt(0).performClick();
        Intent detail = Screens.nextIntent(home);
        assertEquals(MatchActivity.class.getName(), detail.getComponent().getClassName());
        // The matchData extra carries the whole match object; num 1 is the opening match.
        assertEquals(1, ((Matches) detail.getSerializableExtra("matchData")).getNum());

        rows.getChildAt(2).performClick();
        Matches samara = (Matches) Screens.nextIntent(home).getSerializableExtra("matchData");
        // The row's time is compared through AllTime, so it matches the screen's conversion in any
        // timezone.
        assertEquals(AllTime.MyTime(samara.getTimezone()), ((TextView) rows.getChildAt(2).findViewById(R.id.match_time)).getText().toString());
    }

    @Test
    public void skipStoresZeroAndLaterStartsGoStraightHome() throws Exception {
        Activity picker = Screens.launch();
        picker.findViewById(R.id.go_main).performClick();
        // Skipping stores "0" for both keys, and home then lists no matches.
        assertEquals("0", prefs().getString("my_country_name", null));
        assertEquals("0", prefs().getString("my_country_code", null));
        Activity home = Screens.next(picker);
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.view_data)).getChildCount());

        // The preferences survive within the test, so this second launch shows no tiles and
        // forwards to home.
        Activity again = Screens.launch();
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.show_all_country)).getChildCount());
        assertTrue(Screens.next(again) instanceof MainActivity);
    }

    @Test
    public void homeDrawerOpensFixturesGroupsAndShare() throws Exception {
        prefs().edit().putString("my_country_name", "brazil").putString("my_country_code", "BRA").apply();
        Activity home = Screens.next(Screens.launch());

        // Each drawer item starts its screen; nextIntent returns the started intents in order.
        Screens.drawerItem(home, R.id.nav_fixtures);
        assertEquals(FixtureActivity.class.getName(), Screens.nextIntent(home).getComponent().getClassName());
        Screens.drawerItem(home, R.id.nav_group);
        assertEquals(GroupActivity.class.getName(), Screens.nextIntent(home).getComponent().getClassName());

        Screens.drawerItem(home, R.id.nav_share);
        // Read directly because the chooser intent has no component, which Screens.nextIntent
        // would pass over.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent is wrapped inside the chooser.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("World Cup"));
    }

    @Test
    public void timezoneScreenIsRegisteredAndShowsItsLayout() throws Exception {
        Intent intent = new Intent().setClassName("com.sollefen.fifaworldcuprussia", StartTimezoonActivity.class.getName());
        // A non-null result shows the activity is declared in the manifest, so it can be opened
        // from an intent.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) != null);
        Activity screen = Screens.open(intent);
        assertTrue(screen.findViewById(R.id.listview).isShown());
    }
}
