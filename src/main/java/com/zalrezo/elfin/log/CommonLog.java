package com.zalrezo.elfin.log;

/**
 * The app's log: the pay library's under the app's tag.
 */
public class CommonLog extends com.zalrezo.pay.log.CommonLog
{
	public CommonLog(String tag)
	{
		super(tag);
	}
}
