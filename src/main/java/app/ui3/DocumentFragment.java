/*
 * Shows the images of one customer record, which arrives as a serialized "DATA" argument. onCreate
 * reads the record before any view exists, so onViewCreated can load the front, back, photo and
 * signature images into their image views. The four buttons all report to a single ClickHandler.
 * Back navigation looks up the fragment in the fl_main_login container and hands it to the
 * activity's delayed dialog display.
 */
package app.ui3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.clicks.ClickHandler;
import app.customer.CustomerRecord;
import androidx.fragment.app.FragmentActivity;
import app.image.ImageLoader;
import com.galvavio.finlock.R;

public class DocumentFragment extends BaseFragment {

    /**
     * Set in onCreate from the arguments; it stays null when the "DATA" entry is missing, and then
     * no image is loaded.
     */
    public CustomerRecord documentItem;
    /**
     * One instance serves the front, back, QR code and agreement buttons alike.
     */
    public final ClickHandler clickListener = new ClickHandler(7, this);


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_document, parent, false);
    }

    @Override
    public void onViewCreated(final View view) {
        final AppCompatImageView aivFront = view.findViewById(R.id.aiv_front);
        view.findViewById(R.id.btnFront).setOnClickListener(clickListener);

        final AppCompatImageView aivBack = view.findViewById(R.id.aiv_back);
        view.findViewById(R.id.btnBack).setOnClickListener(clickListener);

        final AppCompatImageView aivPhoto = view.findViewById(R.id.aiv_photo);
        view.findViewById(R.id.btnQrCode).setOnClickListener(clickListener);

        final AppCompatImageView aivSign = view.findViewById(R.id.aiv_sign);
        view.findViewById(R.id.btnAgreement).setOnClickListener(clickListener);

        // With no record the image views keep whatever their layout gives them.
        if (documentItem != null) {
            // Each call passes the host activity, the target view, a URL and a drawable:
            // ic_document for both document sides, ic_user for the photo and the signature.
            ImageLoader.load(getHostActivity(), aivFront, documentItem.getFrontUrl(), R.drawable.ic_document);
            ImageLoader.load(getHostActivity(), aivBack, documentItem.getBackUrl(), R.drawable.ic_document);
            ImageLoader.load(getHostActivity(), aivPhoto, documentItem.getPhotoUrl(), R.drawable.ic_user);
            ImageLoader.load(getHostActivity(), aivSign, documentItem.getSignatureUrl(), R.drawable.ic_user);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        // This runs in onCreate, before onViewCreated reads documentItem; a stored value of
        // another type makes the cast throw ClassCastException.
        documentItem = (CustomerRecord) bundle.getSerializable("DATA");
    }

    @Override
    public void handleBack() {
        final FragmentActivity activity = getHostActivity();
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The fragment that currently occupies fl_main_login is the one passed on to the activity.
        final Fragment fragment = fragmentManager.findFragmentById(R.id.fl_main_login);
        this.activity.showDialogFragmentDelayed(fragment);
    }
}
