/*
 * Handles two map tasks: attaching a fresh SupportMapFragment under a parent fragment, and
 * pointing a GoogleMap at the device's most recent cached position. The second method reads the
 * last known location of every enabled provider through LocationManager, keeps the newest, then
 * moves or animates the camera there. The camera stays put when no provider has a cached fix.
 */
package qosi.fr.usingqosiframework.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

/**
 * Map helpers.
 */
public class GMapUtil {

    /**
     * Adds a new map fragment into the parent's container, at once, and returns it.
     */
    public static SupportMapFragment addSupportMapFragment(Fragment parent, int containerId) {
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // commitNow attaches the fragment before returning, so the returned instance is already in
        // the parent's child manager; like any commit, it throws IllegalStateException after the
        // parent's state is saved.
        parent.getChildFragmentManager().beginTransaction().add(containerId, mapFragment).commitNow();
        return mapFragment;
    }

    /**
     * Shows the user's position on the map and centres it, at the given zoom, on the newest last
     * known location of the enabled providers, if there is one. The caller holds the location
     * permission.
     */
    @SuppressLint("MissingPermission")
    public static void setMyLastKnownLocationOnMap(Activity activity, GoogleMap map, boolean animate, int zoom,
                                                   boolean showMyLocationButton) {
        map.setMyLocationEnabled(true);
        map.getUiSettings().setMyLocationButtonEnabled(showMyLocationButton);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        // getProviders(true) lists enabled providers only. Example: a gps fix at time 100 and a
        // network fix at time 250 give the network fix. On equal times the provider listed first
        // is kept, because the comparison is strict.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        if (last == null) {
            return;
        }
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(last.getLatitude(), last.getLongitude()), zoom);
        if (animate) {
            map.animateCamera(update);
        } else {
            map.moveCamera(update);
        }
    }
}
