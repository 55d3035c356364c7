package com.dalveren.react_lib.core;

import java.io.Reader;
import java.io.StringReader;
import java.util.List;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.parser.ParseErrorList;

/**
 * Parses HTML into a {@link Document}.
 */
public class DocumentParser {
    public org.jsoup.parser.TreeBuilder parser; // the tree builder used for this parser
    public ParserSettings settings;
    public ParseErrorList errors;

  public DocumentParser(org.jsoup.parser.TreeBuilder parser) {
    this.parser = parser;
    settings = parser.defaultSettings();
    errors = ParseErrorList.noTracking();
  }

  /**
     * Parse HTML into a Document.
     *
     * @param html     HTML string to parse
     * @param baseUri  base URI of document (i.e. original fetch location), for resolving relative URLs.
     *
     * @return parsed Document
     */
    public static Document parse(String html, String baseUri) {

    return parseHtml(html, baseUri);
  }

  /**
     * Parse a fragment of HTML into a list of nodes. The context element supplies parsing context.
     *
     * @param fragmentHtml the fragment of HTML to parse
     * @param context the element that this HTML fragment is being parsed for (i.e. for inner HTML).
     * @param baseUri base URI of document (i.e. original fetch location), for resolving relative URLs.
     *
     * @return list of nodes parsed from the input HTML.
     */
    public static List<Node> parseFragment(String fragmentHtml, Element context, String baseUri) {
    org.jsoup.parser.HtmlTreeBuilder treeBuilder = new org.jsoup.parser.HtmlTreeBuilder();
    return treeBuilder.parseFragment(fragmentHtml, context, baseUri, new DocumentParser(treeBuilder));
  }

  /**
     * Parse a fragment of XML into a list of nodes.
     *
     * @param fragmentXml the fragment of XML to parse
     * @param baseUri base URI of document (i.e. original fetch location), for resolving relative URLs.
     * @return list of nodes parsed from the input XML.
     */
    public static List<Node> parseXmlFragment(String fragmentXml, String baseUri) {
    org.jsoup.parser.XmlTreeBuilder treeBuilder = new org.jsoup.parser.XmlTreeBuilder();
    return treeBuilder.parseFragment(fragmentXml, baseUri, new DocumentParser(treeBuilder));
  }

  /**
     Parse a fragment of HTML into the {@code body} of a Document.
     @param bodyHtml fragment of HTML
     @param baseUri base URI of document (i.e. original fetch location), for resolving relative URLs.
     @return Document, with HTML parsed into body
     */
    public static Document parseFragmentDocument(String bodyHtml, String baseUri) {
        Document doc = Document.createShell(baseUri);
        Element body = doc.ﻨ();
        List<Node> nodes = parseFragment(bodyHtml, body, baseUri);

        Node[] nodeArray = nodes.toArray(new Node[0]);
        int i = nodeArray.length - 1;
        while (i > 0) {
            nodeArray[i].ᔈ();
            i--;
        }
        for (Node node: nodeArray) {
            body.ᵥ(node);
        }

        return doc;
    }

    /**
     Parse a fragment of HTML, with the provided error list.

     @param fragmentHtml the fragment of HTML
     @param context      the element that this HTML fragment is being parsed for (i.e. for inner HTML).
     @param baseUri      base URI of document (i.e. original fetch location), for resolving relative URLs.
     @param errorList    list to add errors to
     @return list of nodes parsed from the input HTML.
     */
    public static List<Node> parseFragmentWithErrors(String fragmentHtml, Element context, String baseUri, ParseErrorList errorList) {
        org.jsoup.parser.HtmlTreeBuilder treeBuilder = new org.jsoup.parser.HtmlTreeBuilder();
        DocumentParser documentParser = new DocumentParser(treeBuilder);
        documentParser.errors = errorList;
        return treeBuilder.parseFragment(fragmentHtml, context, baseUri, documentParser);
    }

    /**
     Utility method to unescape HTML entities from a string
     @param string HTML escaped string
     @param inAttribute if the string is to be unescaped in strict mode (as attributes are)
     @return an unescaped string
     */
    public static String escapeText(String string, boolean inAttribute) {
        org.jsoup.parser.Tokeniser tokeniser = new org.jsoup.parser.Tokeniser(new StringCharReader(string),ParseErrorList.noTracking());
    return tokeniser.unescapeEntities(inAttribute);
    }

    public static Document parseHtml(String html, String baseUri) {
    org.jsoup.parser.TreeBuilder treeBuilder = new org.jsoup.parser.HtmlTreeBuilder();
    return treeBuilder.parse(new StringReader(html), baseUri, new DocumentParser(treeBuilder));
  }

  public DocumentParser setParser(org.jsoup.parser.TreeBuilder parser) {
    this.parser = parser;
    parser.parser = this;
    return this;
  }

  /**
     * Create a new parser backed by an HTML tree builder.
     * @return a new HTML parser.
     */
    public static DocumentParser newHtmlParser() {
    return new DocumentParser(new org.jsoup.parser.HtmlTreeBuilder());
  }

  /**
     * Create a new parser backed by an XML tree builder.
     * @return a new XML parser.
     */
    public static DocumentParser newXmlParser() {
    return new DocumentParser(new org.jsoup.parser.XmlTreeBuilder());
  }

  public Document parseInput(Reader inputHtml, String baseUri) {
    return parser.parse(inputHtml, baseUri, this);
  }

  public Document parseInput(String html, String baseUri) {
    return parser.parse(new StringReader(html), baseUri, this);
  }

  // gets & sets
  /**
     * Get the TreeBuilder currently in use.
     * @return current TreeBuilder.
     */
    public org.jsoup.parser.TreeBuilder getParser() {
    return parser;
  }

    /**
     * Check if parse error tracking is enabled.
     * @return current track error state.
     */
    public boolean hasErrorTracking() {
    return errors.getMaxSize() > 0;
  }

  public ParseErrorList getErrors() {
    return errors;
  }

  /**
     * Set the maximum unique parse errors to track. A value of 0 or less disables tracking.
     * @param maxErrors the maximum number of errors to track in this parse.
     * @return this DocumentParser, for chaining.
     */
    public DocumentParser setMaxErrors(int maxErrors) {
    errors = maxErrors > 0 ? ParseErrorList.tracking(maxErrors) : ParseErrorList.noTracking();
    return this;
  }

    /**
     * Retrieves the parse settings to be used by the parser.
     * @return The parser's current {@link ParserSettings}.
     */
    public ParserSettings getSettings() {
    return settings;
  }

  /**
     * Set the parse settings to be used by the parser.
     * @param settings The new ParseSettings to use.
     * @return This DocumentParser
     */
    public DocumentParser setSettings(ParserSettings settings) {
    this.settings = settings;
    return this;
  }

    /**
     * Parse a fragment of HTML in the context of the {@code contextElement} Element.
     * @param html the fragment HTML to parse
     * @param contextElement the element to use as context
     * @param baseUri the base URI
     * @return a list containing the parsed top level nodes from {@code html}
     */
    public List<Node> parseFragmentInContext(String html, Element contextElement, String baseUri) {

        return parser.parseFragment(html, contextElement, baseUri, this);
    }
}
