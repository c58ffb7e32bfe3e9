// Stand-in for Firebase In-App Messaging's InAppMessage (not served on Maven Central), under the name the
// code uses: the campaign message that was shown.
package messages;

public class Message {
}
