/*
 * Builds one shared Retrofit service for the app's API and runs its Observable calls for callers
 * that pass an ApiCallback. A request subscribes on the io scheduler and delivers to
 * RetrofitObserver on the main thread, and RetrofitObserver forwards each result or error to the
 * callback. The Retrofit instance is created on the first getApiService call and reused after
 * that, so the base address is read only on that first call. provideSecureClient separately builds
 * an OkHttp client that trusts the platform's default certificates.
 */
package app.core.api

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Arrays
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object ApiClient {

    /**
     * Null until the first getRetrofit call, then holds the single shared instance.
     */
    private var retrofit: Retrofit? = null

    /**
     * Creates the instance on first use, so the result is never null once this returns;
     * getApiService relies on that with !!.
     */
    private fun getRetrofit(): Retrofit? {
        if (retrofit == null) {
            // The base address is a setting, so runs and tests can point it at a local server.
            retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://api.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }

        return retrofit
    }

    /**
     * Each call creates a new service proxy from the shared Retrofit; its methods give the
     * Observables that enqueue and enqueueWithDisposable run.
     */
    fun getApiService(): ApiService = getRetrofit()!!.create(ApiService::class.java)

    /**
     * Builds a client whose socket factory uses the platform's default X509 trust manager. OkHttp
     * needs that trust manager passed together with the factory.
     */
    fun provideSecureClient(): OkHttpClient {

        try {
            val trustManagerFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm())

            // A null KeyStore makes the factory use the system's default certificate store.
            trustManagerFactory.init(null as KeyStore?)

            val trustManagers = trustManagerFactory.trustManagers


            // Exactly one X509TrustManager is required; any other result stops with
            // IllegalStateException.
            if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                throw IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers))
            }

            val trustManager = trustManagers[0] as X509TrustManager


            val sslContext = SSLContext.getInstance("SSL")

            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())

            val sslSocketFactory = sslContext.socketFactory


            // The same trust manager given to the SSL context is passed alongside the factory, as
            // OkHttp reads it separately.
            return OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory, trustManager)
                .build()

        } catch (e: Exception) {
            // Every failure while building the client is rethrown as an unchecked
            // RuntimeException.
            throw RuntimeException(e)
        }
    }

    fun <T> enqueue(call: Observable<T>, apiCallback: ApiCallback<T>) {
        // With no container, the subscription is not tracked by the caller.
        enqueueWithDisposable(call, null, apiCallback)
    }

    /**
     * Disposing or clearing the given container cancels the request, and no callback runs after
     * that.
     */
    fun <T> enqueueWithDisposable(
        call: Observable<T>,
        disposableContainer: CompositeDisposable?,
        apiCallback: ApiCallback<T>,
    ) {
        // subscribeOn keeps the network call off the main thread; observeOn brings every result
        // and error back to it, so callbacks may touch views.
        call
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RetrofitObserver(disposableContainer, apiCallback))
    }

    /**
     * Passes each result or error to the callback and ignores completion. When a container is
     * given, the subscription handle is added to it.
     */
    class RetrofitObserver<T>(
        private val disposableContainer: CompositeDisposable?,
        val callback: ApiCallback<T>) : Observer<T> {

        /**
         * This runs before any item, so the handle is in the container before a result can arrive.
         */
        override fun onSubscribe(disposable: Disposable) {
            disposableContainer?.add(disposable)
        }

        /**
         * RxJava never passes null here, as the T & Any type states; each item goes to onSuccess
         * unchanged.
         */
        override fun onNext(response: T & Any) {
            callback.onSuccess(response)
        }

        /**
         * An error ends the stream, so no onSuccess follows it.
         */
        override fun onError(t: Throwable) {
            callback.onError(t)
        }

        /**
         * Retrofit's Observable emits one item and then completes, so completion carries nothing
         * for the callback.
         */
        override fun onComplete() = Unit
    }
}
