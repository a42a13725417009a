package com.mapbox.navigator

import initializers.NavigationInitializer
import android.content.Context
import com.mapbox.common.MapboxSDKCommonInitializerImpl
import com.mapbox.common.core.module.CommonSingletonModuleProvider
import navlogging.LogMessage
import navlogging.LogTag

/**
 * [NavigationInitializer] implementation used for initialization of Mapbox Navigation SDK.
 */
class MapboxNavigationNativeInitializerImpl : NavigationInitializer {
  /**
   * @return list with needed providers
   * @see NavigationInitializer.dependencies
   */
  override fun dependencies(): List<Class<out NavigationInitializer>> {
    // The common SDK initializer is declared as a dependency so it runs before create, which
    // relies on the common module loader and logger.
    return listOf(MapboxSDKCommonInitializerImpl::class.java)
  }

  /**
   * Create a [MapboxNavigationNative] instance.
   * @param context used to initialize [MapboxNavigationNative]
   * @return [MapboxNavigationNative]
   * @see NavigationInitializer.create
   */
  override fun create(context: Context): MapboxNavigationNative {
    MapboxNavigationNative.initialize(context)
    // The native library is loaded only after MapboxNavigationNative.initialize has been given the
    // context.
    CommonSingletonModuleProvider.getLoaderInstance().load("navigator-android")
    CommonSingletonModuleProvider.getLoggerInstance().i(
      LogTag("MapboxNavigationNative"),
      LogMessage("Loaded"),
      null
    )
    return MapboxNavigationNative
  }
}
