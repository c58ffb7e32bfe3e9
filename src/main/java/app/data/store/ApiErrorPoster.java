/*
 * Wraps an error level in a new GenericApiError and posts it to the given LiveData through
 * postValue, so background callbacks can call it.
 */
package app.data.store;

import androidx.lifecycle.MutableLiveData;

import com.normeno.app.epub.model.api.GenericApiError;

public final class ApiErrorPoster {
    public static void postGenericApiError(int errorLevel, MutableLiveData liveData) {
        final GenericApiError mGenericApiError = new GenericApiError(errorLevel);
        liveData.postValue(mGenericApiError);
    }
}
