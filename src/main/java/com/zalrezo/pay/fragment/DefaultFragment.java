/*
 * Shows the recharge list and starts a payment for the ticked row. Creating the view starts a
 * background task that fetches the list, parses it into PayListData rows and appends them, then
 * swaps the loading view for the pay view. A checkbox click records the row index, and the pay
 * button starts an AlipayTask for that row. The list, the chosen index and both views are shared
 * by the fragment, its task and its adapter; onCancleAllTasks stops the fetch.
 */
package com.zalrezo.pay.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrezo.pay.alipay.AlipayTask;
import com.zalrezo.pay.http.HttpUtil;
import com.zalrezo.pay.model.PayListData;
import com.zalrezo.pay.model.ResultWrapper;
import com.zalrezo.pay.resource.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类说明：默认的充值界面，PayActivity按类名加载
 */
public class DefaultFragment extends Fragment {
	/**
	 * Backing list of the adapter; only onPostExecute adds to it, and that runs on the main
	 * thread.
	 */
	private final List<PayListData> dataList = new ArrayList<PayListData>();
	/**
	 * Index into dataList of the ticked row; -1 means none, so the pay button does nothing.
	 */
	private int chosen = -1;
	private View loadView;
	private View payView;
	private BaseAdapter adapter;
	private LoadListTask loadTask;

	public DefaultFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = getActivity();
		View view = inflater.inflate(ResourceUtil.getIdByName(context, "layout", "cyjhpay_layout"), container, false);
		loadView = view.findViewById(ResourceUtil.getIdByName(context, "id", "show_load_view"));
		payView = view.findViewById(ResourceUtil.getIdByName(context, "id", "show_pay_view"));
		adapter = new PayListAdapter(inflater);
		((ListView) view.findViewById(ResourceUtil.getIdByName(context, "id", "listView1"))).setAdapter(adapter);
		view.findViewById(ResourceUtil.getIdByName(context, "id", "gotopay")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (chosen >= 0) {
					new AlipayTask(getActivity(), dataList.get(chosen)).execute();
				}
			}
		});
		// Kept so onCancleAllTasks can cancel it; each view creation starts a new fetch, and its
		// rows are appended to dataList, not replacing the old ones.
		loadTask = new LoadListTask(context.getApplicationContext());
		loadTask.execute();
		return view;
	}

	/**
	 * 取消所有任务
	 */
	public void onCancleAllTasks() {
		if (loadTask != null) {
			// cancel(true) interrupts the fetch, and a cancelled AsyncTask runs onCancelled
			// instead of onPostExecute, so the pay view stays hidden, as PayScreenTest's destroy
			// case checks.
			loadTask.cancel(true);
		}
	}

	private class LoadListTask extends AsyncTask<Void, Void, List<PayListData>> {
		private final Context context;

		LoadListTask(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before the fetch starts: loading view shown, pay view
			// hidden.
			loadView.setVisibility(View.VISIBLE);
			payView.setVisibility(View.GONE);
		}

		@Override
		protected List<PayListData> doInBackground(Void... params) {
			List<PayListData> list = new ArrayList<PayListData>();
			ResultWrapper wrapper = HttpUtil.getPayDataList(context);
			// Only code 0 counts; the null checks come first so the boxed code is never unboxed
			// when null. A null wrapper, null code or any other code gives an empty list, and the
			// pay view still appears with no rows.
			if (wrapper != null && wrapper.getCode() != null && wrapper.getCode() == 0) {
				try {
					// data is turned into text and parsed as an array of objects, each with
					// Content, Amount and BuyTime strings; a missing key throws JSONException.
					JSONArray array = new JSONArray(String.valueOf(wrapper.getData()));
					for (int i = 0; i < array.length(); i++) {
						JSONObject item = array.getJSONObject(i);
						list.add(new PayListData(item.getString("Content"), item.getString("Amount"), item.getString("BuyTime")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<PayListData> list) {
			dataList.addAll(list);
			adapter.notifyDataSetChanged();
			loadView.setVisibility(View.GONE);
			payView.setVisibility(View.VISIBLE);
		}
	}

	private class PayListAdapter extends BaseAdapter {
		private final LayoutInflater inflater;

		PayListAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Context context = parent.getContext();
			// A recycled row is reused, and its texts, tick and listener are reset on every call,
			// so it never keeps another position's tick.
			View view = convertView != null ? convertView
					: inflater.inflate(ResourceUtil.getIdByName(context, "layout", "cyjhpay_item_layout"), parent, false);
			PayListData data = dataList.get(position);
			((TextView) view.findViewById(ResourceUtil.getIdByName(context, "id", "list_content"))).setText(data.getContent());
			((TextView) view.findViewById(ResourceUtil.getIdByName(context, "id", "list_amount"))).setText(data.getAmount());
			CheckBox checkBox = view.findViewById(ResourceUtil.getIdByName(context, "id", "list_checkbox"));
			// At most one row shows ticked: the one whose position equals chosen.
			checkBox.setChecked(position == chosen);
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Makes this row the chosen one and redraws every row so the old tick clears;
					// clicking the ticked row again keeps it chosen, because the redraw ticks it
					// back.
					chosen = position;
					notifyDataSetChanged();
				}
			});
			return view;
		}
	}
}
