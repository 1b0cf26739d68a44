/*
 * Handles the pay library's jar initialization result by storing the code in AppContext.STATE_JAR.
 * On success it starts the app check with an EifinICheckAppResult callback.
 */
package com.zalrezo.elfin.pay;

import com.zalrezo.elfin.AppContext;
import com.zalrezo.elfin.log.CommonLog;
import com.zalrezo.elfin.log.LogFactory;
import com.zalrezo.pay.alipay.IinitJarResult;
import com.zalrezo.pay.main.MainPay;
import com.jaltavex.mmswyds.R;

public class EifinIinitJarResult extends IinitJarResult implements PayConstants
{

	private AppContext appContext;
	private CommonLog commonLog = LogFactory.createLog();

	public EifinIinitJarResult(AppContext app)
	{
		this.appContext = app;
	}

	/**
	 * Code 0 chains to MainPay.toCheckApp using appContext.payVsersion. Codes 1, 4 and 5 store the
	 * code and show their matching toast. Any other code, for example 2, changes no state and
	 * shows nothing.
	 */
	@Override
	public void onInitJarResult(int result)
	{
		commonLog.e("IinitJarResult>>>返回结果>>>" + result);
		switch (result)
		{
		case 0:
			appContext.STATE_JAR = 0;
			MainPay.toCheckApp(appContext, new EifinICheckAppResult(appContext), appContext.payVsersion);
			break;
		case 1:
			appContext.STATE_JAR = 1;
			appContext.showToast(R.string.pay_initjar_failed);
			break;
		case 4:
			appContext.STATE_JAR = 4;
			appContext.showToast(R.string.pay_initjar_decode_failed);
			break;
		case 5:
			appContext.STATE_JAR = 5;
			appContext.showToast(R.string.pay_initjar_unapprove);
			break;
		default:
			break;
		}
	}
}
