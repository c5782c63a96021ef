/*
 * Registers TnkInstallReferrerReceiver's behavior under this app's package without adding
 * anything.
 */
package uz.dev.app.noti.kakao;

import uz.dev.lib.ad.tnk.TnkInstallReferrerReceiver;

public class InstallReferrerReceiver extends TnkInstallReferrerReceiver {
}
