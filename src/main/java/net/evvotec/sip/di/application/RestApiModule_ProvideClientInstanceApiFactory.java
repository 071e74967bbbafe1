/*
 * Supplies the ClientInstanceApi client. get() pulls a base URL string, a token authentication
 * interceptor and a RestApiServiceGenerator from the injected providers, hands them to
 * createService, and rejects a null result. Because no instance is kept, each call to get() goes
 * through all three providers and the generator again.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.ClientInstanceApi;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RestApiModule_ProvideClientInstanceApiFactory implements Factory<ClientInstanceApi> {
  public final RestApiModule module;

  // The base URL comes from whichever String binding was supplied and reaches the generator
  // unchanged.
  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  // Just stores the providers; resolving them is deferred to get().
  public RestApiModule_ProvideClientInstanceApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public ClientInstanceApi get() {
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    ClientInstanceApi api = generator.createService(ClientInstanceApi.class, baseUrl, interceptor);
    // A null service from createService throws NullPointerException here, before any consumer can
    // receive it.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
