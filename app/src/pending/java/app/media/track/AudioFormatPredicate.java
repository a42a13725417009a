/*
 * Decides whether an audio MediaFormat is acceptable to the selector it wraps. Formats with two or
 * fewer channels, or any format when constrainChannelCount is off or the device is restricted,
 * pass. Larger channel counts pass only through the Dolby fallback or a full spatializer check.
 */
package app.media.track;

import app.coroutines.KeystoreCipher;

import android.media.Spatializer;

import format.MediaFormat;
import predicate.Condition;
import util.ArrayUtils;

public final class AudioFormatPredicate implements Condition {
    public final ScreenshotRecorder selector;

    public AudioFormatPredicate(ScreenshotRecorder selector) {
        this.selector = selector;
    }

    @Override
    public final boolean apply(Object obj) {
        boolean accepted = false;
        ScreenshotRecorder selector = this.selector;
        MediaFormat format = (MediaFormat) obj;
        // Every selector field below is read while holding selector.lock.
        synchronized (selector.lock) {
            // The channel rule only applies above 2 channels, so mono and stereo always reach the
            // accepting else branch.
            if (selector.parameters.constrainChannelCount && !selector.isRestrictedDevice && format.channelCount > 2) {
                boolean isDolby;
                String mimeType = format.sampleMimeType;
                if (mimeType != null) {
                    switch (mimeType) {
                        case "audio/eac3-joc":
                        case "audio/ac3":
                        case "audio/ac4":
                        case "audio/eac3":
                            isDolby = true;
                            break;
                        default:
                            isDolby = false;
                            break;
                    }
                } else {
                    isDolby = false;
                }
                // Dolby formats pass when spatialization support can't be checked
                if (isDolby && (ArrayUtils.SDK_INT < 32 || selector.spatializerHelper == null
                        || !selector.spatializerHelper.supported)) {
                    accepted = true;
                } else if (ArrayUtils.SDK_INT >= 32) {
                    // Reached by non-Dolby multichannel formats and by Dolby ones when
                    // spatialization is supported. They pass only if the spatializer is available,
                    // enabled and can spatialize with the selector's audio attributes. For
                    // example, a 6-channel "audio/mp4a-latm" track on SDK 30 is rejected.
                    KeystoreCipher helper = selector.spatializerHelper;
                    if (helper != null && helper.supported && ((Spatializer) helper.spatializer).isAvailable()
                            && ((Spatializer) selector.spatializerHelper.spatializer).isEnabled()
                            && selector.spatializerHelper.canSpatialize(selector.audioAttributes, format)) {
                        accepted = true;
                    }
                }
            } else {
                accepted = true;
            }
        }
        return accepted;
    }
}
