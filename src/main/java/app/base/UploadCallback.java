package app.base;

/**
 * uploadWithCallback calls exactly one of these methods per upload, chosen by the Result status.
 */
public interface UploadCallback<T> {

    /**
     * onSuccess 上传成功
     *
     * @param data T 泛型
     */
    void onSuccess(T data);

    /**
     * onFailure 上传异常
     *
     * @param errCode 错误码
     * @param msg 错误信息
     */
    void onFailure(String errCode, String msg);

    /**
     * onExpired token 过期
     */
    void onExpired();
}
