/*
 * Provides the CallSpamReportingApi client. get() obtains the base URL string, the token
 * authentication interceptor and the RestApiServiceGenerator from their providers and asks the
 * generator to create the service with them. A null service is rejected. Nothing is stored between
 * calls, so each get() redoes every lookup and the creation step.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.CallSpamReportingApi;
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
public final class RestApiModule_ProvideCallSpamReportingApiFactory implements Factory<CallSpamReportingApi> {
  public final RestApiModule module;

  // The URL given to createService comes from this provider's String binding, without any change.
  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  // Only saves the arguments; no dependency is resolved during construction.
  public RestApiModule_ProvideCallSpamReportingApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public CallSpamReportingApi get() {
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    CallSpamReportingApi api = generator.createService(CallSpamReportingApi.class, baseUrl, interceptor);
    // Fails with NullPointerException if the generator gave back null, so injection sites never
    // see a null CallSpamReportingApi.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
