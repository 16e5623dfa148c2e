package qosi.fr.usingqosiframework.usage;

import qosiframework.TestModule.Model.LocationType;

/**
 * Told where the user said they are once a usage sheet or dialog closes.
 */
public interface UsageListener {

    /**
     * @param usage the tapped location, or unspecified when the question was closed without one
     */
    void chosenUsage(LocationType usage);
}
