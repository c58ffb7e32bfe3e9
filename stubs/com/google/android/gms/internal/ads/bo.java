// Stand-in for Tink's Registry as obfuscated in the Mobile Ads SDK: registered key managers, once each.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class bo {
    /**
     * Managers are keyed only by their class, so unlike Tink's registry this never rejects a
     * different manager class for the same key type.
     */
    private static final Map<Class<?>, Boolean> MANAGERS = new ConcurrentHashMap<>();

    private bo() {}

    public static synchronized void zze(Object keyManager) throws GeneralSecurityException {
        MANAGERS.putIfAbsent(keyManager.getClass(), true);
    }

    public static synchronized void zzc(Object keyManager, boolean newKeyAllowed) throws GeneralSecurityException {
        Boolean allowed = MANAGERS.get(keyManager.getClass());
        if (allowed != null && !allowed && newKeyAllowed) {
            throw new GeneralSecurityException("New keys are already disallowed for " + keyManager.getClass().getName());
        }
        MANAGERS.put(keyManager.getClass(), newKeyAllowed);
    }
}
