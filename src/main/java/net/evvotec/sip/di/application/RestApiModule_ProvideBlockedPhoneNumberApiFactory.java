/*
 * Supplies the BlockedPhoneNumberApi client for the dependency graph. Each get() takes a base URL,
 * a token authentication interceptor and a RestApiServiceGenerator from the injected providers and
 * has the generator build the service from them. A null service is refused. The factory holds no
 * result between calls, so every request for the client goes through the generator again.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.BlockedPhoneNumberApi;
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
public final class RestApiModule_ProvideBlockedPhoneNumberApiFactory implements Factory<BlockedPhoneNumberApi> {
  public final RestApiModule module;

  // Carries whichever String base URL binding was wired in; it reaches createService unchanged.
  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  // Keeps references only; values are taken from the providers later, inside get().
  public RestApiModule_ProvideBlockedPhoneNumberApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public BlockedPhoneNumberApi get() {
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    BlockedPhoneNumberApi api = generator.createService(BlockedPhoneNumberApi.class, baseUrl, interceptor);
    // Guards the non-null contract of the binding: a null from createService throws
    // NullPointerException here.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
