/*
 * Finds a resource id from its type and name within the app's own package.
 */
package com.zalrezo.pay.resource;

import android.content.Context;

/**
 * @类说明：按名称取资源id，使jar不依赖R
 */
public class ResourceUtil {
	public static int getIdByName(Context context, String type, String name) {
		// getIdentifier returns 0 when no resource matches.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
