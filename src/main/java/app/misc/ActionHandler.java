/*
 * Acts as one shared callback and adapter object whose integer kind picks its role: pool or
 * executor holder, insets or input-content wrapper, registration-state store, comparator sorter,
 * instance creator, image-pick listener and network-response listener. Each constructor sets kind
 * and builds or stores target, and every interface method casts target to the type that role
 * expects. Calling a method that does not match the constructor used therefore ends in a
 * ClassCastException. Network callbacks update saved preferences, show toasts, dismiss progress
 * dialogs and move between screens depending on which activity or fragment target holds.
 */
package app.misc;

import android.app.Dialog;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.anim.AnimationApplier;
import androidx.core.util.Preconditions;
import app.clicks.BaseActivity;
import app.clicks.ClickHandler;
import app.clicks.DialogActionClickListener;
import androidx.fragment.app.FragmentActivity;
import app.connection.ConnectionOutcome;
import app.construct.Allocator;
import app.construct.InstanceFactory;
import app.content.MultiRecord;
import app.coroutines.Resumable;
import app.datastore.CorruptionError;
import app.datastore.CorruptionRecovery;
import app.datastore.MessageSource;
import app.events.AppSessionEvent;
import app.files.ContextFiles;
import app.fn.BinaryFunction;
import app.fn.UnaryFunction;
import app.functions.Mapper;
import app.gms.ServiceBindingCallback;
import app.inject.ProviderRef;
import app.input.InputContentApi25;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import app.lang.Objects2;
import app.listeners.ConnectionFailedListener;
import app.model.LoginResponse;
import app.network.ResponseListener;
import app.pool.ConnectionPoolImpl;
import app.prefs.Prefs;
import app.reflect.ReflectionHelper;
import app.sessions.LabeledValue;
import app.sessions.MultiTransformer;
import app.spec.AnimationSpec;
import app.store.TransformWrapper;
import app.support.PlatformSupport;
import app.tasks.TaskScheduler;
import app.text.TextHelper;
import app.threads.WorkerThreadFactory;
import app.transition.AnimationTarget;
import app.transport.EventPriority;
import app.transport.LoggedEvent;
import app.transport.PayloadEncoding;
import app.transport.TransportSource;
import app.transportimpl.NoOpScheduleCallback;
import app.transportimpl.TransportSourceImpl;
import app.ui.MultiHolder;
import app.ui2.ImagePickListener;
import app.ui3.AccountEditFragment;
import app.ui3.DashboardFragment;
import app.ui3.FormClickListener;
import app.ui3.PreferencesFragment;
import app.ui3.ProfileEditFragment;
import app.values.SessionValue;
import app.versions.TaggedHolder;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.LoginActivity;
import com.galvavio.finlock.activity.MPinActivity;
import com.galvavio.finlock.activity.MainActivity;
import com.galvavio.finlock.comman.CircularImageView;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ActionHandler implements AnimationApplier, ServiceBindingCallback, ResponseListener, CorruptionRecovery, InstanceFactory, Mapper, MessageSource, ImagePickListener {
    // Selects which of the roles below this instance serves
    public final int kind;
    /**
     * Object every method casts and delegates to; its runtime type is fixed by the constructor and
     * must match what the methods for this kind cast it to.
     */
    public Object target;

    /**
     * Kind 9 builds a connection pool that takes minutes as its time unit, and kind 18 starts with
     * an empty insertion-ordered set. Any other kind leaves target null, so a later call would
     * need it set through the public field first.
     */
    public ActionHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9: {
                TimeUnit unit = TimeUnit.MINUTES;
                Objects2.checkParameterNotNull(unit, "timeUnit");
                this.target = new ConnectionPoolImpl(TaskScheduler.INSTANCE, unit);
                return;
            }
            case 18:
                this.target = new LinkedHashSet<>();
                return;
            default:
                return;
        }
    }

    /**
     * General-purpose constructor: the caller is responsible for passing a target of the type the
     * methods for that kind cast to.
     */
    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ActionHandler(View view) {
        this.kind = 0;
        TaggedHolder holder;
        // On API 30 and above the view is wrapped in a ChooserCallback that also keeps the view in
        // its own field; older releases get a plain TaggedHolder carrying tag 29.
        if (Build.VERSION.SDK_INT >= 30) {
            ChooserCallback chooserCallback = new ChooserCallback(29, view);
            holder = chooserCallback;
            chooserCallback.view = view;
        } else {
            holder = new TaggedHolder(29, view);
        }
        this.target = holder;
    }

    public ActionHandler(WindowInsetsController windowInsetsController) {
        this.kind = 0;
        // No view is passed, so this wrapper works only through the insets controller stored on
        // it.
        ChooserCallback chooserCallback = new ChooserCallback(29, null);
        chooserCallback.insetsController = windowInsetsController;
        this.target = chooserCallback;
    }

    public ActionHandler(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 10;
        // API 25 and above gets InputContentApi25; older releases keep the same three values in a
        // MultiRecord tagged 21.
        this.target = Build.VERSION.SDK_INT >= 25 ? new InputContentApi25(uri, clipDescription, uri2) : new MultiRecord(uri, clipDescription, uri2, 21);
    }

    public ActionHandler(WorkerThreadFactory threadFactory) {
        this.kind = 14;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // It starts with zero core threads and has no practical cap, and idle threads end after 60
        // seconds. Because a SynchronousQueue holds nothing, each task goes straight to an idle
        // thread, or else a new thread is created from the factory.
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, timeUnit, new SynchronousQueue(), threadFactory);
    }

    public ActionHandler(EditText editText) {
        this.kind = 25;
        // Rejects a null view here, at construction, rather than on first use.
        Preconditions.checkNotNull(editText, "editText cannot be null");
        this.target = new MultiHolder(editText);
    }

    public ActionHandler(TextView textView) {
        this.kind = 26;
        Preconditions.checkNotNull(textView, "textView cannot be null");
        this.target = new TextHelper(textView);
    }

    /**
     * Kind 2 keeps registration state in a named preferences file. A marker file goes in the
     * no-backup directory, which backup does not restore. If the marker is missing while the
     * preferences still hold data, that data came from a restore and is cleared.
     */
    public ActionHandler(Context context) {
        this.kind = 2;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.target = sharedPreferences;
        File noBackupDir = ContextFiles.getNoBackupDir(context);
        File file = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        // The marker exists, so this is an ordinary launch and the stored state is kept.
        if (file.exists()) {
            return;
        }
        try {
            // createNewFile returns false when the file appeared in the meantime, and in that case
            // nothing is cleared.
            if (file.createNewFile()) {
                boolean empty;
                // Reads and writes of the preferences are synchronized on this instance so they
                // cannot interleave.
                synchronized (this) {
                    empty = sharedPreferences.getAll().isEmpty();
                }
                if (!empty) {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    synchronized (this) {
                        // commit writes synchronously, so the state is already empty when the
                        // constructor returns.
                        sharedPreferences.edit().clear().commit();
                    }
                }
            }
        } catch (IOException e10) {
            // A failure to create the marker is only logged at debug level, and existing
            // preferences stay as they are.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e10.getMessage());
            }
        }
    }

    @Override
    public void onServiceBinding(final ConnectionOutcome result) {
        // An error code of 0 means success; any other code passes the outcome to the
        // ConnectionFailedListener held by the client's handler, if there is one, and returns.
        final boolean success = result.errorCode == 0;
        final com.google.android.gms.common.internal.a_2 client = (com.google.android.gms.common.internal.a_2) this.target;
        if (!success) {
            final ActionHandler handler = client.o;
            if (handler != null) {
                ((ConnectionFailedListener) handler.target).onConnectionFailed(result);
            }
            return;
        }
        client.g(null, client.w);
    }

    @Override
    public void animate(final AnimationTarget animationTarget) {
        final View view = animationTarget.view;
        // A detached target with no view is skipped. Clearing first stops any running animation
        // before the one whose resource id sits in the AnimationSpec target starts.
        if (view != null) {
            view.clearAnimation();
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), ((AnimationSpec) this.target).animationId));
        }
    }

    @Override
    public kotlinx.coroutines.flow.Flow getFlow() {
        return ((MessageSource) this.target).getFlow();
    }

    @Override
    public Object apply(final Object o) {
        // Kind 22 turns a two-element array into a LabeledValue. Every other kind sorts the given
        // list in place with the Comparator target and returns that same list.
        final int n = this.kind;
        switch (n) {
            default: {
                final List list = (List) o;
                // The list must be mutable, because Collections.sort reorders it in place rather
                // than building a copy.
                Collections.sort(list, (Comparator) this.target);
                return list;
            }
            case 22: {
                final Object[] values = (Object[]) o;
                // Example: a name and a SessionValue pass, while a three-element array throws
                // "Array of size 2 expected but got 3".
                if (values.length == 2) {
                    final String name = (String) values[0];
                    final SessionValue value = (SessionValue) values[1];
                    return new LabeledValue(name, value);
                }
                throw new IllegalArgumentException("Array of size 2 expected but got " + values.length);
            }
        }
    }

    @Override
    public Object recover(final CorruptionError error) {
        // Whatever the wrapped function returns becomes the recovered data.
        return ((UnaryFunction) this.target).invoke(error);
    }

    @Override
    public Object updateData(final BinaryFunction transform, final Resumable continuation) {
        // The caller's transform is wrapped in a TransformWrapper before it reaches the wrapped
        // source; the continuation is passed on unchanged.
        return ((MessageSource) this.target).updateData(new TransformWrapper(transform, null), continuation);
    }

    public void logEvent(final AppSessionEvent event) {
        // The provider is asked for the transport source on every call rather than once.
        final TransportSource source = (TransportSource) ((ProviderRef) this.target).get();
        final PayloadEncoding encoding = new PayloadEncoding("json");
        // Events are encoded as JSON on a fixed channel name, and this handler is handed to the
        // MultiTransformer tagged 16.
        final MultiTransformer transformer = new MultiTransformer(16, this);
        ((TransportSourceImpl) source).getChannel("FIREBASE_APPQUALITY_SESSION", encoding, transformer).schedule(new LoggedEvent(event, EventPriority.DEFAULT, null), new NoOpScheduleCallback());
    }

    @Override
    public Object createInstance() {
        // Kind 20 allocates the stored class through Allocator, which needs no usable constructor.
        // Every other kind invokes the stored no-argument Constructor.
        final int n = this.kind;
        if (n == 20) {
            final Class<?> clazz = (Class<?>) this.target;
            try {
                return Allocator.INSTANCE.allocate(clazz);
            }
            catch (final Exception cause) {
                throw new RuntimeException("Unable to create instance of " + clazz + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", cause);
            }
        }
        final Constructor<?> constructor = (Constructor<?>) this.target;
        try {
            // A null argument array is accepted as "no arguments" by Constructor.newInstance.
            return constructor.newInstance((Object[]) null);
        }
        catch (final InstantiationException ex) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", ex);
        }
        catch (final InvocationTargetException ex2) {
            // The exception thrown inside the constructor is unwrapped so it becomes the reported
            // cause.
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", ex2.getCause());
        }
        catch (final IllegalAccessException ex3) {
            PlatformSupport support = ReflectionHelper.platformSupport;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", ex3);
        }
    }

    @Override
    public void onImageReady(String path_to_bitmap, Bitmap picBitmap) {
        // Kind 28 records the picked file path on the account form and loads the bitmap into the
        // avatar view. Other kinds store the path in the profile fragment's userEmail field and
        // show the txt_userimg view.
        switch (kind) {
            case 28:
                FormClickListener formClickListener = (FormClickListener) target;
                AccountEditFragment accountEditFragment = formClickListener.owner;
                accountEditFragment.photoPath = path_to_bitmap;
                FragmentActivity host = accountEditFragment.getHostActivity();
                CircularImageView imageView = (CircularImageView) formClickListener.owner.rootView.findViewById(R.id.img_user);
                // With DiskCacheStrategy.NONE the picked bitmap is neither written to nor read
                // from Glide's disk cache.
                com.bumptech.glide.Glide.with(host).asBitmap().load(picBitmap).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).into(imageView);
                break;
            default:
                ClickHandler clickHandler = (ClickHandler) target;
                ((ProfileEditFragment) clickHandler.target).userEmail = path_to_bitmap;
                ((AppCompatTextView) ((ProfileEditFragment) clickHandler.target).rootView.findViewById(R.id.txt_userimg)).setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onError(String error) {
        // Kind 15 toasts on a BaseActivity, and kind 16 toasts on the login screen and closes its
        // progress dialog. Kind 17 toasts on the main screen; any other kind toasts through the
        // preferences fragment's activity and closes its dialog.
        switch (kind) {
            case 15:
                ((BaseActivity) target).showToast(error);
                break;
            case 16:
                ((LoginActivity) target).showToast(error);
                ((LoginActivity) target).progressDialog2.dismiss();
                break;
            case 17:
                ((MainActivity) target).showToast(error);
                break;
            default:
                ((PreferencesFragment) target).activity.showToast(error);
                ((PreferencesFragment) target).progressDialog.dismiss();
                break;
        }
    }

    @Override
    public void onImageCancelled() {
        // A cancelled pick resets the stored path to an empty string, so neither form keeps an
        // earlier choice.
        switch (kind) {
            case 28:
                ((FormClickListener) target).owner.photoPath = "";
                break;
            default:
                ((ProfileEditFragment) ((ClickHandler) target).target).userEmail = "";
                break;
        }
    }

    @Override
    public void onSuccess(String output) {
        // Kind 15 is logout, kind 16 login, kind 17 a user refresh, and any other kind a password
        // change.
        int ordinal = kind;
        if (ordinal == 15) {
            // Logout clears every stored preference, login data included, before returning to the
            // login screen and finishing this activity.
            SharedPreferences.Editor edit = Prefs.store().edit();
            edit.clear();
            edit.apply();
            edit.commit();
            BaseActivity baseActivity = (BaseActivity) target;
            baseActivity.showToast("Successfully Logged out");
            baseActivity.openActivity(baseActivity, LoginActivity.class);
            baseActivity.finish();
        } else if (ordinal == 16) {
            LoginActivity loginActivity = (LoginActivity) target;
            loginActivity.progressDialog2.dismiss();
            // Any parse failure here is not caught, so it propagates after the progress dialog has
            // already been dismissed.
            LoginResponse source = new Gson().fromJson(output, LoginResponse.class);
            // The token goes to Prefs.put with a "Bearer " prefix, together with the LOGIN_TOKEN
            // key.
            Prefs.put("Bearer " + source.getToken(), "LOGIN_TOKEN");
            Prefs.saveUser(source.getUser());
            // An empty M_PIN means no PIN has been saved yet. The reminder dialog is then shown
            // and the login activity stays open; otherwise the app moves on to the PIN screen.
            if (Prefs.getString("M_PIN").equalsIgnoreCase("")) {
                final Dialog dialog = new Dialog(loginActivity, 2132017451);
                dialog.getWindow()
                        .setBackgroundDrawable(
                                new ColorDrawable(
                                        loginActivity.getResources().getColor(R.color.colorPrimaryDark)));
                dialog.setContentView(R.layout.mpin_reminder_dialog);
                dialog.show();
                dialog.findViewById(R.id.btn_mPin)
                        .setOnClickListener(new DialogActionClickListener(this, 0, dialog));
                return;
            } else {
                loginActivity.openActivity(loginActivity, MPinActivity.class);
                loginActivity.finish();
            }
        } else if (ordinal == 17) {
            MainActivity mainActivity = (MainActivity) target;
            try {
                LoginResponse source2 = new Gson().fromJson(new StringReader(output), LoginResponse.class);
                if (source2.getUser() != null) {
                    Prefs.saveUser(source2.getUser());
                    if (source2.getUser().getSettings() != null) {
                        // XOR with true negates the comparison: a setting value of "0" disables
                        // the feature, while "1" or any other value enables it.
                        BaseActivity.featureEnabled = (source2.getUser().getSettings().getValue().equalsIgnoreCase("0") ^ true);
                    }
                    // For user type 4, an empty profile opens the profile editor and a filled one
                    // opens the dashboard. Types 2 and 3 always go to the dashboard, and other
                    // types get no new fragment.
                    if (Prefs.getUser().getUserType().intValue() == 4) {
                        if (Prefs.getUser().getProfileDetails().isEmpty()) {
                            mainActivity.showFragmentDelayed(new ProfileEditFragment());
                        }
                        if (!Prefs.getUser().getProfileDetails().isEmpty()) {
                            mainActivity.showFragmentDelayed(new DashboardFragment());
                        }
                    }
                    if (Prefs.getUser().getUserType().intValue() == 3 || Prefs.getUser().getUserType().intValue() == 2) {
                        mainActivity.showFragmentDelayed(new DashboardFragment());
                    }
                }
            } catch (IllegalStateException | JsonParseException e10) {
                mainActivity.showToast(e10.getMessage().toString());
            } catch (Exception e11) {
                e11.printStackTrace();
                mainActivity.showToast(e11.getMessage() != null ? e11.getMessage() : e11.toString());
            }
        } else {
            PreferencesFragment preferencesFragment = (PreferencesFragment) target;
            // The progress dialog is dismissed before anything else, so it closes even if the
            // following steps throw.
            preferencesFragment.progressDialog.dismiss();
            try {
                preferencesFragment.activity.showToast("Password changed successfully!");
                preferencesFragment.handleBack();
            } catch (IllegalStateException | JsonParseException e12) {
                preferencesFragment.activity.showToast(e12.getMessage().toString());
            } catch (Exception e13) {
                preferencesFragment.activity.showToast(e13.getMessage().toString());
            }
        }
    }
}
