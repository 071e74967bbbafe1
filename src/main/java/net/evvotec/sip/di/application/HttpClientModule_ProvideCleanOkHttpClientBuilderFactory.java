/*
 * A Dagger factory for the module's OkHttpClient.Builder. Both get and the static provide method
 * go through the module's provider, and a null from the provider throws instead of being returned.
 * Because the module builds a new builder on each call, each get returns a fresh one.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HttpClientModule_ProvideCleanOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  // Each call goes through this module's provider method.
  public final HttpClientModule module;

  public HttpClientModule_ProvideCleanOkHttpClientBuilderFactory(HttpClientModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideCleanOkHttpClientBuilder(module);
  }

  public static HttpClientModule_ProvideCleanOkHttpClientBuilderFactory create(HttpClientModule module) {
    return new HttpClientModule_ProvideCleanOkHttpClientBuilderFactory(module);
  }

  // Needs no factory instance, and checkNotNullFromProvides throws if the module returns null.
  public static OkHttpClient.Builder provideCleanOkHttpClientBuilder(HttpClientModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCleanOkHttpClientBuilder());
  }
}
