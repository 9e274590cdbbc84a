/*
 * Works as the launch screen for choosing a favourite country. It reads "my_country_name" from
 * default preferences. While that key still holds the sentinel default, it lists every FlugList
 * entry as a tappable flag row and offers a skip button; both save a name and code, then open
 * MainActivity. Any stored value, a country or "0", goes straight to MainActivity.
 */
package com.sollefen.fifaworldcuprussia;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollefen.fifaworldcuprussia.Entity.Static.FlugList;

public class StartCountryActivity extends AppCompatActivity {
    private LinearLayout show_all_country;
    private LayoutInflater inflater;
    private View root;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_country);

        // permitAll lifts the thread policy's checks, such as network and disk access, for the
        // main thread, and the main thread is shared by the activities opened after this one.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.INTERNET},1);

        // The sentinel default means nothing has been chosen yet; "0" means the choice was
        // skipped; anything else is a saved country.
        String my_country_name=PreferenceManager.getDefaultSharedPreferences(this).getString("my_country_name", "defaultStringIfNothingFound");
        if(my_country_name.equals("defaultStringIfNothingFound")){

            inflater=getLayoutInflater();
            show_all_country=(LinearLayout) findViewById(R.id.show_all_country);

            // Each entry is an Object[] whose index 1 names the flag drawable and the shown label,
            // and whose index 2 is the code saved on tap.
            for (final Object[] countryInfo: FlugList.flugList()){
                String fileName = (String) countryInfo[1];
                root=inflater.inflate(R.layout.layout_country,null,false);

                ImageView country_img=(ImageView) root.findViewById(R.id.conuntry_image);
                country_img.setImageResource(getResources().getIdentifier(fileName, "drawable", getPackageName()));

                TextView country_name=(TextView) root.findViewById(R.id.country_name);
                // Underscores become spaces and the text is upper-cased, so a name like new_land
                // is shown as NEW LAND.
                final String nName=fileName.replace("_"," ");
                country_name.setText(nName.toUpperCase());
                FrameLayout country_freamlayout=(FrameLayout) root.findViewById(R.id.country_freamlayout);

                // Each listener reads its own loop entry through the final countryInfo, so a tap
                // saves the row it was built for.
                country_freamlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreferenceManager.getDefaultSharedPreferences(StartCountryActivity.this).edit().putString("my_country_name", (String) countryInfo[1]).apply();
                        PreferenceManager.getDefaultSharedPreferences(StartCountryActivity.this).edit().putString("my_country_code",(String) countryInfo[2]).apply();
                        Intent mainIntent = new Intent(StartCountryActivity.this,MainActivity.class);
                        startActivity(mainIntent);
                        Toast.makeText(StartCountryActivity.this,nName,Toast.LENGTH_SHORT).show();
                    }
                });
                show_all_country.addView(root);
            }
            Button go_main=(Button)findViewById(R.id.go_main);
            go_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Storing "0" for both keys skips the choice; on the next launch the "0"
                    // branch opens MainActivity directly.
                    PreferenceManager.getDefaultSharedPreferences(StartCountryActivity.this).edit().putString("my_country_name", "0").apply();
                    PreferenceManager.getDefaultSharedPreferences(StartCountryActivity.this).edit().putString("my_country_code", "0").apply();
                    Intent mainIntent = new Intent(StartCountryActivity.this,MainActivity.class);
                    startActivity(mainIntent);
                }
            });



        }else if(my_country_name.equals("0")){
            Intent mainIntent = new Intent(StartCountryActivity.this,MainActivity.class);
            startActivity(mainIntent);
        }else{
            Intent mainIntent = new Intent(StartCountryActivity.this,MainActivity.class);
            startActivity(mainIntent);
        }
    }
}
