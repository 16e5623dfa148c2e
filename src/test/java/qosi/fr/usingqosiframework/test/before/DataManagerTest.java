package qosi.fr.usingqosiframework.test.before;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.ToIntFunction;

import qosi.fr.usingqosiframework.R;
import qosi.fr.usingqosiframework.data.manager.DataManager;

/**
 * The drive options: steps through the arrays and the numbers read from their entries.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private final DataManager mManager = DataManager.getInstance();

    @Test
    public void stepsMoveByOneAndStayInsideTheArray() {
        String[] arr = {"1", "2", "3"};
        assertEquals(1, mManager.addOrRemoveCount(true, arr, 0));
        assertEquals(2, mManager.addOrRemoveCount(true, arr, 2));
        assertEquals(0, mManager.addOrRemoveCount(false, arr, 0));
        assertEquals(1, mManager.addOrRemoveInterval(false, arr, 2));
        assertEquals(2, mManager.addOrRemoveInterval(true, arr, 2));
        assertEquals(0, mManager.addOrRemoveInterval(false, arr, 0));
    }

    @Test
    public void readsEveryEntryOfTheArraysAndRejectsUnknownUnits() {
        int max = Integer.MAX_VALUE;
        assertArrayEquals(new int[]{10, 30, 60, 120, 300, 600}, read(R.array.test_interval, mManager::getValueInSec));
        assertArrayEquals(new int[]{max, 1800, 3600, 7200, 14400}, read(R.array.max_duration_str, mManager::getTimeFromValue));
        assertArrayEquals(new int[]{max, 100, 500, 1000, 5000}, read(R.array.max_traffic_str, mManager::getMoFromValue));
        assertThrows(IllegalArgumentException.class, () -> mManager.getValueInSec("2 jours"));
        assertThrows(IllegalArgumentException.class, () -> mManager.getMoFromValue("2 Ko"));
    }

    private static int[] read(int arrayId, ToIntFunction<String> parser) {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String[] entries = res.getStringArray(arrayId);
        int[] values = new int[entries.length];
        for (int i = 0; i < entries.length; i++) {
            values[i] = parser.applyAsInt(entries[i]);
        }
        return values;
    }
}
