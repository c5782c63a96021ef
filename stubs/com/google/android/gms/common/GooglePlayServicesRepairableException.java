// Stand-in for Play services' GooglePlayServicesRepairableException, which no registry serves.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
