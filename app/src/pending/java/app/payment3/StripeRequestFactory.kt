/*
 * Bundles unrelated adapters behind one class: most interface methods return fixed values, ignore
 * their arguments or throw, while a few carry real logic. The largest piece turns a string into a
 * scaled Aztec BitMatrix in a fixed sequence: read hint values, search encoder states over the
 * bytes, serialize the cheapest path to bits, pick a symbol size, lay out data and mode message
 * around a bullseye, then enlarge the result. Other members shell out to logcat, decide whether a
 * string must be quoted, parse boolean text and lazily create a shared SessionManager. The
 * companion merges payment method specs from given JSON with bundled fallbacks and maps codes to
 * statuses or confirm parameters.
 */
package app.payment3

import androidx.recyclerview.widget.S0_2
import app.download.worker.DownloadStatus
import app.media2.DataSourceAdapter
import app.payments.GestureReporter
import app.route.RateControl
import barcode.BarcodeFormat
import barcode.BarcodeWriter
import barcode.EncodeHint
import barcode.aztec.AztecEncoder
import barcode.aztec.EncoderState
import barcode.aztec.EncoderToken
import barcode.aztec.HighLevelEncoder
import barcode.common.BitArray
import barcode.common.BitMatrix
import binding.AvailableLayoutBinding
import broadcast.LocalBroadcaster
import com.facebook.FacebookSdk
import compare.SelectingComparator
import decoder.DecoderBuffer
import extractor.ExtractorInput
import extractor.SeekMap
import extractor.UnseekableSeekMap
import io.sentry.k_2
import io.sentry.w1_2
import logging.LogcatSource
import media.MediaFormat
import messages.MessageFormatter
import ogg.StreamSeeker
import org.jsoup.parser.W_2
import parcel.types.SessionCache
import parcel.types.SessionManager
import parsing.ValueParser
import payment.model.BookingService
import payment.model.GooglePayToken
import payment.model.ParcelableItemF
import payment.model.PaymentOptionsParams
import payment.model.StripeConfirmParams
import payment.spec.CardBrand
import payment.spec.PaymentMethodSpec
import quoting.QuoteRules
import quoting.QuotingPolicy
import subtitle.SubtitleParser
import subtitle.SubtitleParserFactory
import task.dispatch.SampleSource
import util.HashCombiner
import values.ValueItem
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.EnumMap
import java.util.LinkedList

/**
 * Holds no fields, so each method's result depends only on its arguments and the static objects it
 * reaches.
 */
class StripeRequestFactory : SampleSource, LogcatSource, RateControl, BarcodeWriter, S0_2, StreamSeeker, QuotingPolicy, DataSourceAdapter, SubtitleParserFactory, AvailableLayoutBinding, io.sentry.clientreport.f_2, ValueParser {
    override fun clearLogcat() {
        // Starts the command without waiting for it to finish; an IOException from starting it is
        // caught and dropped, so the caller gets no signal.
        try {
            // Run the logcat command to clear the log
            val command = arrayOf("logcat", "-c")
            Runtime.getRuntime().exec(command)
        } catch (e: IOException) {
        }
    }

    @Throws(IOException::class)
    override fun readLogcat(): BufferedReader {
        // Execute the logcat command and get the output stream
        val command = arrayOf("logcat", "-d", "-v epoch")
        // The -d flag makes logcat dump the current log and exit, so the reader reaches end of
        // stream. The process is not waited on here; the returned reader wraps its stdout and
        // closing it is left to the caller.
        val process = Runtime.getRuntime().exec(command)
        val reader = BufferedReader(InputStreamReader(process.inputStream))
        return reader
    }

    override fun supportsFormat(p0: MediaFormat): Boolean {
        return false
    }

    override fun getSupportLevel(p0: MediaFormat): Int  {
        return 1
    }

    /**
     * Matches supportsFormat, which answers false for every format, so callers must check that
     * first; any call here throws.
     */
    override fun createDecoder(p0: MediaFormat): SubtitleParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun getDefaultVolume(): Float {
        return 0F
    }

    override fun getPlaybackSpeed(): Float {
        return 1F
    }
    override fun createUnsupportedRenderer(): ValueItem {
        throw IllegalStateException("not implemented")
    }

    override fun isSeekable(p0: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun isUnsupportedRate(p0: Float): Boolean {
        return false
    }

    fun getScale(p0: Float, p1: Float): Float {
        return 1.0F
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun t(reason: io.sentry.clientreport.d_2, envelope: GestureReporter) {
    }
    /**
     * Returns true when the value cannot be written bare: empty, padded with characters at or
     * below space, starting with a digit or '-', containing whitespace, control or QuoteRules
     * special characters, or equal to a QuoteRules reserved word. Null answers false, leaving null
     * to the caller. Example: "42" and " a" need quoting, while for "abc" the answer rests only on
     * QuoteRules.
     */
    override fun needsQuoting(value: String?): Boolean {
        if (value == null) {
            return false
        }
        val len = value.length
        if (len == 0) {
            return true
        }
        // The custom trim strips any leading or trailing char at or below U+0020, so a value
        // starting with a tab or control char differs from its trimmed form.
        if (value.trim { it <= ' ' } != value) {
            return true
        }
        val first = value.get(0)
        // Anything number-like is quoted; both "-x" and "7up" return true here.
        if (first in '0'..'9' || first == '-') {
            return true
        }
        for (i in 0..<len) {
            val c = value.get(i)
            if ((c == '\r') ||
                (c == '\n') ||
                (c == '\t') ||
                (c == ' ') ||
                (QuoteRules.isSpecialChar(c)) ||
                (c == '\b') ||
                (c == '\u000c') ||
                (c == '\n') ||
                (QuoteRules.isControlChar(c))
            ) {
                return true
            }
        }
        if (QuoteRules.isReservedWord(value)) {
            return true
        }
        return false
    }

    override fun a(reason: io.sentry.clientreport.d_2, category: k_2) {

    }

    override fun h(reason: io.sentry.clientreport.d_2, category: k_2, count: Long) {
    }

    override fun i(reason: io.sentry.clientreport.d_2, item: w1_2) {

    }

    /**
     * Hints are read before the format check: CHARACTER_SET names the charset (default
     * ISO-8859-1), ERROR_CORRECTION is a percentage (default 33) and AZTEC_LAYERS picks the size,
     * where 0 means search automatically and a negative value means compact with that many layers.
     * Numeric hints go through toString().toInt(), so non-numeric values throw
     * NumberFormatException, and an unknown charset name throws from Charset.forName.
     */
    override fun encodeAztec(contents: String, format: BarcodeFormat, hints: EnumMap<*, *>): BitMatrix {
        var charset: Charset = StandardCharsets.ISO_8859_1
        if (hints.containsKey(EncodeHint.CHARACTER_SET)) {
            charset = Charset.forName(hints[EncodeHint.CHARACTER_SET]!!.toString())
        }
        val minECCPercent = if (hints.containsKey(EncodeHint.ERROR_CORRECTION)) hints[EncodeHint.ERROR_CORRECTION]!!.toString().toInt() else 33
        val userSpecifiedLayers = if (hints.containsKey(EncodeHint.AZTEC_LAYERS)) hints[EncodeHint.AZTEC_LAYERS]!!.toString().toInt() else 0

        if (format != BarcodeFormat.AZTEC) {
            throw IllegalArgumentException("Can only encode AZTEC, but got $format")
        }

        val bytes = contents.toByteArray(charset)

        val highLevel = HighLevelEncoder(bytes)
        // Each EncoderState is one candidate encoding of the prefix read so far; starting from a
        // single initial state, every byte expands the list and simplifyStates prunes it.
        var states: List<EncoderState> = Collections.singletonList(EncoderState.INITIAL)

        var index = 0
        val bytesArray = highLevel.text
        while (index < bytesArray.size) {
            val next = index + 1
            val pairCode: Int
            // Lookahead byte, or 0 past the end, so a final '\r' or '.' never forms a pair.
            val nextChar = (if (next < bytesArray.size) bytesArray[next] else 0).toInt()
            // Recognized pairs get codes 2 to 5: "\r\n", ". ", ", " and ": "; any other byte, or
            // these first chars with a different follower, takes the single-character path.
            when (bytesArray[index].toInt().toChar()) {
                '\r' -> pairCode = if ((nextChar == '\n'.code)) 2 else 0
                '.' -> pairCode = if ((nextChar == ' '.code)) 3 else 0
                ',' -> pairCode = if ((nextChar == ' '.code)) 4 else 0
                ':' -> pairCode = if ((nextChar == ' '.code)) 5 else 0
                else -> pairCode = 0
            }
            if (pairCode > 0) {
                // A two-character pair is encoded as one punctuation code
                val result = LinkedList<EncoderState>()
                // For every candidate the branches are: latch into mode 4 with the pair code,
                // shift into it unless already there, for codes 3 and 4 a route that appends two
                // values in mode 2, and, if a binary run is open, extending it by both bytes.
                for (state in states) {
                    val stateNoBinary = state.endBinaryShift(index)
                    result.add(stateNoBinary.latchAndAppend(4, pairCode))
                    if (state.mode != 4) {
                        result.add(stateNoBinary.shiftAndAppend(4, pairCode))
                    }
                    if (pairCode == 3 || pairCode == 4) {
                        result.add(stateNoBinary.latchAndAppend(2, 16 - pairCode).latchAndAppend(2, 1))
                    }
                    if (state.binaryShiftByteCount > 0) {
                        result.add(state.addBinaryShiftChar(index).addBinaryShiftChar(next))
                    }
                }
                states = HighLevelEncoder.simplifyStates(result)
                // Moves index onto the second byte so the index++ below steps past the whole pair.
                index = next
            } else {
                val result = LinkedList<EncoderState>()
                // For a single byte, each candidate branches into every mode whose charMap has a
                // nonzero entry for it, plus a binary-shift branch.
                for (state in states) {
                    val ch = bytesArray[index].toInt() and 0xff
                    // A zero charMap entry means the byte has no code in that mode.
                    val charInCurrentTable = HighLevelEncoder.charMap[state.mode][ch] > 0
                    var stateNoBinary: EncoderState? = null
                    for (mode in 0..4) {
                        val charInMode = HighLevelEncoder.charMap[mode][ch]
                        if (charInMode > 0) {
                            if (stateNoBinary == null) {
                                // endBinaryShift is computed at most once per state, and only if
                                // some mode can hold the byte.
                                stateNoBinary = state.endBinaryShift(index)
                            }
                            // When the current mode already holds the byte, latches to other modes
                            // are skipped except to mode 2 and to the current mode itself, which
                            // limits branching.
                            if (!charInCurrentTable || mode == state.mode || mode == 2) {
                                result.add(stateNoBinary.latchAndAppend(mode, charInMode))
                            }
                            // A shift is tried only if the byte is absent from the current mode
                            // and shiftTable has a value of zero or more from it to the target.
                            if (!charInCurrentTable && HighLevelEncoder.shiftTable[state.mode][mode] >= 0) {
                                result.add(stateNoBinary.shiftAndAppend(mode, charInMode))
                            }
                        }
                    }
                    // Binary shift extends an open binary run or starts one when the current mode
                    // cannot encode the byte, so every candidate leaves at least one successor.
                    if (state.binaryShiftByteCount > 0 || HighLevelEncoder.charMap[state.mode][ch] == 0) {
                        result.add(state.addBinaryShiftChar(index))
                    }
                }
                states = HighLevelEncoder.simplifyStates(result)
            }
            index++
        }

        //Pick the best match of all highLevel paths
        val best = Collections.min(states, SelectingComparator(5))

        val tokens = LinkedList<EncoderToken>()
        // endBinaryShift at the input end closes any open binary run; tokens are chained backward
        // through previous, so addFirst rebuilds them in input order.
        var token: EncoderToken? = best.endBinaryShift(bytesArray.size).token
        while (token != null) {
            tokens.addFirst(token)
            token = token.previous
        }
        // Converting to a generic {@link BitArray}.
        val bits = BitArray()
        for (item in tokens) {
            item.appendTo(bits, bytesArray)
        }

        // Its result is treated as the extra bit budget added to the data size when testing each
        // symbol size.
        val eccBits = HashCombiner.combine(bits.size, minECCPercent, 100, 11)
        val totalSizeBits = bits.size + eccBits
        val wordSizes = AztecEncoder.wordSize
        var compact = false
        var layers = 0
        var totalBitsInLayer = 0
        var wordSize = 0
        var stuffedBits: BitArray? = null
        if (userSpecifiedLayers == 0) {
            // Search for the smallest symbol that holds the data
            var fits = false
            // Indices 0 to 3 give compact symbols of 1 to 4 layers and 4 to 32 give full symbols
            // with that many layers; capacity is (88 or 112, plus 16 per layer) times layers.
            // Example: i=0 is compact 1 layer with 104 bits, i=3 compact 4 layers with 608, i=4
            // full 4 layers with 704.
            for (i in 0..32) {
                compact = i <= 3
                layers = if (compact) i + 1 else i
                totalBitsInLayer = ((if (compact) 88 else 112) + (layers shl 4)) * layers
                if (totalSizeBits <= totalBitsInLayer) {
                    // Stuffing depends only on word size, so it is redone only when the word size
                    // changes between candidate sizes.
                    if (stuffedBits == null || wordSize != wordSizes[layers]) {
                        wordSize = wordSizes[layers]
                        stuffedBits = AztecEncoder.stuffBits(bits, wordSize)
                    }
                    // Capacity is rounded down to whole words; 104 bits with a 6-bit word would
                    // leave 102.
                    val usableBitsInLayers = totalBitsInLayer - totalBitsInLayer % wordSize
                    // Compact symbols also cap stuffed data at 64 words, since the compact mode
                    // message below stores the word count minus one in 6 bits.
                    if ((!compact || stuffedBits!!.size <= wordSize shl 6) && stuffedBits!!.size + eccBits <= usableBitsInLayers) {
                        fits = true
                        break
                    }
                }
            }
            if (!fits) {
                throw IllegalArgumentException("Data too large for an Aztec code")
            }
        } else {
            // Explicit layers skip the search: the sign chooses compact, the magnitude is the
            // layer count, and more than 4 compact or 32 full layers, or data that does not fit,
            // throws IllegalArgumentException.
            compact = userSpecifiedLayers < 0
            layers = Math.abs(userSpecifiedLayers)
            if (layers > (if (compact) 4 else 32)) {
                throw IllegalArgumentException(MessageFormatter.surround(userSpecifiedLayers, "Illegal value ", " for layers"))
            }
            totalBitsInLayer = ((if (compact) 88 else 112) + (layers shl 4)) * layers
            wordSize = wordSizes[layers]
            val usableBitsInLayers = totalBitsInLayer - totalBitsInLayer % wordSize
            stuffedBits = AztecEncoder.stuffBits(bits, wordSize)
            val stuffedSize = stuffedBits.size
            if (eccBits + stuffedSize > usableBitsInLayers) {
                throw IllegalArgumentException("Data to large for user specified layer")
            }
            if (compact && stuffedSize > wordSize shl 6) {
                throw IllegalArgumentException("Data to large for user specified layer")
            }
        }
        val stuffed = stuffedBits!!
        val messageBits = AztecEncoder.generateCheckWords(stuffed, totalBitsInLayer, wordSize)
        // Integer division by wordSize gives the count that, minus one, is written into the mode
        // message below.
        val messageSizeInWords = stuffed.size / wordSize
        val modeMessage = BitArray()
        val modeMessageBits: BitArray
        // Compact packs 2 bits of layers minus one and 6 of words minus one, expanded to 28 bits;
        // full packs 5 and 11 bits, expanded to 40; both use 4-bit words. Example: compact with 1
        // layer and 3 words writes 0 then 2.
        if (compact) {
            modeMessage.appendBits(layers - 1, 2)
            modeMessage.appendBits(messageSizeInWords - 1, 6)
            modeMessageBits = AztecEncoder.generateCheckWords(modeMessage, 28, 4)
        } else {
            modeMessage.appendBits(layers - 1, 5)
            modeMessage.appendBits(messageSizeInWords - 1, 11)
            modeMessageBits = AztecEncoder.generateCheckWords(modeMessage, 40, 4)
        }

        // Base size counts modules before grid lines are inserted; compact 1 layer gives 15, full
        // 4 layers gives 30.
        val baseMatrixSize = (if (compact) 11 else 14) + (layers shl 2)
        val alignmentMap = IntArray(baseMatrixSize)
        val matrixSize: Int
        if (compact) {
            for (i in 0 until baseMatrixSize) {
                alignmentMap[i] = i
            }
            matrixSize = baseMatrixSize
        } else {
            // Full symbols insert a reference grid line every 15 modules out from the center, so
            // alignmentMap maps base coordinates to matrix coordinates. Example: base 30 has
            // origCenter 15 and matrixSize 31 with only the center line; base 34 gives 2 + 35 =
            // 37, adding a line on each side.
            val origCenter = baseMatrixSize / 2
            matrixSize = (origCenter - 1) / 15 * 2 + (baseMatrixSize + 1)
            val center = matrixSize / 2
            for (i in 0 until origCenter) {
                val newOffset = i / 15 + i
                alignmentMap[origCenter - i - 1] = center - newOffset - 1
                alignmentMap[origCenter + i] = newOffset + center + 1
            }
        }
        val matrix = BitMatrix(matrixSize, matrixSize)

        // Draw the data layers
        var rowOffset = 0
        // Layers are drawn from the outside in; each side of a layer is rowSize modules long and
        // two deep, and the four sides take 2*rowSize bits each in turn, so a layer consumes
        // 8*rowSize bits. Example: compact 1 layer has rowSize 13 and uses 104 bits, matching its
        // capacity.
        for (i in 0 until layers) {
            val rowSize = ((layers - i) shl 2) + (if (compact) 9 else 12)
            for (j in 0 until rowSize) {
                val columnOffset = j shl 1
                for (k in 0 until 2) {
                    // The four tests place the same (j, k) position on each side of the layer,
                    // rotated a quarter turn each time.
                    if (messageBits.get(rowOffset + columnOffset + k)) {
                        val start = i shl 1
                        matrix.set(alignmentMap[start + k], alignmentMap[start + j])
                    }
                    if (messageBits.get((rowSize shl 1) + rowOffset + columnOffset + k)) {
                        val start = i shl 1
                        matrix.set(alignmentMap[start + j], alignmentMap[baseMatrixSize - 1 - start - k])
                    }
                    if (messageBits.get((rowSize shl 2) + rowOffset + columnOffset + k)) {
                        val end = baseMatrixSize - 1 - (i shl 1)
                        matrix.set(alignmentMap[end - k], alignmentMap[end - j])
                    }
                    if (messageBits.get(rowSize * 6 + rowOffset + columnOffset + k)) {
                        val start = i shl 1
                        matrix.set(alignmentMap[baseMatrixSize - 1 - start - j], alignmentMap[start + k])
                    }
                }
            }
            rowOffset += rowSize shl 3
        }

        // Draw the mode message around the center
        val center = matrixSize / 2
        if (compact) {
            // Draws 28 bits, seven per side, five modules out from the center; the bottom and left
            // sides read their bits in reverse index order.
            for (i in 0 until 7) {
                val offset = center - 3 + i
                if (modeMessageBits.get(i)) {
                    matrix.set(offset, center - 5)
                }
                if (modeMessageBits.get(i + 7)) {
                    matrix.set(center + 5, offset)
                }
                if (modeMessageBits.get(20 - i)) {
                    matrix.set(offset, center + 5)
                }
                if (modeMessageBits.get(27 - i)) {
                    matrix.set(center - 5, offset)
                }
            }
        } else {
            for (i in 0 until 10) {
                // i / 5 adds one after the fifth bit, so the ten bits per side step over the
                // center grid line; these sides sit seven modules out.
                val offset = i / 5 + (center - 5 + i)
                if (modeMessageBits.get(i)) {
                    matrix.set(offset, center - 7)
                }
                if (modeMessageBits.get(i + 10)) {
                    matrix.set(center + 7, offset)
                }
                if (modeMessageBits.get(29 - i)) {
                    matrix.set(offset, center + 7)
                }
                if (modeMessageBits.get(39 - i)) {
                    matrix.set(center - 7, offset)
                }
            }
        }

        if (compact) {
            AztecEncoder.drawBullsEye(matrix, center, 5)
        } else {
            AztecEncoder.drawBullsEye(matrix, center, 7)
            // Draw the reference grid lines
            var i = 0
            var j = 0
            // Lines run through every other module, with k starting on the center's parity, and
            // repeat every 16 matrix modules, which is the 15-module base step plus the inserted
            // line.
            while (i < baseMatrixSize / 2 - 1) {
                var k = center and 1
                while (k < matrixSize) {
                    val low = center - j
                    matrix.set(low, k)
                    val high = center + j
                    matrix.set(high, k)
                    matrix.set(k, low)
                    matrix.set(k, high)
                    k += 2
                }
                i += 15
                j += 16
            }
        }

        // Scale the symbol up to at least 200 x 200
        val inputWidth = matrix.width
        // Upscales by the largest whole factor that keeps at least 200 by 200 and centers the
        // result; a 15-module symbol gets factor 13, filling 195 modules with 2 modules of padding
        // left and top, while a symbol wider than 200 stays at factor 1.
        val outputWidth = Math.max(200, inputWidth)
        val inputHeight = matrix.height
        val outputHeight = Math.max(200, inputHeight)
        val multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight)
        val leftPadding = (outputWidth - inputWidth * multiple) / 2
        var outputY = (outputHeight - inputHeight * multiple) / 2
        val output = BitMatrix(outputWidth, outputHeight)
        var inputY = 0
        while (inputY < inputHeight) {
            var outputX = leftPadding
            var inputX = 0
            while (inputX < inputWidth) {
                if (matrix.get(inputX, inputY)) {
                    output.setRegion(outputX, outputY, multiple, multiple)
                }
                inputX++
                outputX += multiple
            }
            inputY++
            outputY += multiple
        }
        return output
    }

    override fun readData(p0: W_2, p1: DecoderBuffer, p2: Int): Int {
        p1.flags = 4
        return -4
    }

    override fun n(envelope: GestureReporter): GestureReporter {
        return envelope
    }

    override fun release() {

    }

    override fun adjustTimestamp(p0: Long): Long {
        return p0
    }

    override fun skipInSource(p0: Long): Int {
        return 0
    }

    /**
     * p1 must be an AssetFileDescriptor or the cast throws ClassCastException; passing offset and
     * length limits the retriever to the asset's slice of the descriptor.
     */
    override fun setDataSourceFromDescriptor(p0: android.media.MediaMetadataRetriever, p1: Any) {
        val afd = p1 as android.content.res.AssetFileDescriptor
        p0.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }

    fun getInstance3(): SessionManager {
        // The lock is the SessionManager class, so creation is serialized across all factories.
        return SessionManager.instance ?: synchronized(SessionManager::class.java) {
            SessionManager.instance ?: SessionManager(
                LocalBroadcaster.getInstance(FacebookSdk.getApplicationContext()), SessionCache()
            ).also {
                SessionManager.instance = it
            }
        }
    }

    /**
     * Case-insensitive, so "TRUE" and "False" both parse; any other text, including empty, throws
     * RuntimeException naming the value.
     */
    override fun parse(s: String): Any{
        if (s.equals("true", ignoreCase = true)){
            return true
        } else if (s.equals("false", ignoreCase = true)) {
            return false
        } else {
            throw RuntimeException("Boolean value should be either true or false string but is $s")
        }
    }

    override fun createSeekMap(): SeekMap {
        return UnseekableSeekMap(-9223372036854775807L)
    }

    override fun getTimeoutUs(input: ExtractorInput): Long {
        return -1;
    }
    override fun onSeekTo(l: Long) {
    }

    companion object {
        /**
         * Builds the spec list in two passes: specs parsed from s, then bundled lpms.json specs
         * for only those intent payment method types s did not cover. isParseFailure and its
         * message describe s alone; a missing or unparsable bundled file adds nothing. Example:
         * intent types card and x with s covering card adds only x's bundled spec. A null or empty
         * s skips the first pass.
         */
        fun resolveIntentItems(stripeIntent: ParcelableItemF, s: String?): ScreenshotHost {
            val paymentMethodItems = mutableListOf<PaymentMethodSpec>()
            var isParseFailure = false
            var parseFailureMessage: String? = null
            if (!s.isNullOrEmpty()) {
                CardBrand.parse(s).run {
                    isParseFailure = isFailure
                    parseFailureMessage = exceptionOrNull()?.message
                    paymentMethodItems.addAll(getOrNull() ?: emptyList())
                }
            }
            val parsedTypes = paymentMethodItems.map { it.type }.toSet()
            // Keeps the intent's order and drops types already parsed, so the resource is opened
            // only if at least one type is missing.
            val list = stripeIntent.paymentMethodTypes().filter { it !in parsedTypes }
            if (list.isNotEmpty()) {
                // Fall back to the bundled specs for types the given JSON did not cover
                checkNotNull(StripeRequestFactory::class.java.classLoader).getResourceAsStream("lpms.json")?.bufferedReader().use {
                    it?.readText()
                }?.let { CardBrand.parse(it) }?.getOrNull().orEmpty().let {
                    // Specs parsed from s stay even for types the intent does not list; only the
                    // bundled ones are filtered.
                    paymentMethodItems.addAll(it.filter { item -> list.contains(item.type) })
                }
            }
            return ScreenshotHost(
                isParseFailure = isParseFailure,
                parseFailureMessage = parseFailureMessage,
                params = paymentMethodItems
            )
        }

        /**
         * Codes 0 to 4 map to distinct statuses; null and every other value, negative or large,
         * fall to CANCEL.
         */
        fun statusFromCode(code: Int?): DownloadStatus {
            return when (code) {
                0 -> {
                    DownloadStatus.PENDING
                }
                1 -> {
                    DownloadStatus.DOWNLOADING
                }
                2 -> {
                    DownloadStatus.DOWNLOADED
                }
                3 -> {
                    DownloadStatus.STOP
                }
                4 -> {
                    DownloadStatus.ERROR
                }
                else -> {
                    DownloadStatus.CANCEL
                }
            }
        }

        /**
         * Passes arguments straight through; extraParams becomes paymentMethodOptionsParams, and
         * both optional parts default to null.
         */
        fun createPaymentIntentParams(
            paymentMethodCreateParams: GooglePayToken,
            clientSecret: String,
            shippingInfo: BookingService? = null,
            extraParams: PaymentOptionsParams? = null
        ): StripeConfirmParams {
            return StripeConfirmParams(
                paymentMethodCreateParams = paymentMethodCreateParams,
                clientSecret = clientSecret,
                shippingInfo = shippingInfo,
                paymentMethodOptionsParams = extraParams
            )
        }
    }
}
