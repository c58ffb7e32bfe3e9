package app.apiclient;

/**
 * Cancels availability error notifications for the connection's context.
 */
public final class CancelNotificationTask implements Runnable {
    public final ClientConnection task;

    public CancelNotificationTask(ClientConnection connection) {
        task = connection;
    }

    @Override
    public final void run() {
        // Cancels notifications through the connection's availability object, using its context.
        task.availability.cancelAvailabilityErrorNotifications(task.context);
    }
}
