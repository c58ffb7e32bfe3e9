// Stand-in for play-services-base's GoogleApiManager connect callback of one client: the manager's client entries by
// API key, the client, and the account and scopes to request its service with.
package app.apiclient;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ConnectTask {
    public final Manager manager;
    public final com.google.android.gms.common.api.a_2.f_2 client;
    public final ApiKey<?> apiKey;
    public IAccountAccessor accountAccessor;
    public Set<Scope> scopes;
    public boolean connected;

    public ConnectTask(Manager manager, com.google.android.gms.common.api.a_2.f_2 client, ApiKey<?> apiKey) {
        this.manager = manager;
        this.client = client;
        this.apiKey = apiKey;
    }

    /** The manager's client entries by API key. */
    public static final class Manager {
        public final Map<ApiKey<?>, com.google.android.gms.common.api.internal.k_2<?>> z = new ConcurrentHashMap<>();
    }
}
