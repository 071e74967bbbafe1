/*
 * Creates the CasApi client on a newly obtained OkHttp client builder. Unlike the factories here
 * that pass an ApiTokenAuthenticationInterceptor, this one passes only a
 * DownloadProgressInterceptor. It also supplies no base URL. get() gets the builder, takes the
 * generator and the interceptor from their providers, and puts the interceptor in a list. It then
 * calls createServiceWithClientBuilder and rejects a null result.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.ArrayList;

import net.evvotec.sip.data.datasource.rest.apis.cas.CasApi;
import net.evvotec.sip.utils.http.DownloadProgressInterceptor;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RestApiModule_ProvideCasApiFactory implements Factory<CasApi> {
  public final RestApiModule module;

  // Held as the concrete builder factory type, not as a Provider: get() never calls its get() and
  // only reads its module field to call the static builder method directly.
  public final HttpClientModule_ProvideCleanOkHttpClientBuilderFactory cleanOkHttpClientBuilderProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  public final Provider<DownloadProgressInterceptor> interceptorProvider;

  public RestApiModule_ProvideCasApiFactory(RestApiModule module,
      HttpClientModule_ProvideCleanOkHttpClientBuilderFactory cleanOkHttpClientBuilderProvider,
      Provider<RestApiServiceGenerator> generatorProvider,
      Provider<DownloadProgressInterceptor> interceptorProvider) {
    this.module = module;
    this.cleanOkHttpClientBuilderProvider = cleanOkHttpClientBuilderProvider;
    this.generatorProvider = generatorProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public CasApi get() {
    // Calls the static method with the other factory's module, so the builder comes from that
    // module on each get() call rather than through a provider.
    OkHttpClient.Builder cleanOkHttpClientBuilder =
        HttpClientModule_ProvideCleanOkHttpClientBuilderFactory.provideCleanOkHttpClientBuilder(cleanOkHttpClientBuilderProvider.module);
    RestApiServiceGenerator generator = generatorProvider.get();
    DownloadProgressInterceptor interceptor = interceptorProvider.get();
    // createServiceWithClientBuilder takes a list of interceptors, so the single progress
    // interceptor goes into a new list on every call.
    ArrayList<Interceptor> interceptors = new ArrayList<>();
    interceptors.add(interceptor);
    // No base URL: the service is built on a clean client with only the download progress interceptor
    CasApi api = generator.createServiceWithClientBuilder(cleanOkHttpClientBuilder, CasApi.class, null, interceptors);
    // Throws NullPointerException if no service was produced, keeping the CasApi binding non-null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
