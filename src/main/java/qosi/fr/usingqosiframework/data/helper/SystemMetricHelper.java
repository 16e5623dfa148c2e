/*
 * Static wrapper over the SDK's QSSystemMetricsManager singleton. Each method fetches
 * getInstance() and forwards one call, so all callers share that one manager's state.
 * init(Context) has to come first. The network methods then return the manager's current readings
 * at the moment they are called.
 */
package qosi.fr.usingqosiframework.data.helper;

import android.content.Context;

import qosiframework.SystemMetrics.QSSystemMetricsManager;
import qosiframework.TestModule.Model.QSNetworkFamily;

/**
 * Static access to the SDK's system metrics manager.
 */
public class SystemMetricHelper {

    /**
     * Must run before the other methods.
     */
    public static void init(Context context) {
        QSSystemMetricsManager.getInstance().init(context);
    }

    /**
     * Starts the location fixes that the manager hands to its observers; needs the fine location
     * permission.
     */
    public static void buildLocationTracker() {
        QSSystemMetricsManager.getInstance().startLocationTracking();
    }

    /**
     * TestScenarioActivity compares this family with wifiFamily to choose between the youtube and
     * streaming actions of a full test.
     */
    public static QSNetworkFamily getNetWorkFamily() {
        return QSSystemMetricsManager.getInstance().getNetworkFamily();
    }

    /**
     * Short text of the current network, such as "4G" or "Wi-Fi".
     */
    public static String getNetWorkTechnoString() {
        return QSSystemMetricsManager.getInstance().getNetworkTechnoString();
    }
}
