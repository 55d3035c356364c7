package com.dalveren.react_lib.core;

import android.content.Context;
import android.text.style.URLSpan;

/** Holds the handler of links tapped in HTML text (HtmlLinkHandlerImpl, set by UserBizLifeCycle). */
public final class HtmlLinkManager {
    private static UrlLinkHandler handler;

    public interface UrlLinkHandler {
        boolean isNeedShowMoreWrap(Context context);

        void handlerUrlLink(URLSpan urlSpan);
    }

    public static void setHandler(UrlLinkHandler urlLinkHandler) {
        handler = urlLinkHandler;
    }
}
