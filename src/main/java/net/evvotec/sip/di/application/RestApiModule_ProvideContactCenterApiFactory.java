/*
 * Creates the ContactCenterApi client from three injected dependencies: the base URL, the token
 * authentication interceptor and the RestApiServiceGenerator. get() resolves each one, calls
 * createService with the interface class and the two values, and refuses null. No result is
 * cached, so each call repeats the whole creation through the generator.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.ContactCenterApi;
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
public final class RestApiModule_ProvideContactCenterApiFactory implements Factory<ContactCenterApi> {
  public final RestApiModule module;

  // Provides the base URL handed to createService; the bound String is used exactly as given.
  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  // Only keeps the providers; nothing is fetched until get().
  public RestApiModule_ProvideContactCenterApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public ContactCenterApi get() {
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    ContactCenterApi api = generator.createService(ContactCenterApi.class, baseUrl, interceptor);
    // Throws NullPointerException on a null service, so code injecting ContactCenterApi never gets
    // null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
