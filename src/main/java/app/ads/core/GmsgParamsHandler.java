/*
 * Callback for gmsg params parsing. On success the result is cast to Map and passed, together with
 * the stored list and name, to xf_2.d. On failure only a warning naming the uri is logged.
 */
package app.ads.core;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public final class GmsgParamsHandler
  implements CompletionCallback
{
  public final com.google.android.gms.internal.ads.xf_2 handler;
  public final List params;
  public final String name;
  public final Uri uri;
  
  public GmsgParamsHandler(com.google.android.gms.internal.ads.xf_2 paramHandler, List paramList, String paramString, Uri paramUri)
  {
    this.handler = paramHandler;
    this.params = paramList;
    this.name = paramString;
    this.uri = paramUri;
  }
  
  @Override
  public final void onFailure(Throwable paramThrowable)
  {
    String str = String.valueOf(this.uri);
    int i = str.length();
    // The capacity is the uri text length plus 33, the length of the fixed prefix, so the builder
    // never grows. A null uri is written as "null".
    Log2.warn(new StringBuilder(i + 33).append("Failed to parse gmsg params for: ").append(str).toString());
  }
  
  @Override
  public final void onSuccess(Object paramObject)
  {
    paramObject = (Map)paramObject;
    this.handler.d((Map)paramObject, this.params, this.name);
  }
}
