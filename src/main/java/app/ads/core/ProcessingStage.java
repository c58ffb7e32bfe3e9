/*
 * StageBase that passes its int to the superclass and keeps a fixed StageOwner.
 */
package app.ads.core;

public final class ProcessingStage
  extends StageBase
{
  public final StageOwner owner;
  
  public ProcessingStage(int paramInt, StageOwner paramOwner)
  {
    super(paramInt);
    this.owner = paramOwner;
  }
}
