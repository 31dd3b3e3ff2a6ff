/*
 * Runs one of a set of small jobs, chosen by an int kind, each casting target to the type that job
 * needs. The jobs cover RPC channel and transport upkeep, listener forwarding, task-runner loops,
 * list auto-scrolling, tab layout sizing, a profile fetch, and an app update that is downloaded
 * and then installed. Some kinds post further tasks: kind 7 posts a BoundTask, kind 21 re-posts
 * itself each animation frame, and kind 27 runs kind 26 on the UI thread with itself as target. A
 * target that does not match its kind fails with a ClassCastException.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;

import com.galvavio.finlock.activity.NotificationActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

/**
 * Runs one of several small tasks, picked by {@code kind}, against {@code target}.
 */
public final class DispatchTask implements Runnable {
    /**
     * Values 0 to 28 pick a named case; any other value runs the default branch.
     */
    public final int kind;
    public final Object target;

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The first argument is ignored and kind is fixed at 20.
     */
    public DispatchTask(services.ServiceTask nullableBlurView, deferred.DeferredTask baseView) {
        this.kind = 20;
        this.target = baseView;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((QueueingDelegate) target).delegate.onReady();
                return;
            }
            case 1: {
                ((StreamDrainer) target).stream.drain();
                return;
            }
            case 2: {
                SubchannelCore subchannel = (SubchannelCore) ((BoundTask) target).owner;
                ManagedTransport oldTransport = subchannel.shutdownDueToUpdateTransport;
                // Both fields are cleared before the shutdown call, so the subchannel no longer
                // records a pending update. The old transport must be non-null here.
                subchannel.shutdownDueToUpdateTask = null;
                subchannel.shutdownDueToUpdateTransport = null;
                oldTransport.shutdown(rpc.CallStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
                return;
            }
            case 3: {
                ((ChannelImpl) ((ChannelRef) target).channel).exitIdleMode();
                return;
            }
            case 4: {
                ChannelImpl channel = (ChannelImpl) target;
                // Does nothing when lbHelper is null.
                if (channel.lbHelper != null) {
                    channel.shutdownNameResolverAndLoadBalancer(true);
                    DelayedTransport delayed = channel.delayedTransport;
                    delayed.reprocess(null);
                    channel.channelLogger.log(2, "Entering IDLE state");
                    channel.channelStateManager.gotoState(rpc.ChannelState.IDLE);
                    // After entering IDLE, if the pending-calls marker or the delayed transport is
                    // still in use, the channel leaves idle at once; the return on the first match
                    // keeps exitIdleMode to one call.
                    Object[] objArr = {channel.pendingCallsInUseObject, delayed};
                    holders.InUseTracker tracker = channel.inUseStateAggregator;
                    for (int i = 0; i < 2; i++) {
                        if (((Set) tracker.inUseObjects).contains(objArr[i])) {
                            channel.exitIdleMode();
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            case 5: {
                ChannelImpl channel = ((ResolverHelper) target).channel;
                // Throws unless run inside the channel's sync context.
                channel.syncContext.throwIfNotInThisSynchronizationContext();
                // Refresh is asked for only after the resolver has started.
                if (channel.nameResolverStarted) {
                    channel.nameResolver.refresh();
                    return;
                }
                return;
            }
            case 6: {
                ((AuthorityChannel) target).owner.exitIdleMode();
                return;
            }
            case 7: {
                SubchannelCore subchannel = ((SubchannelHandle) target).subchannel;
                rpc.CallStatus status = ChannelImpl.SUBCHANNEL_SHUTDOWN_STATUS;
                // Shutdown is not done here; a BoundTask of kind 18 carrying the shutdown status
                // is posted to the subchannel's own sync context.
                BoundTask task = new BoundTask(subchannel, 18, status);
                subchannel.syncContext.execute(task);
                return;
            }
            case 8: {
                ((CallStarter) target).call.start();
                return;
            }
            case 9: {
                RetryingStream stream = (RetryingStream) target;
                // Readiness is not forwarded once the stream is closed.
                if (!stream.isClosed) {
                    stream.masterListener.onReady();
                    return;
                }
                return;
            }
            case 10: {
                SubstreamTask task = (SubstreamTask) target;
                RetryingStream stream = (RetryingStream) task.parent.owner;
                Substream substream = task.substream;
                rpc.HeaderKey key = RetryingStream.PREVIOUS_ATTEMPTS_KEY;
                stream.drain(substream);
                return;
            }
            case 11: {
                TaskSerializer serializer = (TaskSerializer) target;
                serializer.drain();
                return;
            }
            case 12: {
                TextInputLayout layout = (TextInputLayout) target;
                // The end icon is clicked, then its drawables jump to their new state with no
                // transition animation.
                View view = layout.findViewById(com.google.android.material.R.id.text_input_end_icon);
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            }
            case 13: {
                transport.ExceptionHandler handler;
                transport.SinkWriter writer = (transport.SinkWriter) target;
                // Flush, sink close and socket close each have their own try, so an IOException in
                // one step is reported to the exception handler and the later steps still run.
                try {
                    bytes.ByteSink sink = writer.sink;
                    if (sink != null) {
                        bytes.ByteQueue buffer = writer.buffer;
                        long size = buffer.size;
                        // An empty buffer is not written.
                        if (size > 0) {
                            sink.write(buffer, size);
                        }
                    }
                } catch (IOException e) {
                    ((transport.ClientTransportImpl) writer.exceptionHandler).onException(e);
                }
                handler = writer.exceptionHandler;
                try {
                    bytes.ByteSink sink = writer.sink;
                    if (sink != null) {
                        sink.close();
                    }
                } catch (IOException e) {
                    ((transport.ClientTransportImpl) handler).onException(e);
                }
                try {
                    Socket socket = writer.socket;
                    if (socket != null) {
                        socket.close();
                        return;
                    }
                    return;
                } catch (IOException e) {
                    ((transport.ClientTransportImpl) handler).onException(e);
                    return;
                }
            }
            case 14: {
                BackoffState state = (BackoffState) target;
                long saved = state.savedValue;
                // Doubles the saved value, e.g. 100 becomes 200; above Long.MAX_VALUE / 2 the
                // product wraps negative, and max keeps the saved value.
                long max = Math.max(2 * saved, saved);
                BackoffCounter counter = (BackoffCounter) state.owner;
                // The compare-and-set succeeds only if no other thread changed the value since it
                // was saved; in that case nothing is written or logged.
                if (counter.value.compareAndSet(saved, max)) {
                    BackoffCounter.logger.log(Level.WARNING, "Increased {0} to {1}", new Object[]{counter.name, max});
                    return;
                }
                return;
            }
            case 15: {
                transport.ClientTransportImpl transportImpl = (transport.ClientTransportImpl) target;
                // The frame handler is handed to the executor first; then, under the transport
                // lock, the stream cap is lifted and waiting streams are started.
                transportImpl.executor.execute(transportImpl.frameHandler);
                synchronized (((transport.ClientTransportImpl) target).lock) {
                    transport.ClientTransportImpl locked = (transport.ClientTransportImpl) target;
                    locked.maxConcurrentStreams = Integer.MAX_VALUE;
                    locked.startPendingStreams();
                }
                return;
            }
            case 16: {
                IOException timeout = new IOException("TIMEOUT");
                messaging.PendingResponse response = (messaging.PendingResponse) target;
                // The warning is logged only when fail returns true.
                if (response.fail(timeout)) {
                    Log.w("Rpc", "No response");
                }
                return;
            }
            case 17: {
                services.ClientConnection connection = (services.ClientConnection) target;
                connection.onConnected();
                return;
            }
            case 18: {
                compat.ValueHolder holder = (compat.ValueHolder) target;
                services.ClientConnection connection = (services.ClientConnection) holder.value;
                client.ServiceClient serviceClient = connection.client;
                // The reason text is built from the client's runtime class name.
                serviceClient.disconnect(serviceClient.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 19: {
                services.ConnectionWatcher watcher = (services.ConnectionWatcher) target;
                // The failure callback gets a ConnectionStatus built from code 4.
                watcher.callback.onConnectionFailed(new results.ConnectionStatus(4));
                return;
            }
            case 20: {
                throw null;
            }
            case 21: {
                scroll.ListAutoScroller scroller = (scroll.ListAutoScroller) target;
                // A frame runs only while animating; each frame that neither stops nor throws
                // re-posts this task through postOnAnimation.
                if (scroller.animating) {
                    View view2 = scroller.targetView;
                    boolean needsReset = scroller.needsReset;
                    scroll.ScrollAnimator animator = scroller.animator;
                    // On reset, start time and delta base become now, stopTime -1 marks no stop
                    // yet, and stopValue is set to 0.5.
                    if (needsReset) {
                        scroller.needsReset = false;
                        long now = AnimationUtils.currentAnimationTimeMillis();
                        animator.startTime = now;
                        animator.stopTime = -1L;
                        animator.deltaTime = now;
                        animator.stopValue = 0.5f;
                    }
                    // Stops when the ramp-down after a set stopTime has fully passed, or when
                    // shouldAnimate says no; animating is cleared and nothing is re-posted.
                    if (animator.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > animator.stopTime + animator.rampDownDuration || !scroller.shouldAnimate()) {
                        scroller.animating = false;
                        return;
                    }
                    if (scroller.needsCancel) {
                        scroller.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // A one-off synthetic event at the current uptime is sent to the target
                        // view and then recycled.
                        MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        view2.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                    // A zero delta base means the animator was never started.
                    if (animator.deltaTime == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentTime = AnimationUtils.currentAnimationTimeMillis();
                    float value = animator.getValueAt(currentTime);
                    long elapsed = currentTime - animator.deltaTime;
                    animator.deltaTime = currentTime;
                    // 4v(1 - v) peaks at 1 when v = 0.5; for example, with v = 0.5, 16 ms elapsed
                    // and target velocity 2, the list scrolls by 32.
                    float f = elapsed * ((value * 4.0f) + ((-4.0f) * value * value)) * animator.targetVelocityY;
                    scroller.listView.scrollListBy((int) f);
                    WeakHashMap weakHashMap = compat.ViewState.animatorMap;
                    view2.postOnAnimation(this);
                    return;
                }
                return;
            }
            case 22: {
                // Keeps running items until awaitTaskToRun returns null. Only the fetch holds the
                // runner lock, so runTask runs unlocked.
                while (true) {
                    tasks.WorkRunner runner = (tasks.WorkRunner) target;
                    tasks.WorkItem item;
                    synchronized (runner) {
                        item = runner.awaitTaskToRun();
                    }
                    if (item != null) {
                        tasks.WorkQueue queue = item.queue;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(queue);
                        tasks.WorkRunner owner = (tasks.WorkRunner) target;
                        boolean loggable = tasks.WorkRunner.logger.isLoggable(Level.FINE);
                        // startNanos only matters when FINE logging is on.
                        long startNanos = -1;
                        if (loggable) {
                            startNanos = System.nanoTime();
                            logging.TaskLog.log(item, queue, "starting");
                        }
                        try {
                            tasks.WorkRunner.runTask(owner, item);
                        } catch (Throwable e) {
                            try {
                                // Keep the runner going on another thread before passing the failure on.
                                compat.ValueHolder backend = owner.backend;
                                ((ThreadPoolExecutor) backend.value).execute(this);
                                // The failure is rethrown after the replacement is queued, which
                                // ends the loop on this thread; the finally block still logs the
                                // failed run.
                                throw e;
                            } finally {
                                if (loggable) {
                                    String failedIn = logging.TaskLog.formatDuration(System.nanoTime() - startNanos);
                                    logging.TaskLog.log(item, queue, "failed a run in ".concat(failedIn));
                                }
                            }
                        }
                        if (loggable) {
                            String finishedIn = logging.TaskLog.formatDuration(System.nanoTime() - startNanos);
                            logging.TaskLog.log(item, queue, "finished run in ".concat(finishedIn));
                        }
                    } else {
                        return;
                    }
                }
            }
            case 23: {
                app.clicks.BaseActivity activity = (app.clicks.BaseActivity) target;
                // The profile request uses the token saved under LOGIN_TOKEN.
                app.api.ApiClient.enqueue(activity, app.api.ApiClient.getInstance().getService().getProfile(app.prefs.Prefs.getString("LOGIN_TOKEN")), new callbacks.ResponseHandler(8));
                return;
            }
            case 24: {
                NotificationActivity activity = (NotificationActivity) target;
                NotificationActivity.fetchNotifications(activity);
                return;
            }
            case 25: {
                drag.DragHelper helper = (drag.DragHelper) target;
                helper.setDragState(0);
                return;
            }
            case 26: {
                // The target is the kind-27 task, whose target is a Pair of an activity and a Pair
                // of an update and a fragment.
                app.ui3.DashboardFragment instance = (app.ui3.DashboardFragment) ((android.util.Pair) ((android.util.Pair) ((DispatchTask) target).target).second).second;
                File file = new File(instance.activity.getFilesDir() + "/", "Finlock.apk");
                // The authority is the package name plus ".provider", so it has to match a
                // FileProvider declared under that name.
                Uri uri = FileProvider.getUriForFile(instance.requireContext(), instance.activity.getPackageName() + ".provider", file);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
                intent.setFlags(268468224);
                intent.addFlags(1);
                instance.startActivity(intent);
                return;
            }
            case 27: {
                android.util.Pair instance = (android.util.Pair) target;
                android.util.Pair pair = (android.util.Pair) instance.second;
                // It does network and file I/O, so this kind has to run off the main thread.
                String url = ((dashboard.AppUpdate) pair.first).getUrl();
                app.ui3.DashboardFragment fragment = (app.ui3.DashboardFragment) pair.second;
                File fileDir = new File(fragment.activity.getFilesDir() + "/");
                File file1 = new File(fileDir, "Finlock.apk");

                try {
                    // A failure here is only logged; FileOutputStream below creates or truncates
                    // the file anyway.
                    file1.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    URL link = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) link.openConnection();
                    connection.setRequestMethod("GET");
                    connection.connect();
                    InputStream input = new BufferedInputStream(link.openStream(), 8192);
                    OutputStream output = new BufferedOutputStream(new FileOutputStream(file1));
                    byte[] data = new byte[1024 * 1024];
                    int total = 0;
                    int count = 0;
                    int lenghtOfFile = connection.getContentLength();
                    while ((count = input.read(data)) > 0) {
                        total += count;
                        // Percent of the known length, formatted with no decimals: 512 of 2048
                        // bytes gives 25. An unknown length, reported as -1, gives 0.
                        int progress = lenghtOfFile > 0 ? Integer.valueOf(new DecimalFormat("#").format(total / (float) lenghtOfFile * 100)) : 0;
                        fragment.updateProgress.setProgress(progress);
                        output.write(data, 0, count);
                    }
                    output.close();
                    input.close();
                    connection.disconnect();
                } catch (IOException io) {
                    io.printStackTrace();
                    // A failed download leaves a partial or empty file, so the installer is not started.
                    return;
                }
                ((Activity) instance.first).runOnUiThread(new DispatchTask(26, this));
                return;
            }
            case 28: {
                app.ui3.CustomerDetailFragment fragment = (app.ui3.CustomerDetailFragment) target;
                // Each tab's width, e.g. 900 wide with 3 tabs gives 300; zero tabs throws
                // ArithmeticException.
                fragment.tabIndex = fragment.tabLayout.getWidth() / fragment.tabLayout.getTabCount();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragment.container.getLayoutParams();
                layoutParams.width = fragment.tabIndex;
                fragment.container.setLayoutParams(layoutParams);
                return;
            }
            default: {
                // Same sizing as kind 28, applied to emptyView.
                app.ui3.ProductTabFragment fragment = (app.ui3.ProductTabFragment) this.target;
                fragment.tabIndex = fragment.tabLayout.getWidth() / fragment.tabLayout.getTabCount();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
                        fragment.emptyView.getLayoutParams();
                layoutParams.width = fragment.tabIndex;
                fragment.emptyView.setLayoutParams(layoutParams);
            }

        }
    }
}
