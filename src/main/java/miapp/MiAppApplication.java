/*
 * Sets up process-wide state for the game SDK: attachBaseContext installs MultiDex before any
 * other class loading, and onCreate stores the application context, fills the static app info and
 * starts SDK initialisation, whose listener later sets miSplashEnd.
 */
package miapp;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import java.util.List;

public class MiAppApplication extends Application {
	
	/**
	 * Filled in onCreate and handed to Init; it is null until the application's onCreate runs.
	 */
	public static MiAppInfo appInfo;
	/**
	 * The application context, for code that has no activity at hand (MinoBanner).
	 */
	public static Context c;
	/**
	 * Stays false until the SDK calls onMiSplashEnd, and nothing here resets it.
	 */
	public static boolean miSplashEnd = false;
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		//multidex
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		c = this;

		//初始化应用基本信息
		appInfo = new MiAppInfo();
		appInfo.setAppId("YOUR_APP_ID");
		appInfo.setAppKey("YOUR_APP_KEY");
		appInfo.setOrientation(ScreenOrientation.vertical);

		MiCommplatform.Init(MiAppApplication.this, MiAppApplication.appInfo, new OnInitProcessListener() {
			@Override
			public void finishInitProcess(List<String> arg0, int arg1) {
				//Init 成功后的一些调用
				Log.i("Demo", "Init success");
			}
			@Override
			public void onMiSplashEnd() {
				//闪屏结束
				miSplashEnd = true;
			}
		});
	}
}
