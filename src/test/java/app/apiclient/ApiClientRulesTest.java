/*
 * Checks rules of the connection helper classes around Google API clients. Callbacks refuse to run
 * before a helper is attached and then forward events to it, and FeatureKey equality depends on
 * both of its parts. Repeated disconnects move a ConnectionState from suspended to ended, and
 * ConnectClientsTask fails a whole group when one client needs Play services. The tests build the
 * classes directly, with a ReviewsObserver on the main looper and lambdas or lists recording what
 * reaches them.
 */
package app.apiclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.a_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientRulesTest {

    @Test
    public void callbacksNeedAnAttachedHelperAndForwardFailuresWithTheirApi() {
        a_2<Object> api = new a_2<>();
        ConnectionCallbacksHelper callbacks = new ConnectionCallbacksHelper(api, true);
        // Until setHelper runs, forwarding a callback throws a NullPointerException whose message
        // begins "Callbacks must be attached".
        try {
            callbacks.onConnectionSuspended(1);
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().startsWith("Callbacks must be attached"));
        }

        List<String> seen = new ArrayList<>();
        callbacks.setHelper(new ConnectionHelper() {
            // The failure arrives with the api object given to the constructor, and the
            // constructor's true comes through as autoResolve.
            @Override public void onFailure(ConnectionResult result, a_2<?> failing, boolean autoResolve) {
                assertSame(api, failing);
                seen.add("failed " + result.getErrorCode() + " " + autoResolve);
            }
            @Override public void onConnected(Bundle hint) { seen.add("connected"); }
            @Override public void onConnectionSuspended(int cause) { seen.add("suspended " + cause); }
        });
        callbacks.onConnected(null);
        callbacks.onConnectionSuspended(2);
        callbacks.onConnectionFailed(new ConnectionResult(16));
        // The list holds the three events in call order, the failure carrying error code 16.
        assertEquals("[connected, suspended 2, failed 16 true]", seen.toString());
    }

    @Test
    public void featureKeysMatchOnKeyAndFeature() {
        ApiKey<Object> key = new ApiKey<>();
        Feature feature = new Feature("location", 1L);
        // Two keys are equal, with equal hash codes, when both the ApiKey and the Feature match. A
        // different Feature or a separately built ApiKey makes them unequal.
        assertEquals(new FeatureKey(key, feature), new FeatureKey(key, feature));
        assertEquals(new FeatureKey(key, feature).hashCode(), new FeatureKey(key, feature).hashCode());
        assertNotEquals(new FeatureKey(key, feature), new FeatureKey(key, new Feature("maps", 1L)));
        assertNotEquals(new FeatureKey(key, feature), new FeatureKey(new ApiKey<>(), feature));
        try {
            // A ConnectionlessStub refuses connect with UnsupportedOperationException.
            new ConnectionlessStub("x").connect();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void aFirstDisconnectSuspendsAndASecondEndsTheConnection() {
        List<String> ended = new ArrayList<>();
        // The lambda collects each cause and flag pair passed to it; the assertions below read
        // that list as the record of ended connections.
        com.google.android.gms.common.api.internal.i_2 manager = new com.google.android.gms.common.api.internal.i_2(
                new ReviewsObserver(android.os.Looper.getMainLooper()), (cause, flag) -> ended.add(cause + " " + flag));
        ClientConnection connecting = new ClientConnection(
                org.robolectric.RuntimeEnvironment.getApplication(),
                com.google.android.gms.common.GoogleApiAvailabilityLight.getInstance(), manager, 1);
        ConnectionState state = new ConnectionState(manager.D, connecting, connecting);

        ConnectionEventsHandler events = new ConnectionEventsHandler(state);
        events.onConnected(null);
        assertSame(ConnectionResult.RESULT_SUCCESS, state.connectionResult);
        // The first disconnect only marks the state suspended and reports nothing. The second,
        // with the same cause, passes 3 and true to the lambda and clears connectionResult to
        // null.
        events.onDisconnected(3, true);
        assertTrue(state.suspended);
        assertTrue(ended.isEmpty());
        events.onDisconnected(3, true);
        assertEquals("[3 true]", ended.toString());
        assertEquals(null, state.connectionResult);

        // Without a successful client connection, a sign-in disconnect is final at once.
        new SignInConnectionEvents(state).onDisconnected(2, false);
        assertEquals("[3 true, 2 false]", ended.toString());
    }

    /**
     * Client double that logs each connect call with its needsPlayServices flag; its other methods
     * do nothing or report not connected, no sign-in and no scopes.
     */
    static final class FakeClient implements a_2.f_2 {
        final boolean needsPlayServices;
        final List<String> log;

        FakeClient(boolean needsPlayServices, List<String> log) {
            this.needsPlayServices = needsPlayServices;
            this.log = log;
        }

        @Override public void connect(com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks c) {
            log.add("connect " + needsPlayServices);
        }
        @Override public void disconnect(String reason) { }
        @Override public boolean isConnected() { return false; }
        @Override public boolean requiresGooglePlayServices() { return needsPlayServices; }
        @Override public boolean requiresSignIn() { return false; }
        @Override public void getRemoteService(com.google.android.gms.common.internal.IAccountAccessor a,
                java.util.Set<com.google.android.gms.common.api.Scope> scopes) { }
        @Override public java.util.Set<com.google.android.gms.common.api.Scope> getScopesForConnectionlessNonSignIn() {
            return java.util.Collections.emptySet();
        }
    }

    @Test
    public void clientsThatNeedPlayServicesFailTheGroupAndOthersConnect() {
        List<String> log = new ArrayList<>();
        com.google.android.gms.common.api.internal.i_2 manager = new com.google.android.gms.common.api.internal.i_2(
                new ReviewsObserver(android.os.Looper.getMainLooper()), (cause, flag) -> { });
        ClientConnection connecting = new ClientConnection(
                org.robolectric.RuntimeEnvironment.getApplication(),
                com.google.android.gms.common.GoogleApiAvailabilityLight.getInstance(), manager, 2);
        // LinkedHashMap keeps insertion order, so the client that needs no Play services is
        // offered first, and the group still fails.
        java.util.Map<a_2.f_2, ServiceBindingReporter> clients = new java.util.LinkedHashMap<>();
        clients.put(new FakeClient(false, log), new ServiceBindingReporter(connecting, new a_2<>(), false));
        clients.put(new FakeClient(true, log), new ServiceBindingReporter(connecting, new a_2<>(), false));
        new ConnectClientsTask(connecting, clients).run();
        // Idling the main looper runs anything the task posted there before the log and the
        // manager's result are checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The strict client's missing Play services fail the whole group; nothing connects.
        assertTrue(log.isEmpty());
        assertEquals(ConnectionResult.SERVICE_MISSING, manager.result.getErrorCode());

        // A group holding only the client that needs no Play services connects it, so the shared
        // log gains exactly "connect false".
        java.util.Map<a_2.f_2, ServiceBindingReporter> optional = new java.util.LinkedHashMap<>();
        optional.put(new FakeClient(false, log), new ServiceBindingReporter(connecting, new a_2<>(), false));
        new ConnectClientsTask(connecting, optional).run();
        assertEquals("[connect false]", log.toString());
    }
}
