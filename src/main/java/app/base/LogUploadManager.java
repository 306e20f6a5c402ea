/*
 * Process-wide singleton that performs one log upload synchronously and renews the SLSAuth token
 * when it is missing or reported expired. uploadWithCallback calls tryUpload, which sends with the
 * current auth and falls back to refreshAuth on status 3. refreshAuth fetches a new token through
 * TokenFetcher, notifies the registered AuthCallbacks and retries the send once. init must run
 * first, since tryUpload throws while config is null. Every BaseLogUploader shares the config,
 * auth and callback list through instance.
 */
package app.base;

import com.elnolin.log.http.upload.LogUploader;
import com.elnolin.nezha.bean.AppConfig;
import com.elnolin.nezha.bean.LogData;
import com.elnolin.nezha.bean.SLSAuth;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LogUploadManager {
    public static final LogUploadManager instance = new LogUploadManager();

    public AppConfig config;
    public SLSAuth auth;
    /**
     * Created lazily by addAuthCallback; null means no listener has registered.
     */
    public List<AuthCallback<SLSAuth>> authCallbacks;
    /**
     * Guards refreshAuth so that only one thread fetches a token at a time; other threads give up
     * instead of waiting.
     */
    public final AtomicBoolean refreshingAuth = new AtomicBoolean(false);

    public void init(AppConfig config, SLSAuth auth) {
        this.auth = auth;
        this.config = config;
    }

    public void addAuthCallback(AuthCallback<SLSAuth> callback) {
        if (authCallbacks == null) {
            authCallbacks = new ArrayList<>();
        }
        authCallbacks.add(callback);
    }

    // 尝试上传日志，有可能发生阻塞
    public Result<Void> tryUpload(LogData logData) {
        // Uploading needs config from init; auth may still be null, and that triggers a fetch.
        if (config == null) {
            throw new IllegalArgumentException("appConfig is null, please invoke SLSLogUploadManager.init()");
        }
        if (auth == null) {
            return refreshAuth(logData);
        }
        // A new LogUploader is built for each send from whichever auth is current at that moment.
        Result<Void> res = new LogUploader(auth).send(logData);
        // Status 3 is Result.expired; other failures are returned as they are, with no refresh.
        if (res.getStatus() == 3) {
            // auth 过期
            return refreshAuth(logData);
        }
        return res;
    }

    // 重新获取 auth
    public final Result<Void> refreshAuth(LogData logData) {
        // Only the thread that flips the flag from false to true fetches; a concurrent caller
        // falls through to the empty failure at the end.
        if (refreshingAuth.compareAndSet(false, true)) {
            Result<SLSAuth> res;
            try {
                res = new TokenFetcher(config).fetchToken();
                // A failure result carries null data, which clears auth so that the next upload
                // fetches again.
                this.auth = res.getData();
            } finally {
                // Cleared in finally so an exception from the fetch cannot leave every later
                // refresh skipped.
                refreshingAuth.set(false);
            }
            if (authCallbacks != null) {
                for (AuthCallback<SLSAuth> callback : authCallbacks) {
                    // auth 更新之后通过回调通知
                    switch (res.getStatus()) {
                        case 1:
                            callback.onSuccess(res.getData());
                            break;
                        case 2:
                            callback.onFailure(res.getErrCode(), res.getErrMessage());
                    }
                }
            }

            // Retries the send once with the new token; if that also reports expiry, the status 3
            // result goes straight back to the caller.
            if (this.auth != null) {
                return new LogUploader(this.auth).send(logData);
            } else {
                return Result.failure(res.getErrCode(), res.getErrMessage());
            }
        }
        // Lost the race to another refreshing thread: reported as a failure with null code and
        // message, which BaseLogUploader then buffers.
        return Result.failure(null, null);
    }

    // 上传日志
    public void uploadWithCallback(LogData logData, UploadCallback<Object> callback) {
        Result<Void> res = tryUpload(logData);
        if (callback != null) {
            // Maps status 1, 2 or 3 to exactly one callback method; success passes null as its
            // data.
            switch (res.getStatus()) {
                case 1:
                    callback.onSuccess(null);
                    break;
                case 2:
                    callback.onFailure(res.getErrCode(), res.getErrMessage());
                    break;
                case 3:
                    callback.onExpired();
                    break;
            }
        }
    }
}
