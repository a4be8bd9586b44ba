package app.core.api;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Response from any API request, use this class as model of any API call <br />
 *
 * @param <T> list of objects of type T
 */


public final class ApiResponse<T> {

    /**
     * Fields map to the JSON keys status, data and message; any key missing from the response
     * leaves its field null.
     */
    @SerializedName("status")
    private @Nullable String status;

    @SerializedName("data")
    private @Nullable List<? extends T> data;

    @SerializedName("message")
    private @Nullable String message;

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    public final @Nullable String getStatus() {
        return this.status;
    }

    /**
     * The cast drops the wildcard, so only read from the result; adding elements would bypass the
     * element type that was stored.
     */
    public final @Nullable List<T> getData() {
        return (List<T>) this.data;
    }

    /**
     * Returns the message of the response
     *
     * @return String, the message of the response
     */
    public final @Nullable String getMessage() {
        return this.message;
    }

    public final void setData(@Nullable List<? extends T> data) {
        this.data = data;
    }
}
