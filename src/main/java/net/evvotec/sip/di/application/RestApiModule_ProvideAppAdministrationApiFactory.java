/*
 * Produces the AppAdministrationApi client. get() pulls a base URL, a token authentication
 * interceptor and a RestApiServiceGenerator from the injected providers and has the generator
 * create the service from them. A null result is rejected. Nothing is cached, so each call fetches
 * all three dependencies again and calls createService again.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.AppAdministrationApi;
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
public final class RestApiModule_ProvideAppAdministrationApiFactory implements Factory<AppAdministrationApi> {
  public final RestApiModule module;

  // The base URL used for this client comes from whichever String binding was supplied at
  // construction; it is passed through as given.
  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  // Assigns fields only; no provider is queried until get().
  public RestApiModule_ProvideAppAdministrationApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider,
      Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public AppAdministrationApi get() {
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    AppAdministrationApi api = generator.createService(AppAdministrationApi.class, baseUrl, interceptor);
    // A null from createService raises NullPointerException here rather than reaching the code
    // that injected AppAdministrationApi.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
