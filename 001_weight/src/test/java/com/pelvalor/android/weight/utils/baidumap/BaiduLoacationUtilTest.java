/*
 * Feeds BaiduLoacationUtil location fixes by setting the shadow LocationManager's last known GPS
 * fix, which LocationClient answers each request from, and records each listener's successes and
 * failures. It checks a fix passed back unchanged, the converted fix from the Google request, a
 * zero-latitude fix treated as a failure, a retry that succeeds once a fix appears, and a failure
 * when none does.
 */
package com.pelvalor.android.weight.utils.baidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.location.BDLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * BaiduLoacationUtil is a singleton that keeps the first context for the process, so its cases
 * run in one test.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduLoacationUtilTest {

	static class Recorder implements IGetLocationListener {
		final List<BDLocation> successes = new ArrayList<BDLocation>();
		int fails;

		@Override
		public void onSuccess(BDLocation location) {
			successes.add(location);
		}

		@Override
		public void onFail() {
			fails++;
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Only the GPS provider is set and the network provider stays empty, so a null fix makes the
	 * client answer with a network exception.
	 */
	private void setDeviceFix(Location fix) {
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	private static Location fix(double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		return fix;
	}

	private Recorder request(boolean google) {
		Recorder recorder = new Recorder();
		if (google) {
			BaiduLoacationUtil.getInstance(app).getGoogleLoaction(recorder);
		} else {
			BaiduLoacationUtil.getInstance(app).getLoaction(recorder);
		}
		// Idling runs whatever was queued on the main looper, so the recorder is read only after
		// every callback has run.
		shadowOf(Looper.getMainLooper()).idle();
		return recorder;
	}

	@Test
	public void requestsReportTheDeviceFixOrFail() {
		setDeviceFix(fix(39.915, 116.404));
		Recorder baidu = request(false);
		assertEquals(0, baidu.fails);
		assertEquals(1, baidu.successes.size());
		assertEquals(39.915, baidu.successes.get(0).getLatitude(), 0);
		assertEquals(116.404, baidu.successes.get(0).getLongitude(), 0);

		Recorder google = request(true);
		assertEquals(1, google.successes.size());
		// The Google request is expected to shift the fix by about 0.0063 in both latitude and
		// longitude.
		assertEquals(39.9086567, google.successes.get(0).getLatitude(), 1e-6);
		assertEquals(116.3976273, google.successes.get(0).getLongitude(), 1e-6);

		setDeviceFix(fix(0, 116.404));
		Recorder zero = request(false);
		// A latitude of 0 is expected to count as a failure even though a fix is present.
		assertEquals(1, zero.fails);
		assertTrue(zero.successes.isEmpty());

		setDeviceFix(null);
		Recorder retried = new Recorder();
		// The first try is answered at once with a network exception; the fix is there for the retry.
		BaiduLoacationUtil.getInstance(app).getLoaction(retried);
		// The fix is set after the call but before the looper idles, so only the retry can see it.
		setDeviceFix(fix(39.915, 116.404));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, retried.fails);
		assertEquals(1, retried.successes.size());

		setDeviceFix(null);
		Recorder failed = request(false);
		assertEquals(1, failed.fails);
		assertTrue(failed.successes.isEmpty());
	}
}
