/*
 * Spinner row used as the loading footer of TransactionAdapter's compact card list; progressBar is
 * assigned after inflation.
 */
package app.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public final class ProgressFooterHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public ProgressFooterHolder(View view) {
        super(view);
    }
}
