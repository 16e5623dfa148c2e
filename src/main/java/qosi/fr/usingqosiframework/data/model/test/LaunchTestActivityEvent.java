/*
 * Immutable event. HomeActivity receives it, asks for the location, and then copies all three
 * fields into the extras of the test screen.
 */
package qosi.fr.usingqosiframework.data.model.test;

/**
 * Posted on the EventBus when the user launches a test. mChoice is "extra_full_test",
 * "extra_speed_test" or "extra_drive_test"; mTestType is the test run by each drive test run.
 */
public class LaunchTestActivityEvent {
    public final String mChoice;
    public final String mTestType;
    public final DriveTestOptions mDriveTestOptions;

    public LaunchTestActivityEvent(String choice, String testType, DriveTestOptions driveTestOptions) {
        this.mChoice = choice;
        this.mTestType = testType;
        this.mDriveTestOptions = driveTestOptions;
    }

    /**
     * For a full or speed test, where mChoice is itself the test to run, so the test type stays
     * null.
     */
    public LaunchTestActivityEvent(String choice, DriveTestOptions driveTestOptions) {
        this(choice, null, driveTestOptions);
    }
}
