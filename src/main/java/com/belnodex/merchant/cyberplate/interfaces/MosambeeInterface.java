package com.belnodex.merchant.cyberplate.interfaces;

import com.mosambee.lib.ResultData;

/**
 * Callback pair for callers that receive ResultData results and command strings.
 */
public interface MosambeeInterface {

    //Callback for getting data by cmd
    void setData(ResultData resultData);

    //Callback for getting command
    void setCommand(String commandIs);
}
