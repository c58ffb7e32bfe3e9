/*
 * Callbacks to exclude or include the book at a list position.
 */
package ui;

public interface BookFilterListener {
    void excludeThis(int position);

    void includeThisBook(int position);
}
