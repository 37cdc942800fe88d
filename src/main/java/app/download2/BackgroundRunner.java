package app.download2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.http.DownloadClient;
import app.task.DownloadTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundRunner {

    private final Handler handler;

    public BackgroundRunner() {
        // Handler is bound to the main looper whichever thread constructs this.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The nested holder defers creating the instance until getInstance first reads it.
     */
    public static abstract class SingletonHolder {
        static BackgroundRunner INSTANCE = new BackgroundRunner();
    }

    // 获取单例对象
    public static BackgroundRunner getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void runInBackground(final DownloadTask task, final Context context) {
        // Each call gets its own single-thread executor, so the task runs off the caller's thread;
        // it is shut down once submitted, so its thread ends when the task does.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                task.prepare();
                DownloadClient.getInstance();
                throw null;
            }
        });
        executor.shutdown();
    }

}
