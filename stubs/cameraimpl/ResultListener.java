// Stand-in for CameraX's capture result callback (CameraX is not served on Maven Central), under the
// name the code uses; the registry keeps it with the executor it is called on.
package cameraimpl;

public abstract class ResultListener {
}
