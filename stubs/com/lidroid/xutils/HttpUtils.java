/*
 * Stand-in for xUtils 2's HttpUtils, which no registry serves: send makes the request on its own
 * thread and calls the callback back on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	/**
	 * Unlike xUtils 2, whose send returns an HttpHandler that can cancel the request and runs on a
	 * shared thread pool, this stub returns nothing and starts a fresh thread for each call.
	 */
	public void send(final HttpRequest.HttpMethod method, final String url, final RequestCallBack<String> callBack) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod(method.name());
					int status = connection.getResponseCode();
					InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					for (int n; in != null && (n = in.read(buffer)) > 0;) {
						body.write(buffer, 0, n);
					}
					final String text = body.toString("UTF-8");
					mainHandler.post(status < 400 ? () -> callBack.onSuccess(new ResponseInfo<String>(text))
							: () -> callBack.onFailure(new HttpException("HTTP " + status), text));
				} catch (final Exception e) {
					mainHandler.post(() -> callBack.onFailure(new HttpException(e.toString()), e.getMessage()));
				}
			}
		}.start();
	}
}
