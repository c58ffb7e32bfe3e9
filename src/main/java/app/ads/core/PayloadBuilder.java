/*
 * Builder for an er message that starts from er.g(). Its one setter stores an sr payload through
 * er.h.
 */
package app.ads.core;

public final class PayloadBuilder
  extends com.google.android.gms.internal.ads.au<com.google.android.gms.internal.ads.er, PayloadBuilder>
  implements ProtoBuilder
{
  public PayloadBuilder()
  {
    super(com.google.android.gms.internal.ads.er.g());
  }
  
  public final PayloadBuilder setPayload(com.google.android.gms.internal.ads.sr paramPayload)
  {
    // When s is true, zzae runs and s becomes false before er.h changes r. Later calls skip zzae
    // until s is true again.
    if (this.s)
    {
      zzae();
      this.s = false;
    }
    com.google.android.gms.internal.ads.er.h((com.google.android.gms.internal.ads.er)this.r, paramPayload);
    return this;
  }
  
  public PayloadBuilder(BuilderToken paramToken)
  {
    super(com.google.android.gms.internal.ads.er.g());
  }
}
