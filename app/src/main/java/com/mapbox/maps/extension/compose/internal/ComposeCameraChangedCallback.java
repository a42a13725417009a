/*
 * Camera-changed callback whose run method ignores every event, so registering it has no effect.
 */
package com.mapbox.maps.extension.compose.internal;

import com.mapbox.maps.CameraChangedCallback;
import com.mapbox.maps.CameraChangedEventData;

public final class ComposeCameraChangedCallback implements CameraChangedCallback {
    @Override // com.mapbox.maps.CameraChangedCallback
    public final void run(CameraChangedEventData cameraChangedEventData) {
    }
}
