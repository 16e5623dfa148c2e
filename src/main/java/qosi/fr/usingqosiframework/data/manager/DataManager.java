/*
 * Stateless singleton over the string arrays that the drive-test pickers show. The step methods
 * move an index by one and keep it inside the array. The parse methods turn a display entry into a
 * number: a count of seconds or of megabytes. Both parse methods go through one routine that
 * splits the entry into a number and a unit.
 */
package qosi.fr.usingqosiframework.data.manager;

/**
 * Steps through the drive-test option arrays and turns their entries into numbers.
 */
public class DataManager {
    private static final String INFINITE = "\u221e";
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static DataManager sInstance;

    public static DataManager getInstance() {
        if (sInstance == null) {
            sInstance = new DataManager();
        }
        return sInstance;
    }

    /**
     * The index one step up or down in the count array, kept within it.
     */
    public int addOrRemoveCount(boolean add, String[] arr, int index) {
        return step(add, arr, index);
    }

    /**
     * The index one step up or down in the interval array, kept within it.
     */
    public int addOrRemoveInterval(boolean add, String[] arr, int index) {
        return step(add, arr, index);
    }

    private int step(boolean add, String[] arr, int index) {
        // Clamps to the range 0 to length - 1. For example, with five entries, adding at index 4
        // gives min(4, 5) = 4, and removing at index 0 gives max(0, -1) = 0. An empty array gives
        // max(0, -1) = 0.
        return Math.max(0, Math.min(arr.length - 1, add ? index + 1 : index - 1));
    }

    /**
     * Seconds in an entry such as "30 s", "2 min" or "1 h"; "∞" gives Integer.MAX_VALUE.
     */
    public int getValueInSec(String value) {
        return parse(value, new String[]{"s", "min", "h"}, new int[]{1, 60, 3600});
    }

    /**
     * Seconds in a maximum duration entry, written as getValueInSec reads it.
     */
    public int getTimeFromValue(String value) {
        return getValueInSec(value);
    }

    /**
     * Megabytes in an entry such as "500 Mo" or "1 Go" (1000 Mo); "∞" gives Integer.MAX_VALUE.
     */
    public int getMoFromValue(String value) {
        return parse(value, new String[]{"Mo", "Go"}, new int[]{1, 1000});
    }

    /**
     * A number followed by one of the units, times that unit's factor.
     */
    private int parse(String value, String[] units, int[] factors) {
        // Checked before splitting, because the infinity entry has no number and no unit.
        if (INFINITE.equals(value)) {
            return Integer.MAX_VALUE;
        }
        // "2 min" splits into ["2", "min"], which matches units[1] and gives 2 * 60 = 120. An
        // entry with no space leaves parts one long, so reading parts[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = value.trim().split("\\s+");
        for (int i = 0; i < units.length; i++) {
            if (units[i].equals(parts[1])) {
                return Integer.parseInt(parts[0]) * factors[i];
            }
        }
        // Reached when the second word matches none of the units, including a difference in case
        // such as "MIN".
        throw new IllegalArgumentException("Unknown unit in " + value);
    }
}
