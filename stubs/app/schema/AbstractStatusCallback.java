// Stand-in for the gms status-callback binder stub (IStatusCallback.Stub) that StatusCallback extends.
package app.schema;

import com.google.android.gms.common.api.Status;

public abstract class AbstractStatusCallback {
  protected AbstractStatusCallback(String descriptor) {}

  public abstract void onResult(Status status);
}
