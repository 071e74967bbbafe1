/*
 * Produces the ConfigurationApi client on request. get() asks its providers for the base URL, the
 * token authentication interceptor and the RestApiServiceGenerator, then has the generator build
 * the service and rejects null. The factory keeps nothing between calls, so every get() repeats
 * the provider lookups and service creation.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.ConfigurationApi;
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
public final class RestApiModule_ProvideConfigurationApiFactory implements Factory<ConfigurationApi> {
  public final RestApiModule module;

  // Whatever String base URL binding is wired here decides where this client points; it is not
  // validated.
  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  // Stores references without resolving any of them.
  public RestApiModule_ProvideConfigurationApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public ConfigurationApi get() {
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    ConfigurationApi api = generator.createService(ConfigurationApi.class, baseUrl, interceptor);
    // Converts a null from the generator into a NullPointerException so the ConfigurationApi
    // binding stays non-null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
