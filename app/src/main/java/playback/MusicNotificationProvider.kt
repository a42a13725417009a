package playback

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.session.DefaultMediaNotificationProvider

/**
 * MusicService's playback notification for its player: media3's own (channel, track, play and skip buttons), under an id
 * that no download's notification takes (theirs is the booking's id, or 1): media3's default, 1001, is a booking's id too.
 */
class MusicNotificationProvider(context: Context, player: Player) : DefaultMediaNotificationProvider(
    context, { -1 }, DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_NAME_RESOURCE_ID
)
