package ui;

/**
 * Callback handed to the default-font list adapter when a font row is chosen.
 */
public interface FontSelectionListener {
}
