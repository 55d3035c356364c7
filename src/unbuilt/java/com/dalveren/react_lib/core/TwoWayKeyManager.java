/*
 * X509KeyManager that chooses key material for each connection by host. selectManager checks the
 * socket's host first against specialManagers keyed by exact host. Next it uses commonManager when
 * the host is in commonAliases, and otherwise it falls back to defaultManager. Lookups by alias
 * have no host, so certificate and private-key lookups try the special managers, then the common
 * one, then the default, and return the first non-null answer. The alias lists merge all three
 * sources. Managers and aliases must be registered through the setters before connections use
 * them.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.X509KeyManager;

public class TwoWayKeyManager implements X509KeyManager {

    public X509KeyManager defaultManager;
    public X509KeyManager commonManager;

    /**
     * Keyed by host. ConcurrentHashMap rejects null keys and values, so putSpecialManager with a
     * null domain or manager throws.
     */
    public ConcurrentHashMap<String, X509KeyManager> specialManagers;
    /**
     * Hosts served by commonManager; the entries have no effect while commonManager is null.
     */
    public HashSet<String> commonAliases;

    public TwoWayKeyManager() {
        specialManagers = new ConcurrentHashMap<>();
        commonAliases = new HashSet<>();
        defaultManager = DefaultTrustManagers.getDefaultKeyManager();
    }

    public void setCommonManager(X509KeyManager manager) {
        commonManager = manager;
    }

    public void putSpecialManager(String domain, X509KeyManager manager) {
        specialManagers.put(domain, manager);
    }

    public void addCommonAlias(String alias) {
        commonAliases.add(alias);
    }

    public void addCommonAliases(HashSet<String> aliases) {
        commonAliases.addAll(aliases);
    }

    public void removeCommonAliases(HashSet<String> aliases) {
        commonAliases.removeAll(aliases);
    }

    public boolean hasSpecialManager(String domain) {
        return specialManagers.containsKey(domain);
    }

    public X509KeyManager selectManager(String host) {
        X509KeyManager targetKeyManager = defaultManager;
        // The do-while(false) lets the empty-host check break straight to the default fallback.
        do {
            if (TextUtils.isEmpty(host))
                break;

            // Only an exact string match counts, so a manager registered for a domain does not
            // cover its subdomains.
            X509KeyManager specialManager = specialManagers.get(host);
            if (specialManager != null) {
                Logger2.getInstance().i("TwoWayAuth", "use special key manager");
                return specialManager;
            }

            // A host listed in commonAliases still gets the default manager if commonManager was
            // never set.
            if (commonManager != null && commonAliases.contains(host)) {
                Logger2.getInstance().i("TwoWayAuth", "use common  key manager");
                return commonManager;
            }
        } while (false);

        Logger2.getInstance().i("TwoWayAuth", "use default  key manager");
        return targetKeyManager;

    }

    private static String[] orEmpty(String[] array) {
        return array != null ? array : new String[0];
    }

    @Override
    public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
        // A null or empty host from DefaultTrustManagers.getHost selects defaultManager.
        X509KeyManager targetKeyManager = selectManager(DefaultTrustManagers.getHost(socket));

        if (null != targetKeyManager) {
            return targetKeyManager.chooseClientAlias(keyType, issuers, socket);
        } else {
            // Reached only when defaultManager itself is null and no other manager matched.
            return "";
        }
    }

    @Override
    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
        X509KeyManager targetKeyManager = selectManager(DefaultTrustManagers.getHost(socket));

        if (null != targetKeyManager) {
            return targetKeyManager.chooseServerAlias(keyType, issuers, socket);
        } else {
            return "";
        }
    }

    @Override
    public X509Certificate[] getCertificateChain(String alias) {

        X509Certificate certificates[];

        // ConcurrentHashMap iteration order is unspecified, so if two special managers know the
        // same alias, which one supplies the chain is not fixed.
        for (X509KeyManager manager : specialManagers.values()) {
            if (manager != null) {
                certificates = manager.getCertificateChain(alias);
                if (certificates != null) {
                    return certificates;
                }
            }
        }

        if (commonManager != null) {
            certificates = commonManager.getCertificateChain(alias);
            if (certificates != null) {
                return certificates;
            }
        }

        // The default manager's answer is returned even when it is null. The empty array is
        // returned only when defaultManager is null.
        if (defaultManager != null) {
            return defaultManager.getCertificateChain(alias);
        }

        return new X509Certificate[0];
    }

    @Override
    public String[] getClientAliases(String keyType, Principal[] issuers) {
        ArrayList<String> aliases = new ArrayList<>();
        String temp[] = null;


        for (X509KeyManager manager : specialManagers.values()) {
            // No null check on manager is needed, because ConcurrentHashMap cannot hold null
            // values. orEmpty turns a null alias list into zero entries.
            temp = orEmpty(manager.getClientAliases(keyType, issuers));
            for (String t : temp) {
                // Null and empty aliases are skipped; an alias that several managers report
                // appears more than once.
                if (!TextUtils.isEmpty(t)) {
                    aliases.add(t);
                }
            }
        }

        if (commonManager != null) {
            temp = orEmpty(commonManager.getClientAliases(keyType, issuers));
            for (String t : temp) {
                if (!TextUtils.isEmpty(t))
                    aliases.add(t);
            }
        }

        if (defaultManager != null) {
            temp = orEmpty(defaultManager.getClientAliases(keyType, issuers));
            for (String t : temp) {
                if (!TextUtils.isEmpty(t)) {
                    aliases.add(t);
                }
            }
        }

        // temp is still null only when no manager was queried: specialManagers is empty and both
        // commonManager and defaultManager are null.
        if (null != temp) {
            return aliases.toArray(new String[temp.length]);
        } else {
            return new String[0];
        }
    }

    @Override
    public PrivateKey getPrivateKey(String alias) {
        PrivateKey key;

        // Uses the same special, common, default order as getCertificateChain, again with no fixed
        // order among special managers.
        for (X509KeyManager manager : specialManagers.values()) {
            if (manager != null) {
                key = manager.getPrivateKey(alias);
                if (key != null) {
                    return key;
                }
            }
        }

        if (commonManager != null) {
            key = commonManager.getPrivateKey(alias);
            if (key != null) {
                return key;
            }
        }

        if (defaultManager != null) {
            return defaultManager.getPrivateKey(alias);
        }

        return null;
    }

    @Override
    public String[] getServerAliases(String keyType, Principal[] issuers) {

        ArrayList<String> aliases = new ArrayList<>();
        String temp[] = null;

        for (X509KeyManager manager : specialManagers.values()) {
            // Server aliases are merged the same way as client aliases: special, then common, then
            // default, skipping empty entries.
            temp = orEmpty(manager.getServerAliases(keyType, issuers));
            for (String t : temp) {
                if (!TextUtils.isEmpty(t))
                    aliases.add(t);
            }
        }

        if (commonManager != null) {
            temp = orEmpty(commonManager.getServerAliases(keyType, issuers));
            for (String t : temp) {
                if (!TextUtils.isEmpty(t))
                    aliases.add(t);
            }
        }

        if (defaultManager != null) {
            temp = orEmpty(defaultManager.getServerAliases(keyType, issuers));
            for (String t : temp) {
                if (!TextUtils.isEmpty(t))
                    aliases.add(t);
            }
        }

        if (null != temp) {
            return aliases.toArray(new String[temp.length]);
        } else {
            return new String[0];
        }
    }
}
