package net.evvotec.sip.di.application;

import dagger.Module;

/**
 * The module of the REST services. Its factories (RestApiModule_*Factory) hold it; no member of it
 * is called.
 */
@Module
public class RestApiModule {
}
