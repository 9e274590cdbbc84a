/*
 * Sets activity_start_timezoon as this screen's content when created; no view is looked up, no
 * listener is set and no data is loaded.
 */
package com.sollefen.fifaworldcuprussia;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

public class StartTimezoonActivity extends AppCompatActivity {
    private ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_timezoon);
    }
}
