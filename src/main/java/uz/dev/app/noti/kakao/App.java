package uz.dev.app.noti.kakao;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import uz.dev.lib.UZApp;

public class App extends Application {

	public static App getApp(Context context) {
		return (App) context.getApplicationContext();
	}

	public static SharedPreferences getPref(Context context) {
		// Mode 0 is MODE_PRIVATE; every caller shares the one "AppPref" file.
		return context.getSharedPreferences("AppPref", 0);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// layout resource id
		UZApp.onCreate(this, false, 2130903080);
	}

}
