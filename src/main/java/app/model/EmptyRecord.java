package app.model;

/**
 * A list item that carries no data; its view type alone says what to show.
 */
public class EmptyRecord {
}
