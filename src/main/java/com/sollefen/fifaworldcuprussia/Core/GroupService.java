/*
 * Builds a plain-text ACTION_SEND intent whose subject is the app name and whose body adds a fixed
 * tagline to that name, then starts it through the system chooser; MainActivity calls it from its
 * share drawer item.
 */
package com.sollefen.fifaworldcuprussia.Core;

import android.content.Context;
import android.content.Intent;

import com.sollefen.fifaworldcuprussia.R;

public class GroupService {

    /**
     * Opens the system share chooser with a short text about the app.
     */
    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
                + ": fixtures, groups, live scores, lineups and news of the 2018 World Cup in Russia.");
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
