package com.ucweb.union.ads.mediation.internal.service;

import com.ucweb.union.ads.mediation.AdRequest;
import com.ucweb.union.base.app.AppHost;

public final class ServiceFactory {
    /** Config requests need a started SDK. */
    public static ServiceRequest create(AdRequest request, ServiceListener listener) throws ServiceException {
        if (!AppHost.getInstance().isStarted()) {
            throw new ServiceException("Mediation Sdk is not started!");
        }
        return new ServiceRequest(listener);
    }
}
