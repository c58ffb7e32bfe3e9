package ui.window;

/**
 * Callback for keyboard visibility. It may be called repeatedly with an unchanged value.
 */
public interface KeyboardStateCallback {
    // Here we pass in a Boolean value to indicate whether the keyboard is visible or not
    public void onStateChange(boolean state);
}
