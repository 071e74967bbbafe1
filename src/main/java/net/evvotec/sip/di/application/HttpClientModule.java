package net.evvotec.sip.di.application;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

@Module
public class HttpClientModule {
  /**
   * A builder with nothing added: no interceptors, default timeouts.
   */
  @Provides
  public OkHttpClient.Builder provideCleanOkHttpClientBuilder() {
    return new OkHttpClient.Builder();
  }
}
