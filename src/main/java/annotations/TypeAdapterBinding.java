package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds an adapter class to a type or field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface TypeAdapterBinding {
    /**
     * The adapter class to associate with the type or field.
     */
    Class<?> value();

    /**
     * Whether <code>null</code> objects are handled safely for this adapter.
     */
    boolean nullSafe() default true;
}
