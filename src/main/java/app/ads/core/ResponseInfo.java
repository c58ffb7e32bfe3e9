/*
 * Immutable response record. The name comes from the Settings2 argument, and the request id,
 * token, JSON and enabled flag are stored as given.
 */
package app.ads.core;

import org.json.JSONObject;

public final class ResponseInfo
{
  public final String token;
  public final String name;
  public final JSONObject json;
  public final String requestId;
  public final boolean enabled;
  
  public ResponseInfo(String paramString, Settings2 paramSettings2, String paramString1, JSONObject paramJSONObject, boolean paramBoolean1, boolean paramBoolean2)
  {
    // Arguments map out of order. The first String becomes requestId, the third argument becomes
    // token, and the second boolean becomes enabled.
    this.name = paramSettings2.name;
    this.json = paramJSONObject;
    this.requestId = paramString;
    this.token = paramString1;
    this.enabled = paramBoolean2;
  }
  
  public final String getToken()
  {
    return this.token;
  }
  
  public final String getName()
  {
    return this.name;
  }
  
  public final JSONObject getJson()
  {
    return this.json;
  }
  
  public final String getRequestId()
  {
    return this.requestId;
  }
  
  public final boolean isEnabled()
  {
    return this.enabled;
  }
}
