/*
 * Checks that the about page names the region while no department is set, and names the department
 * once one is. It does this by adding the fragment to a bare activity twice, once on each side of
 * a department change.
 */
package qosi.fr.usingqosiframework.about;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import qosi.fr.usingqosiframework.HDFTheme;
import qosi.fr.usingqosiframework.R;

@RunWith(RobolectricTestRunner.class)
public class HDFAboutFragmentTest {

    @After
    public void resetTheme() throws Exception {
        // HDFTheme keeps its instance in the static field current; nulling it by reflection keeps
        // the department set in this test out of later tests.
        Field current = HDFTheme.class.getDeclaredField("current");
        current.setAccessible(true);
        current.set(null, null);
    }

    private String aboutText() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        // commitNow creates the fragment's view at once, so the text can be read on the next line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HDFAboutFragment()).commitNow();
        return ((TextView) activity.findViewById(R.id.about_textview)).getText().toString();
    }

    @Test
    public void aboutTextNamesTheDepartmentOrTheRegion() {
        assertTrue(aboutText().contains(" la région des Hauts-de-France"));
        HDFTheme.getCurrent().setCurrentDepartment("59000");
        assertTrue(aboutText().contains(" le département du Nord"));
    }
}
