package uz.dev.app.noti.kakao;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

public class BackgroundSupportService extends Service {

	public static void start(Context context) {
		context.startService(new Intent(context, BackgroundSupportService.class));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Does nothing while blocked; the service just stays started.
		if (BackgroundService.checkBlocked(this)) {
			return START_NOT_STICKY;
		}

		// One-shot: after 2 s it asks BackgroundService to start, which again checks the running
		// and block flags, then stops itself and ends the timer's thread.
		final Timer timer = new Timer(true);
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				BackgroundService.start(BackgroundSupportService.this);
				stopSelf();
				timer.cancel();
			}
		};
		timer.schedule(task, 2000);

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

}
