package com.ucweb.union.ads;

import android.app.Activity;
import android.provider.Settings;

import com.telmevex.testing.AppCase;
import com.ucweb.union.ads.mediation.AdError;
import com.ucweb.union.ads.mediation.AdListener;
import com.ucweb.union.ads.mediation.UnionAd;
import com.ucweb.union.ads.mediation.internal.model.ConfigStoreTask;
import com.ucweb.union.ads.mediation.internal.model.MediationConfigDao;
import com.ucweb.union.base.collection.Options;
import com.ucweb.union.base.pattern.Singletons;
import com.ucweb.union.data.BaseDao;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A caller of the ad SDK that MyApplication started: the config server lists the sources a test names. */
public abstract class AdCase extends AppCase {
	protected final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/** What the ad told its listener, in order: loaded, error CODE, opened, closed, clicked. */
	protected final List<String> events = new ArrayList<String>();
	protected final AdListener listener = new AdListener() {
		public void onAdLoaded(UnionAd ad) { events.add("loaded"); }
		public void onAdError(UnionAd ad, AdError error) { events.add("error " + error.getErrorCode()); }
		public void onAdOpened(UnionAd ad) { events.add("opened"); }
		public void onAdClosed(UnionAd ad) { events.add("closed"); }
		public void onAdClicked(UnionAd ad) { events.add("clicked"); }
	};

	@Before
	public void device() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
	}

	@After
	public void noSources() {
		System.clearProperty("union.ads.sources");
	}

	/** The config server's answer from now on: "source:placement,...", empty placement = no fill. */
	protected static void sources(String list) {
		System.setProperty("union.ads.sources", list);
	}

	/** Puts a config server reply ({"advertiser":..} entries) for the pub in the config cache, as the config service does. */
	protected static void cache(String pub, String advertisers) throws Exception {
		Options params = new Options();
		params.put(100, pub);
		MediationConfigDao dao = (MediationConfigDao) Singletons.get(MediationConfigDao.class);
		BaseDao.executor.submit(new ConfigStoreTask(dao, new JSONObject("{advertisers:[" + advertisers + "]}"), params)).get();
	}

	/** Lets the config work on the SDK's database thread finish, then runs what it posted and the loads. */
	protected static void settle() throws Exception {
		BaseDao.executor.submit(new Runnable() {
			public void run() {
			}
		}).get();
		idle(0);
	}
}
