/*
 * Contract for reporting a page's metadata and tree, with lifecycle calls and header, body and
 * footer writers into a StringBuilder.
 */
package com.dalveren.react_lib.core;

public interface PageReporter {
    void begin();
    void end();
    void reset();
    void report(String bizId, String pageName, PageMetadata metadata, TrieNode tree);
    void appendHeader(StringBuilder sb);
    void appendBody(StringBuilder sb);
    void appendFooter(StringBuilder sb);
}
