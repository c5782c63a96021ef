// Stand-in for Play services' GooglePlayServicesNotAvailableException, which no registry serves.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException() {
        super("Google Play services are not available");
    }
}
