/*
 * Contract for string-keyed Event storage with lookup, presence check and insert.
 */
package app.measurement;

public interface ValueMap
{
	
    boolean hasValue(String key);
    
    Event getValue(String key);
    
    void putValue(String s, Event event);
    
}
