/*
 * Shows the tournament fixture list as collapsible boxes, one per date and match type, each
 * holding a row per match that opens MatchActivity. Match data comes from WorldCupData's bundled
 * list and from MatchDatabaseHandler. LongOperation syncs the two and rebuilds view_data. Reload
 * fetches online matches, writes them into the database and then reruns LongOperation. Both tasks
 * do their real work inside runOnUiThread and share the progressDialog field, which each of them
 * dismisses if it is showing. The navigation drawer links to the home and group screens and to app
 * sharing.
 */
package com.sollefen.fifaworldcuprussia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollefen.fifaworldcuprussia.Core.AllTime;
import com.sollefen.fifaworldcuprussia.Core.GroupService;
import com.sollefen.fifaworldcuprussia.Data.MatchDatabaseHandler;
import com.sollefen.fifaworldcuprussia.Data.WorldCupData;
import com.sollefen.fifaworldcuprussia.Entity.Datematch;
import com.sollefen.fifaworldcuprussia.Entity.Matches;
import com.sollefen.fifaworldcuprussia.Entity.Static.FlugList;
import com.sollefen.fifaworldcuprussia.Sort.FixtureSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class FixtureActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Shared by onCreate, LongOperation and Reload. Each starter replaces it with a new dialog
     * before showing it, and the tasks dismiss whatever instance the field holds when their
     * Runnable ends.
     */
    private ProgressDialog progressDialog;
    /**
     * Container that LongOperation clears and refills with one fixture box per date group, plus an
     * optional offline message at the end.
     */
    private LinearLayout view_data;
    /**
     * Local match store, created in onCreate before any task can run, because both tasks read from
     * it and write to it.
     */
    private MatchDatabaseHandler matchDatabaseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fixture);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.toolbar);
        // Tapping any toolbar menu item starts a Reload; returning false reports the click as not
        // consumed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                new Reload().execute();
                return false;
            }
        });


        matchDatabaseHandler = new MatchDatabaseHandler(this);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        progressDialog = new ProgressDialog(this);
        view_data = (LinearLayout) findViewById(R.id.view_data);




        // The first load is posted 500 ms after onCreate instead of running inline, so the layout
        // is already on screen when the dialog shows and the list is built.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view_data.removeAllViews();
                // A fresh dialog replaces the field's value; the LongOperation started next
                // dismisses it once rendering ends.
                progressDialog = new ProgressDialog(FixtureActivity.this);
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                new LongOperation().execute();
            }
        }, 500);

    }

    /**
     * Back first closes an open drawer. Only when the drawer is closed does it leave the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Home and group items start new activities and share delegates to GroupService. Every item,
     * including the current fixtures entry, closes the drawer and is marked selected by returning
     * true.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            Intent intent = new Intent(FixtureActivity.this, MainActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_group) {

            Intent intent = new Intent(FixtureActivity.this, GroupActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_share) {
            GroupService.shareApp(this);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Returns true only when an active network exists and its type is Wi-Fi or mobile; any other
     * type, or no active network, gives false. Reload calls it both before the fetch and again on
     * the main thread.
     */
    private boolean checkInternetConnection() {
        // get Connectivity Manager object to check connection
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            // connected to the internet
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                return true;
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                return true;
            }
        }
        return false;
    }

    /**
     * Syncs the bundled matches into the database and rebuilds the fixture view. doInBackground
     * only posts a Runnable to the main thread and returns null at once, so all database work and
     * view building happen on the UI thread, and onPostExecute has nothing left to do.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... strings) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    view_data.removeAllViews();
                    try {
                        ArrayList<Matches> matches = WorldCupData.getAllMatchesOffLine(FixtureActivity.this);
                        ArrayList<Matches> data = matchDatabaseHandler.getMatches("");
                        // Use the bundled data and copy it into the database when the database holds fewer matches
                        Boolean add = false;
                        // Example: with 64 bundled and 48 stored matches, add is true and the
                        // bundled list is both written and shown. With 64 or more stored, the
                        // stored list replaces it and nothing is written.
                        if (data.size() < matches.size()) {
                            add = true;
                        } else {
                            matches = data;
                        }
                        if (add && matches != null) {
                            try {

                                // Each bundled match whose num is already stored is deleted and
                                // then re-added, so the stored row takes the bundled values; the
                                // re-add happens only when the delete reports success. Nums not
                                // found are inserted. An error stops this loop but not the
                                // rendering below.
                                for (Matches res : matches) {
                                    Boolean hasData = false;
                                    for (Matches dbData : data) {
                                        if (dbData.getNum() == res.getNum()) {
                                            hasData = true;
                                            boolean resDel = matchDatabaseHandler.deleteMatch(res.getNum());
                                            if (resDel) {
                                                matchDatabaseHandler.addMatch(res);
                                            }

                                        }
                                    }
                                    if (!hasData) {
                                        matchDatabaseHandler.addMatch(res);
                                    }

                                }
                            } catch (Exception error) {
                                Log.e("errpr", error.toString());
                            }
                        }


                        LayoutInflater layoutInflater = getLayoutInflater();


                        // Each date group becomes one inflated box, and the groups arrive already
                        // sorted by FixtureSort.
                        for (Datematch datematch : filterDataByDate(matches)) {
                            View div = layoutInflater.inflate(R.layout.layout_fixture_box, null, false);


                            TextView date_time = (TextView) div.findViewById(R.id.date_time);
                            final LinearLayout show_match = (LinearLayout) div.findViewById(R.id.show_match);

                            final ImageView view_hide = (ImageView) div.findViewById(R.id.view_hide);
                            // Toggles only this box's match rows between shown and gone, swapping
                            // the icon between the fullscreen and minimize drawables.
                            view_hide.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (show_match.getVisibility() == View.VISIBLE) {
                                        show_match.setVisibility(View.GONE);

                                        view_hide.setImageResource(R.drawable.fullscreen);
                                    } else {
                                        show_match.setVisibility(View.VISIBLE);
                                        view_hide.setImageResource(R.drawable.minimizar);
                                    }
                                }
                            });


                            date_time.setText(datematch.getName());


                            for (final Matches match : datematch.getMatches()) {

                                {


                                    View match_time = getLayoutInflater().inflate(R.layout.layout_play_teams_one_line_1, null, false);

                                    match_time.setBackgroundColor(Color.parseColor("#FF2E2C48"));

                                    TextView time = (TextView) match_time.findViewById(R.id.time);

                                    // Seconds are appended to form a full date-time string before
                                    // goUTC converts it; for example, a time of 18:00 becomes
                                    // 18:00:00. MyTime then formats the converted value for
                                    // display.
                                    String Stringdata = match.getDate() + " " + match.getTime() + ":00";
                                    time.setText(AllTime.MyTime(AllTime.goUTC(Stringdata).toString()));
                                    ((TextView) match_time.findViewById(R.id.other)).setText(match.getStadium());


                                    ((TextView) match_time.findViewById(R.id.country_name_1)).setText(match.getTeam1());
                                    ((TextView) match_time.findViewById(R.id.country_name_2)).setText(match.getTeam2());

                                    ((ImageView) match_time.findViewById(R.id.team_flug1)).setImageResource(getResources().getIdentifier(FlugList.flugNameBYCode(match.getTeam1()), "drawable", getPackageName()));

                                    ((ImageView) match_time.findViewById(R.id.team_flug2)).setImageResource(getResources().getIdentifier(FlugList.flugNameBYCode(match.getTeam2()), "drawable", getPackageName()));


                                    // The flag drawables above are resolved at runtime by name,
                                    // from the team code through FlugList and getIdentifier,
                                    // before the row is added to its box.
                                    show_match.addView(match_time);
                                    match_time.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(FixtureActivity.this, MatchActivity.class);
                                            // The Matches object itself is passed as the extra, so
                                            // MatchActivity reads it back under the matchData key.
                                            intent.putExtra("matchData", match);
                                            startActivity(intent);
                                        }
                                    });

                                }


                            }
                            view_data.addView(div);
                        }
                    } catch (Exception error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(FixtureActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
                    }


                    // Runs after both success and failure, so the dialog is closed either way.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // When offline, and only when AllTime.going1round() also returns true, a
                    // message asking for a connection is appended below the fixtures.
                    if (!checkInternetConnection()) {
                        if (AllTime.going1round()) {

                            View messageBox = getLayoutInflater().inflate(R.layout.layout_message, null, false);

                            TextView date_time = (TextView) messageBox.findViewById(R.id.message);

                            date_time.setText("Add Network Connection For Update News");
                            view_data.addView(messageBox);
                        }
                    }

                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    // Groups matches by their "date [type]" label
    public ArrayList<Datematch> filterDataByDate(ArrayList<Matches> array) {
        // Builds each label as the date followed by the type in square brackets. Each match is
        // appended to every group whose label equals its own, or starts a new group when none
        // does. For example, two matches with the same date and type land in one Datematch holding
        // both, in input order. Empty input gives an empty list.
        ArrayList<Datematch> array2 = new ArrayList<Datematch>();
        for (Matches res : array) {
            if (array2 == null) {
                ArrayList<Matches> mj = new ArrayList<Matches>();
                mj.add(res);

                Datematch datematch = new Datematch();
                datematch.setName(res.getDate() + " [" + res.getType() + "]");
                datematch.setMatches(mj);

                array2.add(datematch);
            } else {
                boolean hasData = false;

                for (Datematch datematch : array2) {
                    if (datematch.getName().equals(res.getDate() + " [" + res.getType() + "]")) {
                        datematch.getMatches().add(res);
                        hasData = true;
                    }
                }
                if (!hasData) {
                    ArrayList<Matches> mj = new ArrayList<Matches>();
                    mj.add(res);

                    Datematch datematch = new Datematch();
                    datematch.setName(res.getDate() + " [" + res.getType() + "]");
                    datematch.setMatches(mj);

                    array2.add(datematch);
                }
            }
        }
        // Group order comes only from FixtureSort; insertion order is not kept.
        Collections.sort(array2, new FixtureSort());
        return array2;
    }

    /**
     * onPreExecute shows a dialog and renders the current data right away. doInBackground then
     * fetches online matches, and the posted Runnable merges them and renders again. When
     * offline, nothing is fetched and the dialog is simply dismissed.
     */
    private class Reload extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... strings) {
            // The online fetch runs here, off the main thread. The Runnable merges and renders.
            final ArrayList<Matches> matches = checkInternetConnection() ? WorldCupData.getMatchbySqlOnline("") : null;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<Matches> data = new ArrayList<Matches>();
                    // Connectivity is checked again on the main thread. If it dropped after the
                    // fetch, nothing is merged and only the dialog is dismissed.
                    if (checkInternetConnection()) {
                        ArrayList<Matches> dbMatches = matchDatabaseHandler.getMatches("");

                        try {
                            if (matches != null) {

                                // Same merge rule as LongOperation: stored nums are deleted and
                                // re-added with the online values, and new nums are inserted.
                                for (Matches res : matches) {
                                    Boolean hasData = false;
                                    for (Matches dbData : dbMatches) {
                                        if (dbData.getNum() == res.getNum()) {
                                            hasData = true;
                                            boolean resDel = matchDatabaseHandler.deleteMatch(res.getNum());
                                            if (resDel) {
                                                matchDatabaseHandler.addMatch(res);
                                            }

                                        }
                                    }
                                    if (!hasData) {
                                        matchDatabaseHandler.addMatch(res);
                                    }

                                }
                                // A second LongOperation redraws the list after the merge. It
                                // still chooses between stored and bundled data by their sizes.
                                new LongOperation().execute();
                                Toast.makeText(FixtureActivity.this, "Successful", Toast.LENGTH_SHORT).show();
                            } else {
                                // A null fetch result reports No Data Found and leaves the
                                // database unchanged.
                                Toast.makeText(FixtureActivity.this, "No Data Found", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception error) {
                            Log.e("error", error.toString());
                        }
                    }


                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
            return null;
        }

        @Override
        protected void onPreExecute() {
            // The dialog is assigned before LongOperation starts, so that task's closing step sees
            // this instance and may dismiss it.
            progressDialog = new ProgressDialog(FixtureActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            new LongOperation().execute();
            super.onPreExecute();
        }
    }
}
