package net.evvotec.sipdata.utils.log

/**
 * For `by lazyLogger(...)`: the logger is made on first use.
 */
fun lazyLogger(level: AppSoftwareLevel, feature: AppFeature): Lazy<ILogger> = lazy { Logger(level, feature) }
