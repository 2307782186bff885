package com.ucweb.union.ads.mediation.internal.service;

import android.os.Handler;
import android.os.Looper;

import com.ucweb.union.ads.mediation.internal.model.ConfigStoreTask;
import com.ucweb.union.ads.mediation.internal.model.MediationConfigDao;
import com.ucweb.union.base.collection.Options;
import com.ucweb.union.base.pattern.Singletons;
import com.ucweb.union.net.NetworkModule;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Gets the ad sources of a request: from the config cache while it holds unexpired ones for the
 * pub, else from the config server, stored in the cache that the listener then reads.
 */
public class ServiceRequest {
    private final ServiceListener listener;
    private final MediationConfigDao dao = (MediationConfigDao) Singletons.get(MediationConfigDao.class);

    ServiceRequest(ServiceListener listener) {
        this.listener = listener;
    }

    public void start(Options option) throws ServiceException {
        if (dao.hasConfig(option)) {
            listener.onConfigLoaded();
            return;
        }
        JSONObject reply;
        try {
            reply = new JSONObject(NetworkModule.requestConfig());
        } catch (JSONException e) {
            throw new ServiceException(e.getMessage());
        }
        // The listener's reads queue behind the store on the DAO executor.
        MediationConfigDao.executor.submit(new ConfigStoreTask(dao, reply, option));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onConfigLoaded();
            }
        });
    }

    /** The cached ad sources of the request, or null when the cache could not be read. */
    public ArrayList getConfigs(Options option) {
        Collection configs = dao.queryConfigs(option);
        return configs == null ? null : new ArrayList(configs);
    }
}
