/*
 * Supplies the user profile base URL as a fixed string; each get() returns the same constant and
 * needs no inputs.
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
public final class RestApiModule_ProvideApiUserProfileBaseUrlFactory implements Factory<String> {
  public final RestApiModule module;

  public RestApiModule_ProvideApiUserProfileBaseUrlFactory(RestApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // This path sits under the main base URL and ends with a slash, like the other base URL
    // constants.
    return "https://api.voiceapp.example/user-profile/";
  }
}
