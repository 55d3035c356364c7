/*
 * Tracks the in-scope XML namespace bindings for a writer in two parallel arrays, namespaces and
 * prefixes. Both are filled as a stack up to count, and lookups scan from the top, so the newest
 * binding wins. Each NamespaceScope records where one element's bindings begin (start): entering a
 * scope notes count, and exiting truncates count back, dropping that element's declarations.
 * declareNamespace reuses a visible binding or pushes a new one, and moves another URI off the
 * default prefix when the empty namespace must be declared. Slot 0 holds the xml binding pushed by
 * the constructor and kept by reset.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;

import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

public final class XmlNamespaceContext implements NamespaceRegistry {
  public final com.sun.xml.bind.v2.runtime.l runtimeContext;
  public NamespaceScope currentScope;
  public final NamespaceScope rootScope;
  public int count;
  /**
   * When true, getPrefix declares a missing namespace instead of returning null; reset sets it
   * back to false.
   */
  public boolean fastPath;
  /**
   * Parallel to namespaces, so index i of each array forms one binding. Both start at four slots
   * and are doubled together.
   */
  public String[] prefixes = new String[4];
  public String[] namespaces = new String[4];
  public PrefixMapper prefixMapper;
  /**
   * Default mapper: gives the XML Schema instance, XML Schema and xmlmime URIs the prefixes xsi,
   * xs and xmime. For any other URI it returns the suggestion unchanged and ignores recordedOnly.
   */
  public static final PrefixMapper DEFAULT_PREFIX_MAPPER = new PrefixMapper() {
    @Override
    public String getPreferredPrefix(String namespaceUri, String suggestion, boolean recordedOnly) {
      if (namespaceUri.equals("http://www.w3.org/2001/XMLSchema-instance")) {
        return "xsi";
      } else if (namespaceUri.equals("http://www.w3.org/2001/XMLSchema")) {
        return "xs";
      } else {
        return namespaceUri.equals("http://www.w3.org/2005/05/xmlmime") ? "xmime" : suggestion;
      }
    }
  };

  public XmlNamespaceContext(com.sun.xml.bind.v2.runtime.l runtimeContext) {
    this.prefixMapper = DEFAULT_PREFIX_MAPPER;
    this.runtimeContext = runtimeContext;
    this.rootScope = this.currentScope = new NamespaceScope(this, null);
    // Occupies slot 0, so the next push with no hint, made at count 1, receives the default prefix
    // "".
    this.pushNamespace("http://www.w3.org/XML/1998/namespace", "xml");
  }

  public int getCount() {
    return this.count;
  }

  public NamespaceScope getCurrentScope() {
    return this.currentScope;
  }

  /**
   * Indexes at or above count may still hold bindings left behind by a scope exit or reset.
   */
  public String getNamespaceAt(int idx) {
    // N.B. not range-checked
    return namespaces[idx];
  }

  public String getPrefixAt(int idx) {
    // N.B. not range-checked
    return prefixes[idx];
  }

  public PrefixMapper getPrefixMapper() {
    return this.prefixMapper;
  }

  @Override
  public String getPrefix(String namespaceUri) {
    // This path goes through declareNamespace, so an unknown URI gets bound and a prefix is
    // returned instead of null.
    if (fastPath) {
      return this.resolveNamespace(namespaceUri, (String) null, false);
    } else {
      // Scanning downward returns the innermost binding, so a URI redeclared in a child scope
      // answers with the child's prefix.
      for (int i = this.count - 1; i >= 0; --i) {
        if (this.namespaces[i].equals(namespaceUri)) {
          return this.prefixes[i];
        }
      }

      return null;
    }
  }

  @Override
  public Iterator<String> getPrefixes(String namespaceUri) {
    String prefix = this.getPrefix(namespaceUri);
    // At most one prefix is reported, the one getPrefix picks, even if several are in scope.
    return prefix == null?Collections.<String>emptySet().iterator():Collections.singleton(prefix).iterator();
  }

  /**
   * Returns the index of a binding for namespaceUri. The mapper's answer replaces preferedPrefix
   * before any search, and requirePrefix rejects bindings whose prefix is empty.
   */
  public int declareNamespace(String namespaceUri, String preferedPrefix, boolean requirePrefix) {
    String prefix = this.prefixMapper.getPreferredPrefix(namespaceUri, preferedPrefix, requirePrefix);
    int index;

    if (namespaceUri.length() == 0) {
      // declaring default namespace

      // two cases.
      // 1. another namespace URI is bound to the default prefix "".
      //    It has to be moved to a generated prefix first.
      // 2. no namespace URI is bound to "".
      //    The default namespace is simply declared.
      for (int i = this.count - 1; i >= 0; i--) {
        // The empty namespace is already bound, to whatever prefix, and that binding is reused.
        if (this.namespaces[i].length() == 0) {
          return i;
        }
        if (this.prefixes[i].length() == 0) {
          String uri = this.namespaces[i];

          String[] predefinedNsUris = this.runtimeContext.ԍ.ˊ;

          if (this.currentScope.start <= i) {
            // the binding belongs to the current scope, so it can be rewritten in place
            this.namespaces[i] = "";
            // The displaced URI is pushed again with no hint. Since slot 0 holds xml, i is at
            // least 1 and count at least 2, so it gets a generated prefix such as ns3.
            int newIndex = this.pushNamespace(uri, (String) null);

            // find the URI among the known namespace URIs
            index = predefinedNsUris.length - 1;

            while (true) {
              if (index < 0) {
                break;
              }

              if (predefinedNsUris[index].equals(uri)) {
                // Only the first equal entry is updated. If the URI is not in the list, օ is left
                // untouched.
                this.runtimeContext.օ[index] = newIndex;
                break;
              }

              --index;
            }

            // A scope that already named itself is re-pointed at the new index, keeping its value.
            if (this.currentScope.name != null) {
              this.currentScope.setName(
                      newIndex,
                      this.currentScope.name,
                      this.currentScope.getValue());
            }

            // Slot i now binds the empty namespace to the empty prefix.
            return i;
          }

          // the binding is inherited from a parent scope; remember the old index so that
          // exit() can restore it when the current scope gets rolled back.
          index = predefinedNsUris.length - 1;

          while (true) {
            if (index < 0) {
              break;
            }

            if (predefinedNsUris[index].equals(uri)) {
              // exit() later writes i back into this slot of օ. The count stored here is the index
              // that the re-push below will take.
              this.currentScope.savedCount = i;
              this.currentScope.namespaceIndex = index;
              this.runtimeContext.օ[index] = this.count;
              break;
            }

            --index;
          }

          // setName runs before the pushes, so count here is the index the displaced URI is about
          // to receive.
          if (this.currentScope.name != null) {
            this.currentScope.setName(
                    this.count,
                    this.currentScope.name,
                    this.currentScope.getValue());
          }

          // The parent's slot is left as it is. The URI gets a new generated-prefix slot in this
          // scope, and the next push binds "" to "", shadowing the parent's default-prefix
          // binding.
          this.pushNamespace(this.namespaces[i], (String) null);
          index = this.pushNamespace("", ""); // finally bind the default namespace to ""

          return index;

        }
      }
      // the default namespace is not declared.
      return this.pushNamespace("", "");
    } else {
      // two cases.
      // 1. the given namespace URI is already declared.
      // 2. the given namespace URI is not declared.

      for (int i = this.count - 1; i >= 0; --i) {
        String uri = this.namespaces[i];
        String p = this.prefixes[i];

        // A match needs the same URI and, when requirePrefix is true, a non-empty prefix. A URI
        // bound only to the default prefix is therefore skipped in that case.
        if (uri.equals(namespaceUri) && (!requirePrefix || p.length() > 0)) {
          return i; // found'em.
        }

        // even with the requested namespace is not declared,
        // we don't want to map any other namespace to this prefix.
        if (p.equals(prefix)) {
          // For example, if the mapper asked for a but a is bound to another URI, the push
          // generates an nsN prefix when one is required.
          prefix = null;
        }
      }

      // the requested namespace is not declared at all. So just push this.
      return this.pushNamespace(namespaceUri, prefix == null && requirePrefix ? this.generateUniquePrefix() : prefix);
    }
  }

  @Override
  public int findOrDeclare(@NullableMarker String namespace, @NullableMarker String prefix) {
    // Only the innermost binding of prefix is examined. It is reused if it already maps namespace;
    // otherwise a shadowing binding is pushed. A null prefix never equals a stored one, so it
    // always pushes, and the push generates a prefix unless count is 1.
    for (int i = this.count - 1; i >= 0; --i) {
      if (this.prefixes[i].equals(prefix)) {
        if (this.namespaces[i].equals(namespace)) {
          return i;
        }
        break;
      }
    }

    return this.pushNamespace(namespace, prefix);
  }

  public int findIndexOfNamespace(String uri) {
    for (int i = this.count - 1; i >= 0; --i) {
      if (this.namespaces[i].equals(uri)) {
        return i;
      }
    }

    // Reached when the URI is bound nowhere below count, so callers must have declared it first.
    throw new IllegalStateException();
  }

  @Override
  public String resolveNamespace(String namespaceUri, String preferedPrefix, boolean requirePrefix) {
    // Declares the URI when needed and then maps the index to its prefix, so the result may be a
    // generated prefix.
    int nsIdx = this.declareNamespace(namespaceUri, preferedPrefix, requirePrefix);
    return this.getPrefixAt(nsIdx);
  }

  public final String generateUniquePrefix() {
    String prefix;
    // Starts from ns plus count and appends underscores until no visible binding uses the name.
    // With count 3 and ns3 taken, the result is ns3_.
    for (prefix = "ns" + this.count; this.getUriForPrefix(prefix) != null; prefix = prefix + "_") {
      ;
    }

    return prefix;
  }

  @Override
  public String getUriForPrefix(String givenPrefix) {
    for (int i = this.count - 1; i >= 0; --i) {
      if (this.prefixes[i].equals(givenPrefix)) {
        return this.namespaces[i];
      }
    }

    return null;
  }

  /**
   * Appends a binding and returns its index. A null hint gives the empty prefix only at count 1,
   * right after the xml slot, and a generated prefix otherwise.
   */
  public int pushNamespace(@NullableMarker String namespaceUri, @OptionalMarker String prefixHint) {
    // Full arrays double together, for example from 4 to 8, and existing indexes keep their
    // places.
    if (this.count == this.namespaces.length) {
      String[] buf = new String[this.namespaces.length * 2];
      String[] pbuf = new String[this.prefixes.length * 2];
      System.arraycopy(this.namespaces, 0, buf, 0, this.namespaces.length);
      System.arraycopy(this.prefixes, 0, pbuf, 0, this.prefixes.length);
      this.namespaces = buf;
      this.prefixes = pbuf;
    }

    String prefix;
    if (prefixHint == null) {
      if (this.count == 1) {
        prefix = "";
      } else {
        prefix = this.generateUniquePrefix();
      }
    } else {
      prefix = prefixHint;
    }

    int index = this.count;
    this.namespaces[index] = namespaceUri;
    this.prefixes[index] = prefix;
    ++this.count;
    return index;
  }

  public void reset() {
    // Keeps only the xml binding at index 0 and returns to the root scope. Array entries above
    // count stay in place but are ignored.
    this.currentScope = this.rootScope;
    this.count = 1;
    this.fastPath = false;
  }

  public void setPrefixMapper(PrefixMapper prefixMapper) {
    // A null argument restores the default mapper, so prefixMapper is never null.
    this.prefixMapper = prefixMapper == null ? DEFAULT_PREFIX_MAPPER : prefixMapper;
  }

  /**
   * One element's namespace frame, whose bindings are the owner's slots from start up to
   * owner.count. Children are reused through next, so each depth keeps a single object across
   * elements.
   */
  public final class NamespaceScope {
    public NamespaceScope next;
    public final NamespaceScope parent;
    public final int depth;
    public int start;
    public int savedCount;
    public int namespaceIndex;
    public int index;
    public String name;
    public XmlNameKey event;
    public Object value;
    public Object cookie;
    public final XmlNamespaceContext owner;

    public NamespaceScope(XmlNamespaceContext owner, NamespaceScope parent) {
      this.owner = owner;
      this.parent = parent;
      // The root scope has depth 0, and each child is one deeper.
      this.depth = parent == null ? 0 : parent.depth + 1;
    }

    public void write(XmlWriterDelegate w) throws IOException, SAXException, XMLStreamException {
      // An event is written once and then cleared, so a later write uses the index and name
      // instead.
      if (this.event != null) {
        w.writeAttributes(this.event);
        this.event = null;
      } else {
        w.writeNamespace(this.index, this.name);
      }
    }

    public final void enter() {
      // -1 means no inherited default-prefix binding was displaced, so exit leaves օ alone.
      this.savedCount = -1;
      this.namespaceIndex = -1;
      this.start = this.owner.count;
      this.owner.currentScope = this;
    }

    public NamespaceScope exit() {
      if (this.namespaceIndex >= 0) {
        // Undoes the inherited case of declareNamespace by writing the saved index i back into the
        // recorded slot.
        this.owner.runtimeContext.օ[this.namespaceIndex] = this.savedCount;
      }

      // Truncating count discards this scope's bindings, though the array entries stay until they
      // are overwritten.
      this.owner.count = this.start;
      this.owner.currentScope = this.parent;
      this.cookie = this.value = null;
      return this.parent;
    }

    public NamespaceScope getOrCreateChild() {
      // The child is created only once; later calls reuse it and re-enter the same object.
      if (this.next == null) {
        this.next = new NamespaceScope(this.owner, this);
      }

      this.next.enter();
      return this.next;
    }

    public void setName(int index, String name, Object value) {
      this.index = index;
      this.name = name;
      // Setting a name clears any pending event, so write and writeEvent take the index and name
      // path.
      this.event = null;
      this.value = value;
    }

    public void setEvent(XmlNameKey event, Object value) {
      this.event = event;
      this.value = value;
    }

    public void writeEvent(XmlWriterDelegate w, Object cookie) throws IOException, XMLStreamException {
      // Unlike write, this keeps the event after writing it.
      this.cookie = cookie;
      if (this.event != null) {
        w.writeText(this.event);
      } else {
        w.writeIndex(this.index, this.name);
      }

    }

    public final int getLength() {
      // Number of bindings declared in this scope, which is 0 right after enter.
      return this.owner.count - this.start;
    }

    public final String getPrefixAt(int idx) {
      // idx counts from this scope's start, not from the owner's slot 0.
      return this.owner.prefixes[this.start + idx];
    }

    public final String getNamespaceAt(int idx) {
      return this.owner.namespaces[this.start + idx];
    }

    public Object getValue() {
      return this.value;
    }

    public NamespaceScope getParent() {
      return this.parent;
    }

    public boolean isTopLevel() {
      // The root has depth 0, so this is true only for scopes entered directly from the root.
      return this.depth == 1;
    }

    public int getStart() {
      return this.start;
    }

    public Object getCookie() {
      return this.cookie;
    }
  }
}
