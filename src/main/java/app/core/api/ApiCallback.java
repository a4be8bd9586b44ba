package app.core.api;

import org.jetbrains.annotations.NotNull;

/**
 * Simple callback interface for handling success and failures <br />
 *
 * Use this class when calling API
 */


public interface ApiCallback<T> {

    /**
     * Called when the request succeeded
     *
     * @param response generic response from the API
     */
    void onSuccess(T response);

    /**
     * Called when the request failed
     *
     * @param throwable error from the API
     */
    void onError(@NotNull Throwable throwable);
}
