/*
 * A single Runnable that branches on taskId and casts target to the type each case expects, so an
 * id paired with the wrong target throws ClassCastException. The cases scroll a view to the
 * bottom, refresh device status, start list and state requests, size a tab container, rebuild a
 * panel menu, force-release a wake lock, cancel a task, fade out an animator, settle a bottom
 * sheet and more. Any id outside 0 to 25 runs the reference-cleaning loop, which does not return
 * until its thread is interrupted.
 */
package app.ui3;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.galvavio.finlock.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.anim.FadeAnimator;
import app.cache.CleanableRef;
import retrofit2.Call;
import app.api.ApiClient;
import app.compat.MenuDelegate;
import app.drag.DragHelper;
import okhttp3.ResponseBody;
import app.menu.MenuBuilder;
import app.network.ApiService;
import app.prefs.Prefs;
import app.ref.ReferenceCleaner;
import app.sheet.BottomSheetHolder;
import app.sync.CancelableTask;
import app.sync.SafeHolder;
import app.thread.ThreadHolder;
import app.wake.WakeLock;
import app.widget.TintableView;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;

/**
 * Runs one of several deferred actions, chosen by {@code taskId}, on {@code target}.
 */
public final class TaskRunner implements Runnable {
	
	public final int taskId;
    public final Object target;

    public TaskRunner(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
			// fullScroll with FOCUS_DOWN moves the owner's ScrollView to the bottom of its
			// content.
			case 0:
				((ScrollView) ((ActivityResultHandler) target).owner.getView().findViewById(R.id.scrollView)).fullScroll(View.FOCUS_DOWN);
				return;
			// Cases 1 and 2 run identical code: they refresh status using the device id as a
			// string.
			case 1: {
				DeviceDetailFragment fragment = ((DeviceCallback) target).owner;
				DeviceDetailFragment.refreshStatus(fragment, String.valueOf(fragment.device.getId()));
				return;
			}
			case 2: {
				DeviceDetailFragment fragment = ((DeviceCallback) target).owner;
				DeviceDetailFragment.refreshStatus(fragment, String.valueOf(fragment.device.getId()));
				return;
			}
			case 3:
				((AppCompatImageView) ((ActionClickListener) target).fragment.M.findViewById(2131362138)).setEnabled(true);
				return;
			case 4:
				ItemListFragment2.fetchItems((ItemListFragment2) target);
				return;
			case 5:
				((DashboardFragment) target).backPressedOnce = false;
				return;
			case 6: {
				DistributorFragment fragment = (DistributorFragment) target;
				// Cases 6 and 7 both request states with the stored login token and differ only in
				// the fragment and the callback type.
				Call<ResponseBody> call = ApiClient.getInstance().getService().getStates(Prefs.getString("LOGIN_TOKEN"));
				ApiClient.execute(fragment.activity, call, new RetailerResponseCallback(fragment, 0));
				return;
			}
			case 7: {
				RecordListFragment fragment = (RecordListFragment) target;
				Call<ResponseBody> call = ApiClient.getInstance().getService().getStates(Prefs.getString("LOGIN_TOKEN"));
				ApiClient.execute(fragment.activity, call, new RetailerCallback(fragment, 0));
				return;
			}
			case 8: {
				TransferFragment fragment = (TransferFragment) target;
				// Integer division. A width of 1080 with 4 tabs gives 270, and any remainder is
				// dropped. With no tab (a role other than 2, 3 or 4) the width stays whole.
				fragment.selectedTab = fragment.tabLayout.getWidth() / Math.max(1, fragment.tabLayout.getTabCount());
				// The cast requires the container's params to be FrameLayout.LayoutParams. Setting
				// them back is what makes the new width take effect.
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragment.container.getLayoutParams();
				layoutParams.width = fragment.selectedTab;
				fragment.container.setLayoutParams(layoutParams);
				return;
			}
			case 9:
				ReceiveFragment.loadList((ReceiveFragment) target);
				return;
			case 10:
				CustomerListFragment2.loadCustomers((CustomerListFragment2) target);
				return;
			case 11: {
				androidx.fragment.app.e_2 transition = (androidx.fragment.app.e_2) target;
				transition.b.endViewTransition(transition.c);
				transition.d.d();
				return;
			}
			case 12:
				androidx.fragment.app.T_2.a((ArrayList) target, 4);
				return;
			case 13: {
				androidx.fragment.app.l_2 dialogFragment = (androidx.fragment.app.l_2) target;
				dialogFragment.g0.onDismiss(dialogFragment.o0);
				return;
			}
			case 14:
				((androidx.fragment.app.K_2) target).x(true);
				return;
			case 15: {
				com.bumptech.glide.l_2 requestManager = (com.bumptech.glide.l_2) target;
				requestManager.i.b(requestManager);
				return;
			}
			// Rebuilds the panel menu. Item-change dispatch is paused while the menu is cleared
			// and recreated, and the finally block resumes it even if a callback throws.
			case 16: {
				MenuDelegate delegate = (MenuDelegate) target;
				Window.Callback callback = delegate.windowCallback;
				Menu menu = delegate.getMenu();
				MenuBuilder menuBuilder;
				// Only a MenuBuilder can pause dispatch; any other Menu type is rebuilt without
				// pausing.
				if (menu instanceof MenuBuilder) {
					menuBuilder = (MenuBuilder) menu;
				} else {
					menuBuilder = null;
				}
				if (menuBuilder != null) {
					menuBuilder.stopDispatchingItemsChanged();
				}
				try {
					menu.clear();
					// onPreparePanel runs only when onCreatePanelMenu returns true. If either
					// returns false, the menu is left empty.
					if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
						menu.clear();
					}
				} finally {
					if (menuBuilder != null) {
						menuBuilder.startDispatchingItemsChanged();
					}
				}
				return;
			}
			case 17: {
				WakeLock wakeLock = (WakeLock) target;
				// Holding the wake lock's lock keeps the held check and the release steps together
				// against other threads that take that lock.
				synchronized (wakeLock.lock) {
					if (wakeLock.isHeld()) {
						Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
						wakeLock.forceRelease();
						// If the lock is still held after forceRelease, count is set to 1 and
						// release() is called once more.
						if (wakeLock.isHeld()) {
							wakeLock.count = 1;
							wakeLock.release();
						}
					}
				}
				return;
			}
			case 18:
				((ThreadLocal) ((ThreadHolder) target).threadFlag).set(Boolean.TRUE);
				return;
			case 19:
				// The task is read and cancelled under the holder's lock; a null task is skipped.
				synchronized (((SafeHolder) target).lock) {
					CancelableTask task = (CancelableTask) ((SafeHolder) target).task;
					if (task != null) {
						task.cancel();
					}
				}
				return;
			case 20: {
				TintableView view = (TintableView) target;
				// The pending action is cleared before drawableStateChanged, so the refresh runs
				// with nothing pending.
				view.pendingAction = null;
				view.drawableStateChanged();
				return;
			}
        	case 21:
				((Toolbar) target).showOverflowMenu();
				return;
			// Starts a 500 ms fade from the current animated value to 0. State 1 cancels the
			// running animation first, state 2 fades without cancelling, and any other state
			// returns with nothing changed. Both fading paths set state 3.
			case 22: {
				FadeAnimator fadeAnimator = (FadeAnimator) target;
				int state = fadeAnimator.state;
				ValueAnimator animator = fadeAnimator.animator;
				if (state != 1) {
					if (state != 2) {
						return;
					}
				} else {
					animator.cancel();
				}
				fadeAnimator.state = 3;
				// getAnimatedValue is cast to Float, so the animator must have been built with
				// float values.
				animator.setFloatValues((Float) animator.getAnimatedValue(), 0.0F);
				animator.setDuration(500);
				animator.start();
				return;
			}
			case 23:
				((StaggeredGridLayoutManager) target).invalidateSpanAssignments();
				return;
			case 24: {
				BottomSheetHolder holder = (BottomSheetHolder) target;
				// pending is cleared first. If the drag helper is still settling, settle is called
				// again with the target state; otherwise a sheet left in STATE_SETTLING is moved
				// straight to the target state.
				holder.pending = false;
				BottomSheetBehavior behavior = (BottomSheetBehavior) holder.behavior;
				DragHelper dragHelper = holder.dragHelper;
				if (dragHelper != null && dragHelper.continueSettling()) {
					holder.settle(holder.targetState);
				} else if (behavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
					behavior.setState(holder.targetState);
				}
				return;
			}
			case 25: {
				ViewPager viewPager = (ViewPager) target;
				// Re-selects the current page without smooth scrolling and requests a layout,
				// which snaps the pager onto that page.
				viewPager.setCurrentItem(viewPager.getCurrentItem(), false);
				viewPager.requestLayout();
				return;
			}
			// Runs until interrupted. It blocks on the queue and cleans each reference as it arrives, so it
			// takes over the thread it runs on.
			default: {
				ReferenceCleaner cleaner = (ReferenceCleaner) target;
				// Keeps taking collected references off the queue and cleaning them up.
				while (!Thread.currentThread().isInterrupted()) {
					try {
						while (true) {
							// remove() blocks until a reference is enqueued and throws
							// InterruptedException on interrupt, which is what leaves this inner
							// loop.
							cleaner.cleanUp((CleanableRef) ((ReferenceQueue) cleaner.queue).remove());
						}
					} catch (InterruptedException e) {
						// The interrupt flag is restored, and that ends the loop.
						Thread.currentThread().interrupt();
					}
				}
			}
        }
    }
}
