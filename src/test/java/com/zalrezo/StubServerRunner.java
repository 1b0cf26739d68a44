package com.zalrezo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalrezo.stubs.PayServerStub;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Starts the stub server once on a free port, before any app class reads the settings that point
 * at it, and shares it (and its ad log) with the tests. The second pull address is one that it
 * doesn't serve.
 */
public class StubServerRunner extends RobolectricTestRunner {
	static {
		if (System.getProperty("pay.pull.url.one") == null) {
			try {
				String host = "http://127.0.0.1:" + PayServerStub.start(0).getAddress().getPort();
				System.setProperty("pay.pull.url.one", host + "/pull");
				System.setProperty("pay.pull.url.two", host + "/unserved");
				System.setProperty("elfin.adlog.url", host);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public StubServerRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquireClass(PayServerStub.class).build();
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	public static void await(Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; !condition.call();) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
