// Stand-in for the measurement dynamite module's service interface: the calls the copied measurement tasks make.
package com.google.android.gms.measurement.api.internal;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IAppMeasurementDynamiteService {
    /**
     * Calling initialize does nothing in this stub, because it has an empty default body; in the
     * real service interface it is abstract, and the measurement service implements it.
     */
    default void initialize(IObjectWrapper context, app.measurement.MakeReviewHandler params, long timestamp) throws RemoteException {
    }

    void onActivityCreated(IObjectWrapper activity, Bundle savedInstanceState, long timestamp) throws RemoteException;

    void onActivityStarted(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityResumed(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityPaused(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityStopped(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityDestroyed(IObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivitySaveInstanceState(IObjectWrapper activity, app.measurement.BundleFuture receiver, long timestamp) throws RemoteException;

    void setCurrentScreen(IObjectWrapper activity, String screenName, String screenClass, long timestamp) throws RemoteException;

    void clearConditionalUserProperty(String name, String origin, Bundle clearEventParams) throws RemoteException;
}
