package com.sollefen.fifaworldcuprussia.Core;

import android.content.Context;

import com.sollefen.fifaworldcuprussia.R;

import java.io.InputStream;
import java.util.Scanner;

public class CustomData {

    /**
     * The bundled matches of the tournament (res/raw/matches.json) as one JSON string.
     */
    public static String getMatches(Context context) {
        InputStream inputStream = context.getResources().openRawResource(R.raw.matches);
        Scanner scanner = new Scanner(inputStream, "UTF-8").useDelimiter("\\A");
        String json = scanner.hasNext() ? scanner.next() : "";
        scanner.close();
        return json;
    }

    /**
     * True for a whole number such as a goal count; false for null, empty or any other text.
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("-?\\d+");
    }
}
