/*
 * Immutable outcome of a token fetch or a log send: status 1 is success with data, 2 is failure
 * with an error code and message, 3 is an expired token with only a message. LogUploadManager
 * switches on these numbers, so the three values are the contract between the fetch, send and
 * callback code.
 */
package app.base;

public class Result<T> {

    public final int status; // 状态 1:成功 2:失败 3:过期
    public final String errCode;
    public final String errMessage;
    public final T data;

    public Result(int status, String errCode, String errMessage, T data) {
        this.status = status;
        this.errCode = errCode;
        this.errMessage = errMessage;
        this.data = data;
    }

    public static <T> Result<T> failure(String errCode, String errMessage) {
        // Data is always null for a failure.
        return new Result<>(2, errCode, errMessage, null);
    }

    public static <T> Result<T> success(T data) {
        // Both error fields are null on success.
        return new Result<>(1, null, null, data);
    }

    public static <T> Result<T> expired(String errMsg) {
        // The text goes into errMessage; errCode stays null.
        return new Result<>(3, null, errMsg, null);
    }

    public T getData() {
        return data;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "Result{" +
                "status=" + status +
                ", errCode='" + errCode + '\'' +
                ", errMessage='" + errMessage + '\'' +
                ", data=" + data +
                '}';
    }
}
