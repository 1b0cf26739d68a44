/*
 * Builds the app's loggers, each writing under the fixed tag elfin.
 */
package com.zalrezo.elfin.log;

public class LogFactory
{
	public static CommonLog createLog()
	{
		return new CommonLog("elfin");
	}
}
