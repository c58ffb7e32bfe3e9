// Stand-in for Firebase's Event (com.google.firebase.events.Event): the typed payload an EventHandler receives.
package events;

public class Event<T> {
}
