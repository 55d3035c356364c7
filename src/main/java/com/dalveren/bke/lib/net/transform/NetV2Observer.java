/*
 * Callback that receives the full BaseV2Resp of a request whose response code marked failure.
 */
package com.dalveren.bke.lib.net.transform;

import com.dalveren.bke.lib.net.resp.BaseV2Resp;

public interface NetV2Observer {
    void notifyErrorNet(BaseV2Resp netError);
}
