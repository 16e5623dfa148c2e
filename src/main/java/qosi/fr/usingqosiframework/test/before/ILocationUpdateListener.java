/*
 * Callback that receives a Location each time an implementer is notified.
 */
package qosi.fr.usingqosiframework.test.before;

import android.location.Location;

public interface ILocationUpdateListener {
    void onLocationUpdate(Location location);
}
