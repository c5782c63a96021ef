/*
 * Declares one method that persists a Data value and returns a boolean result.
 */
package uz.dev.lib.pref;

public interface PreferenceInterface<Data> {
    public boolean persist(Data data);
}
