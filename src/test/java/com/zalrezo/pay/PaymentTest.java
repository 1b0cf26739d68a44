/*
 * Runs the whole payment path on the pay screen: tick the first row, press pay, and let the order
 * and the payment step run against the stub server. It checks that one result reaches the
 * IPayResult, that an order encrypted with a foreign key fails with a toast, and that after
 * closePay no result is delivered.
 */
package com.zalrezo.pay;

import static com.zalrezo.pay.PayScreenTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zalrezo.StubServerRunner;
import com.zalrezo.pay.activity.PayActivity;
import com.zalrezo.pay.alipay.IPayResult;
import com.zalrezo.pay.alipay.Result;
import com.zalrezo.pay.main.MainPay;
import com.zalrezo.pay.util.Util;

import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(StubServerRunner.class)
public class PaymentTest {
	private final PausedExecutorService background = new PausedExecutorService();
	private final List<Result> results = new ArrayList<Result>();
	private MainPay mainPay;
	private PayActivity activity;

	@Before
	public void openPayScreenOnceTheJarHasItsKeys() throws Exception {
		// Waits until start-up has stored the send key, since orders are encrypted with it.
		StubServerRunner.await(() -> !Util.getJarSp(RuntimeEnvironment.getApplication()).getString("sendkey_sp_key", "").isEmpty());
		// From here on AsyncTasks wait until runBackgroundThenMain runs them.
		ShadowPausedAsyncTask.overrideExecutor(background);
		Activity host = PayScreenTest.newHost();
		mainPay = new MainPay(host, new IPayResult() {
			@Override
			public void onHandlePayResult(Result result) {
				results.add(result);
			}
		});
		activity = PayScreenTest.openPayScreen(host, mainPay).get();
		// Loads the list so rows exist before a test ticks one.
		runBackgroundThenMain();
	}

	/**
	 * Background work first, then the main looper, so each finished task's main-thread step runs
	 * too.
	 */
	private void runBackgroundThenMain() {
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void chooseFirstItemAndPay() {
		View content = activity.findViewById(android.R.id.content);
		ListView list = (ListView) find(content, "listView1");
		// Builds the first row's view and clicks its checkbox, setting the chosen index to 0.
		find(list.getAdapter().getView(0, null, list), "list_checkbox").performClick();
		find(content, "gotopay").performClick();
		// Runs the AlipayTask's background order and then its main-thread follow-up.
		runBackgroundThenMain();
	}

	@Test
	public void chosenItemIsOrderedAndPaidThroughAliPayAndItsResultDelivered() {
		chooseFirstItemAndPay();
		assertTrue(activity.isFinishing());
		assertEquals(1, results.size());
		// One result reaches the callback and the screen finishes; its status is what the stubbed
		// payment step returns.
		assertEquals("6001", results.get(0).getResultStatus());
	}

	@Test
	public void orderTheServerRefusesShowsTheOrderFailureToast() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		// The server holds no private half for this key, so it cannot read the order and creation
		// fails.
		String foreignKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
		// commit writes synchronously, so the next order already uses the foreign key.
		Util.getJarSp(activity).edit().putString("sendkey_sp_key", foreignKey).commit();
		chooseFirstItemAndPay();
		assertEquals("订单生成失败，请重试！", ShadowToast.getTextOfLatestToast());
		assertTrue(results.isEmpty());
	}

	@Test
	public void closedPayDeliversNoResult() {
		// After closePay the payment still runs and the screen still closes, but the callback
		// receives nothing.
		mainPay.closePay();
		chooseFirstItemAndPay();
		assertTrue(activity.isFinishing());
		assertTrue(results.isEmpty());
	}
}
