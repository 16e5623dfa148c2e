/*
 * Checks that DataManager.addOrRemoveCount keeps a step inside its array: adding at the last index
 * and removing at index zero both return the index unchanged.
 */
package qosi.fr.usingqosiframework.test.before;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import qosi.fr.usingqosiframework.data.manager.DataManager;

/**
 * The drive options' steps at the ends of their arrays, which the test tab's test does not reach.
 */
public class DataManagerTest {

    @Test
    public void stepsStayInsideTheArray() {
        String[] arr = {"1", "2", "3"};
        assertEquals(2, DataManager.getInstance().addOrRemoveCount(true, arr, 2));
        assertEquals(0, DataManager.getInstance().addOrRemoveCount(false, arr, 0));
    }
}
