/*
 * Chooses which X509TrustManager validates a certificate chain, by the domain CertificateChainUtil
 * derives from the chain and the set of trusted domains. A manager registered for that domain
 * wins. An empty domain goes to the default manager. Anything else goes to the fallback manager,
 * and without one the chain is rejected. The registration and trusted-domain methods change the
 * map and set that this lookup reads.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.X509TrustManager;

@SuppressLint("CustomX509TrustManager")
public class DomainTrustManager implements DomainTrustRegistry, X509TrustManager {

    public X509TrustManager defaultTrustManager = DefaultTrustManagers.getDefault();
    public X509TrustManager fallbackTrustManager;
    /**
     * Per-domain managers; as a ConcurrentHashMap it rejects null keys and values with
     * NullPointerException.
     */
    public ConcurrentHashMap<String, X509TrustManager> domainTrustManagers = new ConcurrentHashMap<>();
    /**
     * Passed to CertificateChainUtil.getDomain on every check, so changing it changes which domain
     * a chain resolves to.
     */
    public HashSet<String> trustedDomains = new HashSet<>();

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        String certificateDomain = CertificateChainUtil.getDomain(chain, trustedDomains);

        X509TrustManager trustManager = domainTrustManagers.get(certificateDomain);
        if (trustManager != null) {
            trustManager.checkClientTrusted(chain, authType);
            return;
        }

        // Example: a chain that resolves to an empty domain uses the default manager, while a
        // non-empty domain with no registered manager skips it and goes to the fallback.
        if (TextUtils.isEmpty(certificateDomain) && defaultTrustManager != null) {
            defaultTrustManager.checkClientTrusted(chain, authType);
            return;
        }

        if (fallbackTrustManager == null) {
            throw new CertificateException("None of the TrustManagers trust this certificate chain");
        }
        fallbackTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        String certificateDomain = CertificateChainUtil.getDomain(chain, trustedDomains);
        X509TrustManager trustManager = domainTrustManagers.get(certificateDomain);
        if (trustManager != null) {
            trustManager.checkServerTrusted(chain, authType);
            return;
        }

        if (TextUtils.isEmpty(certificateDomain) && defaultTrustManager != null) {
            defaultTrustManager.checkServerTrusted(chain, authType);
            return;
        }
        // Same routing as checkClientTrusted; only the exception message differs when no fallback
        // is set.
        if (fallbackTrustManager != null) {
            fallbackTrustManager.checkServerTrusted(chain, authType);
        } else {
            throw new CertificateException("Trust manager required for this domain");
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Reports no accepted issuers, whatever managers are registered.
        return new X509Certificate[0];
    }

    @Override
    public void removeTrustedDomains(HashSet<String> domainSet) {
        trustedDomains.removeAll(domainSet);
    }

    @Override
    public void setFallbackTrustManager(X509TrustManager trustManager) {
        this.fallbackTrustManager = trustManager;
    }

    @Override
    public void registerTrustManager(String domain, X509TrustManager trustManager) {
        // Replaces any manager already registered for the same domain.
        domainTrustManagers.put(domain, trustManager);
    }

    @Override
    public boolean hasTrustManager(String domain) {
        return domainTrustManagers.containsKey(domain);
    }

    @Override
    public int getTrustManagerCount() {
        return domainTrustManagers.size();
    }

    @Override
    public void addTrustedDomain(String domain) {
        trustedDomains.add(domain);
    }

    @Override
    public void removeTrustManager(String domain) {
        domainTrustManagers.remove(domain);
    }

    @Override
    public void addTrustedDomains(HashSet<String> domainSet) {
        trustedDomains.addAll(domainSet);
    }

}
