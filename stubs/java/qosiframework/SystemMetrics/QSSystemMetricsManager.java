/*
 * Stand-in for the maker's measurement SDK (qosiframework), which no registry serves: only the
 * members that the app calls, written from its callers.
 */
package qosiframework.SystemMetrics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Observable;

import qosiframework.TestModule.Interfaces.ICompletionHandler;
import qosiframework.TestModule.Model.Exceptions.QSGenericException;
import qosiframework.TestModule.Model.Exceptions.QSTestError;
import qosiframework.TestModule.Model.QSLocationPlace;
import qosiframework.TestModule.Model.QSNetworkFamily;

/**
 * Device metrics: location fixes (handed to the observers), geocoding and the current network.
 */
public class QSSystemMetricsManager extends Observable {
    private static QSSystemMetricsManager instance;

    private Context mContext;
    private String mLastCity;

    /** Each fix of the location providers goes to every observer. */
    private final LocationListener mLocationListener = location -> {
        setChanged();
        notifyObservers(location);
    };

    public static synchronized QSSystemMetricsManager getInstance() {
        if (instance == null) { instance = new QSSystemMetricsManager(); }
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Needs the fine location permission; fixes arrive on the main thread. */
    @SuppressLint("MissingPermission")
    public void startLocationTracking() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationListener, Looper.getMainLooper());
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mLocationListener, Looper.getMainLooper());
    }

    /**
     * Asks the platform geocoder for the first address of the location; its postal code reaches
     * onSuccess before this method returns, and its city is kept for getLastCity. No
     * address with a postal code gives noResult, a geocoder failure networkError.
     */
    public void geocode(Location location, ICompletionHandler<QSLocationPlace> handler) throws QSGenericException {
        if (mContext == null) {
            throw new QSGenericException("init(Context) was not called");
        }
        List<Address> addresses;
        try {
            addresses = new Geocoder(mContext, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            handler.onError(QSTestError.networkError, e.getMessage(), location);
            return;
        }
        if (addresses == null || addresses.isEmpty() || addresses.get(0).getPostalCode() == null) {
            handler.onError(QSTestError.noResult, "no address", location);
            return;
        }
        mLastCity = addresses.get(0).getLocality();
        handler.onSuccess(new QSLocationPlace(addresses.get(0).getPostalCode()));
    }

    /** City of the last successful geocode, null before. */
    public String getLastCity() {
        return mLastCity;
    }

    public QSNetworkFamily getNetworkFamily() {
        NetworkInfo info = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return QSNetworkFamily.unknownFamily;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return QSNetworkFamily.wifiFamily;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return QSNetworkFamily.unknownFamily;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return QSNetworkFamily._2GFamily;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return QSNetworkFamily._3GFamily;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return QSNetworkFamily._4GFamily;
            default:
                return QSNetworkFamily.cellularFamily;
        }
    }

    /** Short text of the current network, such as "4G" or "Wi-Fi". */
    public String getNetworkTechnoString() {
        switch (getNetworkFamily()) {
            case wifiFamily: return "Wi-Fi";
            case _2GFamily: return "2G";
            case _3GFamily: return "3G";
            case _4GFamily: return "4G";
            case cellularFamily: return "Mobile";
            default: return "Inconnu";
        }
    }

    public String getOperatorName() {
        return ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
    }
}
