/*
 * Builds the ActiveDirectoryContactsApi client when the dependency graph asks for it. get() takes
 * a base URL string, a token authentication interceptor and a RestApiServiceGenerator from the
 * three injected providers, passes them to createService, and rejects a null result. No state is
 * kept between calls, so each get() repeats every lookup and the service creation.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.ActiveDirectoryContactsApi;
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
public final class RestApiModule_ProvideActiveDirectoryContactsApiFactory implements Factory<ActiveDirectoryContactsApi> {
  public final RestApiModule module;

  // Whichever String binding is wired in here becomes the base URL; the factory passes it on
  // without checking or changing it.
  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  // Only stores its arguments; none of the providers is asked for a value until get() runs.
  public RestApiModule_ProvideActiveDirectoryContactsApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public ActiveDirectoryContactsApi get() {
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    ActiveDirectoryContactsApi api = generator.createService(ActiveDirectoryContactsApi.class, baseUrl,
        interceptor);
    // Throws NullPointerException if createService returned null, so a consumer never receives a
    // null client.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
