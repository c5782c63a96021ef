/*
 * Combines the AdMob and TAd settings with the shared test-mode flag.
 */
package uz.dev.lib.ad;

import uz.dev.lib.ad.admob.AdMobInterface;
import uz.dev.lib.ad.tad.TAdInterface;

public interface BannerContainerInterface extends AdMobInterface, TAdInterface {
    boolean isTestMode();
}
