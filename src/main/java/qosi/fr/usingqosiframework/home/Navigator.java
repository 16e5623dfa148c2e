/*
 * Static helpers holding no state. Each takes the current activity, which serves as the Context
 * for the Intent.
 */
package qosi.fr.usingqosiframework.home;

import android.app.Activity;
import android.content.Intent;

/**
 * Moves between the app's screens.
 */
public class Navigator {

    /**
     * Opens the home screen and closes the splash, so that back does not return to it.
     */
    public static void startSplashToHome(Activity splash) {
        splash.startActivity(new Intent(splash, HomeActivity.class));
        splash.finish();
    }
}
