/*
 * Runs one Alipay payment off the main thread. It asks the server for an order number, checks and
 * decodes the signed reply, builds a signed order string and calls the Alipay SDK. Outcomes return
 * through mHandler, which forwards the payment result to MainPay.payResultHandler or shows an
 * order-failure toast. A progress dialog shown in onPreExecute is dismissed on progress,
 * completion or cancellation, and the host activity finishes once the SDK call returns.
 */
package com.zalrezo.pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.android.app.sdk.AliPay;
import com.zalrezo.pay.http.HttpUtil;
import com.zalrezo.pay.http.ParmsHepler;
import com.zalrezo.pay.main.MainPay;
import com.zalrezo.pay.model.PayListData;
import com.zalrezo.pay.model.ResultWrapper;
import com.zalrezo.pay.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayTask extends AsyncTask<String, String, String> 
{
	private ProgressDialog dialog = null;
	private PayListData listData = null;
    private Context context = null;
    
    /**
     * The context must be an Activity, because it is cast to one for the Alipay SDK and for
     * finishing after payment.
     */
    public AlipayTask(Context context,PayListData listData) 
    {
		super();
		this.context = context;
		this.listData = listData;
	}

    @SuppressLint("HandlerLeak") 
    Handler mHandler = new Handler() 
	{  
		@Override
		public void handleMessage(Message msg) 
		{  
			Result result = new Result((String) msg.obj);
			// If no payResultHandler is registered, every message is dropped, including the
			// failure toast.
			if(MainPay.payResultHandler == null)
				return;
			// A what of 1 carries the SDK result string to the pay handler; a what of 3 signals
			// any order-creation failure.
			switch (msg.what) 
			{  
			case 1: 
				MainPay.payResultHandler.onHandlePayResult(result);
				break;
			case 3: 
				Util.showToast(context, "订单生成失败，请重试！");
				break;
			default:  
				break;  
			}  
		};  
	};

	@Override
	protected void onPreExecute() 
	{
		super.onPreExecute();
		dialog = new ProgressDialog(context);
		dialog.setMessage("正在生成订单，请稍后...");
		dialog.setTitle("提示");
		dialog.show();
	}

	@Override
	protected String doInBackground(String... params)
	{
		ResultWrapper wrapper	= HttpUtil.getOutTradeNo(context,listData);
		// A null wrapper ends the task with no message and no toast, while a non-zero code sends
		// what 3.
		if(wrapper == null)
			return "";
		
		if(wrapper.getCode().intValue() != 0)
		{
			mHandler.sendEmptyMessage(3);
			return null;
		}
		
		String data = String.valueOf(wrapper.getData());
		String sign = wrapper.getSign();
		
		//解析结果
		String finalString  = null;
	    try 
		{
	    	ParmsHepler helper = HttpUtil.getParmsHepler(context);
	    	// A null helper ends the task silently. A failed signature check leaves finalString
	    	// null, which is reported below as what 3.
	    	if(helper == null)
	    		return null;
	    	
			finalString	= helper.DecodeParms(data, sign);  
		} 
		catch (ParmsHepler.CheckSignException e1)
		{
			e1.printStackTrace();
		} 
		
		if(finalString == null)
		{
			mHandler.sendEmptyMessage(3);
			return null;
		}
		
		try 
		{
			// The decoded reply needs "Result" equal to "0" plus an "OrderNum" field. Malformed
			// JSON or a missing key throws JSONException, which is only logged.
			JSONObject json = new JSONObject(finalString);  
			String outTradeNo_result = json.getString("Result");
			if(outTradeNo_result.equals("0"))
			{
				String outTradeNo = json.getString("OrderNum");
				OrderInfo orderInfo = new OrderInfo();
				orderInfo.setOutTradeNo(outTradeNo);
				orderInfo.setSubject(Util.getApplicationName(context));
				orderInfo.setBody(listData.getContent());
				orderInfo.setTotal_fee(listData.getAmount());
				
				AliPay alipay = new AliPay((Activity)context, mHandler); 
				String finalOrderInfo = orderInfo.toSignString();
				// pay blocks this background thread until the SDK returns. publishProgress then
				// lets onProgressUpdate dismiss the dialog and finish the activity on the UI
				// thread.
				String result = alipay.pay(finalOrderInfo);
				publishProgress("");
				Log.i("TAG", "result = " + result);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
			else
			{
				mHandler.sendEmptyMessage(3);
			}
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(String... values)
	{
		super.onProgressUpdate(values);
		if (dialog != null)
			dialog.dismiss();
		
		Activity activity = ((Activity)context);
		if(activity != null)
			activity.finish();
	}

	@Override
	protected void onPostExecute(String result) 
	{
		super.onPostExecute(result);
		if (dialog != null)
			dialog.dismiss();
	}

	@Override
	protected void onCancelled() 
	{
		super.onCancelled();
		if (dialog != null)
			dialog.dismiss();
	}
}
