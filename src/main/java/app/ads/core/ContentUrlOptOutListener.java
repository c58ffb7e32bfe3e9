/*
 * On each params update, reads content_url_opted_out and passes it to OptOutSettings. A missing
 * key, or any value other than "true" in any case, gives false.
 */
package app.ads.core;

import app.ads.common.OptOutSettings;

import java.util.Map;

public final class ContentUrlOptOutListener
  implements ParamsListener
{
  public final OptOutSettings sink;
  
  public ContentUrlOptOutListener(OptOutSettings paramSink)
  {
    this.sink = paramSink;
  }
  
  @Override
  public final void onUpdate(Map<String, String> paramMap)
  {
    this.sink.setOptedOut(Boolean.parseBoolean((String)paramMap.get("content_url_opted_out")));
  }
}
