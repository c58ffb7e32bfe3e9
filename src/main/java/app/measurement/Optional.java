/*
 * Serializable holder for a value or nothing: absent returns the shared Absent.INSTANCE, and of
 * wraps the given object in a new Present.
 */
package app.measurement;

import java.io.Serializable;

public abstract class Optional implements Serializable {
	
    public static Optional absent() {
        return Absent.INSTANCE;
    }

    public static Optional of(Object obj) {
        return new Present(obj);
    }
    
    public abstract Object get();
    
    public abstract boolean isPresent();
    
}
