// Stand-in for Firebase In-App Messaging's Action (not served on Maven Central), under the name the code
// uses: the link a message button leads to.
package messages;

public class Target {
}
