// Stand-in for Firebase In-App Messaging's eligible-campaigns response (firebase-inappmessaging is not
// served on Maven Central), under the name the code uses.
package inappmessaging;

public class DialogShowListener {
}
