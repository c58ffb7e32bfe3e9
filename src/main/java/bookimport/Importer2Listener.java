package bookimport;

import java.util.List;

/**
 * Receives the progress and outcome of a book import (app.download.BookDownloadTask).
 */
public interface Importer2Listener {

    void importStatusUpdate(boolean isInitial, Integer... values);

    void importCancelled(long toRemove, List<String> allReturned, boolean cancelled, boolean error);

    void importComplete(long toRemove, List<String> warnings, boolean errorsOccurred, boolean isCompleted, String offlineBookId);

    void importFailed(String reason, boolean isHTML);
}
