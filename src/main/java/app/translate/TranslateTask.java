/*
 * Builds a translate request for q from the source code to the target code, wraps it as the url
 * parameter of the API's proxy path, and sends it through ApiClient's fetchUrl. The answer's JSON
 * is read down to the first translatedText, which goes to onSuccess. Any encoding, HTTP or parsing
 * problem goes to onFailure as text instead. Each instance holds one request and can be executed
 * again with the same inputs.
 */
package app.translate;

import app.core.api.ApiCallback;
import app.core.api.ApiClient;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Response;

/**
 * Translates one text through the API's proxy to the translation service. The callback runs on the
 * main thread.
 */
public class TranslateTask {
    /**
     * source and target are put into the address without encoding, so they must be plain language
     * codes such as en.
     */
    private final String source;
    private final String target;
    private final String q;

    public TranslateTask(String source, String target, String q) {
        this.source = source;
        this.target = target;
        this.q = q;
    }

    public void execute(final TranslateCallback callback) {
        String url;
        try {
            String translate = "https://translation.googleapis.com/language/translate/v2?q="
                    + URLEncoder.encode(q, "UTF-8") + "&source=" + source + "&target=" + target;
            // The whole address is one query value of the proxy, so it is encoded again.
            url = "proxy?url=" + URLEncoder.encode(translate, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            callback.onFailure(e.toString());
            return;
        }
        ApiClient.INSTANCE.enqueue(ApiClient.INSTANCE.getApiService().fetchUrl(url),
                new ApiCallback<Response<ResponseBody>>() {
                    @Override
                    public void onSuccess(Response<ResponseBody> response) {
                        // Anything but a 200 answer with a translation is a failure.
                        if (response.code() != 200 || response.body() == null) {
                            callback.onFailure("HTTP " + response.code());
                            return;
                        }
                        String translated;
                        try {
                            // The expected shape is
                            // {"data":{"translations":[{"translatedText":...}]}}. Only the first
                            // entry is used, and a missing key or an empty array throws into the
                            // catch.
                            translated = new JSONObject(response.body().string()).getJSONObject("data")
                                    .getJSONArray("translations").getJSONObject(0).getString("translatedText");
                        } catch (Exception e) {
                            callback.onFailure(e.toString());
                            return;
                        }
                        callback.onSuccess(translated);
                    }

                    @Override
                    public void onError(@NotNull Throwable throwable) {
                        // Network and transport failures arrive here, already on the main thread.
                        callback.onFailure(throwable.toString());
                    }
                });
    }

    /**
     * Receives the outcome of execute: the translated text, or a description such as "HTTP 404" or
     * an exception's text.
     */
    public interface TranslateCallback {
        void onSuccess(String translatedText);

        void onFailure(String errorText);
    }
}
