/*
 * Checks the ad helpers: converting an ADApkInfo into a download record, and posting an ad log
 * that the stub server receives in encrypted form.
 */
package com.zalrezo.elfin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zalrezo.StubServerRunner;
import com.zalrezo.elfin.model.ADApkInfo;
import com.zalrezo.elfin.model.ADDownloadInfo;
import com.zalrezo.elfin.model.ADPostInfoModel;
import com.zalrezo.elfin.util.ADDataConvert;
import com.zalrezo.elfin.util.ADDesUtil;
import com.zalrezo.elfin.util.ADHttpUtil;
import com.zalrezo.elfin.util.ADObjectUtil;
import com.zalrezo.stubs.PayServerStub;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(StubServerRunner.class)
public class AdTest {

	@Test
	public void apkInfoBecomesDownloadInfoAndANonNumericIdFails() {
		ADApkInfo apkInfo = new ADApkInfo();
		apkInfo.setAdTitle("a/b");
		apkInfo.setID("7");
		// Title a/b: the file name keeps the slash while the save path swaps it for an underscore;
		// ID "7" becomes the int 7.
		ADDownloadInfo info = ADDataConvert.apkInfoConvertDownloadInfo(apkInfo, "1");
		assertEquals("a/b", info.getFileName());
		assertEquals(7, info.getId());
		assertTrue(info.getFileSavePath(), info.getFileSavePath().endsWith("/AnJianDownload/a_b.apk"));

		// A non-numeric ID makes the conversion throw NumberFormatException instead of returning.
		apkInfo.setID("x7");
		try {
			ADDataConvert.apkInfoConvertDownloadInfo(apkInfo, "1");
			fail();
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void adLogPostReachesTheLogServerEncoded() throws Exception {
		ADPostInfoModel model = new ADPostInfoModel();
		model.setImei("860000000000001");
		model.setAdguid("guid-1");
		model.setLogtype("2");
		// The test expects the server to log the model serialised to URL-safe Base64 and then
		// DES-encrypted with the ad key.
		String expected = ADDesUtil.encode(ADObjectUtil.objectToString(model));

		assertTrue(ADHttpUtil.httpPostAd(model));
		// The stub server may record the post later, so the test polls its log for up to ten
		// seconds.
		StubServerRunner.await(() -> PayServerStub.AD_LOGS.contains(expected));
	}
}
