/*
 * Sends the SDK's HTTP GET requests and fetches the server base address. The public request
 * methods gather the app id, package name and device id and encode them, either with DesUtil or
 * with a ParmsHepler built from send and receive keys kept in the jar SharedPreferences. They pass
 * the URL through getForObject and exchange, which return the parsed ResultWrapper, or null on any
 * failure. getBaseUrl reads a host on a worker thread and posts it to MyHandler, which retries
 * with the second pull address if the first fails, and otherwise sets Constants.BASE_URL before
 * calling the result callback.
 */
package com.zalrezo.pay.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalrezo.pay.Encrypt.DesUtil;
import com.zalrezo.pay.constants.Constants;
import com.zalrezo.pay.log.LogUtil;
import com.zalrezo.pay.model.GetUrlResult;
import com.zalrezo.pay.model.PayListData;
import com.zalrezo.pay.model.ResultWrapper;
import com.zalrezo.pay.util.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * @类说明：网络请求
 */
public class HttpUtil {
	// 这里使用静态变量，只做一次初始化
	private static HttpComponentsClientHttpRequestFactory httpClientRequestFactory = new HttpComponentsClientHttpRequestFactory();

	/**
	 * 设置请求超时时间和传输超时时间
	 * 
	 */
	private static RestTemplate getRestTemplate() {
		// Each call builds a new RestTemplate but reuses the one static request factory, so the
		// 20000 ms (20 s) connect and read timeouts are set again on that shared factory every
		// time. The Jackson converter is added after the template's default converters.
		RestTemplate client = new RestTemplate();
		if (httpClientRequestFactory == null) {
			httpClientRequestFactory = new HttpComponentsClientHttpRequestFactory();
		}
		httpClientRequestFactory.setConnectTimeout(20000);
		httpClientRequestFactory.setReadTimeout(20000);
		client.setRequestFactory(httpClientRequestFactory);
		client.getMessageConverters().add(new MappingJacksonHttpMessageConverter());
		return client;
	}

	/**
	 * A null requestEntity becomes an entity with an empty body and empty headers; otherwise the
	 * caller's headers and body are copied into a fresh entity. A 4xx HttpClientErrorException is
	 * rethrown to the caller; every other failure is printed and the method returns null.
	 */
	@SuppressWarnings({ "rawtypes" })
	private static ResponseEntity exchange(String url, HttpMethod method, HttpEntity<?> requestEntity, Class responseType) {
		ResponseEntity entity = null;
		Log.v("TAG", ">>url" + url);
		HttpHeaders httpHeaders = new HttpHeaders();
		HttpEntity<?> finalEntity;
		if (requestEntity == null) {
			finalEntity = new HttpEntity<Object>(null, httpHeaders);
		} else {
			httpHeaders.putAll(requestEntity.getHeaders());
			finalEntity = new HttpEntity<Object>(requestEntity.getBody(), httpHeaders);
		}
		try {
			// The string goes through URL and then toURI. A malformed string throws
			// MalformedURLException, which the generic catch handles, and illegal URI characters
			// throw URISyntaxException; both cases give null.
			entity = getRestTemplate().exchange(new URL(url).toURI(), method, finalEntity, responseType);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (HttpClientErrorException e) {
			throw e;
		} catch (ResourceAccessException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * @param url
	 *            包含get 请求的所有参数
	 */
	@SuppressWarnings("unchecked")
	private static Object getForObject(Context context, String url) {
		// Returns null when exchange returns null, and also on a 4xx, because the error that
		// exchange rethrows is caught here. The body is cast to ResultWrapper because
		// ResultWrapper.class is the response type requested.
		ResponseEntity<Object> response = null;
		ResultWrapper result = null;
		try {
			response = exchange(url, HttpMethod.GET, null, ResultWrapper.class);
			if (response == null) {
				result = null;
			} else {
				result = (ResultWrapper) response.getBody();
			}
		} catch (HttpClientErrorException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * @方法说明：获取渠道是否绑定
	 */
	public static ResultWrapper GetTelBindApk(Context context, String appid, String vsersion) {
		// The four fields are serialised as JSON, DES-encoded with the fixed key and IV from
		// Constants, and sent as the single Data query parameter. This method does not read the
		// stored send and receive keys. Any exception gives null.
		ResultWrapper resultWrapper = null;
		String deviceId = Util.getDeviceId(context);
		String packName = context.getPackageName();
		JSONObject json = new JSONObject();
		try {
			json.put("AppId", appid);
			json.put("IMEI", deviceId);
			json.put("PackageName", packName);
			LogUtil.PrintLog("vsersion>>>" + vsersion);
			json.put("Vsersion", vsersion);
			String finalParames = DesUtil.encode(json.toString(), Constants.DESkey, Constants.DESIV);
			Log.v("TAG", finalParames);
			String url = Constants.getTELBINDAPK_URL() + "?Data=" + finalParames;
			Log.v("TAG", ">>>初始化jar的url>>" + url);
			resultWrapper = (ResultWrapper) getForObject(context, url);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultWrapper;
	}

	/**
	 * @方法说明：获取支付订单号
	 * @param context
	 * @param data
	 */
	public static ResultWrapper getOutTradeNo(Context context, PayListData data) {
		ResultWrapper wrapper = null;
		String packageName = context.getPackageName();
		String deviceId = Util.getDeviceId(context);
		SharedPreferences sp = Util.getJarSp(context);
		// A missing appid becomes an empty string and is still sent.
		String appid = sp.getString("appid_sp_key", "");
		Map<String, String> parames = new HashMap<String, String>();
		parames.put("AppId", appid);
		parames.put("PackageName", packageName);
		parames.put("IMEI", deviceId);
		// DetailType is always "1" for this request.
		parames.put("DetailType", "1");
		parames.put("BuyTime", data.getBuyTime());
		parames.put("Amount", data.getAmount());
		ParmsHepler hepler = getParmsHepler(context);
		// If either stored key is empty, no helper is built, so the method returns null without
		// sending a request.
		if (hepler == null) {
			return null;
		} else {
			String finalString = hepler.CreateNewUrlParms(parames);
			// PackageName and IMEI travel both inside the encoded parameters and again as plain
			// query parameters.
			String url = Constants.getCREATEDETAIL_URL() + "?" + finalString + "&PackageName=" + packageName + "&IMEI=" + deviceId;
			wrapper = (ResultWrapper) getForObject(context, url);
		}
		return wrapper;
	}

	/**
	 * @方法说明：请求验证是否到期
	 * @param context
	 */
	public static ResultWrapper VerifyIsExpire(Context context, String vsersion) {
		ResultWrapper wrapper = null;
		SharedPreferences sp = Util.getJarSp(context);
		String appid = sp.getString("appid_sp_key", "");

		String packageName = context.getPackageName();
		String deviceId = Util.getDeviceId(context);
		Map<String, String> parames = new HashMap<String, String>();
		parames.put("AppId", appid);
		parames.put("PackageName", packageName);
		parames.put("IMEI", deviceId);
		LogUtil.PrintLog("vsersion>>>" + vsersion);
		parames.put("Vsersion", vsersion);
		ParmsHepler hepler = getParmsHepler(context);
		// This follows the same pattern as getOutTradeNo: there is no request and a null result
		// unless both keys are stored.
		if (hepler == null) {
			return null;
		} else {
			String finalString = hepler.CreateNewUrlParms(parames);
			String url = Constants.getCHECKAPP_URL() + "?" + finalString + "&PackageName=" + packageName + "&IMEI=" + deviceId;
			Log.v("TAG", "验证是否到期>>>url" + url);
			wrapper = (ResultWrapper) getForObject(context, url);
		}
		return wrapper;

	}

	/**
	 * @方法说明：得到ParmsHelper类方便加密或者解密一些接口数据
	 * @param context
	 */
	public static ParmsHepler getParmsHepler(Context context) {
		SharedPreferences sp = Util.getJarSp(context);
		String sSendKey = sp.getString("sendkey_sp_key", "");
		String receivekey = sp.getString("receivekey_sp_key", "");
		ParmsHepler hepler = null;
		// A key that was never stored reads as "", so an absent key and an empty key both leave
		// the helper null.
		if (!sSendKey.equals("") && !receivekey.equals("")) {
			hepler = new ParmsHepler(sSendKey, receivekey);
		}
		return hepler;
	}

	/**
	 * 获取充值的列表
	 * 
	 * @param context
	 */
	public static ResultWrapper getPayDataList(Context context) {
		String packageName = context.getPackageName();
		String deviceId = Util.getDeviceId(context);
		// This request uses only plain, unencoded query parameters and needs no stored keys.
		String url = Constants.getGETRECHARGETYPE_URL() + "?PackageName=" + packageName + "&IMEI=" + deviceId;
		return (ResultWrapper) getForObject(context, url);
	}

	/**
	 * 开启线程获取BaseUrl
	 * 
	 * @param context
	 * @param result
	 */
	public static void getBaseUrl(Context context, final int state, GetUrlResult result) {
		// 可能会调用两次，所以进行handler的传值
		MyHandler handler = new MyHandler(context, result);
		// The handler is created on the calling thread with no explicit Looper, so it binds to
		// that thread's Looper. getBaseUrl must therefore be called from a thread that has one.
		// Only the network read runs on the new thread.
		new Thread() {
			@Override
			public void run() {
				super.run();
				String pull_url = null;
				// A state other than 1 or 2 leaves pull_url null. new URL(null) then throws
				// MalformedURLException, so the message carries null.
				switch (state) {
				case 1:
					pull_url = Constants.PULL_URL_ONE;
					break;
				case 2:
					pull_url = Constants.PULL_URL_TWO;
					break;
				}
				String returnString = null;
				HttpURLConnection connection = null;
				try {
					URL url = new URL(pull_url);
					connection = (HttpURLConnection) url.openConnection();
					connection.setRequestMethod("GET");
					connection.setDoOutput(true);
					connection.setDoInput(true);
					connection.setUseCaches(false);
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(5000);
					connection.connect();
					BufferedReader buffer = new BufferedReader(new InputStreamReader(connection.getInputStream()));
					// Only the first line of the response is kept, and it is used as the host.
					returnString = buffer.readLine();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
				Message msg = new Message();
				msg.obj = returnString;
				// what carries the state so the handler can tell which attempt produced a null
				// result.
				msg.what = state;
				handler.sendMessage(msg);
			}
		}.start();
	}

	@SuppressLint("HandlerLeak")
	public static class MyHandler extends Handler {
		private Context context;
		private GetUrlResult result;

		public MyHandler(Context context, GetUrlResult result) {
			this.context = context;
			this.result = result;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String url = (String) msg.obj;
			if (url == null) {
				if (msg.what == 1) {
					getBaseUrl(context, 2, result);
				}
			} else {
				Constants.BASE_URL = "http://" + url + "/api";
				result.handleResult();
			}
		}

	}

}
