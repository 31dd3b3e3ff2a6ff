/*
 * Hosts the fragments shown in R.id.container under a toolbar that doubles as the action bar.
 * Fragment and dialog swaps are posted to a Handler and run 200 ms later through
 * FragmentSwapRunnable, in mode 0 or mode 1. The hardware back key is consumed and passed to the
 * current fragment's handleBack, so the activity's default back handling never runs from that key.
 * The remaining helpers let fragments set the toolbar's navigation icon and title, paint a
 * customer's status badge and brand icon, and offer a call-or-copy dialog.
 */
package com.galvavio.finlock.activity;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import app.clicks.ActivityHolder;
import app.clicks.BaseActivity;
import app.clicks.FragmentSwapRunnable;
import app.clicks.NavigationClickListener;
import app.clicks.ToolbarIconTarget;

import app.ui3.BaseFragment;

import app.tasks.LoadTask;

import app.image.ImageLoader;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import com.galvavio.finlock.R;

import app.customer.CustomerRecord;

import java.util.ArrayList;

import app.prefs.Prefs;

public class MainActivity extends BaseActivity {

    public static final int initialValue = 0;

    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().show();

        // LoadTask in mode 15 runs on a new plain thread, so it starts in parallel with the rest
        // of onCreate.
        new Thread(new LoadTask(15, this)).start();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The listener is registered once here and is told about every later change to the
        // fragment back stack.
        ActivityHolder backStackListener = new ActivityHolder(this);
        fragmentManager.addOnBackStackChangedListener(backStackListener);
    }

    public final void showFragmentDelayed(BaseFragment fragment) {
        // new Handler() binds to the looper of the calling thread, so this must be called from a
        // thread that has one, normally the main thread. The swap does not happen until about 200
        // ms later.
        new Handler().postDelayed(new FragmentSwapRunnable(this, fragment, 0), 200L);
    }

    public final void showDialogFragmentDelayed(Fragment dialogFragment) {
        new Handler().postDelayed(new FragmentSwapRunnable(this, dialogFragment, 1), 200L);
    }

    /**
     * The fragment currently in R.id.container decides what back means. If there is no fragment
     * there, or it is not a BaseFragment, the exception is only logged and nothing happens.
     */
    public final void popFragment() {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            ((BaseFragment) fragmentManager.findFragmentById(R.id.container)).handleBack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True puts the profile photo, or a default profile icon, in the navigation slot with listener
     * mode 0. False puts a back arrow there with listener mode 1.
     */
    public final void setupNavigation(boolean isPhoto) {
        if (isPhoto) {
            toolbar.setTitleTextColor(Color.BLACK);
            if (!Prefs.getInstance().getPhotoUrl().isEmpty()) {
                // Load the profile photo as the toolbar navigation icon
                RequestBuilder<Drawable> request = Glide.with(this).as(Drawable.class);
                // The photo is circle-cropped and requested at 100 by 100 pixels. It arrives
                // asynchronously in ToolbarIconTarget, so the icon shows up only after loading
                // finishes.
                RequestBuilder<Drawable> builder = request.transform(new CircleCrop())
                        .apply(new RequestOptions().override(100, 100))
                        .load(Prefs.getInstance().getPhotoUrl());
                builder.into(new ToolbarIconTarget(this));
            }

            // A static icon is set only when there is no photo URL, so the toolbar is never left
            // without a navigation icon.
            if (Prefs.getInstance().getPhotoUrl().isEmpty())
                toolbar.setNavigationIcon(R.drawable.user_profile_icon);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));
        } else {
            toolbar.setTitleTextColor(Color.BLACK);
            toolbar.setNavigationIcon(R.drawable.back_icon);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 1));
        }
    }

    public final void setTitleText(String title) {
        toolbar.setTitle(title);
    }

    public final void clearSubtitle() {
        toolbar.setSubtitle("");
    }

    /**
     * Maps status codes 1 to 6 to a label and a background tint. For example, status 2 sets
     * "Active" and tints with "#0dbe0c". Only codes 1 and 5 also load the warning drawable, and
     * only when view is not null. Any other code returns at once and leaves both the text and the
     * tint unchanged. txtStatus must not be null.
     */
    public final void setStatusText(CustomerRecord customerRecord, AppCompatImageView view, AppCompatTextView txtStatus) {
        String color;
        switch (customerRecord.getStatus()) {
            case 1:
                if (view != null)
                    ImageLoader.load(this, view, R.drawable.circle_warning);
                color = "#E1931C";
                txtStatus.setText("In Active");
                break;
            case 2:
                color = "#0dbe0c";
                txtStatus.setText("Active");
                break;
            case 3:
                color = "#EE0B29";
                txtStatus.setText("Lock");
                break;
            case 4:
                color = "#EE0B29";
                txtStatus.setText("Deleted");
                break;
            case 5:
                if (view != null)
                    ImageLoader.load(this, view, R.drawable.circle_warning);
                color = "#EE0B29";
                txtStatus.setText("Deactivate");
                break;
            case 6:
                color = "#5d6072";
                txtStatus.setText("In Locking");
                break;
            default:
                return;
        }
        // Runs only for recognised codes, because the default branch returns before reaching it.
        txtStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the system never sees it. Only the fragment's
        // handler reacts.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popFragment();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void setBrandIcon(CustomerRecord item, AppCompatImageView view) {
        // initialValue is 0, so this assigns the view zero-size bounds at the origin before the
        // icon is loaded.
        view.layout(initialValue, initialValue, initialValue, initialValue);
        // A null brand loads nothing, so the view keeps whatever image it already had.
        if (item.getBrand() != null) {
            int drawable = R.drawable.default_icon;
            // Matching is exact and case-sensitive. "Samsung", or any brand not listed, keeps
            // default_icon. "mi", "redmi" and "xiaomi" share one icon.
            switch (item.getBrand()) {
                case "samsung":
                    drawable = R.drawable.samsung_icon;
                    break;
                case "realme":
                    drawable = R.drawable.real_me_icon;
                    break;
                case "vivo":
                    drawable = R.drawable.vivo_icon;
                    break;
                case "lava":
                    drawable = R.drawable.lava_icon;
                    break;
                case "poco":
                    drawable = R.drawable.real_poco_icon;
                    break;
                case "infinix":
                    drawable = R.drawable.infinix_icon;
                    break;
                case "oppo":
                    drawable = R.drawable.oppo_icon;
                    break;
                case "mi":
                case "redmi":
                case "xiaomi":
                    drawable = R.drawable.xiomi_icon;
                    break;
                case "itel":
                    drawable = R.drawable.itel_icon;
                    break;
                case "oneplus":
                    drawable = R.drawable.oneplus_icon;
                    break;
                case "tecno":
                    drawable = R.drawable.tecno_icon;
                    break;
                case "iqoo":
                    drawable = R.drawable.iqoo_icon;
                    break;
                case "nokia":
                    drawable = R.drawable.nokia_icon;
                    break;
                case "google":
                    drawable = R.drawable.google_icon;
                    break;
                case "lge":
                    drawable = R.drawable.lge_icon;
                    break;
                case "motorola":
                    drawable = R.drawable.motorola_icon;
                    break;
                case "honor":
                    drawable = R.drawable.honor_icon;
                    break;
                case "nothing":
                    drawable = R.drawable.nothing_icon;
                    break;
            }
            ImageLoader.load(this, view, drawable);
        }
    }

    /** Closes the given fragment as its back handler does (FragmentSwapRunnable mode 1). */
    public final void closeFragment(Fragment fragment) {
        // This only schedules the work. The FragmentSwapRunnable runs about 200 ms later on this
        // thread's looper.
        showDialogFragmentDelayed(fragment);
    }

    /** The options for a listed user's value: call it or copy it. */
    public final void showOptionsDialog(final String value) {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(value)
                .setItems(new String[]{"Call", "Copy"}, (dialog, which) -> {
                    if (which == 0) {
                        // ACTION_DIAL opens the dialer with the tel: number filled in. The user
                        // still has to place the call.
                        startActivity(new android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + value)));
                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // The copied text replaces whatever was on the clipboard before.
                        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("value", value));
                        showToast("Copied");
                    }
                })
                .show();
    }

}
