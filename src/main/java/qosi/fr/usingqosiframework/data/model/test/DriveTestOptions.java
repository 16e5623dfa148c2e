/*
 * Serializable so that it can travel as the EXTRA_DRIVE_OPTIONS intent extra into
 * TestScenarioActivity. That activity multiplies interval and duration by 1000 to get
 * milliseconds, and maxTraffic by 1000000 to get bytes. Integer.MAX_VALUE, which DataManager gives
 * for an infinite entry, still fits in those long products.
 */
package qosi.fr.usingqosiframework.data.model.test;

import java.io.Serializable;

/**
 * Options of a drive test: how many runs, seconds between two runs, and the limits in seconds and
 * megabytes after which no new run starts.
 */
public class DriveTestOptions implements Serializable {
    private final int count;
    private final int interval;
    private final int duration;
    private final int maxTraffic;

    public DriveTestOptions(int count, int interval, int duration, int maxTraffic) {
        this.count = count;
        this.interval = interval;
        this.duration = duration;
        this.maxTraffic = maxTraffic;
    }

    public int getCount() { return count; }
    public int getInterval() { return interval; }
    public int getDuration() { return duration; }
    public int getMaxTraffic() { return maxTraffic; }
}
