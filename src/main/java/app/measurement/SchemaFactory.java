/*
 * Contract for looking up MessageInfo for a message class and for checking which classes it
 * handles.
 */
package app.measurement;

public interface SchemaFactory
{
    MessageInfo messageInfoFor(Class<?> messageType);

    boolean isSupported(Class<?> messageType);
    
}
