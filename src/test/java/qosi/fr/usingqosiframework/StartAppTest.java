/*
 * Starts the local measurement server, points the app's preferences at it, grants the splash
 * permissions and starts whichever activity the manifest marks as launcher. The main looper is
 * then moved on ten seconds so the splash opens the home. The home is built from the splash's
 * outgoing intent and torn down again. show prints every visible text of a screen and renders its
 * decor view to a PNG.
 */
package qosi.fr.usingqosiframework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import measurementserver.MeasurementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import qosi.fr.usingqosiframework.home.HomeActivity;
import qosi.fr.usingqosiframework.util.PermissionUtil;

/**
 * The README's start example: runs the launcher activity that the manifest declares, with the
 * measurement server replacement running, follows it to the home screen, prints what each screen
 * shows and saves a screenshot of each under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @Test
    public void launcherShowsSplashThenHome() throws Exception {
        MeasurementServer server = MeasurementServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The URL is stored before the launcher activity is built, so the app sees the local
            // server's address from its first read.
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("qosi_server_url", server.getBaseUrl()).commit();
            // Granting both permissions up front keeps the refused-permission path out of this
            // run.
            shadowOf(app).grantPermissions(PermissionUtil.mHautsDeFrancePermissions);

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launcher class is read from the launch intent, so the test follows a change of
            // launcher in the manifest. setup() runs create, start and resume, then makes the
            // activity visible.
            Activity splash = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            show("splash", splash);

            // No location fix comes: the splash's 10 s timer opens the home with the regional theme.
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
            // getNextStartedActivity removes the intent from Robolectric's queue, so it is read
            // only once, here.
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
            show("home", home.get());
            // The home stays registered on the EventBus until it stops.
            home.pause().stop().destroy();
        } finally {
            // This sits in finally, so a failing assertion does not leave the server running.
            server.stop();
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "):" + texts);
        // 720 × 1280 px is the configured 360 × 640 dp times xhdpi's factor of 2. measure and
        // layout run first so that draw has sizes to work with.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; the target directory must
        // already exist, or FileOutputStream throws FileNotFoundException.
        File file = new File("target/screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Returns for both INVISIBLE and GONE, which also skips every child of a hidden group.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
