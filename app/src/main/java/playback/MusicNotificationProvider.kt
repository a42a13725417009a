package playback

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.session.DefaultMediaNotificationProvider

/** MusicService's playback notification for its player: media3's own (channel, track, play and skip buttons). */
class MusicNotificationProvider(context: Context, player: Player) : DefaultMediaNotificationProvider(context)
