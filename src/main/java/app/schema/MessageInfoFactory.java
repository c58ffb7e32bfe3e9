/*
 * Answers whether a message class is supported and supplies its MessageInfo.
 */
package app.schema;

public interface MessageInfoFactory {
  boolean isSupported(Class<?> messageType);

  MessageInfo messageInfoFor(Class<?> messageType);
}
