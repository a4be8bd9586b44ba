/*
 * Fetches the supported-language list and text translations and reports each outcome to a
 * TranslateView. getLanguage sends a GET through ApiClient to a proxy-prefixed Google Translation
 * languages URL, passes the caller's CompositeDisposable along with it, and parses data.languages
 * into Language objects with Gson. translateText runs a new TranslateTask and wraps the returned
 * text in a Translation. Each callback reads the view when it fires, so setTranslateView redirects
 * results that arrive later.
 */
package app.core.ui;

import com.google.gson.Gson;
import com.solnolia.english.practice.test.model.Translation;

import app.core.api.ApiCallback;
import app.core.api.ApiClient;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import app.translate.TranslateTask;

import java.util.List;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public final class TranslatePresenter {
   @NotNull
   private TranslateView translateView;

   @NotNull
   public final TranslateView getTranslateView() {
      return this.translateView;
   }

   public final void setTranslateView(@NotNull TranslateView translateView) {
      Intrinsics.checkParameterIsNotNull(translateView, "<set-?>");
      this.translateView = translateView;
   }

   public final void getLanguage(@NotNull CompositeDisposable compositeDisposable, @NotNull String target) {
      Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
      Intrinsics.checkParameterIsNotNull(target, "target");
      String proxy = "proxy?url=";
      String urlTranslate = proxy + "https://translation.googleapis.com/language/translate/v2/languages/" + "?target=" + target;
      ApiClient.INSTANCE.enqueueWithDisposable(ApiClient.INSTANCE.getApiService().getLanguages(urlTranslate), compositeDisposable, new ApiCallback<Response<ResponseBody>>() {
         public void onSuccess(@NotNull Response response) {
            try {
               Intrinsics.checkParameterIsNotNull(response, "response");
               // Only status 200 is parsed; any other code, including other 2xx codes, reaches the
               // view as an empty Throwable.
               if (response.code() == 200) {
                  Object body = response.body();
                  if (body == null) {
                     Intrinsics.throwNpe();
                  }

                  // string() reads the whole body; the JSON must hold data.languages as an array,
                  // or getJSONObject or getJSONArray throws.
                  String bodyString = ((ResponseBody)body).string();
                  JSONObject json = new JSONObject(bodyString);
                  JSONArray languageArray = json.getJSONObject("data").getJSONArray("languages");
                  TranslateView view = TranslatePresenter.this.getTranslateView();
                  List languages = new Gson().fromJson(languageArray.toString(), new LanguageListToken().getType());
                  Intrinsics.checkExpressionValueIsNotNull(languages, "Gson().fromJson(language…                  }.type)");
                  view.showLanguages(languages);
               } else {
                  TranslatePresenter.this.getTranslateView().showError(new Throwable());
               }
            } catch (Throwable throwable) {
               // Any read or parse failure, including the null body above, is thrown out of
               // onSuccess unchanged and never reaches the view's showError.
               throw rethrow(throwable);
            }

         }

         public void onError(@NotNull Throwable e) {
            Intrinsics.checkParameterIsNotNull(e, "e");
            TranslatePresenter.this.getTranslateView().showError(e);
         }

         // Passes checked exceptions on unchanged, without declaring them
         private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // T erases to Throwable, so the cast never fails and the original object is thrown;
            // the RuntimeException return type only lets callers write throw rethrow(...).
            throw (T) thrown;
         }
      });
   }

   public final void translateText(@NotNull CompositeDisposable compositeDisposable, @NotNull String q, @NotNull String source, @NotNull String target) {
      Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
      Intrinsics.checkParameterIsNotNull(q, "q");
      Intrinsics.checkParameterIsNotNull(source, "source");
      Intrinsics.checkParameterIsNotNull(target, "target");

      // A new task is built for each call, with source, target and the text in that order.
      TranslateTask currentTask = new TranslateTask(source, target, q);
      currentTask.execute(new TranslateTask.TranslateCallback() {
         public void onSuccess(@NotNull String translatedText) {
            Intrinsics.checkParameterIsNotNull(translatedText, "translatedText");
            TranslatePresenter.this.getTranslateView().showTranslation(new Translation(translatedText));
         }

         @Override
         public void onFailure(@NotNull String errorText) {
            Intrinsics.checkParameterIsNotNull(errorText, "errorText");
            // The error text is dropped; the view gets an empty Throwable, the same as for a
            // non-200 language response.
            TranslatePresenter.this.getTranslateView().showError(new Throwable());
         }
      });
   }

   public TranslatePresenter(@NotNull TranslateView translateView) {
      Intrinsics.checkParameterIsNotNull(translateView, "translateView");
      this.translateView = translateView;
   }
}
