/*
 * Supplies the AdMob ad unit id and an optional list of test device ids.
 */
package uz.dev.lib.ad.admob;

import java.util.List;

public interface AdMobInterface {

    String getAdMobAdUnitId();
    List<String> getTestDeviceIds();

}
