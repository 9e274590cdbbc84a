/*
 * Shows one match passed in the intent extra "matchData". The header holds the stadium, the
 * localized date and time, the team names and the flags. Three tabs fill one shared container: a
 * score web page, paired line-ups fetched through WorldCupData, and a news web page. onCreate
 * starts two loops that repeat through the handler `loops`: a one-second status ticker (live,
 * complete or countdown) and a 30-second score poll. The poll replaces `match`, so later ticks and
 * tab loads read the refreshed data. onDestroy cancels both loops through that same handler.
 */
package com.sollefen.fifaworldcuprussia;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.sollefen.fifaworldcuprussia.Core.AllTime;
import com.sollefen.fifaworldcuprussia.Data.WorldCupData;
import com.sollefen.fifaworldcuprussia.Entity.Matches;
import com.sollefen.fifaworldcuprussia.Entity.Player;
import com.sollefen.fifaworldcuprussia.Entity.Players;
import com.sollefen.fifaworldcuprussia.Entity.Static.Config;
import com.sollefen.fifaworldcuprussia.Entity.Static.FlugList;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MatchActivity extends AppCompatActivity {
    private TabLayout tabLayout;
    /**
     * Single container that every tab reuses; each tab load clears it before adding its own views,
     * so only one tab's content is ever shown.
     */
    private LinearLayout show_all_player;
    private TextView stadium_name,country_1,country_2,live;
    private ImageView stadium_img,flug_1,flug_2;
    /**
     * Starts as the intent's Matches and is replaced by each non-null result of the score poll.
     * The ticker, the tab loads and the header goal counts all read whichever object is current.
     */
    private Matches match;
    // Both refresh loops post here, so that onDestroy can remove them.
    private final Handler loops = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);
        live=(TextView) findViewById(R.id.live);
        tabLayout=(TabLayout) findViewById(R.id.tabLayout);
        show_all_player=(LinearLayout) findViewById(R.id.show_all_player);
        stadium_name=(TextView) findViewById(R.id.stadium_name);
        country_1=(TextView) findViewById(R.id.country_1);
        country_2=(TextView) findViewById(R.id.country_2);
        stadium_img=(ImageView) findViewById(R.id.stadium_img);
        flug_1=(ImageView) findViewById(R.id.flug_1);
        flug_2=(ImageView) findViewById(R.id.flug_2);
        // Everything below dereferences this object, so the launching intent must carry a Matches
        // under the key "matchData".
        match= (Matches) this.getIntent().getSerializableExtra("matchData");
        this.setTitle(match.getTeam1()+ " vs "+match.getTeam2());

        // The header is three lines: stadium, then date, then time. The date and time are
        // formatted for the match's timezone by AllTime. Each gets a 50 px size span over as many
        // leading characters as the raw getDate()/getTime() string has.
        SpannableString stadium = new SpannableString(match.getStadium());
        SpannableString date = new SpannableString(AllTime.MyDate(match.getTimezone()));
        date.setSpan(new AbsoluteSizeSpan(50), 0,match.getDate().length(),0);
        SpannableString time = new SpannableString(AllTime.MyTime(match.getTimezone()));
        time.setSpan(new AbsoluteSizeSpan(50), 0,match.getTime().length(),0);
        CharSequence finalText = TextUtils.concat(stadium,"\n", date,"\n", time);

        stadium_name.setText(finalText);
        stadium_name.setGravity(Gravity.RIGHT);
        country_1.setText(FlugList.cnameBYCode(match.getTeam1()));
        country_2.setText(FlugList.cnameBYCode(match.getTeam2()));
        // The flag drawable is looked up by the name FlugList gives for the team code;
        // getIdentifier yields 0 when no drawable has that name.
        flug_1.setImageResource(getResources().getIdentifier(FlugList.flugNameBYCode(match.getTeam1()), "drawable", getPackageName()));
        flug_2.setImageResource(getResources().getIdentifier(FlugList.flugNameBYCode(match.getTeam2()), "drawable", getPackageName()));
        // The stadium picture is requested only when the string is longer than 10 characters; a
        // null or shorter value leaves the layout's own image. A failed download shows null_image
        // instead.
        if(match.getStadium_image()!=null && match.getStadium_image().length()>10) {
            Picasso.get()
                    .load(match.getStadium_image())
                    .error(R.drawable.null_image)
                    .into(stadium_img);
        }

        // Position 0 shows the score page, 1 the line-ups and 2 the news page; no other positions
        // are handled.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition()==0){
                    // The old content is removed first, so switching tabs never stacks views.
                    show_all_player.removeAllViews();
                    WebView webView = new WebView(MatchActivity.this);
                    if (checkInternetConnection()) {
                        // The page address is Config.DOMAIN followed by score.php and the match
                        // number as the num query value, e.g. num 12 gives ...score.php?num=12.
                        webView.loadUrl(Config.DOMAIN+"score.php?num="+match.getNum());
                    } else {
                        // Offline, a short inline HTML notice is shown and no request is made.
                        webView.loadData("<h4><center>Add Network Connection For Latest Update</center></h4>", "text/html", "UTF-8");
                    }
                    webView.getSettings().setJavaScriptEnabled(true);
                    show_all_player.addView(webView);
                }else if(tab.getPosition()==1){
                    try {
                        // Line-ups are built 100 ms later, on a Handler of their own rather than
                        // `loops`, so this one-shot post is outside what onDestroy removes.
                        final Handler handler = new Handler();
                        Runnable r = new Runnable() {
                            public void run() {
                                TabSelectionAll();
                            }
                        };
                        handler.postDelayed(r, 100);
                    }catch (Exception e){
                        Log.e("error","Handler");
                    }
                }else if(tab.getPosition()==2){
                    show_all_player.removeAllViews();
                    WebView webView = new WebView(MatchActivity.this);
                    if (checkInternetConnection()) {
                        webView.loadUrl(Config.DOMAIN+"news.php?num="+match.getNum());
                    } else {
                        webView.loadData("<h4><center>Add Network Connection For Latest News</center></h4>", "text/html", "UTF-8");
                    }
                    webView.getSettings().setJavaScriptEnabled(true);
                    show_all_player.addView(webView);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Re-tapping the current tab runs the same loading as selecting it, so a second tap
            // refreshes the score page, line-ups or news.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if(tab.getPosition()==0){
                    show_all_player.removeAllViews();
                    WebView webView = new WebView(MatchActivity.this);
                    if (checkInternetConnection()) {
                        webView.loadUrl(Config.DOMAIN+"score.php?num="+match.getNum());
                    } else {
                        webView.loadData("<h4><center>Add Network Connection For Latest Update</center></h4>", "text/html", "UTF-8");
                    }
                    webView.getSettings().setJavaScriptEnabled(true);
                    show_all_player.addView(webView);
                }else if(tab.getPosition()==1){
                    try {
                        final Handler handler = new Handler();
                        Runnable r = new Runnable() {
                            public void run() {
                                TabSelectionAll();
                            }
                        };
                        handler.postDelayed(r, 100);
                    }catch (Exception e){
                        Log.e("error","Handler");
                    }
                }else if(tab.getPosition()==2){
                    show_all_player.removeAllViews();
                    WebView webView = new WebView(MatchActivity.this);
                    if (checkInternetConnection()) {
                        webView.loadUrl(Config.DOMAIN+"news.php?num="+match.getNum());
                    } else {
                        webView.loadData("<h4><center>Add Network Connection For Latest News</center></h4>", "text/html", "UTF-8");
                    }
                    webView.getSettings().setJavaScriptEnabled(true);
                    show_all_player.addView(webView);
                }
            }
        });

        // Makes the line-ups tab the first content; this fires onTabSelected with position 1, or
        // onTabReselected if that tab is already selected, and either path posts TabSelectionAll.
        tabLayout.getTabAt(1).select();

        // Both calls only schedule their first tick: the status text first changes after one
        // second and the header goals after 30 seconds. A failure while scheduling is only logged.
        try {
            reLoad();
            TimeCalculation();
        }catch (Exception e){
            Log.e("Error","Error Time");
        }


    }


    @Override
    protected void onDestroy() {
        // Stops both refresh loops, which would otherwise keep touching this screen's views.
        loops.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns true only when an active network exists and its type is Wi-Fi or mobile. Other types
     * and no active network both return false. Every online-only path in this class depends on
     * this result.
     */
    private boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) { // connected to the internet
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
     * Each call posts one tick a second later. The tick schedules the next one only in the live
     * and upcoming branches, so the loop ends once the match is complete or a tick throws.
     */
    private void TimeCalculation(){
        final int WAIT_TIME = 1000;
        Runnable r = new Runnable() {
            public void run() {
                try {
                    // The 12-hour pattern with an AM/PM marker must match the string
                    // AllTime.MyTimeZoon returns; a mismatch throws a ParseException, which the
                    // catch below logs, and no further tick is posted.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm a");
                    Date date1 = format.parse(AllTime.MyTimeZoon(match.getTimezone()));
                    long matchStartTime=date1.getTime();
                    long curTime = new Date().getTime();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date1);
                    // A match counts as live for two hours from kickoff. Example: kickoff 18:00
                    // gives an end of 20:00; at 19:30 the first branch applies, at 20:00:01 the
                    // complete branch, and at 17:00 the countdown.
                    calendar.add(Calendar.HOUR_OF_DAY, 2);
                    Date newDate = calendar.getTime();
                    long matchEndTime=newDate.getTime();
                    if (matchStartTime <= curTime && curTime <= matchEndTime) {
                        live.setText("Live Game");
                        live.setTextColor(Color.RED);
                        // The second-half time is checked only when a first-half time is present,
                        // and when present it replaces the first-half line rather than adding to
                        // it.
                        if(match.getFirst_half_time()!=null && match.getFirst_half_time().length()>0){
                            live.setText("Live Game"+"\n"+"1st Half :"+match.getFirst_half_time());
                            if(match.getSecond_half_time()!=null && match.getSecond_half_time().length()>0){
                                live.setText("Live Game"+"\n"+"2nd Half :"+match.getSecond_half_time());
                            }
                        }
                        // Each tick posts a new runnable through loops. The loop continues
                        // only through this call and the one in the upcoming branch.
                        TimeCalculation();
                    }else if(matchEndTime<curTime){
                        // The final score is appended to each name, e.g. a team name followed by
                        // (2). This branch posts no new tick.
                        live.setText("Complete Game");
                        live.setTextColor(Color.GREEN);
                        country_1.setText(FlugList.cnameBYCode(match.getTeam1())+"("+match.getGoals1()+")");
                        country_2.setText(FlugList.cnameBYCode(match.getTeam2())+"("+match.getGoals2()+")");
                    }else{
                        // The time from now to kickoff is requested in seconds and then formatted by
                        // AllTime.
                        long diff = AllTime.getDateDiff(new Date(),date1, TimeUnit.SECONDS);
                        String time = AllTime.convertToDaysHoursMinutes(diff);
                        live.setText("Next Game"+"\n"+time);
                        // White marks the countdown, red the live state and green the finished
                        // one.
                        live.setTextColor(Color.WHITE);
                        TimeCalculation();
                    }
                }catch (Exception e){
                    // A tick that throws only logs the error; no further tick is posted, so the
                    // status text stays as last set.
                    Log.e("datetime[datetime]",e.toString());
                }

            }
        };
        loops.postDelayed(r, WAIT_TIME);
    }


    /**
     * Score polling every 30 s. Every tick calls reLoad again, also when the device is offline,
     * which shows a toast, or when the update throws, so polling goes on until the screen is
     * destroyed.
     */
    private void reLoad(){
        final int WAIT_TIME = 30000;
        Runnable r1 = new Runnable() {
            @Override
            public void run() {
                if(checkInternetConnection()){
                    try {
                        // The match is fetched again by its number. A non-null result replaces
                        // `match`, so the ticker's half-time lines and goals and later tab loads
                        // use it.
                        Matches matches=WorldCupData.getMatchOnline(match.getNum());
                        if(matches!=null){
                            match=matches;
                            country_1.setText(FlugList.cnameBYCode(matches.getTeam1())+"("+matches.getGoals1()+")");
                            country_2.setText(FlugList.cnameBYCode(matches.getTeam2())+"("+matches.getGoals2()+")");
                        }
                    }catch (Exception e){
                        Log.e("error>[reLoad]", e.toString());
                    }
                }else{
                    // Offline, this toast repeats on every 30-second tick until a network returns
                    // or the screen is destroyed.
                    Toast.makeText(MatchActivity.this,"Add Network For Latest Update ",Toast.LENGTH_SHORT).show();
                }
                // A null result, a failed update and an offline tick all keep polling.
                reLoad();

            }
        };
        loops.postDelayed(r1, WAIT_TIME);
    }

    /**
     * Does nothing when offline, leaving the container as it was. Online, it asks for the match's
     * line-ups. Each Players entry holds two lists and is drawn by TabSelectionLoad, which clears
     * the container first, so with several entries only the last one's rows remain. A null or
     * empty answer falls back to the per-team squads.
     */
    private void TabSelectionAll(){
        if(checkInternetConnection()){
            show_all_player.removeAllViews();
            List<Players> players= WorldCupData.getPlayersByMatchIDOnline(this,match.getNum());
            if(players!=null){
                if(players.size()>0){
                    for (Players team :players){
                        TabSelectionLoad(team.getTeam1(),team.getTeam2());
                    }
                }else{
                    TabSelection11();
                }
            }else{
                TabSelection11();
            }

        }
    }

    /**
     * Builds rows from each team's squad, looked up by team code. Row i pairs player i of team 1
     * on the left with player i of team 2 on the right. Each name is cut at its first "(", e.g.
     * "Name (C)" becomes "Name ".
     */
    private void TabSelection11() {
        show_all_player.removeAllViews();
        List<Player> team1_p=WorldCupData.getPlayersByKeyOnline(this,match.getTeam1());
        List<Player> team2_p=WorldCupData.getPlayersByKeyOnline(this,match.getTeam2());
        // With equal lengths every row has both sides, and backgrounds alternate: even rows use
        // the custom dark colour and odd rows colorPrimaryDark.
        if(team1_p.size()==team2_p.size()) {
            int numb_get = 0;
            for (Player p_loop : team1_p) {
                View root = getLayoutInflater().inflate(R.layout.layout_player_list, null, false);
                TextView name_1 = (TextView) root.findViewById(R.id.playername_1);
                TextView name_2 = (TextView) root.findViewById(R.id.playername_2);
                try {
                    String p1 = p_loop.getName().split("\\(")[0];
                    String p2 = team2_p.get(numb_get).getName().split("\\(")[0];
                    name_1.setText(p1);
                    name_2.setText(p2);
                } catch (Exception e) {
                    // A row whose name handling throws is hidden with GONE but still added, and
                    // the counter still advances, so later rows keep their pairing and colour
                    // order.
                    root.setVisibility(View.GONE);
                    Log.e("error>[p parse]", e.toString());
                }
                if (numb_get % 2 == 0) {
                    root.setBackgroundColor(Color.parseColor("#FF2E2C48"));
                } else {
                    root.setBackgroundResource(R.color.colorPrimaryDark);
                }
                show_all_player.addView(root);
                numb_get++;
            }
        }else{
            // With unequal lengths the longer list sets the row count. Example: 23 against 21
            // gives 23 rows, and rows 21 and 22 (from 0) show only the left side. The missing side
            // is INVISIBLE, so it keeps its space and the columns stay aligned. Only even rows get
            // a colour here; odd rows keep the layout's background.
            if(team1_p.size()>=team2_p.size()){
                int numb_get = 0;
                for (Player p_loop : team1_p) {
                    View root = getLayoutInflater().inflate(R.layout.layout_player_list, null, false);
                    TextView name_1 = (TextView) root.findViewById(R.id.playername_1);
                    TextView name_2 = (TextView) root.findViewById(R.id.playername_2);
                    try {
                        String p1 = p_loop.getName().split("\\(")[0];
                        if(team2_p.size()>numb_get){
                            String p2 = team2_p.get(numb_get).getName().split("\\(")[0];
                            name_1.setText(p1);
                            name_2.setText(p2);
                        }else {
                            name_1.setText(p1);
                            root.findViewById(R.id.img_2).setVisibility(View.INVISIBLE);
                            name_2.setVisibility(View.INVISIBLE);
                        }

                    } catch (Exception e) {
                        root.setVisibility(View.GONE);
                        Log.e("error>[p parse]", e.toString());
                    }
                    if (numb_get % 2 == 0) {
                        root.setBackgroundColor(Color.parseColor("#FF2E2C48"));
                    }
                    show_all_player.addView(root);
                    numb_get++;
                }
            }else if(team1_p.size()<=team2_p.size()) {
                int numb_get = 0;
                for (Player p_loop : team2_p) {
                    View root = getLayoutInflater().inflate(R.layout.layout_player_list, null, false);
                    TextView name_1 = (TextView) root.findViewById(R.id.playername_1);
                    TextView name_2 = (TextView) root.findViewById(R.id.playername_2);
                    try {
                        String p1 = p_loop.getName().split("\\(")[0] + "\n";

                            if(team1_p.size()>numb_get){
                                String p2 = team1_p.get(numb_get).getName().split("\\(")[0];
                                name_1.setText(p2);
                                name_2.setText(p1);
                            }else {
                                name_2.setText(p1);
                                root.findViewById(R.id.img_1).setVisibility(View.INVISIBLE);
                                name_1.setVisibility(View.INVISIBLE);
                            }


                    } catch (Exception e) {
                        root.setVisibility(View.GONE);
                        Log.e("error>[p parse]", e.toString());
                    }
                    if (numb_get % 2 == 0) {
                        root.setBackgroundColor(Color.parseColor("#FF2E2C48"));
                    }
                    show_all_player.addView(root);
                    numb_get++;
                }
            }
        }
    }


    /**
     * Draws one Players entry with the same row pairing, colours and hiding rules as
     * TabSelection11. Full names are shown uncut, and each side also gets a photo that Picasso
     * loads by player id.
     */
    private void TabSelectionLoad(List<Player> team1,List<Player> team2){
        show_all_player.removeAllViews();
        if(team1.size()==team2.size()){
            int numb_get=0;
            for(Player p_loop:team1){
                View root= getLayoutInflater().inflate(R.layout.layout_player_list,null,false);
                TextView name_1=(TextView) root.findViewById(R.id.playername_1);
                TextView name_2=(TextView) root.findViewById(R.id.playername_2);
                ImageView img1=(ImageView) root.findViewById(R.id.img_1);
                ImageView img2=(ImageView) root.findViewById(R.id.img_2);
                try{
                    name_1.setText(p_loop.getName());
                    name_2.setText(team2.get(numb_get).getName());
                    // The picture address embeds the player's id and asks the service for a
                    // default picture when none exists.
                    Picasso.get()
                            .load("https://api.fifa.com/api/v1/picture/players/2018fwc/"+p_loop.getId()+"_sq-300_jpg?allowDefaultPicture=true")
                            .into(img1);
                    Picasso.get()
                            .load("https://api.fifa.com/api/v1/picture/players/2018fwc/"+team2.get(numb_get).getId()+"_sq-300_jpg?allowDefaultPicture=true")
                            .into(img2);

                }catch(Exception e){
                    root.setVisibility(View.GONE);
                    Log.e("error>[p parse]",e.toString());
                }
                if(numb_get%2==0){
                    root.setBackgroundColor(Color.parseColor("#FF2E2C48"));
                }else{
                    root.setBackgroundResource(R.color.colorPrimaryDark);
                }

                show_all_player.addView(root);
                numb_get++;
            }
        }else{
            // Team 1 is longer: extra rows show only the left player and photo, and the right
            // image and name are hidden.
            if(team1.size()>=team2.size()){
                int numb_get=0;
                for(Player p_loop:team1){
                    View root= getLayoutInflater().inflate(R.layout.layout_player_list,null,false);
                    TextView name_1=(TextView) root.findViewById(R.id.playername_1);
                    TextView name_2=(TextView) root.findViewById(R.id.playername_2);
                    ImageView img1=(ImageView) root.findViewById(R.id.img_1);
                    ImageView img2=(ImageView) root.findViewById(R.id.img_2);
                    try{
                        if(team2.size()>numb_get){
                            name_1.setText(p_loop.getName());
                            name_2.setText(team2.get(numb_get).getName());
                            Picasso.get()
                                    .load("https://api.fifa.com/api/v1/picture/players/2018fwc/"+p_loop.getId()+"_sq-300_jpg?allowDefaultPicture=true")
                                    .into(img1);
                            Picasso.get()
                                    .load("https://api.fifa.com/api/v1/picture/players/2018fwc/"+team2.get(numb_get).getId()+"_sq-300_jpg?allowDefaultPicture=true")
                                    .into(img2);
                        }else{
                            name_1.setText(p_loop.getName());
                            Picasso.get()
                                    .load("https://api.fifa.com/api/v1/picture/players/2018fwc/"+p_loop.getId()+"_sq-300_jpg?allowDefaultPicture=true")
                                    .into(img1);
                            root.findViewById(R.id.img_2).setVisibility(View.INVISIBLE);
                            name_2.setVisibility(View.INVISIBLE);
                        }

                    }catch(Exception e){
                        root.setVisibility(View.GONE);
                        Log.e("error>[p parse]",e.toString());
                    }
                    if(numb_get%2==0){
                        root.setBackgroundColor(Color.parseColor("#FF2E2C48"));
                    }

                    show_all_player.addView(root);
                    numb_get++;
                }
            }else if(team1.size()<=team2.size()){
                int numb_get=0;
                for(Player p_loop:team2){
                    View root= getLayoutInflater().inflate(R.layout.layout_player_list,null,false);
                    TextView name_1=(TextView) root.findViewById(R.id.playername_1);
                    TextView name_2=(TextView) root.findViewById(R.id.playername_2);
                    ImageView img1=(ImageView) root.findViewById(R.id.img_1);
                    ImageView img2=(ImageView) root.findViewById(R.id.img_2);
                    try{
                        if(team1.size()>numb_get){
                            name_1.setText(team1.get(numb_get).getName());
                            name_2.setText(p_loop.getName());
                            Picasso.get()
                                    .load("https://api.fifa.com/api/v1/picture/players/2018fwc/"+team1.get(numb_get).getId()+"_sq-300_jpg?allowDefaultPicture=true")
                                    .into(img1);
                            Picasso.get()
                                    .load("https://api.fifa.com/api/v1/picture/players/2018fwc/"+team2.get(numb_get).getId()+"_sq-300_jpg?allowDefaultPicture=true")
                                    .into(img2);
                        }else{
                            name_2.setText(p_loop.getName());
                            Picasso.get()
                                    .load("https://api.fifa.com/api/v1/picture/players/2018fwc/"+team2.get(numb_get).getId()+"_sq-300_jpg?allowDefaultPicture=true")
                                    .into(img2);
                            root.findViewById(R.id.img_1).setVisibility(View.INVISIBLE);
                            name_1.setVisibility(View.INVISIBLE);
                        }

                    }catch(Exception e){
                        root.setVisibility(View.GONE);
                        Log.e("error>[p parse]",e.toString());
                    }
                    if(numb_get%2==0){
                        root.setBackgroundColor(Color.parseColor("#FF2E2C48"));
                    }

                    show_all_player.addView(root);
                    numb_get++;
                }
            }
        }

    }



}
