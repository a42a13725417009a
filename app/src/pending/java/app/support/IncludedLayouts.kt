/*
 * Bundles several unrelated helpers behind three untyped fields whose contents depend on which
 * constructor ran: a prefix-code table that writes symbols and builds byte-indexed decode tables,
 * biometric and fingerprint availability checks, assembly of request metadata from card, payment
 * and confirm data, recording of SQL operations, a name-keyed registry of available algorithms,
 * and three parallel arrays. Each method casts table, codes and lengths to the types its matching
 * constructor stored, so it must be called on an instance built by that constructor, or the casts
 * can throw ClassCastException.
 */
package app.support

import android.database.CrossProcessCursor
import android.hardware.biometrics.BiometricManager
import android.os.Build
import androidx.appcompat.widget.D1_2
import app.analytics.AnalyticsParams
import app.biometric.BiometricApi29
import app.biometric.BiometricApi30
import app.biometric.KeyguardCompat
import app.biometric.PackageManagerCompat
import app.cards.CardAccountRangeRepositoryFactory
import app.checkout.FormMetadata
import app.codec.CodeTable
import app.common.CallStackCollector
import app.common.IndexMapping
import app.diagnostics.Logger
import app.dropdown.ExtrasKind
import app.dropdown.FieldId
import app.errors.ExceptionFormat
import app.fingerprint.FingerprintHelper
import app.listeners.ForwardingListener
import app.logging.Log
import app.logging.LogFactory
import app.maps.MapFlattener
import app.media3.MediaHolder
import app.observers.ObserverHandle
import app.options.PipelineOptions
import app.params.ConfirmOptions
import app.params.PaymentMethodParams
import app.payments.BitWriter
import app.pipeline.PipelineSink
import app.pipeline.PipelineStage
import app.routing.RouteProviderRefresher
import app.text.TextSanitizer
import io.sentry.B1_2
import io.sentry.U_2
import io.sentry.a0_2
import io.sentry.f1_2
import io.sentry.i2_2
import io.sentry.android.sqlite.c_2
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The fields are set once per constructor and never replaced, but the arrays, maps and sets they
 * refer to are mutated by the methods below.
 */
public class IncludedLayouts
{
  @JvmField
  public val table: Any?
  @JvmField
  public val codes: Any?
  @JvmField
  public val lengths: Any?

  public constructor(table: CodeTable, codes: IntArray, lengths: IntArray)
  {
    // codes holds each code left-aligned in a 32-bit int and lengths its length in bits, both
    // indexed by code index; writeSymbol and buildTable rely on that layout.
    this.table = table
    this.codes = codes
    this.lengths = lengths

    val symbolTable = MediaHolder(0.toByte(), 11)
    val lengthTable = MediaHolder(0.toByte(), 11)
    // Builds the whole tree from the root node at index 0 with no prefix bits consumed.
    buildTable(0, 0, 0, symbolTable, lengthTable)
    symbolTable.trimCache()
    lengthTable.trimCache()
  }

  /**
   * Recursively builds the decoding table.
   *
   * @param root
   *   The index of the first of the 256 entries that belong to the node being built.
   * @param sharedPrefixLength
   *   The number of bytes of the code already decoded by the parent nodes.
   * @param sharedPrefix
   *   The shared prefix. Only checked when [sharedPrefixLength] is positive, against the left
   *   [sharedPrefixLength] bytes of each code.
   * @return the next free index in the tables.
   */
  public fun buildTable(
    root: Int,
    sharedPrefixLength: Int,
    sharedPrefix: Int,
    t1: MediaHolder,
    t2: MediaHolder
  ): Int
  {
    // Next available index in the array.
    var nextFreeIndex = root + 256

    // Expand the tree arrays if needed.
    val t1Values = t1.`value` as IntArray
    // Grows the array to root + 384 entries, enough for this node's 256 slots; entries already
    // written by parent nodes are copied over.
    if (nextFreeIndex > t1Values.size)
    {
      val newContents = IntArray(root + 384)
      System.arraycopy(t1Values, 0, newContents, 0, t1Values.size)
      t1.`value` = newContents
    }
    // Free symbol slots are -1, which lets the loop below tell a free slot from one holding a
    // symbol or a child index; a length slot left at 0 marks a child index rather than a finished
    // code.
    java.util.Arrays.fill(t1.`value` as IntArray, root, nextFreeIndex, -1)
    // size tracks the highest index used by any node, so it only grows.
    t1.size = Math.max(t1.size, nextFreeIndex)

    val t2Values = t2.`value` as IntArray
    if (nextFreeIndex > t2Values.size)
    {
      val newContents = IntArray(root + 384)
      System.arraycopy(t2Values, 0, newContents, 0, t2Values.size)
      t2.`value` = newContents
    }
    java.util.Arrays.fill(t2.`value` as IntArray, root, nextFreeIndex, 0)
    t2.size = Math.max(t2.size, nextFreeIndex)

    // Number of prefix bits already consumed by the parent nodes.
    val binaryValue = sharedPrefixLength shl 3
    val lengths = this.lengths as IntArray
    // Every symbol is scanned at every node; a node keeps only codes longer than the bits its
    // parents consumed whose leading bits equal sharedPrefix.
    for (symbol in lengths.indices)
    {
      val codeLength = lengths[symbol]
      // Only append to this prefix if the code matches the prefix and is longer than the prefix.
      if (codeLength <= binaryValue) continue
      val codes = this.codes as IntArray
      // At the root there is no prefix to compare. Deeper, the top binaryValue bits must match: at
      // depth 1 the 12-bit code 0xAB3, stored as 0xAB300000, gives 0xAB300000 ushr 24 = 0xAB,
      // matching a parent prefix of 0xAB.
      if (sharedPrefixLength > 0 &&
        (codes[symbol] ushr (32 - binaryValue)) != sharedPrefix
      ) {
        continue
      }
      // The code's bits up to and including the byte handled by this node.
      val prefix = codes[symbol] ushr (24 - binaryValue)
      // Example at the root: the 3-bit code 101, stored as 0xA0000000, gives prefix 0xA0 = 160 and
      // remainingLength 3, so slots 160 to 191 are filled, since every byte starting with 101
      // decodes to it. At depth 1, 0xAB300000 ushr 16 = 0xAB30 gives slot 0x30 = 48 and
      // remainingLength 4, filling 16 slots.
      val appendedBits = prefix and 0xff
      val remainingLength = codeLength - binaryValue
      // Check whether to add this new code to this table or in a table of its own.
      if (remainingLength <= 8)
      {
        // The code ends in this node: fill every entry that starts with its remaining bits.
        for (k in 0 until (1 shl (8 - remainingLength)))
        {
          (t1.`value` as IntArray)[root + appendedBits + k] = symbol
          (t2.`value` as IntArray)[root + appendedBits + k] = remainingLength
        }
      }
      else
      {
        // This code is being added to the table of a newly spawned child node.
        val current = t1.`value` as IntArray
        // A child is spawned only while the slot is free; later codes with the same leading byte
        // are skipped because the recursive call already scans all symbols for that prefix. The
        // child starts at nextFreeIndex, and the returned index moves past everything it and its
        // own children used.
        if (current[root + appendedBits] == -1)
        {
          current[root + appendedBits] = nextFreeIndex
          // Build recursively the table of the child node.
          nextFreeIndex = buildTable(
            nextFreeIndex,
            sharedPrefixLength + 1,
            prefix,
            t1,
            t2
          )
        }
      }
    }
    return nextFreeIndex
  }

  /**
   * Writes the given symbol to the bit stream.
   *
   * @param writer
   *   The writer that receives the symbol's code.
   * @param symbol
   *   The symbol to be written to the bit stream.
   */
  public fun writeSymbol(writer: BitWriter, symbol: Int)
  {
    // The symbol is translated through the code table's mapping into a code index; a symbol at or
    // beyond the mapping's size becomes null and the !! below throws NullPointerException.
    val mapping = ((table as CodeTable).mapping as IndexMapping).values as IntArray
    val mapped: Int? = if (symbol >= mapping.size) null else mapping[symbol]
    val code = mapped!!
    val codes = this.codes as IntArray
    val lengths = this.lengths as IntArray
    // Shifting right by 32 minus the length leaves only the code bits: 0xA0000000 with length 3
    // writes the value 5, binary 101, as 3 bits.
    writer.writeBits(codes[code] ushr (32 - lengths[code]), lengths[code])
  }

  // Expects the FingerprintHelper constructor. API 30 and above asks the manager in lengths with
  // BIOMETRIC_WEAK; lower levels work from the helper in codes: keyguard, device-credential case,
  // API 29's manager, then the fingerprint path, with extra feature and secure-keyguard checks on
  // API 28.
  public fun canAuthenticate2(): Int
  {
    val sdkInt = Build.`VERSION`.`SDK_INT`
    if (sdkInt >= Build.`VERSION_CODES`.`R`)
    {
      // lengths was filled by BiometricApi29.create on API 29 and above, so it is null here only
      // if that call returned null.
      val manager = lengths as BiometricManager?
      return if (manager == null)
      {
        Logger.error("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
        BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
      }
      else
      {
        BiometricApi30.canAuthenticate(manager, BiometricManager.Authenticators.BIOMETRIC_WEAK)
      }
    }
    val helper = codes as FingerprintHelper
    val context = helper.context
    val keyguardManager = KeyguardCompat.getKeyguardManager(context)
    if (keyguardManager == null)
    {
      return BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
    }
    // When this check on BIOMETRIC_WEAK holds, the answer depends only on whether the keyguard
    // reports a secure device.
    if (TextSanitizer.includesDeviceCredential(BiometricManager.Authenticators.BIOMETRIC_WEAK))
    {
      val secureManager = KeyguardCompat.getKeyguardManager(context)
      if (secureManager == null || !KeyguardCompat.isDeviceSecure(secureManager))
      {
        return BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
      }
      return BiometricManager.BIOMETRIC_SUCCESS
    }
    if (sdkInt == 29)
    {
      val manager = lengths as BiometricManager?
      return if (manager == null)
      {
        Logger.error("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.")
        BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
      }
      else
      {
        BiometricApi29.canAuthenticate(manager)
      }
    }
    // Apart from API 28, fall back to FingerprintManager.
    if (sdkInt != 28)
    {
      return canAuthenticateWithFingerprint()
    }
    // On API 28 the package manager must report the fingerprint feature before anything else is
    // checked.
    if (!(context != null && context.packageManager != null && PackageManagerCompat.hasFingerprintFeature(context.packageManager)))
    {
      return BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
    }
    val bManager = KeyguardCompat.getKeyguardManager(helper.context)
    if (bManager == null || !KeyguardCompat.isDeviceSecure(bManager))
    {
      // Fall back to FingerprintManager.
      return canAuthenticateWithFingerprint()
    }
    // Returns 0, the value of BIOMETRIC_SUCCESS, when fingerprints are usable, and -1 otherwise.
    return if (canAuthenticateWithFingerprint() == BiometricManager.BIOMETRIC_SUCCESS) 0 else -1
  }

  // Uses the FingerprintHelper the constructor stores in table; a missing fingerprint manager and
  // undetected hardware both yield no hardware, and detected hardware without enrolled
  // fingerprints yields none enrolled.
  public fun canAuthenticateWithFingerprint(): Int
  {
    val fingerprintHelper = table as FingerprintHelper? ?: run {
      Logger.error("BiometricManager", "Failure in canAuthenticate(). FingerprintManager was null.")
      return BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
    }
    val context = fingerprintHelper.context
    return if (FingerprintHelper.getFingerprintManager(context)?.isHardwareDetected == true)
    {
      if (FingerprintHelper.getFingerprintManager(context)?.hasEnrolledFingerprints() == true)
      {
        BiometricManager.BIOMETRIC_SUCCESS
      }
      else
      {
        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
      }
    }
    else
    {
      BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
    }
  }

  // Expects the card, payment and confirm constructor; payment params are flattened into field
  // ids, confirm options add at most one extra, and everything is merged with the header fields.
  public fun buildMetadata(metadata: FormMetadata, autoSendOtp: Boolean): RouteProviderRefresher
  {
    val interChallengeLimit = metadata.interChallengeLimit()

    val paymentMethod = lengths as PaymentMethodParams?

    val paymentMethodMetadata: Map<FieldId, Any?> = if (paymentMethod != null) {
      val map1 = paymentMethod.toParamMap()
      val map2 = LinkedHashMap<FieldId, Any?>()
      MapFlattener.flatten(map1, "", map2)
      map2
    } else {
      emptyMap()
    }

    // The options are nested under the type's code and sent as extras.
    val extrasMetadata: Map<FieldId, Any?> = (table as ConfirmOptions?)?.let { options ->
      val mapEntries = listOf(
        "confirmed" to options.confirmed?.toString()
      ).fold(emptyMap<String, Any?>()) { map, (k, v) ->
        val m = v?.let { mapOf(k to it) } ?: emptyMap()
        map + m
      }
      // With confirmed null the map is empty and no extras are produced; otherwise it is nested
      // under the type's code, for example {code: {confirmed: "true"}}, before flattening.
      val nested: Map<*, *> = if (mapEntries.isNotEmpty()) {
        val code = options.type.code
        mapOf(code to mapEntries)
      } else {
        emptyMap<Any?, Any?>()
      }
      val destination = LinkedHashMap<FieldId, Any?>()
      MapFlattener.flatten(nested, "", destination)
      // Flattened keys keep their first two components but are relabelled as ExtrasKind.Extras.
      destination.mapKeys {
        FieldId(it.key.v1, it.key.v2, ExtrasKind.Extras)
      }
    } ?: emptyMap()

    // Header values are null whenever details or its header is missing; in the map sums later maps
    // win on equal keys, so payment fields override header fields and extras override both.
    val headerMetadata = mapOf(
      FieldId.Ct to metadata.details?.ct,
      FieldId.TagId to metadata.details?.tagId,
      FieldId.Mode to metadata.details?.mode,

      FieldId.STime to metadata.details?.header?.sTime,
      FieldId.MId to metadata.details?.header?.mId,
      FieldId.SNonce to metadata.details?.header?.sNonce,
      FieldId.CtEx to metadata.details?.header?.ctEx,
      FieldId.OuterS to metadata.details?.header?.outerS,
      FieldId.CtData to metadata.details?.header?.ctData,
    ) + paymentMethodMetadata + extrasMetadata

    return RouteProviderRefresher(
      codes as CardAccountRangeRepositoryFactory,
      headerMetadata,
      metadata.global?.let {
        AnalyticsParams.create(it, metadata.details)
      },
      interChallengeLimit,
      metadata.source,
      metadata.notice,
      metadata.dataEntryHeading,
      autoSendOtp
    )
  }

  public fun getRegisteredNames(): Set<Any?>
  {
    // A read-only view of the registry filled by register, so names added later appear too, in
    // insertion order.
    return Collections.unmodifiableSet((table as LinkedHashMap<*, *>).keys)
  }

  // Expects the database-name constructor: table is the call-stack collector, lengths the database
  // name, and codes the object read for options and for the span.
  public fun <T> performSql(sql: String, operation: () -> T): T
  {
    val collector = table as CallStackCollector
    val databaseName = lengths as String?
    val hub = codes as U_2
    // The timestamp is taken before the operation runs and is passed with the query text when the
    // span is requested after it finishes or fails.
    val startTimestamp = hub.getOptions().getDateProvider().a()
    var span: a0_2? = null
    try
    {
      val result = operation()
      // For cursors span stays null, so the finally block records nothing for them.
      if (result is CrossProcessCursor)
      {
        // Cursors report their own span once they are read.
        @Suppress("UNCHECKED_CAST")
        return c_2(result, this, sql) as T
      }
      span = hub.c()?.q("db.sql.query", sql, startTimestamp, io.sentry.g0_2.SENTRY)
      span?.w()?.i = "auto.db.sqlite"
      span?.a(i2_2.OK)
      return result
    }
    catch (e: Throwable)
    {
      // On failure INTERNAL_ERROR and the throwable are passed to the span, then the same
      // exception is rethrown.
      span = hub.c()?.q("db.sql.query", sql, startTimestamp, io.sentry.g0_2.SENTRY)
      span?.w()?.i = "auto.db.sqlite"
      span?.a(i2_2.INTERNAL_ERROR)
      span?.n(e)
      throw e
    }
    finally
    {
      // Runs after success or failure whenever a span was obtained. Example: a named database off
      // the main thread gets blocked_main_thread false, db.system sqlite and db.name; a null name
      // gives in-memory and no db.name.
      span?.let {
        val isMainThread = hub.getOptions().getThreadChecker().a()
        it.s(isMainThread, "blocked_main_thread")
        if (isMainThread)
        {
          it.s(collector.collect(), "call_stack")
        }
        if (databaseName != null)
        {
          it.s("sqlite", "db.system")
          it.s(databaseName, "db.name")
        }
        else
        {
          it.s("in-memory", "db.system")
        }
        it.e()
      }
    }
  }

  // Expects the class-and-kind constructor: codes is the logger, lengths the kind label, table the
  // registry.
  public fun register(algorithm: Algorithm)
  {
    val log = codes as Log
    val name = algorithm.algorithmName()
    // An exception from the availability check is logged as a warning and treated as unavailable.
    val available = try
    {
      algorithm.isAvailable()
    }
    catch (e: Throwable)
    {
      log.warn("Unexpected problem checking for availability of " + algorithm.algorithmName() + " algorithm: " + ExceptionFormat.describe(e))
      false
    }
    val kind = lengths as String
    if (available)
    {
      // Keyed by name; a second algorithm with the same name replaces the first but keeps its
      // original iteration position.
      @Suppress("UNCHECKED_CAST")
      (table as LinkedHashMap<String, Any?>).put(name, algorithm)
      log.debug("{} registered for {} algorithm {}", algorithm, kind, name)
    }
    else
    {
      log.debugWith(kind, "{} is unavailable so will not be registered for {} algorithms.", name)
    }
  }

  // Expects the size constructor; index i across the three arrays forms one entry, and an index
  // outside 0 until size throws ArrayIndexOutOfBoundsException at the first store, leaving all
  // three arrays untouched.
  @Suppress("UNCHECKED_CAST")
  public fun setEntry(index: Int, labels: Array<String>, firstValues: IntArray, secondValues: IntArray)
  {
    (codes as Array<Array<String>?>)[index] = labels
    (lengths as Array<IntArray?>)[index] = firstValues
    (table as Array<IntArray?>)[index] = secondValues
  }

  public constructor(databaseName: String?)
  {
    codes = f1_2.a
    lengths = databaseName
    // The collector reads its options from the same object stored in codes.
    table = CallStackCollector((codes as f1_2).getOptions(), 15)
    B1_2.c().a("SQLite")
  }

  // Adds a ForwardingListener over this instance to the CopyOnWriteArraySet held by source.g;
  // lengths starts as an empty CopyOnWriteArraySet.
  public constructor(source: D1_2)
  {
    codes = source
    lengths = CopyOnWriteArraySet<Any?>()
    val listener = ForwardingListener(this, 2)
    @Suppress("UNCHECKED_CAST")
    (source.g as CopyOnWriteArraySet<Any?>).add(listener)
    table = ObserverHandle(this)
  }

  // Layout used by buildMetadata; either nullable argument may be null, which drops its fields
  // from the metadata.
  public constructor(
    cardAccountRangeRepositoryFactory: CardAccountRangeRepositoryFactory,
    paymentMethodParams: PaymentMethodParams?,
    confirmOptions: ConfirmOptions?
  )
  {
    codes = cardAccountRangeRepositoryFactory
    lengths = paymentMethodParams
    table = confirmOptions
  }

  // Layout used by register and getRegisteredNames; the logger name joins this class's name and
  // the type's simple name with "->".
  public constructor(type: Class<*>, kind: String)
  {
    table = LinkedHashMap<Any?, Any?>()
    lengths = kind
    codes = LogFactory.getLogger(IncludedLayouts::class.java.name + "->" + type.simpleName)
  }

  // On API 29 both fields are filled, on 30 and above only lengths, on 28 and below only table;
  // canAuthenticate2 reads each only on levels where it was filled.
  public constructor(helper: FingerprintHelper)
  {
    codes = helper
    val sdkInt = Build.`VERSION`.`SDK_INT`
    val context = helper.context
    lengths = if (sdkInt >= 29) BiometricApi29.create(context) else null
    table = if (sdkInt <= 29) FingerprintHelper(context) else null
  }

  public constructor(stage: PipelineStage, options: PipelineOptions, sink: PipelineSink)
  {
    table = stage
    lengths = options
    codes = sink
  }

  // Layout used by setEntry: three parallel arrays of the given length, all slots starting as
  // null.
  public constructor(size: Int)
  {
    codes = arrayOfNulls<Array<String>>(size)
    lengths = arrayOfNulls<IntArray>(size)
    table = arrayOfNulls<IntArray>(size)
  }
}
