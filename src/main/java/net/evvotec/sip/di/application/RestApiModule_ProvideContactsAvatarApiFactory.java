/*
 * Builds the ContactsAvatarApi client. Each get() takes a base URL, a token authentication
 * interceptor and a RestApiServiceGenerator from the injected providers. It asks the generator to
 * create the service from them and stops with an exception if the result is null. No state is
 * kept, so repeated requests for the client each resolve the providers and call the generator
 * again.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.ContactsAvatarApi;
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
public final class RestApiModule_ProvideContactsAvatarApiFactory implements Factory<ContactsAvatarApi> {
  public final RestApiModule module;

  // Which base URL this client uses depends on the String binding supplied here; it is passed
  // through unchanged.
  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  // Construction just records the providers; none is called yet.
  public RestApiModule_ProvideContactsAvatarApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public ContactsAvatarApi get() {
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    ContactsAvatarApi api = generator.createService(ContactsAvatarApi.class, baseUrl, interceptor);
    // A null service from the generator raises NullPointerException here instead of reaching the
    // code that injected it.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
