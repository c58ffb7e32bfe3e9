/*
 * Attribute index table: overlay color sits at index 0 of BlurView.
 */
package app.blur;

public final class BlurViewAttrs {

  public static final int BlurView_blurOverlayColor = 0;

  public static final int[] BlurView = {
    2130968699
  };

}
