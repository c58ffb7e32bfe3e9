// Stand-in for play-services-base's connecting-state task: runs its action with the connection's lock held.
package app.apiclient;

public abstract class ClientTask extends AbstractCallback implements Runnable {
    public final ClientConnection connection;

    protected ClientTask(ClientConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.lock.lock();
        try {
            execute();
        } finally {
            connection.lock.unlock();
        }
    }
}
