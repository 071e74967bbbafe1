/*
 * Supplies the legacy base URL as a fixed string; get() reads no state and returns the same
 * constant every time.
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
public final class RestApiModule_ProvideApiBaseUrlLegacyFactory implements Factory<String> {
  public final RestApiModule module;

  public RestApiModule_ProvideApiBaseUrlLegacyFactory(RestApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // This is the main base URL with a legacy path segment added; the trailing slash is kept.
    return "https://api.voiceapp.example/legacy/";
  }
}
