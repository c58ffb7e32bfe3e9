package app.listeners;

/**
 * Told the adapter position of the item a snap helper now rests on.
 */
public interface OnSnapPositionChangeListener {
    void onSnapPositionChange(int position);
}
