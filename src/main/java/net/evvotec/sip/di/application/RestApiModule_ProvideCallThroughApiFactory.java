/*
 * Builds the CallThroughApi client from an injected base URL, token authentication interceptor and
 * RestApiServiceGenerator. get() resolves the three providers in turn, passes the values with the
 * interface class to createService, and refuses a null service. No caching happens here, so each
 * call creates the service anew through the generator.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.CallThroughApi;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RestApiModule_ProvideCallThroughApiFactory implements Factory<CallThroughApi> {
  public final RestApiModule module;

  // Supplies the base URL for this client; whichever String binding was wired in is used as is.
  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  // Assignment only; the providers are first consulted when get() runs.
  public RestApiModule_ProvideCallThroughApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public CallThroughApi get() {
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    CallThroughApi api = generator.createService(CallThroughApi.class, baseUrl, interceptor);
    // A null service from the generator ends in NullPointerException here instead of being
    // injected.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
