/*
 * Supplies the base URL that this binding exposes as a fixed string, returned unchanged by every
 * get() call.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class RestApiModule_ProvideApiV2BaseUrlFactory implements Factory<String> {
  public final RestApiModule module;

  public RestApiModule_ProvideApiV2BaseUrlFactory(RestApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The path is a voice segment under the main base URL, with a trailing slash.
    return "https://api.voiceapp.example/voice/";
  }
}
