package com.sollefen.fifaworldcuprussia;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app's screens in Robolectric as Android does: the launcher activity that the
 * manifest names, then each activity that a screen starts.
 */
public class Screens {

    public static Activity launch() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.sollefen.fifaworldcuprussia.com.squareup.picasso");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.sollefen.fifaworldcuprussia");
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * The app's next activity that the given one started, started in turn; system requests such
     * as the permission request are passed over.
     */
    public static Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    public static Activity next(Activity from) throws Exception {
        Intent intent = nextIntent(from);
        assertNotNull("nothing was started", intent);
        return open(intent);
    }

    /** Opens the screen behind a drawer item. */
    public static Activity openFrom(Activity from, int drawerItem) throws Exception {
        drawerItem(from, drawerItem);
        return next(from);
    }

    /** Runs the main looper's clock forward. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, and the background tasks that post to it, until the view has rows. */
    public static void settle(ViewGroup view) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle(600);
            if (view.getChildCount() > 0) {
                break;
            }
            Thread.sleep(50);
        }
    }

    public static void drawerItem(Activity activity, int itemId) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
    }

    /** Every shown text under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
