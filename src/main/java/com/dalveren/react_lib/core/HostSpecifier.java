package com.dalveren.react_lib.core;

import com.google.common.net.HostAndPort;
import com.google.common.net.InetAddresses;
import com.google.common.net.InternetDomainName;

import java.net.InetAddress;
import java.text.ParseException;

/** An instance contains a host specifier in canonical form.
 *
 * <p>A valid specifier has no port and is either an IP address or a domain name with a
 * recognized public suffix.
 */
@KeepMarker
@BindingAnnotation
@com.google.common.annotations.GwtIncompatible
public final class HostSpecifier {

    /** Returns true if {@code specifier} represents a syntactically valid host specifier.
    */
    public static boolean isValid(String specifier) {
    // Only IllegalArgumentException maps to false; any other exception thrown while parsing
    // reaches the caller.
    try {
        parseSpecifier(specifier);
        return true;
    } catch (IllegalArgumentException unused) {
        return false;
    }
    }

    public final String canonicalForm;

    /**
     * Stores the string as given with no checks; only parseSpecifier guarantees the canonical form
     * that equals relies on.
     */
    public HostSpecifier(String canonicalForm) {
    this.canonicalForm = canonicalForm;
    }

    /**
     * Returns a {@code HostSpecifier} equivalent to the given specifier, or throws {@link
     * ParseException} if {@code specifier} is not a valid host specifier.
     */
    @com.google.errorprone.annotations.CanIgnoreReturnValue
    public static HostSpecifier parse(String specifier) throws ParseException {
    try {
        return parseSpecifier(specifier);
    } catch (IllegalArgumentException e) {
        // Offset 0 because no error position is tracked; the original exception is kept as the
        // cause.
        ParseException parseException =
            new ParseException("Invalid host specifier: " + specifier, 0);
        parseException.initCause(e);
        throw parseException;
    }
    }

    public static HostSpecifier parseSpecifier(String specifier) {
    HostAndPort parsedHost = HostAndPort.fromString(specifier);
    // Any port is rejected, so "example.com:80" fails even though its host part is valid.
    Preconditions.checkArgument(
        !parsedHost.hasPort());
    String host = parsedHost.getHost();
    InetAddress addr = null;
    // A host that is not an IP literal is not an error here; it falls through to the domain-name
    // check.
    try {
        addr = InetAddresses.forString(host);
    } catch (IllegalArgumentException ignored) {
        // Do nothing
    }
    if (addr != null) {
        // IP addresses skip the public-suffix check and are stored in their address-string form.
        return new HostSpecifier(InetAddresses.toAddrString(addr));
    }

    InternetDomainName domain = InternetDomainName.from(host);
    if (!domain.hasPublicSuffix()) {
        throw new IllegalArgumentException(
            "Domain name does not have a recognized public suffix: " + host);
    }
    return new HostSpecifier(domain.toString());
    }

    @Override
    public boolean equals(@MaybeNull2 Object other) {
    if (this == other) {
        return true;
    }
    if (other instanceof HostSpecifier) {
        HostSpecifier that = (HostSpecifier) other;
        return this.canonicalForm.equals(that.canonicalForm);
    }
    return false;
    }

    /**
     * Hashes the same field equals compares, keeping the two consistent.
     */
    @Override
    public int hashCode() {
    return canonicalForm.hashCode();
    }

    /** Returns the canonical form of the host specifier. */
    @Override
    public String toString() {
    return canonicalForm;
    }
}
