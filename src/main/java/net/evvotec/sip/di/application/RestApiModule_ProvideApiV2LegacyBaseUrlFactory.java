/*
 * Supplies the legacy voice base URL as a fixed string; get() returns the same constant on each
 * call.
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
public final class RestApiModule_ProvideApiV2LegacyBaseUrlFactory implements Factory<String> {
  public final RestApiModule module;

  public RestApiModule_ProvideApiV2LegacyBaseUrlFactory(RestApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Joins the legacy segment and the voice segment under the main base URL, ending with a slash.
    return "https://api.voiceapp.example/legacy/voice/";
  }
}
