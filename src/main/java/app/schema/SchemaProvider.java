package app.schema;

/** Provides schemas for different types of proto messages based on their classes. */
public interface SchemaProvider {

  /** Returns the schema for the given message class. */
  <T> com.google.android.gms.internal.clearcut.x_2<T> getSchema(Class<T> messageType);
}
