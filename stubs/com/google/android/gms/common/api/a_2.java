// Stand-in for play-services-base's Api (obfuscated a_2): the description of one Google API, with its client types.
package com.google.android.gms.common.api;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public final class a_2<O> {
    /** Api.AnyClient. */
    public interface b_2 {
    }

    /** Api.ClientKey: identifies the client of one Api. */
    public static final class c_2<C extends f_2> {
    }

    /** Api.Client: the connection to one Google Play services API. */
    public interface f_2 extends b_2 {
        void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks);

        void disconnect(String reason);

        boolean isConnected();

        boolean requiresGooglePlayServices();

        boolean requiresSignIn();

        void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes);

        Set<Scope> getScopesForConnectionlessNonSignIn();
    }
}
