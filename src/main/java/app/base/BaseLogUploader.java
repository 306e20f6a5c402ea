/*
 * Queues log uploads onto a thread pool and keeps logs that failed in a bounded buffer for a later
 * retry. Each upload runs LogUploadManager.instance.uploadWithCallback on an executor thread. A
 * wrapping callback drains the buffer after a success, or re-buffers the log after a failure or
 * expiry, and then passes the outcome on to the caller's callback. The buffer is shared by every
 * thread that uses this uploader, and both the trim in cacheLog and the drain in flushCache lock
 * on the TokenFetcher class object.
 */
package app.base;

import com.elnolin.nezha.bean.AppConfig;
import com.elnolin.nezha.bean.LogData;
import com.elnolin.nezha.bean.SLSAuth;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseLogUploader {

    /**
     * Either the caller's executor or the built-in pool; executeUpload always runs on it.
     */
    public final ExecutorService executor;
    /**
     * Logs whose upload failed or expired, waiting for flushCache to retry them; cacheLog cuts it
     * by 50 once it reaches 100 entries.
     */
    public final ConcurrentLinkedQueue<LogData> pendingLogs = new ConcurrentLinkedQueue<>();

    public final AppConfig config;
    public final SLSAuth auth;

    public BaseLogUploader(AppConfig config, SLSAuth auth, ExecutorService executorService) {
        this.config = config;
        this.auth = auth;
        // A null executor makes the uploader build its own pool.
        if (executorService == null) {
            ThreadFactory loggerThreadFactory = new ThreadFactory() {
                public final AtomicInteger threadCounter = new AtomicInteger(1);

                @Override
                public Thread newThread(Runnable runnable) {
                    // Thread names count up from 1, so the first two threads are "ZenneLixTask #1"
                    // and "ZenneLixTask #2".
                    Thread thread = new Thread(runnable, "ZenneLixTask #" + threadCounter.getAndIncrement());
                    // Priority 3 is lower than the default of 5, so log threads rank below normal
                    // work.
                    thread.setPriority(3);
                    return thread;
                }
            };
            // 5 core threads, and up to 10 once the 100-slot queue is full; extra threads end
            // after 3 idle seconds. When the threads and the queue are all busy, the oldest queued
            // upload is dropped to make room.
            executorService = new ThreadPoolExecutor(5, 10, 3, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(100), loggerThreadFactory,
                    new ThreadPoolExecutor.DiscardOldestPolicy());
        }
        this.executor = executorService;
    }

    // 同步上报
    public static void uploadSync(LogData logData, UploadCallback<Object> callback) {
        // Runs on the calling thread and may block while a new token is fetched.
        LogUploadManager.instance.uploadWithCallback(logData, callback);
    }

    // 子线程上报
    public final void executeUpload(LogData logData, UploadCallback<Object> callback) {
        // With the built-in pool, a task dropped by the discard-oldest policy never calls its
        // callback.
        executor.execute(() -> uploadSync(logData, callback));
    }

    // 添加到缓冲区
    public void cacheLog(LogData logData) {
        // Skips a log that is already buffered, as judged by LogData.equals, so a log that fails
        // again is not stored twice.
        if (pendingLogs.contains(logData)) {
            return;
        }
        synchronized (TokenFetcher.class) {
            int size = pendingLogs.size();
            // At 100 or more entries the 50 oldest are dropped; for example, 100 buffered logs
            // shrink to 50, and the new log becomes the 51st.
            if (size >= 100) {
                for (int i = 0; i < 50; i++) {
                    pendingLogs.poll();
                }
            }
        }
        pendingLogs.offer(logData);
    }

    // 上报缓冲区中的所有日志
    public void flushCache() {
        synchronized (TokenFetcher.class) {
            // Each log is removed before its upload is queued, and the lock only covers that
            // queuing because uploadLogWithCallback hands work to the executor and returns. A log
            // that fails again comes back through cacheLog in its own callback.
            for (LogData logData; (logData = pendingLogs.poll()) != null; ) {
                uploadLogWithCallback(logData, null);
            }
        }
    }

    /**
     * Registers on the shared LogUploadManager.instance, so the callback hears token refreshes
     * caused by any uploader, not only this one.
     */
    public void setAuthCallback(AuthCallback<SLSAuth> callback) {
        LogUploadManager.instance.addAuthCallback(callback);
    }

    // 异步上报
    public void uploadLog(LogData logData) {
        // Fire-and-forget: the caller gets no outcome, but a log that fails is still buffered.
        uploadLogWithCallback(logData, null);
    }

    // 上报一条日志
    public void uploadLogWithCallback(LogData logData, UploadCallback<Object> callback) {
        // This wrapper ties the buffer to upload outcomes: any success drains it, so buffered logs
        // are retried only after some later upload gets through.
        executeUpload(logData, new UploadCallback<Object>() {
            @Override
            public void onSuccess(Object res) {
                // 先上传缓冲区中的日志，再回调
                flushCache();
                if (callback != null) {
                    callback.onSuccess(res);
                }
            }

            @Override
            public void onFailure(String errCode, String errMessage) {
                // 缓存当前日志
                cacheLog(logData);
                if (callback != null) {
                    callback.onFailure(errCode, errMessage);
                }
            }

            @Override
            public void onExpired() {
                // Expiry is handled like a failure: the log is kept for the next successful upload
                // to flush.
                System.out.println("sls token expired");

                // 缓存当前日志
                cacheLog(logData);
                if (callback != null) {
                    callback.onExpired();
                }
            }
        });
    }
}
