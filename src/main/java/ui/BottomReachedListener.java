/*
 * Callback receiving the position at which a list's bottom was reached.
 */
package ui;

public interface BottomReachedListener {
    void onBottomReached(int position);
}
