package app.core.api

import b.a.a.a.a.g_2
import d.a.b0
import d.a.i0
import d.a.u0.b_2
import d.a.u0.c_2
import i.n
import okhttp3.OkHttpClient
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Arrays
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object NetworkUtils {

    private var retrofit: n? = null

    private fun getRetrofit(): n? {
        if (retrofit == null) {
            retrofit = n.b_2()
                .a("https://api.example/")
                .a(i.q.a.a_2.a())
                .a(g_2.a())
                .a()
        }

        return retrofit
    }

    fun getApiService(): ApiService = getRetrofit()!!.a(ApiService::class.java)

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


            return OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory, trustManager)
                .build()

        } catch (e: Exception) {
            // Every failure while building the client is rethrown as an unchecked
            // RuntimeException.
            throw RuntimeException(e)
        }
    }

    fun <T> enqueue(call: b0<T>, apiCallback: ApiCallback<T>) {
        // With no container, the subscription is not tracked by the caller.
        enqueueWithDisposable(call, null, apiCallback)
    }

    fun <T> enqueueWithDisposable(
        call: b0<T>,
        disposableContainer: b_2?,
        apiCallback: ApiCallback<T>,
    ) {
        call
            .c(d.a.e1.b_2.b())
            .a(d.a.s0.d.a_2.a())
            .a(RetrofitObserver(disposableContainer, apiCallback))
    }

    /**
     * Passes each result or error to the callback and ignores completion. When a container is
     * given, the subscription handle is added to it.
     */
    class RetrofitObserver<T>(
        private val disposableContainer: b_2?,
        val callback: ApiCallback<T>) : i0<T> {

        override fun a(disposable: c_2) {
            disposableContainer?.c(disposable)
        }

        override fun a(response: T) {
            callback.onSuccess(response)
        }

        override fun a(t: Throwable) {
            callback.onError(t)
        }

        override fun onComplete() = Unit
    }
}
