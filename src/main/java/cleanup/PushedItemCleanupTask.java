package cleanup;

import app.dao.PushedItemDao;

/**
 * Deletes stored push notifications whose pushed time is before the cutoff. Run off the main
 * thread, since Room refuses queries there.
 */
public final class PushedItemCleanupTask implements Runnable {
    private final PushedItemDao dao;
    private final long cutoffMillis;

    public PushedItemCleanupTask(PushedItemDao dao, long cutoffMillis) {
        this.dao = dao;
        this.cutoffMillis = cutoffMillis;
    }

    @Override
    public void run() {
        dao.deletePushedEntityIfTimeStampExceed(cutoffMillis);
    }
}
