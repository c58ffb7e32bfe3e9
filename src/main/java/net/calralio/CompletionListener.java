package net.calralio;

///
/// Callback invoked when an operation completes.
///
public interface CompletionListener
{
    ///
    /// Called either upon completion of the task or when an error occurs.
    ///
    /// @param exception - the error that occurred, if any.
    void onCompleted(Exception exception);

    ///
    /// A CompletionListener that does nothing.
    ///
    class NoOpCompletionListener implements CompletionListener
    {
        /**
         * Ignores the exception as well as success, so errors reported to this listener are
         * dropped silently.
         */
        @Override
        public void onCompleted(Exception exception)
        {

        }
    }
}
