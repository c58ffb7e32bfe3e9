package net.calralio;

///
/// Simple callback signalling that writing can resume.
///
public interface WriteableListener
{
    ///
    /// Called when writing can resume.
    ///
    void onWriteable();
}
