package com.jalnorix.tech.core;

/**
 * What the game screen offers plug-ins: they register their activity-result processors here.
 */
public interface UnityPluginFacade {
	<T extends PluginActivityResultProcessor> T registerActivityResultProcessor(Class<T> processorClass);
}
