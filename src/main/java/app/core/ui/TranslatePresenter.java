package app.core.ui;

import com.google.gson.Gson;
import com.solnolia.english.practice.test.model.Translation;

import app.core.api.ApiCallback;
import app.core.api.ApiClient;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import app.translate.TranslateTask;

import java.util.List;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000&\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u000f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003¢\u0006\u0002\u0010\u0004J\u0016\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rJ&\u0010\u000e\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\r2\u0006\u0010\u0010\u001a\u00020\r2\u0006\u0010\f\u001a\u00020\rR\u001a\u0010\u0002\u001a\u00020\u0003X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\u0004¨\u0006\u0011"},
   d2 = {"Lcom/solnolia/english/practice/test/translate/TranslatePresenter;", "", "translateView", "Lcom/solnolia/english/practice/test/translate/TranslateView;", "(Lcom/solnolia/english/practice/test/translate/TranslateView;)V", "getTranslateView", "()Lcom/solnolia/english/practice/test/translate/TranslateView;", "setTranslateView", "getLanguage", "", "compositeDisposable", "Lio/reactivex/disposables/CompositeDisposable;", "target", "", "translateLanguage", "q", "source", "app_release"},
   k = 1, mv = {1, 1, 15}
)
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
      ApiClient.INSTANCE.enqueueWithDisposable(ApiClient.INSTANCE.getApiService().getLanguages(urlTranslate), compositeDisposable, (ApiCallback)(new ApiCallback<Response<ResponseBody>>() {
         public void onSuccess(@NotNull Response response) {
            try {
               Intrinsics.checkParameterIsNotNull(response, "response");
               if (response.code() == 200) {
                  Object body = response.body();
                  if (body == null) {
                     Intrinsics.throwNpe();
                  }

                  String bodyString = ((ResponseBody)body).string();
                  JSONObject json = new JSONObject(bodyString);
                  JSONArray languageArray = json.getJSONObject("data").getJSONArray("languages");
                  TranslateView view = TranslatePresenter.this.getTranslateView();
                  List languages = (List)(new Gson()).fromJson(languageArray.toString(), (new LanguageListToken()).getType());
                  Intrinsics.checkExpressionValueIsNotNull(languages, "Gson().fromJson(language…                  }.type)");
                  view.showLanguages(languages);
               } else {
                  TranslatePresenter.this.getTranslateView().showError(new Throwable());
               }
            } catch (Throwable throwable) {
               throw rethrow(throwable);
            }

         }

         public void onError(@NotNull Throwable e) {
            Intrinsics.checkParameterIsNotNull(e, "e");
            TranslatePresenter.this.getTranslateView().showError(e);
         }

         // Passes checked exceptions on unchanged, without declaring them
         private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }));
   }

   public final void translateText(@NotNull CompositeDisposable compositeDisposable, @NotNull String q, @NotNull String source, @NotNull String target) {
      Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
      Intrinsics.checkParameterIsNotNull(q, "q");
      Intrinsics.checkParameterIsNotNull(source, "source");
      Intrinsics.checkParameterIsNotNull(target, "target");

      TranslateTask currentTask = new TranslateTask(source, target, q);
      currentTask.execute(new TranslateTask.TranslateCallback() {
         public void onSuccess(@NotNull String translatedText) {
            Intrinsics.checkParameterIsNotNull(translatedText, "translatedText");
            TranslatePresenter.this.getTranslateView().showTranslation(new Translation(translatedText));
         }

         @Override
         public void onFailure(@NotNull String ErrorText) {
            Intrinsics.checkParameterIsNotNull(ErrorText, "ErrorText");
            TranslatePresenter.this.getTranslateView().showError(new Throwable());
         }
      });
   }

   public TranslatePresenter(@NotNull TranslateView translateView) {
      super();
      Intrinsics.checkParameterIsNotNull(translateView, "translateView");
      this.translateView = translateView;
   }
}
