package com.galvavio.finlock.activity;

import transforms.CachePolicy;
import transforms.CropTransformation;

import requests.BaseImageOptions;
import requests.ImageOptions;

import app.clicks.ActivityHolder;
import app.clicks.BaseActivity;
import app.clicks.FragmentSwapRunnable;
import app.clicks.NavigationClickListener;
import app.clicks.ToolbarIconTarget;

import fragments.BaseFragment;

import startup.LoadTask;

import imaging.ImageLoader;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.K_2;
import androidx.fragment.app.s_2;

import com.bumptech.glide.b_2;
import com.bumptech.glide.j_2;

import com.galvavio.finlock.R;

import records.CustomerRecord;

import java.util.ArrayList;

import storage.Prefs;

public class MainActivity extends BaseActivity {

    public static final int initialValue = 0;

    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        C(toolbar);
        t().I();

        // LoadTask runs on its own thread so onCreate does not wait for it.
        new Thread(new LoadTask(15, this)).start();

        K_2 fragmentManager = u();
        ActivityHolder backStackListener = new ActivityHolder(this);
        // The fragment manager's list may still be null here, so it is created before the first
        // add.
        if (fragmentManager.l == null) {
            fragmentManager.l = new ArrayList<>();
        }
        fragmentManager.l.add(backStackListener);
    }

    /**
     * The swap runs 200 ms later on the calling thread's looper. Mode 0 is for regular fragments.
     */
    public final void showFragmentDelayed(BaseFragment fragment) {
        new Handler().postDelayed(new FragmentSwapRunnable(this, fragment, 0), 200L);
    }

    /**
     * Same 200 ms delay, using mode 1 for dialog fragments.
     */
    public final void showDialogFragmentDelayed(s_2 dialogFragment) {
        new Handler().postDelayed(new FragmentSwapRunnable(this, dialogFragment, 1), 200L);
    }

    /**
     * Back handling goes to the fragment in R.id.container. If that slot is empty or holds
     * something other than a BaseFragment, the exception is caught and only logged, so the back
     * press is swallowed.
     */
    public final void popFragment() {
        try {
            K_2 fragmentManager = u();
            BaseFragment fragment = (BaseFragment) fragmentManager.A(R.id.container);
            ((BaseFragment) fragmentManager.A(R.id.container)).handleBack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When isPhoto is true, the toolbar shows the profile photo or a fallback icon and uses
     * listener mode 0. When false, it shows the back arrow and uses mode 1.
     */
    public final void setupNavigation(boolean isPhoto) {
        if (isPhoto) {
            toolbar.setTitleTextColor(Color.BLACK);
            if (!Prefs.getInstance().getPhotoUrl().isEmpty()) {
                // Load the profile photo as the toolbar navigation icon
                BaseImageOptions request = b_2.a(this).k.c(this).l(Drawable.class);
                CachePolicy cachePolicy = CachePolicy.DEFAULT;
                j_2 builder = ((j_2) request.applyTransform(new CropTransformation()))
                        .a(new ImageOptions().overrideSize(100, 100))
                        .E(Prefs.getInstance().getPhotoUrl());
                builder.C(new ToolbarIconTarget(this), builder);
            }

            // This is the counterpart of the check above: the static icon is set only when no
            // photo URL is stored.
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
     * Maps status codes 1-6 to a label and a badge tint. The warning icon loads only for codes 1
     * and 5, and only when view is non-null. Any other code returns before touching txtStatus, so
     * the previous label and tint remain. txtStatus must be non-null for codes 1-6.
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
        txtStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
    }

    /**
     * The back key is always consumed and routed to the current fragment, so the default back
     * behavior never runs from here.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popFragment();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void setBrandIcon(CustomerRecord item, AppCompatImageView view) {
        // Sets the view's bounds to zero size before any icon is loaded.
        view.layout(initialValue, initialValue, initialValue, initialValue);
        // A null brand loads nothing. Matching is exact and case-sensitive, so "Samsung" falls
        // through to default_icon.
        if (item.getBrand() != null) {
            int drawable = R.drawable.default_icon;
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

}
