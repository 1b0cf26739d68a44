/*
 * Entry point of the payment library. initJar binds the app id on a worker thread and stores the
 * server's send key, receive key and the app id in the jar preferences. toCheckApp then uses those
 * keys to decode the expiry reply into the shared verifyResult. startToPayActivity opens
 * PayActivity with the default fragment class name. Results reach callers through Handlers, so
 * each callback runs on the Looper thread its Handler was created on.
 */
package com.zalrezo.pay.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalrezo.pay.Encrypt.DesUtil;
import com.zalrezo.pay.activity.PayActivity;
import com.zalrezo.pay.alipay.ICheckAppResult;
import com.zalrezo.pay.alipay.IPayResult;
import com.zalrezo.pay.alipay.IinitJarResult;
import com.zalrezo.pay.constants.Constants;
import com.zalrezo.pay.http.HttpUtil;
import com.zalrezo.pay.http.ParmsHepler;
import com.zalrezo.pay.log.LogUtil;
import com.zalrezo.pay.model.GetUrlResult;
import com.zalrezo.pay.model.ResultWrapper;
import com.zalrezo.pay.model.VerifyResult;
import com.zalrezo.pay.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类说明：所有功能的入口
 */
public class MainPay {

	private Context context;
	/**
	 * This field is static and shared by every instance; the latest constructor call replaces it
	 * and closePay clears it.
	 */
	public static IPayResult payResultHandler = null;// 监听充值结果的Handler
	/**
	 * toCheckApp's worker thread writes it and VerifyResultHandler reads it; each check replaces
	 * it with a new object.
	 */
	private static VerifyResult verifyResult = null;

	@SuppressLint("HandlerLeak")
	private static Handler VerifyResultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.obj carries the caller's callback, which is called only when verifyResult is
			// set.
			ICheckAppResult handler = (ICheckAppResult) msg.obj;
			if (verifyResult != null) {
				handler.onCheckAppResult(verifyResult);
			}
		}
	};

	/**
	 * 默认的构造方法
	 * 
	 * @param context
	 * @param payResultHandler
	 */
	public MainPay(Context context, IPayResult payResultHandler) {
		super();
		this.context = context;
		MainPay.payResultHandler = payResultHandler;

	}

	/**
	 * PayActivity receives this class name under "frament_packagename_key".
	 */
	private String fragmentclassname = "com.zalrezo.pay.fragment.DefaultFragment";// 传递给充值界面的fragment类名

	/**
	 * 跳转到充值界面
	 */
	public void startToPayActivity() {
		Intent intent = new Intent(context, PayActivity.class);
		intent.putExtra("frament_packagename_key", fragmentclassname);
		context.startActivity(intent);
	}

	/**
	 * @方法说明：初始化jar，获取加密所需密钥
	 * @param context
	 * @param appid
	 */
	public static void initJar(final Context context, final String appid, final IinitJarResult jarResultHandler, final String vsersion) {
		SharedPreferences sp = Util.getJarSp(context);
		String sSendKey = sp.getString("sendkey_sp_key", "");
		String receivekey = sp.getString("receivekey_sp_key", "");
		// Binding runs only when either key is missing; once both are stored, the call returns
		// without a request or a callback.
		if (sSendKey.equals("") || receivekey.equals("")) {
			// The handler is created on the calling thread, which therefore needs a Looper and
			// receives onInitJarResult.
			final InitJarHandler initJarHandler = new InitJarHandler();
			new Thread() {
				@Override
				public void run() {
					super.run();
					try {
						// The code "100" is reported when the request fails or returns a non-zero
						// code.
						String result = "100";
						ResultWrapper wrapper = HttpUtil.GetTelBindApk(context, appid, vsersion);
						if (wrapper != null) {
							if (wrapper.getCode() == 0) {
								String data = String.valueOf(wrapper.getData());
								String decodeString = DesUtil.decode(data, Constants.DESkey, Constants.DESIV);
								JSONObject json = new JSONObject(decodeString);
								result = json.getString("Result");
								String sendkey = json.getString("ClineSendMsgEncryptPublicKey");
								String receivekey = json.getString("ClineReceiveMsgDeencryptPublicKey");
								// The keys and the app id are saved only when the decoded Result
								// is "0"; other codes still reach the callback.
								if (result.equals("0")) {
									SharedPreferences.Editor ed = Util.getJarSp(context).edit();
									ed.putString("sendkey_sp_key", sendkey);
									ed.putString("receivekey_sp_key", receivekey);
									ed.putString("appid_sp_key", appid);
									ed.commit();
								}
							}
						}
						LogUtil.PrintLog("result>>>" + result);
						if (jarResultHandler != null) {
							Message message = new Message();
							message.obj = jarResultHandler;
							// Result must be numeric text, so "0" gives what 0; non-numeric text
							// throws, the catch below handles it, and the callback is never
							// called.
							message.what = Integer.parseInt(result);
							initJarHandler.sendMessage(message);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();

		}
	}

	@SuppressLint("HandlerLeak")
	private static class InitJarHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			IinitJarResult handler = (IinitJarResult) msg.obj;
			// msg.what carries the server's Result code, or 100 on failure.
			handler.onInitJarResult(msg.what);
		}
	}

	/**
	 * @方法说明：判断是否到期
	 * @param context
	 * @param checkAppHandler
	 */
	public static void toCheckApp(final Context context, final ICheckAppResult checkAppHandler, final String vsersion) {
		new Thread() {
			@Override
			public void run() {
				super.run();
				ResultWrapper wrapper = HttpUtil.VerifyIsExpire(context, vsersion);
				String result = "100";
				// A fresh VerifyResult is assigned before the reply is examined, so a failed
				// request still hands the callback an unfilled object.
				verifyResult = new VerifyResult();
				if (wrapper != null) {
					if (wrapper.getCode() == 0) {
						String data = String.valueOf(wrapper.getData());
						String sign = String.valueOf(wrapper.getSign());
						try {
							ParmsHepler hepler = HttpUtil.getParmsHepler(context);
							if (hepler == null) {
								// Without stored keys the thread ends here and the callback is
								// never called.
								return;
							}
							// If DecodeParms throws CheckSignException, it is caught below and
							// leaves verifyResult unfilled.
							String finaldata = hepler.DecodeParms(data, sign);
							JSONObject json = new JSONObject(finaldata);
							verifyResult.setResult(Integer.parseInt(json.getString("Result")));
							Log.v("TAG>>>result", String.valueOf(verifyResult.getResult()));
							verifyResult.setDuetime(json.getString("ExpiratDate"));
						} catch (ParmsHepler.CheckSignException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				if (checkAppHandler != null) {
					Message message = new Message();
					message.obj = checkAppHandler;
					// VerifyResultHandler ignores msg.what and reads the outcome from
					// verifyResult.
					message.what = Integer.parseInt(result);
					VerifyResultHandler.sendMessage(message);
				}
			}
		}.start();
	}

	/**
	 * @方法说明：获取拉取地址信息
	 */
	public static void initBaseUrl(Context context, GetUrlResult result) {
		// The first pull address is tried first, and MyHandler switches to the second if this
		// fetch yields nothing.
		HttpUtil.getBaseUrl(context, 1, result);
	}

	/**
	 * 关闭充值界面
	 */
	public void closePay() {
		// Only the static listener is cleared here; no activity is closed.
		payResultHandler = null;
	}
}
