/*
 * Receives the pay library's app-check result, records its status code in the shared
 * AppContext.STATE_APP field, and broadcasts the returned due time within the process.
 * EifinIinitJarResult creates this callback only after jar initialization reports 0, so it runs
 * second in that chain.
 */
package com.zalrezo.elfin.pay;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zalrezo.elfin.AppContext;
import com.zalrezo.elfin.log.CommonLog;
import com.zalrezo.elfin.log.LogFactory;
import com.zalrezo.pay.alipay.ICheckAppResult;
import com.zalrezo.pay.model.VerifyResult;

public class EifinICheckAppResult extends ICheckAppResult implements PayConstants
{
	private AppContext appContext;
	private CommonLog commonLog = LogFactory.createLog();
	public EifinICheckAppResult(AppContext app)
	{
		this.appContext = app;
	}

	/**
	 * Codes 0, 1, 2 and 4 are copied into STATE_APP. Any other code, such as 3, leaves the
	 * previous state in place, but the due time is still logged and broadcast.
	 */
	@Override
	public void onCheckAppResult(VerifyResult verifyResult)
	{
		commonLog.e("ICheckAppResult>>>返回结果>>>" + verifyResult.getResult());
		switch (verifyResult.getResult())
		{
		case 0:
			appContext.STATE_APP = 0;
			break;
		case 1:
			appContext.STATE_APP = 1;
			break;
		case 2:
			appContext.STATE_APP = 2;
			break;
		case 4:
			appContext.STATE_APP = 4;
			break;
		default:
			break;
		}
		String dueTime = verifyResult.getDuetime();
		commonLog.e("ICheckAppResult>>>使用时间>>>" + dueTime);
		sendDuTimeBroadcast(dueTime);
	}
	
	/**
	 * LocalBroadcastManager delivers only to receivers registered in this process for this exact
	 * action string. The due time, which may be null, is sent under the extra key shown.
	 */
	private void sendDuTimeBroadcast(String dueTime)
	{
		Intent it = new Intent("action_com.zalrezo.elfin.fragment.OptionFragment_duetime");
		it.putExtra("com.zalrezo.elfin.fragment.OptionFragment_duetime", dueTime);
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(appContext);
		localBroadcastManager.sendBroadcast(it);
	}
}
