/*
 * Bridges an asynchronous OkHttp call to an RxJava SingleEmitter. Transport failures and
 * unsuccessful replies end the Single with an error, and a successful reply that has a body ends
 * it with the body text.
 */
package l3;

import java.io.IOException;

import io.reactivex.SingleEmitter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands the body of a host list download to the Single waiting for it (kind 17); a failed call or
 * an unsuccessful response ends the Single with an error.
 */
public final class HostListCallback implements Callback {
    public final int kind;
    public final SingleEmitter emitter;
    public final Object host;
    public final boolean retried;

    public HostListCallback(int kind, SingleEmitter emitter, Object host, boolean retried) {
        this.kind = kind;
        this.emitter = emitter;
        this.host = host;
        this.retried = retried;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        emitter.onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Try-with-resources closes the response on every path, including when reading the body
        // throws, so the connection is always released.
        try (response) {
            if (response.isSuccessful() && response.body() != null) {
                // string() reads the whole body into memory as one String before it is emitted.
                emitter.onSuccess(response.body().string());
            } else {
                // For example, a 404 reply ends the Single with the message "Host list request
                // failed: 404".
                emitter.onError(new IOException("Host list request failed: " + response.code()));
            }
        }
    }
}
