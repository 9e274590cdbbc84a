/*
 * Shows the matches of one group at a time, chosen from a spinner that lists Group A to Group H.
 * Matches come only from WorldCupData's bundled offline list, which is loaded once, 100 ms after
 * onCreate, and reused by every later selection. showGroup clears view_data and adds a row for
 * each match whose group name equals the selection, and each row opens MatchActivity. The
 * navigation drawer links to the home and fixtures screens and to app sharing.
 */
package com.sollefen.fifaworldcuprussia;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sollefen.fifaworldcuprussia.Core.AllTime;
import com.sollefen.fifaworldcuprussia.Core.CustomData;
import com.sollefen.fifaworldcuprussia.Core.GroupService;
import com.sollefen.fifaworldcuprussia.Data.WorldCupData;
import com.sollefen.fifaworldcuprussia.Entity.Matches;
import com.sollefen.fifaworldcuprussia.Entity.Static.FlugList;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Starts with a Loading label; showGroup replaces its contents on each call.
     */
    private LinearLayout view_data;
    /**
     * Holds fixed labels, and the selected label's text is the exact group name that showGroup
     * matches against.
     */
    private Spinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        view_data = (LinearLayout) findViewById(R.id.view_data);

        // Placeholder shown until the delayed load calls showGroup, which clears view_data.
        TextView loadingText = new TextView(this);
        loadingText.setText("Loading");
        loadingText.setGravity(Gravity.CENTER);
        view_data.addView(loadingText);
        spinner = (Spinner) findViewById(R.id.spinner);

        // These labels must equal the group names stored in the match data, because showGroup
        // compares them with equals.
        List<String> list = new ArrayList<String>();
        list.add("Group A");
        list.add("Group B");
        list.add("Group C");
        list.add("Group D");
        list.add("Group E");
        list.add("Group F");
        list.add("Group G");
        list.add("Group H");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        Handler handler = new Handler();
        // The list is loaded and Group A is drawn 100 ms after onCreate. The spinner listener is
        // attached only then, so no selection can reach showGroup before matchList exists.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Matches> matchList = WorldCupData.getAllMatchesOffLine(GroupActivity.this);
                showGroup(matchList, "Group A");
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        String selected = spinner.getSelectedItem().toString();
                        showGroup(matchList, selected);

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

            }
        }, 100);


    }

    /**
     * Clears view_data and inflates a two-line row for each match whose group name equals name.
     * The counter i counts only added rows, so the styling alternates within the group. An unknown
     * name leaves the view empty. Any exception is logged and ends the loop, and the rows added so
     * far stay on screen.
     */
    private void showGroup(final ArrayList<Matches> matchList, String name) {
        try {
            view_data.removeAllViews();
            int i = 0;
            for (final Matches match : matchList) {

                if (match.getGroup_name().equals(name)) {
                    View teams = getLayoutInflater().inflate(R.layout.layout_play_teams_two_line, null, false);
                    LinearLayout linearLayout = (LinearLayout) teams.findViewById(R.id.need_background_change);
                    TextView t1_teamname_txtView = (TextView) teams.findViewById(R.id.team_name1);
                    // The goals value is appended in brackets after the team name only when
                    // CustomData.isNumeric accepts it, for example name(2); otherwise only the
                    // name is shown.
                    if(CustomData.isNumeric(match.getGoals1())) {
                        t1_teamname_txtView.setText(FlugList.cnameBYCode(match.getTeam1())+"("+match.getGoals1()+")");
                    } else {
                        t1_teamname_txtView.setText(FlugList.cnameBYCode(match.getTeam1()));
                    }

                    TextView t2_teamname_txtView = (TextView) teams.findViewById(R.id.team_name2);
                    if(CustomData.isNumeric(match.getGoals2())) {
                        t2_teamname_txtView.setText(FlugList.cnameBYCode(match.getTeam2())+"("+match.getGoals2()+")");
                    } else {
                        t2_teamname_txtView.setText(FlugList.cnameBYCode(match.getTeam2()));
                    }


                    // Unlike the fixture list, no seconds are appended before goUTC. The single
                    // converted string feeds both the date formatter and the time formatter.
                    String Stringdata = match.getDate() + " " + match.getTime();
                    String goutc = AllTime.goUTC(Stringdata).toString();

                    TextView date = (TextView) teams.findViewById(R.id.match_date);
                    date.setText(AllTime.MyDate(goutc));

                    TextView m_time = (TextView) teams.findViewById(R.id.match_time);
                    m_time.setText(AllTime.MyTime(goutc));

                    TextView location = (TextView) teams.findViewById(R.id.match_stadium);
                    location.setText(match.getStadium());

                    ((ImageView) teams.findViewById(R.id.team_flug1)).setImageResource(getResources().getIdentifier(FlugList.flugNameBYCode(match.getTeam1()), "drawable", getPackageName()));

                    ((ImageView) teams.findViewById(R.id.team_flug2)).setImageResource(getResources().getIdentifier(FlugList.flugNameBYCode(match.getTeam2()), "drawable", getPackageName()));


                    // Alternate row styling
                    if (i % 2 != 0) {
                        // Odd rows (i = 1, 3, ...) get the fixed background color. Even rows keep
                        // the layout background, switch their texts to white and show the vs label
                        // in black.
                        linearLayout.setBackgroundColor(Color.parseColor("#D8D8D8"));
                    } else {
                        t1_teamname_txtView.setTextColor(Color.WHITE);
                        t2_teamname_txtView.setTextColor(Color.WHITE);
                        date.setTextColor(Color.WHITE);
                        m_time.setTextColor(Color.WHITE);
                        location.setTextColor(Color.WHITE);
                        TextView vs = (TextView) teams.findViewById(R.id.team_vs);
                        vs.setTextColor(Color.BLACK);
                    }

                    teams.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(GroupActivity.this, MatchActivity.class);
                            // The whole Matches object is passed under the matchData key, the same
                            // key FixtureActivity uses.
                            intent.putExtra("matchData", match);
                            startActivity(intent);
                        }
                    });
                    view_data.addView(teams);

                    i++;

                }

            }
        } catch (Exception err) {
            Log.e("error", err.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the activity when the drawer is already
        // closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Home and fixtures start new activities and share goes through GroupService. Every item,
        // including the current group entry, closes the drawer and returns true.
        if (id == R.id.nav_home) {
            Intent intent = new Intent(GroupActivity.this, MainActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_fixtures) {

            Intent intent = new Intent(GroupActivity.this, FixtureActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_share) {
            GroupService.shareApp(this);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
