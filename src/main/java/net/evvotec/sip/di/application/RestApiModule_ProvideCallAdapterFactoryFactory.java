/*
 * Supplies Retrofit's RxJava 3 call adapter factory, which lets Retrofit service methods return
 * RxJava 3 types.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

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
public final class RestApiModule_ProvideCallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  // There is no module or provider to read; each get() calls create() again and returns that
  // result.
  @Override
  public CallAdapter.Factory get() {
    return RxJava3CallAdapterFactory.create();
  }
}
