/*
 * Holds a column count that defaults to 1 and an offset that defaults to 0; clone copies both into
 * a new instance.
 */
package app.layout;

public class LayoutOptions {
    public int columns = 1;
    public int offset = 0;

    public static LayoutOptions clone(LayoutOptions layoutOptions) {
        LayoutOptions newOptions = new LayoutOptions();
        newOptions.columns = layoutOptions.columns;
        newOptions.offset = layoutOptions.offset;
        return newOptions;
    }
}
