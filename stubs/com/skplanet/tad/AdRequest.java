// Stand-in for T ad's AdRequest, which no registry serves: only its error codes.
package com.skplanet.tad;

public class AdRequest {
    public enum ErrorCode {
        NO_FILL, INVALID_REQUEST, NETWORK_ERROR, INTERNAL_ERROR
    }
}
