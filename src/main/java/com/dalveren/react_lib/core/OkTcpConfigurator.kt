/*
 * Contract for preparing a TCP client. inject adds optional packet, response-code and URL parsers
 * to an OkTcpClient builder and returns it. custom builds a TcpPacketClient from the same three
 * optional parts, and asmBuild adds interceptor and push interceptor lists to a builder.
 */
package com.dalveren.react_lib.core

import com.ixtefen.oktcp.Interceptor
import com.ixtefen.oktcp.OkTcpClient
import com.ixtefen.oktcp.PushInterceptor
import com.ixtefen.oktcp.TCPResponse

@RetainedType
interface OkTcpConfigurator : OkTcpBaseConfigurator {
    fun inject(
        builder: OkTcpClient.Builder,
        packetParser: PacketParser? = null,
        retCodeParser: TcpResponseParser? = null,
        customUrlSplitter: UrlSplitter? = null
    ): OkTcpClient.Builder

    fun custom(
        packetParser: PacketParser? = null,
        retCodeParser: TcpResponseParser? = null,
        customUrlSplitter: UrlSplitter? = null
    ): TcpPacketClient

    // default parser that yields no result for any response
    fun customGsonParser(codeKey: List<String>? = null): TcpResponseParser {
        return object : TcpResponseParser {
            override fun parseResponse(
                resp: TCPResponse,
                respBody: String?,
                url: String?
            ): ResponseBody2? {
                return null
            }
        }
    }

    /**
     * Like inject, it takes and returns a builder, so both can be applied in turn before the
     * client is built.
     */
    fun asmBuild(
        builder: OkTcpClient.Builder,
        interceptors: List<Interceptor>,
        pushInterceptors: List<PushInterceptor>
    ): OkTcpClient.Builder
}
