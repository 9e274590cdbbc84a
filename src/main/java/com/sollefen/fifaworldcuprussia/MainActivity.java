/*
 * Sets up the toolbar, the navigation drawer and its item listener, then fills view_data once: it
 * reads the chosen team code from default preferences, walks the offline match list and inflates a
 * two-team row for each match that team plays. Each row shows names and flags from FlugList and a
 * local date and time from AllTime, and opens MatchActivity with that match as its "matchData"
 * extra. Drawer items open the fixture or group screen or share the app, and Back closes an open
 * drawer before leaving.
 */
package com.sollefen.fifaworldcuprussia;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollefen.fifaworldcuprussia.Core.AllTime;
import com.sollefen.fifaworldcuprussia.Core.GroupService;
import com.sollefen.fifaworldcuprussia.Data.WorldCupData;
import com.sollefen.fifaworldcuprussia.Entity.Matches;
import com.sollefen.fifaworldcuprussia.Entity.Static.FlugList;

import java.util.ArrayList;

/**
 * Home screen. It lists the bundled matches of the team stored as my_country_code; after a skip
 * ("0") no team matches and the list stays empty.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Rows are only added to this container, and only in onCreate, so the list is built once per
     * activity instance and does not follow a later change of the preference.
     */
    private LinearLayout view_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState puts the drawer icon in step with the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        view_data = (LinearLayout) findViewById(R.id.view_data);

        // Compared with equals against team1 and team2, so the code must match exactly in case,
        // e.g. "RUS"; FlugList is case-sensitive too ("ksa" finds no flag).
        String code = PreferenceManager.getDefaultSharedPreferences(this).getString("my_country_code", "0");
        ArrayList<Matches> matchList = WorldCupData.getAllMatchesOffLine(this);
        // When the offline list is null the loop is skipped and the screen shows no rows.
        if (matchList != null) {
            // final lets the click listener below capture this match.
            for (final Matches match : matchList) {
                if (code.equals(match.getTeam1()) || code.equals(match.getTeam2())) {
                    // With no parent given, the row root's layout attributes are dropped and
                    // addView supplies the container's default params. Unknown codes still give a
                    // row: FlugList returns "Unknown" as the name and "flug" as the drawable name.
                    View teams = getLayoutInflater().inflate(R.layout.layout_play_teams_two_line, null, false);
                    ((TextView) teams.findViewById(R.id.team_name1)).setText(FlugList.cnameBYCode(match.getTeam1()));
                    ((TextView) teams.findViewById(R.id.team_name2)).setText(FlugList.cnameBYCode(match.getTeam2()));
                    // The bundled date and Moscow time become a UTC instant that MyDate and MyTime
                    // show in the device zone; in RulesTest an 18:00 kickoff on 2018-06-14 becomes
                    // 2018-06-14T15:00:00Z, shown in Asia/Dhaka as 2018-06-14 and 09:00 PM, so the
                    // shown date can differ from the bundled one.
                    String goutc = AllTime.goUTC(match.getDate() + " " + match.getTime());
                    ((TextView) teams.findViewById(R.id.match_date)).setText(AllTime.MyDate(goutc));
                    ((TextView) teams.findViewById(R.id.match_time)).setText(AllTime.MyTime(goutc));
                    ((TextView) teams.findViewById(R.id.match_stadium)).setText(match.getStadium());
                    ((ImageView) teams.findViewById(R.id.team_flug1)).setImageResource(getResources().getIdentifier(FlugList.flugNameBYCode(match.getTeam1()), "drawable", getPackageName()));
                    ((ImageView) teams.findViewById(R.id.team_flug2)).setImageResource(getResources().getIdentifier(FlugList.flugNameBYCode(match.getTeam2()), "drawable", getPackageName()));
                    teams.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(MainActivity.this, MatchActivity.class);
                            // MatchActivity reads the match back under this key; the extra is
                            // serialized, so the next screen gets a copy and changes there do not
                            // reach this list.
                            intent.putExtra("matchData", match);
                            startActivity(intent);
                        }
                    });
                    // Rows keep the order of the offline list.
                    view_data.addView(teams);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A back press with the drawer open only closes it; the next one reaches super and leaves
        // the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home is this screen, so its item only closes the drawer.
        if (id == R.id.nav_fixtures) {
            // Started on top of this screen, so Back from the fixtures returns here.
            Intent intent = new Intent(MainActivity.this, FixtureActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_group) {
            Intent intent = new Intent(MainActivity.this, GroupActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_share) {
            GroupService.shareApp(this);
        }

        // Runs for every item, sharing included; returning true marks the tapped item as selected
        // in the drawer.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
