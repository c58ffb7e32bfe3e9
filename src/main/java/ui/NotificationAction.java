package ui;

/**
 * Action callback handed to the notification topic list adapter.
 */
public interface NotificationAction {
}
