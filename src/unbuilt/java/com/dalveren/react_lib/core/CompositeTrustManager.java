/*
 * Chooses, per host, which X509ExtendedTrustManager checks a certificate chain, and delegates the
 * check to it. Every check follows one order: a manager registered for the host in
 * domainTrustManagers decides first. Failing that, the default manager handles hosts not in
 * specialDomains, and otherwise the fallback runs, or a CertificateException is thrown if none is
 * set. The socket and SSLEngine variants read the host from the connection. The two-argument
 * variants resolve a domain from the chain and specialDomains, and use the default only when that
 * domain is empty.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.net.Socket;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

@SuppressLint("CustomX509TrustManager")
@RequiresApi(api = Build.VERSION_CODES.N)
public class CompositeTrustManager extends X509ExtendedTrustManager implements DomainTrustRegistry {
  /**
   * Built once by the constructor from DefaultTrustManagers, and still checked for null before
   * each use.
   */
  public X509ExtendedTrustManager defaultTrustManager;
  /**
   * Stays null until setFallbackTrustManager receives an extended manager. While it is null, any
   * check that reaches the last branch fails with CertificateException.
   */
  public X509ExtendedTrustManager fallbackManager;
  /**
   * Keyed by host name. A ConcurrentHashMap rejects null keys, so both registration and lookup
   * need a non-null domain.
   */
  public ConcurrentHashMap<String, X509ExtendedTrustManager> domainTrustManagers;
  /**
   * Hosts listed here bypass the default manager, so they need either their own map entry or the
   * fallback.
   */
  public HashSet<String> specialDomains;

  public CompositeTrustManager() {
    defaultTrustManager = DefaultTrustManagers.createDefault();
    domainTrustManagers = new ConcurrentHashMap<>();
    specialDomains = new HashSet<>();
  }

  @Override
  public void setFallbackTrustManager(X509TrustManager manager) {
    // A manager that is not an X509ExtendedTrustManager is ignored, and the previous fallback,
    // possibly null, stays in place.
    if (manager instanceof X509ExtendedTrustManager) {
      fallbackManager = (X509ExtendedTrustManager) manager;
    }
  }

  @Override
  public void addDomainTrustManager(String domain, X509TrustManager trustManager) {
    // Only extended managers are stored, because the socket and SSLEngine checks call their
    // three-argument methods. Any other type is logged and left unregistered.
    if (trustManager instanceof X509ExtendedTrustManager) {
      domainTrustManagers.put(domain, (X509ExtendedTrustManager) trustManager);
    } else {
      AdapterCore.getLogHandler().w("TwoWayAuth", "pls check if the trustManager is " +
              "CompositeExtendedX509TrustManager");
    }
  }

  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket)
          throws CertificateException {
    String hostName = DefaultTrustManagers.getHostName(socket);
    // A host with its own entry is checked only by that entry, even when it is also listed as a
    // special domain.
    X509ExtendedTrustManager trustManager = domainTrustManagers.get(hostName);
    if (trustManager != null) {
      trustManager.checkClientTrusted(chain, authType, socket);
    } else if (!specialDomains.contains(hostName) && defaultTrustManager != null) {
      AdapterCore.getLogHandler().i("TwoWayAuth", "domain is %s not need special trust manager",
              hostName);
      defaultTrustManager.checkClientTrusted(chain, authType, socket);
    } else {
      if (fallbackManager == null) {
        throw new CertificateException("None of the TrustManagers trust this certificate chain");
      }
      fallbackManager.checkClientTrusted(chain, authType, socket);
    }
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket)
          throws CertificateException {
    String hostName = DefaultTrustManagers.getHostName(socket);
    X509ExtendedTrustManager trustManager = domainTrustManagers.get(hostName);
    if (trustManager != null) {
      trustManager.checkServerTrusted(chain, authType, socket);
    } else if (!specialDomains.contains(hostName) && defaultTrustManager != null) {
      AdapterCore.getLogHandler().i("TwoWayAuth", "domain is %s not need special trust manager",
              hostName);
      defaultTrustManager.checkServerTrusted(chain, authType, socket);
    } else {
      if (fallbackManager == null) {
        throw new CertificateException("Trust manager required for this domain");
      }
      fallbackManager.checkServerTrusted(chain, authType, socket);
    }
  }

  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine sslEngine)
          throws CertificateException {
    String hostName = DefaultTrustManagers.getHostName(sslEngine);
    // Same routing as the Socket variant, with the host name taken from the engine and no log
    // line.
    X509ExtendedTrustManager trustManager = domainTrustManagers.get(hostName);
    if (trustManager != null) {
      trustManager.checkClientTrusted(chain, authType, sslEngine);
    } else if (!specialDomains.contains(hostName) && defaultTrustManager != null) {
      defaultTrustManager.checkClientTrusted(chain, authType, sslEngine);
    } else {
      if (fallbackManager == null) {
        throw new CertificateException("None of the TrustManagers trust this certificate chain");
      }
      fallbackManager.checkClientTrusted(chain, authType, sslEngine);
    }
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine sslEngine)
          throws CertificateException {
    String hostName = DefaultTrustManagers.getHostName(sslEngine);
    X509ExtendedTrustManager trustManager = domainTrustManagers.get(hostName);
    if (trustManager != null) {
      trustManager.checkServerTrusted(chain, authType, sslEngine);
    } else if (!specialDomains.contains(hostName) && defaultTrustManager != null) {
      defaultTrustManager.checkServerTrusted(chain, authType, sslEngine);
    } else {
      if (fallbackManager == null) {
        throw new CertificateException("Trust manager required for this domain");
      }
      fallbackManager.checkServerTrusted(chain, authType, sslEngine);
    }
  }

  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType)
          throws CertificateException {
    // With no connection available, the domain comes from the chain and the special-domain set. A
    // non-empty domain without a map entry goes to the fallback rather than the default.
    String domain = CertificateChainUtil.resolveDomain(chain, specialDomains);
    X509ExtendedTrustManager trustManager = domainTrustManagers.get(domain);
    if (trustManager != null) {
      trustManager.checkClientTrusted(chain, authType);
    } else if (TextUtils.isEmpty(domain) && defaultTrustManager != null) {
      defaultTrustManager.checkClientTrusted(chain, authType);
    } else {
      if (fallbackManager == null) {
        throw new CertificateException("None of the TrustManagers trust this certificate chain");
      }
      fallbackManager.checkClientTrusted(chain, authType);
    }
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType)
          throws CertificateException {
    String domain = CertificateChainUtil.resolveDomain(chain, specialDomains);
    X509ExtendedTrustManager trustManager = domainTrustManagers.get(domain);
    if (trustManager != null) {
      trustManager.checkServerTrusted(chain, authType);
    } else if (TextUtils.isEmpty(domain) && defaultTrustManager != null) {
      defaultTrustManager.checkServerTrusted(chain, authType);
    } else {
      if (fallbackManager == null) {
        throw new CertificateException("Trust manager required for this domain");
      }
      fallbackManager.checkServerTrusted(chain, authType);
    }
  }

  @Override
  public X509Certificate[] getAcceptedIssuers() {
    return new X509Certificate[0];
  }

  @Override
  public void addSpecialDomains(HashSet<String> domains) {
    // Adds to the set that every connection-based check reads; removeSpecialDomains drops only the
    // names it is given.
    specialDomains.addAll(domains);
  }

  @Override
  public void addSpecialDomain(String domain) {
    specialDomains.add(domain);
  }

  @Override
  public void removeSpecialDomains(HashSet<String> domains) {
    specialDomains.removeAll(domains);
  }

  @Override
  public void removeDomainTrustManager(String domain) {
    // After removal, the host follows the default or fallback route, depending on whether it is in
    // specialDomains.
    domainTrustManagers.remove(domain);
  }

  @Override
  public boolean hasDomainTrustManager(String domain) {
    return domainTrustManagers.containsKey(domain);
  }

  @Override
  public int getDomainTrustManagerCount() {
    return domainTrustManagers.size();
  }
}
