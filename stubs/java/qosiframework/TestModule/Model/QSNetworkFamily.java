/*
 * Stand-in for the maker's measurement SDK (qosiframework), which no registry serves: only the
 * members that the app calls, written from its callers.
 */
package qosiframework.TestModule.Model;

/** The kind of network the device is on. */
public enum QSNetworkFamily {
    unknownFamily, wifiFamily, _2GFamily, _3GFamily, _4GFamily, cellularFamily
}
