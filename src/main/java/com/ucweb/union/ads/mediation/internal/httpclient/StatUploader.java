package com.ucweb.union.ads.mediation.internal.httpclient;

import com.ucweb.union.ads.mediation.internal.logger.BaseResponse;
import com.ucweb.union.ads.mediation.internal.logger.StatRecord;
import com.ucweb.union.ads.mediation.internal.logger.StatusResponse;
import com.ucweb.union.net.NetworkModule;

public final class StatUploader {
    /** Sends one stored stat line with its key; the server's reply, or null when there is none. */
    public static BaseResponse upload(StatRecord record) {
        try {
            return StatusResponse.parse(NetworkModule.postStat(record.logKey, record.encoded));
        } catch (Exception e) {
            return null;
        }
    }
}
