package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicates that the serialized field name will be the value of the annotated element.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface FieldName {

    /**
     * Gets the primary name to be used in a serialized object form.
     *
     * @return a field's official name.
     */
    String value();

    /**
     * Gets the secondary names which can be used as an alternate to the
     * primary name specified using {@link #value()}.
     *
     * @return a field's alternate names.
     */
    String[] alternate() default {};
}
