/*
 * Supplies the main REST API base URL as a fixed string literal; get() needs no inputs and returns
 * the same constant on every call.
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
public final class RestApiModule_ProvideApiBaseUrlFactory implements Factory<String> {
  public final RestApiModule module;

  public RestApiModule_ProvideApiBaseUrlFactory(RestApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Ends with a slash, like each of the other base URL constants here.
    return "https://api.voiceapp.example/";
  }
}
