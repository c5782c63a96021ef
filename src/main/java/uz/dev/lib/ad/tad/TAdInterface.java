/*
 * Supplies the TAd client ids, one for normal use and one for test mode.
 */
package uz.dev.lib.ad.tad;

public interface TAdInterface {

    String getTAdClientId();
    String getTAdTestClientId();

}
