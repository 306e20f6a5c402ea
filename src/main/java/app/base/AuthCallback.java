/*
 * Callback base with a no-op onExpired, so subclasses need only implement onSuccess and onFailure.
 */
package app.base;

public abstract class AuthCallback<T> implements UploadCallback<T> {

    @Override
    public void onExpired() {
        // 可不回调
    }
}
