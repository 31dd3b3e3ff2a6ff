/*
 * Routes callbacks from many unrelated interfaces to one object, [target], whose real type depends
 * on which interface method is called and, for several methods, on the integer [kind]. Each
 * override casts target to the type it expects and forwards to it, so a bridge must only receive
 * the callbacks that match the target it was built with, or the cast throws ClassCastException.
 * Reactive events go to a downstream observer or an observer pair, and menu events go to
 * presenters, popups and toolbars. Other methods complete futures, create view models, log
 * profile-install results or update fragments after an image pick.
 */
package app.ui3

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import app.menuwidget.ActionMenuView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.menuwidget.Toolbar
import androidx.profileinstaller.ProfileInstallReceiver
import com.galvavio.finlock.R
import com.galvavio.finlock.crop.CropImageView
import app.viewsupport.AppBarLayout
import app.actionbar.ToolbarListenerAdapter
import app.checks.NullChecks
import app.clicks.ActionClickListener
import app.clicks.DismissClickListener
import app.clicks.ClickHandler
import app.config.ParamsBuilder
import app.converters.ResponseConverter
import app.crash.CrashController
import app.crash.CrashTask
import app.crash.TaskAwaiter
import app.diagnostics.DiagnosticsListener
import app.dispatch.ForwardingObserver
import app.dispatch.ZipperHolder
import app.disposal.Disposal
import app.disposal.DisposalConsumer
import app.flowsupport.CheckedCollector
import app.futurecore.BaseFuture
import app.futurecore.FailureValue
import app.futures.ResultFuture
import app.hooks.HostCallback
import app.http.HttpBody
import app.image.ImageLoader
import app.menu.CascadingPopup
import app.menu.MenuEntry
import app.menu.MenuModel
import app.menu.MenuModelCallback
import app.menu.PopupInfo
import app.menu.PresenterCallback
import app.menu.SubMenuModel
import app.menuwidget.MenuHoverListener
import app.menuwidget.OverflowMenuPresenter
import app.menuwidget.ToolbarMenuClickHandler
import app.menuwidget.WidgetCallback
import app.network.ResponseListener
import app.reactive.CompletionObserver
import app.reactive.ItemObserver
import app.runnables.DeferredAction
import app.rxadapters.ObserverPair
import app.rxfunctions.ValueMapper
import app.rxinternal.DisposalHelper
import app.settings.SettingsProvider
import app.startup.StartupTask
import app.state.PageChangeListener
import app.tasks.PendingTask
import app.tasks.TaskContinuation
import app.ui2.ImagePickListener
import app.viewmodelinit.CreationParams
import app.viewmodelinit.InitializerEntry
import app.viewsupport.InsetsListener
import app.viewsupport.ViewSupport
import app.viewsupport.WindowInsetsData
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.Optional
import java.util.WeakHashMap
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException
import kotlin.coroutines.coroutineContext

/**
 * Callback implementation shared by several owners: [kind] selects the
 * behaviour and [target] is the object the callbacks act on.
 */
class CallbackBridge(@JvmField val kind: Int, @JvmField val target: Any?) : ImagePickListener, ResponseListener, CompletionObserver, HostCallback, ItemObserver, ValueMapper, DiagnosticsListener, androidx.lifecycle.O_2, TaskContinuation, ResponseConverter, PageChangeListener, MenuHoverListener, PresenterCallback, MenuModelCallback, WidgetCallback, InsetsListener, kotlinx.coroutines.flow.Flow<Any?> {

    override fun onAnimationProgress(
        index: Int,
        fraction: Float,
    ) {
    }

    /**
     * Stores the insets on the app bar only when it fits system windows and otherwise stores null,
     * and it lays out again only when that stored value changes. Drawing stays enabled only while
     * A is non-null and the top inset is positive. The insets are returned unchanged either way,
     * so views further down still receive them.
     */
    override fun applyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val appBarLayout = target as AppBarLayout
        val viewAnimators: WeakHashMap<*, *> = ViewSupport.viewAnimators
        val newInsets = if (appBarLayout.fitsSystemWindows) insets else null
        // Objects.equals treats two nulls as equal, so an app bar that does not fit system windows
        // does not relayout on every dispatch.
        if (!Objects.equals(appBarLayout.m, newInsets)) {
            appBarLayout.m = newInsets
            appBarLayout.setWillNotDraw(!((appBarLayout.A != null) && (appBarLayout.getTopInset() > 0)))
            appBarLayout.requestLayout()
        }
        return insets
    }

    fun dispatchPendingActions() {
        (target as androidx.fragment.app.u_2).j.L()
    }

    /**
     * Holds the controller's monitor while a CrashTask for this throwable is submitted to the
     * background worker and awaited, so the crashing thread blocks until the task finishes or the
     * wait gives up. A TimeoutException from the wait and any other Exception are logged, not
     * rethrown.
     */
    fun handleUncaughtException(
        settingsProvider: SettingsProvider,
        thread: Thread,
        th: Throwable,
    ) {
        val controller = target as CrashController
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + th + "\" from thread " + thread.name
            // Level 3 is Log.DEBUG; the message string above is built even when the tag is not
            // loggable.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            // The time is read before submission, so the task receives the moment handling started
            // rather than when the worker runs it.
            val timeInMillis = System.currentTimeMillis()
            val task: PendingTask = controller.backgroundWorker.submit(CrashTask(controller, timeInMillis, th, thread, settingsProvider))
            try {
                TaskAwaiter.await(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Sets a FailureValue only if the future's value is still null. If another result got there
     * first, the compare-and-set fails and this exception is dropped without completing the future
     * a second time.
     */
    fun completeExceptionally(exception: Exception) {
        val future = target as ResultFuture
        val failure = FailureValue(exception)
        if (BaseFuture.atomicHelper.compareAndSetValue(future, null, failure)) {
            BaseFuture.complete(future)
        }
    }

    /**
     * Kind 4 forwards to the observer held in an ObserverPair; every other kind treats target as a
     * ForwardingObserver and passes the event to its downstream. onComplete uses the same split.
     */
    override fun onError(th: Throwable) {
        when (kind) {
            4 -> ((target as ObserverPair).observer as CompletionObserver).onError(th)
            else -> (target as ForwardingObserver).downstream.onError(th)
        }
    }

    override fun onComplete() {
        when (kind) {
            4 -> ((target as ObserverPair).observer as CompletionObserver).onComplete()
            else -> (target as ForwardingObserver).downstream.onComplete()
        }
    }

    /**
     * For a ForwardingObserver the disposal is stored once through DisposalHelper instead of being
     * passed downstream. For kind 4 it goes to the pair's subscribe consumer.
     */
    override fun onSubscribe(disposal: Disposal) {
        when (kind) {
            4 -> ((target as ObserverPair).subscribeConsumer as DisposalConsumer).accept(disposal)
            else -> DisposalHelper.setOnce(target as ForwardingObserver, disposal)
        }
    }

    /**
     * Wraps the single value in a one-element array so a zipper that takes several values can be
     * applied to one. A null result fails in NullChecks with the given message.
     */
    override fun zipValues(obj: Any?): Any? {
        val zipped = ((target as ZipperHolder).zipper as ValueMapper).zipValues(arrayOf<Any?>(obj))
        NullChecks.requireNonNull(zipped, "The zipper returned a null value")
        return zipped
    }

    /**
     * Unlike the other observer callbacks, onNext ignores kind and always expects a
     * ForwardingObserver.
     */
    override fun onNext(data: Any?) {
        (target as ForwardingObserver).downstream.onNext(data)
    }

    /**
     * When a submenu closes, its whole root menu is closed with close(false) before the
     * presenter's callback, if there is one, is told. A presenter with no callback just drops the
     * event.
     */
    override fun onMenuModeChange(
        menu: MenuModel,
        allMenusAreClosing: Boolean,
    ) {
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }
        val callback = (target as OverflowMenuPresenter).callback
        if (callback != null) {
            callback.onMenuModeChange(menu, allMenusAreClosing)
        }
    }

    override fun onMenuClosed(menu: MenuModel) {
        val callback = (target as ActionMenuView).B
        if (callback != null) {
            callback.onMenuClosed(menu)
        }
    }

    /**
     * Cancels every pending message on the popup's handler, then finds by identity the PopupInfo
     * whose menu is this one. If none matches, nothing is posted. Otherwise a DeferredAction
     * carrying the next popup (null when this menu is the last) and the item is posted 200 ms
     * later with the menu as its token.
     */
    override fun onMenuChanged(
        menu: MenuModel,
        menuItem: MenuEntry,
    ) {
        val popup = target as CascadingPopup
        val handler: Handler = popup.handler
        handler.removeCallbacksAndMessages(null)
        val popupInfos: ArrayList<*> = popup.popupInfos
        val size = popupInfos.size
        var index = 0
        // Linear search that leaves index at -1 when nothing matches. For example, with three
        // popups and a match at position 1, index becomes 2 and the third PopupInfo is passed on.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (popupInfos[index] as PopupInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val nextInfo = if (index < popupInfos.size) popupInfos[index] as PopupInfo else null
        val action = DeferredAction(this, nextInfo, menuItem, menu, 4)
        // Uses uptimeMillis because Handler.postAtTime schedules on the uptime clock.
        val uptimeMillis = SystemClock.uptimeMillis() + 200L
        popup.handler.postAtTime(action, menu, uptimeMillis)
    }

    /**
     * Scans every initializer and keeps the result of the last entry whose class equals modelClass
     * exactly, so subclasses do not match and the last duplicate wins. A result that is not an M_2
     * replaces any earlier hit with null. When nothing is left, the call throws
     * IllegalArgumentException naming the class.
     */
    override fun j(
        modelClass: Class<*>,
        extras: CreationParams,
    ): androidx.lifecycle.M_2 {
        val initializers = target as Array<InitializerEntry>
        var viewModel: androidx.lifecycle.M_2? = null
        for (entry in initializers) {
            if (entry.modelClass == modelClass) {
                val created = entry.initializer.invoke(extras)
                viewModel = if (created is androidx.lifecycle.M_2) created else null
            }
        }
        if (viewModel == null) {
            throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
        }
        return viewModel
    }

    /**
     * On success it shows a fixed toast, dismisses the listener's dialog and reloads the
     * customers; the response text itself is not used.
     */
    override fun onSuccess(data: String) {
        val actionClickListener = target as ActionClickListener
        (actionClickListener.owner as CustomerListFragment2).activity.showToast("Balance Added Successfully!")
        (actionClickListener.dialog as Dialog).dismiss()
        CustomerListFragment2.loadCustomers(actionClickListener.owner as CustomerListFragment2)
    }

    /**
     * Returns false for the presenter's own menu, so only other submenus reach the callback. With
     * no callback the answer is also false.
     */
    override fun onSubMenuOpened(menu: MenuModel): Boolean {
        val presenter = target as OverflowMenuPresenter
        if (menu === presenter.menu) {
            return false
        }
        val callback = presenter.callback
        return if (callback != null) callback.onSubMenuOpened(menu) else false
    }

    /**
     * Runs the stored suspend block with a CheckedCollector that wraps the caller's collector and
     * the current coroutine context. The finally block releases the wrapper even when the block
     * throws or is cancelled.
     */
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        val checkedCollector = CheckedCollector(collector, coroutineContext)
        try {
            (target as suspend (CheckedCollector) -> Unit).invoke(checkedCollector)
        } finally {
            checkedCollector.release()
        }
    }

    /**
     * Ignores the task and returns the stored Callable's result; any exception from call
     * propagates to the caller.
     */
    override fun then(task: PendingTask): Any? {
        return (target as Callable<*>).call()
    }

    override fun onDiagnosticResult(result: Int) {
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Maps the installer result code to its constant name for logging; unknown codes log an empty
     * message. Codes 6, 7 and 8 are logged as errors with extras as the throwable, and the rest
     * are logged at debug level. The raw code is always set as the receiver's result code.
     */
    override fun onInstallResult(
        resultCode: Int,
        extras: Any?,
    ) {
        val obj: String
        when (resultCode) {
            1 -> {
                obj = "RESULT_INSTALL_SUCCESS"
            }

            2 -> {
                obj = "RESULT_ALREADY_INSTALLED"
            }

            3 -> {
                obj = "RESULT_UNSUPPORTED_ART_VERSION"
            }

            4 -> {
                obj = "RESULT_NOT_WRITABLE"
            }

            5 -> {
                obj = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }

            6 -> {
                obj = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }

            7 -> {
                obj = "RESULT_IO_EXCEPTION"
            }

            8 -> {
                obj = "RESULT_PARSE_EXCEPTION"
            }

            10 -> {
                obj = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }

            11 -> {
                obj = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }

            else -> {
                obj = ""
            }
        }
        if ((resultCode != 6) && (resultCode != 7) && (resultCode != 8)) {
            Log.d("ProfileInstaller", obj)
        } else {
            // For these codes extras must be a Throwable or null, or the cast fails.
            Log.e("ProfileInstaller", obj, extras as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun onInstallProgress(code: Int) {
    }

    /**
     * Kind 0 stores the path as messageText on a NotificationFragment, loads the bitmap into its
     * attachment view and swaps the hint for the image. Any other kind stores the path as
     * photoPath on a PhotoFragment and opens a black-backed preview dialog with a crop view only
     * when a bitmap is present.
     */
    override fun onImageReady(
        imageUrl: String,
        bitmap: Bitmap?,
    ) {
        when (kind) {
            0 -> {
                val holder = target as ClickHandler
                val notificationFragment = holder.target as NotificationFragment
                notificationFragment.messageText = imageUrl
                // requireActivity and requireView throw IllegalStateException when the fragment is
                // detached or has no view, so this callback must arrive while the fragment is
                // shown.
                val activity = notificationFragment.requireActivity()
                ImageLoader.load(activity, notificationFragment.requireView().findViewById<View>(R.id.imgAttachment) as AppCompatImageView, bitmap)
                (notificationFragment.requireView().findViewById<View>(R.id.tvAttachHint) as AppCompatTextView).visibility = View.GONE
                (notificationFragment.requireView().findViewById<View>(R.id.imgAttachment) as AppCompatImageView).visibility = View.VISIBLE
            }

            else -> {
                val photoFragment = (target as ClickHandler).target as PhotoFragment
                photoFragment.photoPath = imageUrl
                if (bitmap != null) {
                    val dialog = Dialog(photoFragment.requireActivity(), R.style.WideDialog)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(photoFragment.requireContext().getColor(R.color.black)))
                    dialog.setContentView(R.layout.layout_image_preview)
                    dialog.show()
                    val cropImageView = dialog.findViewById<View>(R.id.imageView) as CropImageView
                    cropImageView.setImageBitmap(bitmap)
                    dialog.findViewById<View>(R.id.btnClose)!!.setOnClickListener(DismissClickListener(dialog, 13))
                    dialog.findViewById<View>(R.id.btnCrop)!!.setOnClickListener(DialogActionListener(photoFragment, dialog, cropImageView, 3))
                }
            }
        }
    }

    /**
     * Clearing the messages tokened with this menu cancels the DeferredAction that onMenuChanged
     * posted for it.
     */
    override fun onMenuItemClicked(
        menu: MenuModel,
        menuItem: MenuItem,
    ) {
        (target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun onActivityCreated(savedState: Bundle?) {
        (target as StartupTask).start()
    }

    /**
     * Shows the error text as a toast; unlike onSuccess, the dialog stays open.
     */
    override fun onError(errorMessage: String) {
        ((target as ActionClickListener).owner as CustomerListFragment2).activity.showToast(errorMessage)
    }

    /**
     * Returns false when the menu view has no G listener. Otherwise each toolbar menu provider
     * gets the item first, and the first one that handles it ends the search with true. Only after
     * that does the toolbar's O listener, if set, pass the item to the action bar's window
     * callback with feature id 0.
     */
    override fun onMenuItemSelected(
        menu: MenuModel,
        menuItem: MenuItem,
    ): Boolean {
        val clickListener = (target as ActionMenuView).G ?: return false
        val toolbar: Toolbar = (clickListener as ToolbarMenuClickHandler).toolbar
        // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added during dispatch
        // are not asked.
        for (provider in toolbar.M.menuProviders as CopyOnWriteArrayList<*>) {
            if ((provider as androidx.fragment.app.D_2).a.o(menuItem)) {
                return true
            }
        }
        val itemClickListener = toolbar.O
        if (itemClickListener != null) {
            return (itemClickListener as ToolbarListenerAdapter).actionBar.windowCallback.onMenuItemSelected(0, menuItem)
        }
        return false
    }

    override fun onStart() {
        (target as androidx.fragment.app.c0_2).a()
    }

    /**
     * On cancel, the stored path is cleared to an empty string, using the same kind split as
     * onImageReady.
     */
    override fun onImageCancelled() {
        when (kind) {
            0 -> ((target as ClickHandler).target as NotificationFragment).messageText = ""
            else -> ((target as ClickHandler).target as PhotoFragment).photoPath = ""
        }
    }

    /**
     * Wraps the inner converter's result in Optional.ofNullable, so a null result becomes
     * Optional.empty rather than null. A value that is not an HttpBody fails the cast.
     */
    override fun mapNullable(value: Any?): Any? {
        val body = value as HttpBody
        return Optional.ofNullable((target as ResponseConverter).mapNullable(body))
    }

    /**
     * Copies the builder's values into a new HashMap and wraps it read-only, so later changes to
     * the builder's map do not reach this bridge.
     */
    constructor(params: ParamsBuilder) : this(13, Collections.unmodifiableMap(HashMap(params.values)))

    /**
     * The array is stored as given, not copied, and it is what j searches.
     */
    constructor(initializers: Array<InitializerEntry>) : this(17, initializers)
}
