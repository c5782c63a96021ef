/*
 * Two states a registration id can be reported in, CHANGED or NORMAL.
 */
package uz.dev.lib.gcm;

public enum RegIdState {
	CHANGED, NORMAL
}
