/*
 * Application class that starts the UZApp library with the toast layout and no debug flag, and
 * gives other code the shared "AppPref" file and the typed application instance.
 */
package uz.dev.app.noti.kakao;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import uz.dev.lib.UZApp;

public class App extends Application {

	public static App getApp(Context context) {
		// The cast throws ClassCastException unless the application context is an App.
		return (App) context.getApplicationContext();
	}

	public static SharedPreferences getPref(Context context) {
		// Every caller shares the one "AppPref" file.
		return context.getSharedPreferences("AppPref", Context.MODE_PRIVATE);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		UZApp.onCreate(this, false, R.layout.toast);
	}

}
