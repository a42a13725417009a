/*
 * Scores one track of a group for selection. The constructor turns the track's format, support
 * flags and TrackParameters into language, role, MIME, limit and capability features, plus a
 * supportLevel of 0, 1 or 2. compareCandidates ranks two candidates by chaining those features in
 * a fixed order. isSameFormat treats candidates as matching by channel count, MIME type, sample
 * rate and two capability flags. TrackSelectionFactory builds these candidates, sharing one
 * AudioFormatPredicate per group.
 */
package app.media.track;

import collect.Helpers;
import collect.NaturalSorter;
import collect.RageState;
import collect.Sorter;

import android.text.TextUtils;

import format.ElementType;
import format.MediaFormat;
import playback.Capabilities;
import util.ArrayUtils;

public final class VideoTrackCandidate extends EventSink implements Comparable {
    public final boolean skipMimeCheck;
    public final int supportLevel;
    public final TrackParameters preferences;
    public final boolean hasDefaultRole;
    public final boolean isFormatSupported;
    public final int roleFlags;
    public final String label;
    public final int languageIndex;
    public final int bestLanguageScore;
    public final int systemLanguageIndex;
    public final int systemLanguageScore;
    public final boolean hasSelectionFlag;
    public final boolean isSupported;
    public final int width;
    public final int height;
    public final boolean hasHighProfile;
    public final boolean hasLowProfile;
    public final int roleRank;
    public final int bitrate;


    public VideoTrackCandidate(int rendererIndex, ElementType trackGroup, int trackIndex, TrackParameters parameters, int formatSupport, boolean mappedTrackInfo, AudioFormatPredicate formatFilter, int exoVideoConfig) {
        super(rendererIndex, trackGroup, trackIndex);
        int i4;
        int i5;
        boolean z = true;
        this.preferences = parameters;
        // i4 is the support-bit mask tested for supportLevel 2. 24 accepts bit 8 or 16, and 16
        // accepts only bit 16, so formatSupport with only bit 8 set reaches level 2 only when
        // allowMixedAdaptation is on.
        if (parameters.allowMixedAdaptation) {
            i4 = 24;
        } else {
            i4 = 16;
        }
        // Always false here, so isSameFormat always compares MIME types.
        this.skipMimeCheck = false;
        this.label = ScreenshotRecorder.normalizeLanguage(this.format.language);
        this.isFormatSupported = Capabilities.isSupported(formatSupport, false);
        int i6 = 0;
        // Finds the first preferred language with a positive match score. With preferences ["fr",
        // "en"] and an English track, if "fr" scores 0 and "en" scores 3, languageIndex is 1 and
        // the score is 3. With no match, the index is Integer.MAX_VALUE and the score is 0.
        while (true) {
            if (i6 >= parameters.preferredLanguages.size()) {
                i5 = 0;
                i6 = Integer.MAX_VALUE;
                break;
            }
            i5 = ScreenshotRecorder.getLanguageMatchScore(this.format, (String) parameters.preferredLanguages.get(i6), false);
            if (i5 > 0) {
                break;
            }
            i6++;
        }
        this.languageIndex = i6;
        this.bestLanguageScore = i5;
        this.roleFlags = ScreenshotRecorder.getRoleFlagMatchScore(this.format.roleFlags, parameters.preferredRoleFlags);
        MediaFormat mediaFormat = this.format;
        int i7 = mediaFormat.roleFlags;
        // Role flags of 0, or bit 1 set, count as the default role.
        this.hasDefaultRole = i7 == 0 || (i7 & 1) != 0;
        if ((mediaFormat.selectionFlags & 1) == 0) {
            z = false;
        }
        this.hasSelectionFlag = z;
        // width holds the format's channelCount and height its sampleRate; both are compared with
        // the ordering chosen in compareCandidates.
        this.width = mediaFormat.channelCount;
        this.height = mediaFormat.sampleRate;
        this.bitrate = mediaFormat.bitrate;
        // A value of -1 means unknown and passes its limit. For example, bitrate 256000 against
        // maxBitrate 192000 makes isSupported false, and the shared AudioFormatPredicate must also
        // accept the format.
        this.isSupported = (this.bitrate == -1 || this.bitrate <= parameters.maxBitrate) && (this.width == -1 || this.width <= parameters.maxChannelCount) && formatFilter.apply((Object) mediaFormat);
        // Same first-positive-match scan as above, run over the system language codes.
        String[] languages = ArrayUtils.getSystemLanguageCodes();
        int i8 = 0;
        while (true) {
            if (i8 >= languages.length) {
                i5 = 0;
                i8 = Integer.MAX_VALUE;
                break;
            }
            i5 = ScreenshotRecorder.getLanguageMatchScore(this.format, languages[i8], false);
            if (i5 > 0) {
                break;
            }
            i8++;
        }
        this.systemLanguageIndex = i8;
        this.systemLanguageScore = i5;
        // roleRank is the index of the first preferred MIME type equal to the format's, or
        // Integer.MAX_VALUE when none matches or the MIME type is null.
        int i9 = 0;
        while (true) {
            if (i9 >= parameters.preferredMimeTypes.size()) {
                i9 = Integer.MAX_VALUE;
                break;
            }
            String str = this.format.sampleMimeType;
            if (str != null && str.equals(parameters.preferredMimeTypes.get(i9))) {
                break;
            }
            i9++;
        }
        this.roleRank = i9;
        this.hasHighProfile = Capabilities.getHardwareSupport(formatSupport) == 128;
        this.hasLowProfile = Capabilities.getDecoderSupport(formatSupport) == 64;
        int i10 = 0;
        // Level 0 applies when support fails under exceedCapabilities, when the limits fail
        // without exceedConstraints, or when offload mode 2 isn't supported. Level 2 also needs
        // full support, a known bitrate, no forced highest or lowest bitrate, adaptive use
        // allowed, an offload mode other than 2 and a support bit inside i4. Every other case is
        // level 1.
        if (Capabilities.isSupported(formatSupport, this.preferences.exceedCapabilities) && ((this.isSupported || this.preferences.exceedConstraints) && (this.preferences.offloadPreferences.mode != 2 || ScreenshotRecorder.isModeSupported(this.preferences, formatSupport, this.format)))) {
            if (Capabilities.isSupported(formatSupport, false) && this.isSupported && this.format.bitrate != -1 && !parameters.forceHighestBitrate && !parameters.forceLowestBitrate && ((parameters.allowMultipleAdaptive || !mappedTrackInfo) && parameters.offloadPreferences.mode != 2 && (formatSupport & i4) != 0)) {
                i10 = 2;
            } else {
                i10 = 1;
            }
        }
        this.supportLevel = i10;
    }

    @Override
    public final boolean isSameFormat(EventSink candidate) {
        VideoTrackCandidate other = (VideoTrackCandidate) candidate;
        this.preferences.getClass();
        // A channel count of -1 never matches, and the sample rate has the same rule. The MIME
        // type must be non-null and equal, and the hardware and decoder flags must agree.
        if (this.format.channelCount != -1 && this.format.channelCount == other.format.channelCount) {
            if (!this.skipMimeCheck) {
                if (this.format.sampleMimeType == null || !TextUtils.equals(this.format.sampleMimeType, other.format.sampleMimeType)) {
                    return false;
                }
            }
            if (this.format.sampleRate == -1 || this.format.sampleRate != other.format.sampleRate || this.hasHighProfile != other.hasHighProfile || this.hasLowProfile != other.hasLowProfile) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int getSupportLevel() {
        return this.supportLevel;
    }

    public final int compareCandidates(VideoTrackCandidate other) {
        Sorter ordering;
        // This candidate's own flags choose the direction for the size and bitrate comparisons:
        // natural order when it is both supported and format-supported, inverted otherwise.
        if (this.isSupported && this.isFormatSupported) {
            ordering = ScreenshotRecorder.FORMAT_ORDERING;
        } else {
            ordering = ScreenshotRecorder.FORMAT_ORDERING.inverse();
        }
        Helpers chain = Helpers.START.compareBooleans(this.isFormatSupported, other.isFormatSupported);
        int i = this.languageIndex;
        int i2 = other.languageIndex;
        RageState.INSTANCE.getClass();
        // Criteria apply in this order: format support, preferred-language index and score, role
        // score, selection flag, default role, system-language index and score, limits, and MIME
        // rank. A later criterion only counts when all earlier ones tie.
        Helpers ranked = chain.compareWith(Integer.valueOf(i), Integer.valueOf(i2), NaturalSorter.INSTANCE).compareInts(this.bestLanguageScore, other.bestLanguageScore).compareInts(this.roleFlags, other.roleFlags).compareBooleans(this.hasSelectionFlag, other.hasSelectionFlag).compareBooleans(this.hasDefaultRole, other.hasDefaultRole).compareWith(this.systemLanguageIndex, other.systemLanguageIndex, NaturalSorter.INSTANCE).compareInts(this.systemLanguageScore, other.systemLanguageScore).compareBooleans(this.isSupported, other.isSupported).compareWith(this.roleRank, other.roleRank, NaturalSorter.INSTANCE);
        // With forceLowestBitrate, bitrate is compared in inverted order here, ahead of the
        // capability flags and sizes.
        if (this.preferences.forceLowestBitrate) {
            ranked = ranked.compareWith(Integer.valueOf(this.bitrate), Integer.valueOf(other.bitrate), ScreenshotRecorder.FORMAT_ORDERING.inverse());
        }
        Helpers fullChain = ranked.compareBooleans(this.hasHighProfile, other.hasHighProfile).compareBooleans(this.hasLowProfile, other.hasLowProfile).compareWith(this.width, other.width, ordering).compareWith(this.height, other.height, ordering);
        String str = this.label;
        String str2 = other.label;
        // Bitrate breaks the final tie only when both normalized languages are equal.
        if (ArrayUtils.areEqual(str, str2)) {
            fullChain = fullChain.compareWith(Integer.valueOf(this.bitrate), Integer.valueOf(other.bitrate), ordering);
        }
        return fullChain.result();
    }

    @Override
    public final int compareTo(Object obj) {
        return compareCandidates((VideoTrackCandidate) obj);
    }
}
