/*
 * Sets the default margin to 9 for writers extending it.
 */
package barcode.encoder;

public abstract class NarrowMarginWriter extends OneDimensionalWriter {

  @Override
  public int getDefaultMargin() {
    return 9;
  }
}
