/*
 * A pair of final fields set once; the value may be any object, including null.
 */
package uz.dev.lib.util;

/**
 * One entry for AbsBillingUiHelper.putData.
 */
public class KeyValuePair {
    public final String key;
    public final Object value;

    public KeyValuePair(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
