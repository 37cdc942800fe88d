package app.task;

/**
 * A piece of download work run by BackgroundRunner; prepare() runs first, on the background thread.
 */
public interface DownloadTask {
    void prepare();
}
