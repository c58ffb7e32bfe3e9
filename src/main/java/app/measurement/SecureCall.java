/*
 * A single-method callback returning an Object, which IdentityUtil may invoke twice.
 */
package app.measurement;

public interface SecureCall {
    Object call();
}
