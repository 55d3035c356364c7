package com.dalveren.react_lib.core;

@ThreadSafe
@ApiMarker
public final class HtmlEscaper {

  /**
   * Characters are mapped one by one, so text that is already escaped is escaped again: "&lt;"
   * becomes "&amp;lt;".
   */
  public static final Escaper HTML_ESCAPER =
      EscaperBuilder.builder()
          .addEscape('"', "&quot;")
          .addEscape('\'', "&#39;")
          .addEscape('&', "&amp;")
          .addEscape('<', "&lt;")
          .addEscape('>', "&gt;")
          .build();

  /**
   * Returns an escaper for the HTML special characters.
   */
  public static Escaper getHtmlEscaper() {
    return HTML_ESCAPER;
  }

}
