/*
 * Two stateless lookups for the usage question: whether a network family counts as mobile, and
 * which drawable stands for a chosen location.
 */
package qosi.fr.usingqosiframework.usage;

import qosi.fr.usingqosiframework.R;

import qosiframework.TestModule.Model.LocationType;
import qosiframework.TestModule.Model.QSNetworkFamily;

/**
 * Helpers of the where-are-you question.
 */
public class UsageUtil {

    /**
     * True when the network family is a mobile one (2G, 3G, 4G or unqualified cellular).
     */
    public static boolean isCellularTechno(QSNetworkFamily techno) {
        // These are identity checks on enum constants, so a null family gives false instead of an
        // exception, and every other family is false too.
        return techno == QSNetworkFamily._2GFamily || techno == QSNetworkFamily._3GFamily
                || techno == QSNetworkFamily._4GFamily || techno == QSNetworkFamily.cellularFamily;
    }

    /**
     * The usage drawable of a location, the inverse of UiUtil.getLocationType.
     * @return a drawable id, or -1 for unspecified (or null)
     */
    public static int getUsageDrawable(LocationType usage) {
        if (usage == LocationType.indoor) {
            return R.drawable.usage_indoor;
        } else if (usage == LocationType.outdoor) {
            return R.drawable.usage_outdoor;
        } else if (usage == LocationType.car) {
            return R.drawable.usage_car;
        } else if (usage == LocationType.transport) {
            return R.drawable.usage_transport;
        }
        // Example: UiUtil.getLocationType(-1) matches no drawable and gives unspecified, so the
        // round trip also holds for the empty case.
        return -1;
    }
}
