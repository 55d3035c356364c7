/*
 * Implements OkTcpConfigurator without changing anything. custom wraps the pass-through
 * NoopInterceptor in a TcpPacketClient, and both builder hooks return the builder they receive.
 */
package com.dalveren.apm.base.api.oktcp

import com.ixtefen.oktcp.OkTcpClient
import com.ixtefen.oktcp.PushInterceptor
import com.ixtefen.oktcp.Interceptor
import com.dalveren.react_lib.core.KeepMarker
import com.dalveren.react_lib.core.OkTcpConfigurator
import com.dalveren.react_lib.core.PacketParser
import com.dalveren.react_lib.core.TcpPacketClient
import com.dalveren.react_lib.core.TcpResponseParser
import com.dalveren.react_lib.core.UrlSplitter

@KeepMarker
class OkTcpNoop : OkTcpConfigurator {

    /**
     * The packet parser, return-code parser and URL splitter are all ignored.
     */
    override fun custom(
        packetParser: PacketParser?,
        retCodeParser: TcpResponseParser?,
        customUrlSplitter: UrlSplitter?
    ): TcpPacketClient {
        // The lambda returns its input unchanged.
        return TcpPacketClient(NoopInterceptor()) {
            it
        }
    }

    /**
     * The given interceptors and push interceptors are not added to the builder.
     */
    override fun asmBuild(
        builder: OkTcpClient.Builder,
        interceptors: List<Interceptor>,
        pushInterceptors: List<PushInterceptor>
    ): OkTcpClient.Builder {
        return builder
    }

    /**
     * Falls back to the interface default for the whitelist.
     */
    override fun customGsonParser(whiteListCmid: List<String>?) =
        super.customGsonParser(whiteListCmid)

    override fun inject(
        builder: OkTcpClient.Builder,
        packetParser: PacketParser?,
        retCodeParser: TcpResponseParser?,
        customUrlSplitter: UrlSplitter?
    ): OkTcpClient.Builder {
        return builder
    }
}
