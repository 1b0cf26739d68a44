/*
 * Robolectric tests run under the stub-server runner and check app start-up against the local
 * stub. They check that start-up stores the jar keys and app id and broadcasts a past due time.
 * They check that a pull from the unserved address leaves the base address alone with nothing left
 * pending, and that each failing init result code sets the jar state and shows its toast. All
 * three tests use the shared application from RuntimeEnvironment.
 */
package com.zalrezo.elfin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import org.robolectric.RuntimeEnvironment;

import com.zalrezo.StubServerRunner;
import com.zalrezo.elfin.pay.EifinIinitJarResult;
import com.zalrezo.pay.constants.Constants;
import com.zalrezo.pay.http.HttpUtil;
import com.zalrezo.pay.model.GetUrlResult;
import com.zalrezo.pay.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(StubServerRunner.class)
public class AppStartTest {

	@Test
	public void startInitsTheJarThenTheRefusedCheckBroadcastsTheDueTime() throws Exception {
		final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		final AtomicReference<String> dueTime = new AtomicReference<String>();
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				dueTime.set(intent.getStringExtra("com.zalrezo.elfin.fragment.OptionFragment_duetime"));
			}
		}, new IntentFilter("action_com.zalrezo.elfin.fragment.OptionFragment_duetime"));

		// Idles the main looper until the receiver has stored a due time, failing after ten
		// seconds.
		StubServerRunner.await(() -> dueTime.get() != null);

		// The pulled base address is the stub's own host plus /api, which shows the first pull
		// reached the stub.
		assertTrue(Constants.BASE_URL.matches("http://127\\.0\\.0\\.1:\\d+/api"));
		SharedPreferences sp = Util.getJarSp(app);
		assertFalse(sp.getString("sendkey_sp_key", "").isEmpty());
		assertFalse(sp.getString("receivekey_sp_key", "").isEmpty());
		assertEquals("10025", sp.getString("appid_sp_key", ""));
		assertEquals(0, app.STATE_JAR);
		assertEquals(1, app.STATE_APP);
		// The due time must parse in the yyyy-MM-dd HH:mm:ss form and lie in the past.
		assertTrue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dueTime.get()).before(new Date()));
	}

	@Test
	public void aFailedSecondPullIsNotTriedAgain() throws Exception {
		final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		// Waits until start-up has moved the app state off -1 before the base address is read.
		StubServerRunner.await(() -> app.STATE_APP != -1);
		String baseUrl = Constants.BASE_URL;
		HttpUtil.getBaseUrl(app, 2, new GetUrlResult() {
			@Override
			public void handleResult() {
				fail("no address was pulled");
			}
		});
		// Idling 20 times, 50 ms apart (about one second), gives any retry time to post work, so
		// an idle looper afterwards means none is queued.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
		assertEquals(baseUrl, Constants.BASE_URL);
	}

	@Test
	public void failedInitResultsShowTheirToasts() {
		AppContext app = (AppContext) RuntimeEnvironment.getApplication();
		EifinIinitJarResult result = new EifinIinitJarResult(app);
		// Each pair holds an init result code and the string its toast must show.
		int[][] cases = { { 1, com.jaltavex.mmswyds.R.string.pay_initjar_failed },
				{ 4, com.jaltavex.mmswyds.R.string.pay_initjar_decode_failed },
				{ 5, com.jaltavex.mmswyds.R.string.pay_initjar_unapprove } };
		for (int[] c : cases) {
			result.onInitJarResult(c[0]);
			assertEquals(c[0], app.STATE_JAR);
			assertEquals(app.getString(c[1]), ShadowToast.getTextOfLatestToast());
		}
	}
}
