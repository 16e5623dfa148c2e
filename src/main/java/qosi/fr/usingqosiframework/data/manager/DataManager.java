package qosi.fr.usingqosiframework.data.manager;

/**
 * Steps through the drive-test option arrays and turns their entries into numbers.
 */
public class DataManager {
    private static final String INFINITE = "\u221e";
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
        return Math.max(0, Math.min(arr.length - 1, add ? index + 1 : index - 1));
    }

    /**
     * Seconds in an entry such as "30 s", "2 min" or "1 h"; "∞" gives Integer.MAX_VALUE.
     */
    public int getValueInSec(String value) {
        if (INFINITE.equals(value)) {
            return Integer.MAX_VALUE;
        }
        String[] parts = value.trim().split("\\s+");
        int number = Integer.parseInt(parts[0]);
        switch (parts[1]) {
            case "s":
                return number;
            case "min":
                return number * 60;
            case "h":
                return number * 3600;
            default:
                throw new IllegalArgumentException("Unknown time unit in " + value);
        }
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
        if (INFINITE.equals(value)) {
            return Integer.MAX_VALUE;
        }
        String[] parts = value.trim().split("\\s+");
        int number = Integer.parseInt(parts[0]);
        switch (parts[1]) {
            case "Mo":
                return number;
            case "Go":
                return number * 1000;
            default:
                throw new IllegalArgumentException("Unknown data unit in " + value);
        }
    }
}
