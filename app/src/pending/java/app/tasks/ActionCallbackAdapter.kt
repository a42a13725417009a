/*
 * Runs several unrelated jobs through one class with four untyped slots: callback, context, holder
 * and store. Each method casts the slots to the types it needs, so the constructor that filled
 * them decides which methods can run without a ClassCastException. As an action-mode callback, it
 * maps each ModeBase and MenuModel to a cached ModeWrapper and MenuWrapper, then forwards the call
 * to the platform ActionMode.Callback held in callback. As a node visitor, it finds per-class
 * handlers in store and writes text and spans into the SpanBuilder in holder. Other methods cache
 * permission checks, zip files into a backup, run a function under a lock, and build a
 * ParcelableItemA from JSON.
 */
package app.tasks

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import config.ResourceKey
import containers.CompactMap
import containers.HintPosition
import containers.LongSparseMap
import hints.AccessHint
import hints.HintSlot
import io.sentry.T1_2
import io.sentry.a0_2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import jsonutils.JsonValues
import menu.MenuItemWrapper
import menu.MenuModel
import menu.MenuWrapper
import menuitem.MenuItemBase
import mode.ModeBase
import mode.ModeCallback
import mode.ModeWrapper
import nodes.Node
import org.json.JSONObject
import parsing.JsonLists
import parsing.JsonModelParser
import payments.ConfirmationMethod
import payments.IntentConfiguration
import payments.ParcelableItemA
import payments.RecentSearchesContinuation
import rendering.NodeHandler
import rendering.SpanBuilder
import ru.pellalor.platform.clickstream.clickstreamlite.ClickstreamBridge
import spans.Component
import strings.StringUtils
import support.RenderProps
import targets.BoundTarget

/**
 * Holds four untyped slots whose meaning depends on the constructor that filled them.
 */
class ActionCallbackAdapter() : ModeCallback, JsonModelParser {

    /**
     * The slots are typed Any? so that each constructor can store different objects in them;
     * holder and context also serve as caches for the two permission results.
     */
    @JvmField var callback: Any? = null
    @JvmField var context: Any? = null
    @JvmField var holder: Any? = null
    @JvmField var store: Any? = null

    companion object {
        @JvmField
        var instance: ActionCallbackAdapter? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ActionCallbackAdapter {
            if (instance == null) {
                instance = ActionCallbackAdapter(0)
            }
            return instance!!
        }

        /**
         * Writes one entry named after the file's base name and copies the file in 16 KB chunks.
         * Two files with the same name make putNextEntry throw a ZipException. The caller still
         * owns zipOut and must close it.
         */
        @JvmStatic
        fun addFileToZip(zipOut: ZipOutputStream, file: File) {
            zipOut.putNextEntry(ZipEntry(file.name))
            val buffer = ByteArray(16384)
            FileInputStream(file).use { fis ->
                var len: Int
                // read returns -1 at end of file, and only len bytes are written because the last
                // chunk is usually short: a 20000-byte file is written as 16384 bytes, then 3616.
                while (fis.read(buffer, 0, buffer.size).also { len = it } != -1) {
                    zipOut.write(buffer, 0, len)
                }
            }
            zipOut.closeEntry()
        }
    }

    constructor(callback: BoundTarget?) : this() {
        this.callback = callback
    }

    constructor(file: File?, hub: a0_2?, input: FileInputStream?, options: T1_2?) : this() {
        this.callback = file
        this.context = hub
        this.holder = input
        this.store = options
    }

    /**
     * Kind 3 fills all four slots with empty collections. Any other kind, including the 0 used by
     * getInstance, leaves three slots null and puts an empty ArrayDeque in store.
     */
    constructor(kind: Int) : this() {
        when (kind) {
            3 -> {
                callback = CompactMap(0)
                context = SparseArray<Any?>()
                holder = LongSparseMap(null)
                store = CompactMap(0)
            }

            else -> {
                callback = null
                context = null
                holder = null
                store = ArrayDeque<Any?>()
            }
        }
    }

    /**
     * Acts only when the node has a following sibling. It first makes sure the text ends in a
     * newline and then adds one more, so "abc" becomes "abc\n\n" and the next sibling starts after
     * a blank line.
     */
    fun appendNewlineIfNeeded(node: Node) {
        if (node.next != null) {
            ensureTrailingNewline()
            (holder as SpanBuilder).append('\n')
        }
    }

    /**
     * Looks up the handler by the node's exact runtime class, so a subclass without its own entry
     * falls back to visitChildren rather than to its parent class's handler. store must map node
     * classes to NodeHandler instances here.
     */
    fun dispatchNode(node: Node) {
        val nodeType: Class<out Node> = node.javaClass

        @Suppress("UNCHECKED_CAST")
        val destination = (store as Map<Class<out Node>, Any?>)[nodeType] as NodeHandler<Node>?
        if (destination != null) {
            destination.visit(this, node)
        } else {
            visitChildren(node)
        }
    }

    /**
     * Empty text gets nothing, so the output never begins with a stray newline; text that already
     * ends in '\n' is also left alone.
     */
    fun ensureTrailingNewline() {
        val output: SpanBuilder = holder as SpanBuilder
        val text: StringBuilder = output.text
        if (text.isNotEmpty() && '\n' != text[text.length - 1]) {
            output.append('\n')
        }
    }

    /**
     * Matches wrappers by identity (===), so each ModeBase keeps a single wrapper as long as the
     * list holds it; null entries are skipped. onDestroyActionMode2 also goes through this method
     * and does not remove the entry.
     */
    fun findOrCreateModeWrapper(mode: ModeBase): ModeWrapper {
        @Suppress("UNCHECKED_CAST")
        val wrappers = holder as ArrayList<ModeWrapper?>
        for (wrapper in wrappers) {
            if (wrapper != null && wrapper.wrappedMode === mode) {
                return wrapper
            }
        }

        val wrapper = ModeWrapper(context as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    fun getConfig(): RenderProps {
        return context as RenderProps
    }

    fun getLength(): Int {
        return (holder as SpanBuilder).text.length
    }

    fun getResultHolder(): ResourceKey {
        return callback as ResourceKey
    }

    /**
     * Gets the component registered for the node's class from the bridge in callback. If one
     * exists, its span runs from i to the current end of the text, so i should be the length
     * recorded before the node's content was appended. With no component, no span is set.
     */
    fun appendNode(node: Node, i: Int) {
        val renderer = ((callback as ResourceKey).bridge as ClickstreamBridge).getComponent(node.javaClass)
        if (renderer != null) {
            val span: Any? = renderer.createSpan(callback as ResourceKey, context as RenderProps)

            val output: SpanBuilder = holder as SpanBuilder
            SpanBuilder.setSpans(output, span, i, output.text.length)
        }
    }

    /**
     * The first call checks the permission and caches the Boolean in holder; later calls reuse
     * that value and never read their argument. A denied result logs the debug hint on every call
     * while the tag is loggable at DEBUG (3).
     */
    fun hasNetworkStatePermission(context: Context?): Boolean {
        if (holder == null) {
            val permissionState = context!!.checkCallingOrSelfPermission(
                "android.permission.ACCESS_NETWORK_STATE"
            )
            holder = permissionState == PackageManager.PERMISSION_GRANTED
        }
        if (!(holder as Boolean) && Log.isLoggable(
                "FirebaseMessaging",
                3
            )
        ) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return holder as Boolean
    }

    /**
     * Works the same way as hasNetworkStatePermission, except that the cached result is kept in
     * the context slot.
     */
    fun hasWakeLockPermission(context: Context?): Boolean {
        if (this.context == null) {
            val permissionState = context!!.checkCallingOrSelfPermission(
                "android.permission.WAKE_LOCK"
            )
            this.context = (permissionState == PackageManager.PERMISSION_GRANTED)
        }
        if (!(this.context as Boolean) && Log.isLoggable(
                "FirebaseMessaging",
                3
            )
        ) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return this.context as Boolean
    }

    /**
     * Passes the cached ModeWrapper to the platform callback, but wraps the clicked item in a new
     * MenuItemWrapper on every call.
     */
    override fun onActionItemClicked2(mode: ModeBase, item: MenuItem?): Boolean {
        val wrapper = findOrCreateModeWrapper(mode)
        return (callback as ActionMode.Callback).onActionItemClicked(
            wrapper,
            MenuItemWrapper(
                context as Context,
                item as MenuItemBase?
            )
        )
    }

    /**
     * The menu wrapper is cached per MenuModel in store, so create and prepare calls for the same
     * menu give the platform callback the same Menu object.
     */
    override fun onCreateActionMode2(mode: ModeBase, menu: MenuModel): Boolean {
        val wrapper = findOrCreateModeWrapper(mode)
        @Suppress("UNCHECKED_CAST")
        val menus: HintPosition<MenuModel?, Menu?> =
            store as HintPosition<MenuModel?, Menu?>
        var subMenu: Menu? = menus[menu]
        if (subMenu == null) {
            subMenu = MenuWrapper(context as Context, menu)
            menus.put(menu, subMenu)
        }
        return (callback as ActionMode.Callback).onCreateActionMode(wrapper, subMenu)
    }

    override fun onDestroyActionMode2(mode: ModeBase) {
        val wrapper = findOrCreateModeWrapper(mode)
        (callback as ActionMode.Callback).onDestroyActionMode(wrapper)
    }

    /**
     * Shares the menu cache with onCreateActionMode2; if prepare runs first, it creates the
     * wrapper that create will later reuse.
     */
    override fun onPrepareActionMode2(mode: ModeBase, menu: MenuModel): Boolean {
        val wrapper = findOrCreateModeWrapper(mode)
        @Suppress("UNCHECKED_CAST")
        val menus: HintPosition<MenuModel?, Menu?> =
            store as HintPosition<MenuModel?, Menu?>
        var subMenu: Menu? = menus[menu]
        if (subMenu == null) {
            subMenu = MenuWrapper(context as Context, menu)
            menus.put(menu, subMenu)
        }
        return (callback as ActionMode.Callback).onPrepareActionMode(wrapper, subMenu)
    }

    /**
     * Takes the lock in store and replaces holder with state unless state is null. It then calls
     * function with the HintSlot objects from callback and context. finally releases the lock even
     * if function throws, and because the lock is reentrant, function may call withLock again on
     * the same thread.
     */
    fun <T> withLock(state: AccessHint?, function: (first: HintSlot<T?>, second: HintSlot<AccessHint?>) -> Unit) {
        val mutex = store as ReentrantLock
        try {
            mutex.lock()
            if (state != null) {
                holder = state
            }

            @Suppress("UNCHECKED_CAST")
            val holder = callback as HintSlot<T?>
            @Suppress("UNCHECKED_CAST")
            function.invoke(holder, context as HintSlot<AccessHint?>)
        } finally {
            mutex.unlock()
        }
    }

    fun writeBackup() {
        // Zip order is callback file, holder file, then the optional journal in context; the
        // output is closed even if a write fails, and the partial archive is then deleted.
        val fileOutputStream = FileOutputStream(store as File)
        // Closing the ZipOutputStream through use also closes fileOutputStream.
        val output = ZipOutputStream(fileOutputStream)

        try {
            output.use {
                addFileToZip(output, callback as File)
                addFileToZip(output, holder as File)
                val databaseJournal = context as File?
                if (databaseJournal != null) {
                    addFileToZip(output, databaseJournal)
                }
            }
        } catch (e: Exception) {
            (store as File).delete()
            // Rethrows the original exception after the partial archive is deleted, so the caller
            // still sees the failure.
            throw e
        }
    }

    /**
     * Visits direct children in sibling order; any deeper descent happens inside each child's
     * accept.
     */
    fun visitChildren(node: Node) {
        var child = node.firstChild
        while (child != null) {
            // Take the next sibling before visiting the child.
            val next = child.next

            // Because next was read first, the visitor can unlink or move this child without
            // ending the loop early.
            child.accept(this)
            child = next
        }
    }

    /**
     * Builds a [ParcelableItemA] from the JSON fields and the values held in this adapter's slots.
     */
    override fun parseIntentParams(obj: JSONObject): ParcelableItemA {
        val supportedPaymentMethodTypes = JsonLists.toStringList(obj.optJSONArray("payment_method_types"))
        val unactivatedPaymentMethodTypes = JsonLists.toStringList(obj.optJSONArray("unactivated_payment_method_types"))
        // Lowercasing with Locale.ROOT keeps the result the same on every device locale; for
        // example, "BANK_ACCOUNT" becomes "bank_account".
        val linkFundingSources =
            JsonLists.toStringList(obj.optJSONArray("link_funding_sources")).map { it.lowercase(Locale.ROOT) }
        val countryCode = JsonValues.optString("country_code", obj)
        val builder = (context as IntentConfiguration)
        // The when has no else branch, so it must cover every capture-method constant; adding a
        // constant requires a change here.
        val captureMethod = when (builder.captureMethod) {
            RecentSearchesContinuation.Automatic -> RecentSearchesContinuation.Automatic
            RecentSearchesContinuation.AutomaticAsync -> RecentSearchesContinuation.AutomaticAsync
            RecentSearchesContinuation.Manual -> RecentSearchesContinuation.Manual
        }
        // A holder string such as "pk_live_x" gives true here, and "pk_test_x" gives false.
        val isLiveMode: Boolean = StringUtils.contains(holder as String, "live", false)
        // store holds a no-argument function, and its Number result is narrowed to Long to become
        // the timestamp.
        val timestamp = ((store as Function0<*>).invoke() as Number).toLong()
        // callback supplies the first String argument. Values found in neither the JSON nor the
        // configuration are fixed: 0L, ConfirmationMethod.Automatic and nulls.
        return ParcelableItemA(
            callback as String,
            supportedPaymentMethodTypes,
            builder.amount,
            0L,
            null,
            captureMethod,
            null,
            ConfirmationMethod.Automatic,
            countryCode,
            timestamp,
            builder.currency,
            null,
            isLiveMode,
            null,
            null,
            null,
            null,
            builder.usage,
            null,
            null,
            unactivatedPaymentMethodTypes,
            linkFundingSources,
            null,
            null
        )
    }
}
