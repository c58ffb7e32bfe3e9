/*
 * Fluent builder that collects a Context, a name and a ComponentConfig, then creates an
 * AdComponentImpl with the parent given at construction. Each setter throws on null right away and
 * can be called again, the last value winning. build() passes all three values to
 * Checks.checkRequired before constructing, so every setter has to run before build().
 */
package app.ads.core;

import android.content.Context;

import java.util.Objects;

public final class ComponentBuilder
  implements AdComponentBuilder
{
  public Context context;
  public ComponentConfig config;
  public String name;
  public final ParentComponent parent;
  
  public ComponentBuilder(ParentComponent paramParent)
  {
    this.parent = paramParent;
  }
  
  public final AdComponentBuilder setContext(Context paramContext)
  {
    Objects.requireNonNull(paramContext);
    this.context = paramContext;
    return this;
  }
  
  public final AdComponentBuilder setName(String paramString)
  {
    Objects.requireNonNull(paramString);
    this.name = paramString;
    return this;
  }
  
  public final AdComponent build()
  {
    Checks.checkRequired(this.context, Context.class);
    Checks.checkRequired(this.name, String.class);
    Checks.checkRequired(this.config, ComponentConfig.class);
    return new AdComponentImpl(this.parent, this.context, this.name, this.config);
  }
  
  public final AdComponentBuilder setConfig(ComponentConfig paramConfig)
  {
    Objects.requireNonNull(paramConfig);
    this.config = paramConfig;
    return this;
  }
}
