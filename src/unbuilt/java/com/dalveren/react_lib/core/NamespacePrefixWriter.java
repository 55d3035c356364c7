/*
 * Registers namespace prefixes with a serializer. When run, it gets a NamespaceResolver, looks up
 * a prefix for each namespace URI the serializer holds, and passes each URI that has a prefix to
 * the serializer along with that prefix.
 */
package com.dalveren.react_lib.core;

public final class NamespacePrefixWriter implements Runnable {
  public final NamespaceContextSource contextSource;
  public final NamespaceContextProvider contextProvider;
  public final NamespaceResolver namespaceContext;
  public final com.sun.xml.bind.v2.runtime.l serializer;

  /**
   * Each constructor sets exactly one of the three sources and leaves the other two null.
   */
  public NamespacePrefixWriter(NamespaceContextSource source, com.sun.xml.bind.v2.runtime.l serializer) {
    this.contextSource = source;
    this.contextProvider = null;
    this.namespaceContext = null;
    this.serializer = serializer;
  }

  public NamespacePrefixWriter(NamespaceContextProvider provider, com.sun.xml.bind.v2.runtime.l serializer) {
    this.contextSource = null;
    this.contextProvider = provider;
    this.namespaceContext = null;
    this.serializer = serializer;
  }

  public NamespacePrefixWriter(NamespaceResolver namespaceResolver, com.sun.xml.bind.v2.runtime.l serializer) {
    this.contextSource = null;
    this.contextProvider = null;
    this.namespaceContext = namespaceResolver;
    this.serializer = serializer;
  }

  @Override
  public void run() {
    // A source or provider is asked for its resolver on each run, not at construction; a resolver
    // given directly is used as it is.
    NamespaceResolver resolver = this.namespaceContext;
    if (this.contextSource != null) {
      resolver = contextSource.getNamespaceContext();
    }

    if (this.contextProvider != null) {
      resolver = contextProvider.getNamespaceContext();
    }

    // If the source or provider returns null, the run does nothing.
    if (resolver == null) {
      return;
    }

    String[] uris = this.serializer.є.ʹ.ˊ;
    for (String uri : uris) {
      String prefix = resolver.getPrefix(uri);
      // A URI with no prefix is skipped rather than passed with a null prefix.
      if (prefix != null) {
        this.serializer.ﾞ(uri, prefix);
      }
    }
  }
}
