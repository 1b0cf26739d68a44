/*
 * Drives the pay screen under Robolectric: MainPay starts PayActivity from a plain host activity,
 * AsyncTasks wait in a paused executor, and the list comes from the stub server. The static
 * helpers are shared with PaymentTest.
 */
package com.zalrezo.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zalrezo.StubServerRunner;
import com.zalrezo.pay.activity.PayActivity;
import com.zalrezo.pay.main.MainPay;
import com.zalrezo.pay.model.PayListData;
import com.zalrezo.pay.resource.ResourceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(StubServerRunner.class)
public class PayScreenTest {
	/**
	 * AsyncTask work waits here until runAll, so the test can see the loading state first.
	 */
	private final PausedExecutorService background = new PausedExecutorService();

	@Before
	public void holdBackgroundTasks() {
		// Runs before each test opens the screen, so the list task lands in the paused executor.
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	static Activity newHost() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	static ActivityController<PayActivity> openPayScreen(Activity host, MainPay mainPay) {
		mainPay.startToPayActivity();
		// Under Robolectric the start is only recorded on the host; the test builds PayActivity
		// from that intent.
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(PayActivity.class, intent).setup();
	}

	/**
	 * Views are found by name through ResourceUtil, the same way the library code finds them.
	 */
	static View find(View root, String id) {
		return root.findViewById(ResourceUtil.getIdByName(root.getContext(), "id", id));
	}

	@Test
	public void payScreenShowsTheServersListAndItsHeaderButtonCloses() {
		Activity host = newHost();
		PayActivity activity = openPayScreen(host, new MainPay(host, null)).get();
		View content = activity.findViewById(android.R.id.content);
		assertEquals(View.VISIBLE, find(content, "show_load_view").getVisibility());

		// Runs the fetch, then idles the main looper so onPostExecute fills the list; the stub
		// serves three rows, the first being 30 days.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, find(content, "show_pay_view").getVisibility());
		ListAdapter adapter = ((ListView) find(content, "listView1")).getAdapter();
		assertEquals(3, adapter.getCount());
		assertEquals("30 days", ((PayListData) adapter.getItem(0)).getContent());

		// The header's left button sits in the action bar's custom view and finishes the activity.
		find(activity.getSupportActionBar().getCustomView(), "header_left_btn").performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void destroyCancelsTheListTask() {
		Activity host = newHost();
		ActivityController<PayActivity> controller = openPayScreen(host, new MainPay(host, null));
		View payView = find(controller.get().findViewById(android.R.id.content), "show_pay_view");
		// Destroying before the fetch runs cancels it, so onPostExecute never shows the pay view
		// and it stays GONE.
		controller.destroy();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, payView.getVisibility());
	}
}
