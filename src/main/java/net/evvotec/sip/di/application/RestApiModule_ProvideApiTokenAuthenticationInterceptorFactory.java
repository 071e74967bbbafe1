/*
 * Builds an ApiTokenAuthenticationInterceptor from a fixed scope string and the refresh token
 * repository. Each get() first takes the repository from the injected provider and then creates a
 * new interceptor around it.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository;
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
public final class RestApiModule_ProvideApiTokenAuthenticationInterceptorFactory implements Factory<ApiTokenAuthenticationInterceptor> {
  public final RestApiModule module;

  // Read once per get() call, so each interceptor holds whatever repository instance the provider
  // returned at that moment.
  public final Provider<IRefreshTokenRepository> refreshTokenRepositoryProvider;

  public RestApiModule_ProvideApiTokenAuthenticationInterceptorFactory(RestApiModule module,
      Provider<IRefreshTokenRepository> refreshTokenRepositoryProvider) {
    this.module = module;
    this.refreshTokenRepositoryProvider = refreshTokenRepositoryProvider;
  }

  @Override
  public ApiTokenAuthenticationInterceptor get() {
    IRefreshTokenRepository refreshTokenRepository = refreshTokenRepositoryProvider.get();
    // Every interceptor built here gets the same literal scope string, and no instance is reused
    // between calls.
    return new ApiTokenAuthenticationInterceptor("scope.api", refreshTokenRepository);
  }
}
