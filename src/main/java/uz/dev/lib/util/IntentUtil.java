package uz.dev.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import uz.dev.lib.UZConstants;

public class IntentUtil {

    /**
     * The home screen, started in a new task.
     */
    public static Intent goToHomeScreen() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * The activity that answers the home intent by default, or null when none does.
     */
    public static ResolveInfo getHomeResolveInfo(Context context) {
        return context.getPackageManager().resolveActivity(goToHomeScreen(), PackageManager.MATCH_DEFAULT_ONLY);
    }

    /**
     * Starts the package's launch activity; a package without one, or not installed, starts nothing.
     */
    public static void startApplication(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static Intent linkToPlayStore(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }

    public static Intent linkToPlayStoreWithPublisherName(String publisherName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + Uri.encode(publisherName)));
    }

    /**
     * A mail to the developer whose subject names this app.
     */
    public static Intent sendEmailToDeveloper(Context context) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + UZConstants.EMAIL))
                .putExtra(Intent.EXTRA_SUBJECT, "[" + context.getApplicationInfo().loadLabel(context.getPackageManager()) + "]");
    }

    public static Intent createChooser(Intent intent) {
        return Intent.createChooser(intent, null);
    }
}
