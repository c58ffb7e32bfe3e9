package ui;

/**
 * Bottom-reached callback of the paged grids (following list, collection books); any
 * BottomReachedListener user takes it too.
 */
public interface OnBottomReachedListener extends BottomReachedListener {
}
