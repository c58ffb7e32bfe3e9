package ui;

/**
 * Click callback handed to the FAQ list adapter.
 */
public interface FaqAdapterListener {
}
