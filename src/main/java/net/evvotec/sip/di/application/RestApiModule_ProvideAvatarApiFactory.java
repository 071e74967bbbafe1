/*
 * Creates the AvatarApi client from three injected providers: a base URL string, an
 * ApiTokenAuthenticationInterceptor and a RestApiServiceGenerator. get() resolves all three and
 * calls createService with the service interface, the URL and the interceptor, then rejects null.
 * No result is kept, so repeated get() calls repeat the whole creation.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.AvatarApi;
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
public final class RestApiModule_ProvideAvatarApiFactory implements Factory<AvatarApi> {
  public final RestApiModule module;

  // The String binding supplied here decides which base URL this client targets; no check is
  // applied to it.
  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  // Stores the providers without calling them, so building the factory resolves nothing.
  public RestApiModule_ProvideAvatarApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public AvatarApi get() {
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    AvatarApi api = generator.createService(AvatarApi.class, baseUrl, interceptor);
    // Turns a null service into a NullPointerException before it can be injected anywhere.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
