package com.zalrezo.elfin;

import android.app.Application;

import com.zalrezo.elfin.pay.EifinIinitJarResult;
import com.zalrezo.elfin.pay.PayConstants;
import com.zalrezo.pay.main.MainPay;
import com.zalrezo.pay.model.GetUrlResult;
import com.zalrezo.pay.util.Util;

/**
 * The app's start: pulls the pay server address, then inits the pay jar, whose result goes on to
 * the expiry check.
 */
public class AppContext extends Application implements PayConstants
{
	/** The jar init result, -1 until it arrives. */
	public int STATE_JAR = -1;
	/** The expiry check result, -1 until it arrives. */
	public int STATE_APP = -1;
	public String payVsersion = PAY_VERSION;

	@Override
	public void onCreate()
	{
		super.onCreate();
		MainPay.initBaseUrl(this, new GetUrlResult()
		{
			@Override
			public void handleResult()
			{
				MainPay.initJar(AppContext.this, PAY_APPID, new EifinIinitJarResult(AppContext.this), payVsersion);
			}
		});
	}

	public void showToast(int resId)
	{
		Util.showToast(this, getString(resId));
	}
}
