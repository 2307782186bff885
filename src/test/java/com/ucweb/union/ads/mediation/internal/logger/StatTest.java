package com.ucweb.union.ads.mediation.internal.logger;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.database.Cursor;

import com.ucweb.union.ads.AdCase;
import com.ucweb.union.ads.mediation.AdRequest;
import com.ucweb.union.ads.mediation.AdView;
import com.ucweb.union.ads.mediation.internal.model.StatLogDao;
import com.ucweb.union.base.collection.Options;
import com.ucweb.union.base.pattern.Singletons;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Stat events from the ads to the stat server: saved as pending lines, uploaded, marked. */
public class StatTest extends AdCase {
	private final StatLogDao dao = (StatLogDao) Singletons.get(StatLogDao.class);

	/** The actions of the log lines in the state (0 pending, 1 uploaded) whose content has the text. */
	private List<String> lines(int state, String text) {
		Cursor c = dao.getDatabase().query("unionmediationlog", "logstate = " + state, "_id ASC");
		List<String> found = new ArrayList<String>();
		while (c.moveToNext()) {
			if (c.getString(c.getColumnIndex("logcontent")).contains(text)) {
				found.add(c.getString(c.getColumnIndex("action")));
			}
		}
		c.close();
		return found;
	}

	/** Reports run on the test thread, and the stat thread is the test's own: the shared one's 60-s timer could fire while the test wakes it. */
	@Before
	public void ownStatThread() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		StatDispatcher shared = StatDispatcher.getInstance();
		synchronized (shared.queue) {
			shared.queue.clear();
		}
		setStatic(StatDispatcher.class, "instance", null);
	}

	/** Wakes the stat thread, waits until its pass is over (queue saved, thread asleep again) and its marks are made. */
	private List<String> uploaded(String text) throws Exception {
		idle(0);
		StatDispatcher stat = StatDispatcher.getInstance();
		stat.interrupt();
		boolean done = false;
		for (int i = 0; i < 5000 && !done; i++) {
			Thread.sleep(1);
			synchronized (stat.queue) {
				done = stat.queue.isEmpty() && stat.getState() == Thread.State.TIMED_WAITING;
			}
		}
		settle();
		return lines(1, text);
	}

	@Test
	public void adEventsAreSavedUploadedAndMarked() throws Exception {
		sources("union:,admob:a1");
		new AdView(activity).loadAd(AdRequest.newBuilder().pub("stats").build());
		settle();
		assertEquals("[act_bannerloaderrequest, act_bannerfail, act_bannersuccess]", uploaded("pub%3Dstats").toString());
		assertEquals("[]", lines(0, "pub%3Dstats").toString());
	}

	@Test
	public void aLineTheServerRefusesStaysPending() throws Exception {
		ContentValues keyless = new ContentValues();
		keyless.put("action", "act_keyless");
		keyless.put("logcontent", "old");
		keyless.put("logstate", 0);
		dao.getDatabase().insert("unionmediationlog", keyless);
		Options params = new Options();
		params.put(100, "refused");
		StatReporter.log("act_new", params, "");
		assertEquals("[act_new]", uploaded("pub%3Drefused").toString());
		List<StatRecord> pending = new ArrayList<StatRecord>(dao.loadPending());
		assertEquals(1, pending.size());
		assertEquals("act_keyless", pending.get(0).action);
		assertEquals("old", pending.get(0).encoded);
	}
}
