/*
 * Uploads an ad log record to the server. The model is turned into a string, encoded, and sent in
 * the query of a POST request. The result is not waited on, and the response is ignored.
 */
package com.zalrezo.elfin.util;

import com.zalrezo.elfin.model.ADPostInfoModel;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class ADHttpUtil {

	/**
	 * 广告请求的URL
	 */
	private final static String URL_STATISTICS = "http://apkapi.example/api/AdLog?";

	/**
	 * 上传日志
	 * @throws Exception 
	 */
	public static boolean httpPostAd(ADPostInfoModel postInfoModel) throws Exception
	{
		final HttpUtils http = new HttpUtils();
		// The base URL comes from the system property elfin.adlog.url, with a fixed default. The
		// model goes through ADObjectUtil.objectToString, then ADDesUtil.encode, and the result
		// becomes the data query parameter.
		String postUrl = System.getProperty("elfin.adlog.url", "http://203.0.113.10:6611") + "/api/AdLog?data="
				+ ADDesUtil.encode(ADObjectUtil.objectToString(postInfoModel));
		http.send(HttpRequest.HttpMethod.POST, postUrl,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
		// Returns true without waiting for or checking either callback, so true does not mean the
		// upload succeeded.
		return true;
	}
}
