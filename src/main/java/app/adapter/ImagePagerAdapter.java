/*
 * Pages through a list of image URLs, one card per page. Each page inflates a card, attaches it to
 * the pager and loads its URL into the card's image with Glide, skipping the disk cache. The card
 * itself is returned as the page key, so isViewFromObject compares by identity and destroyItem
 * removes the key as a view. Both host and imageUrls must be set before the pager asks for its
 * count.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;

import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {

    public MainActivity host;
    public List imageUrls;

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return this.imageUrls.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        String str = (String) this.imageUrls.get(i);
        MainActivity mainActivity = this.host;
        CardView cardView = (CardView) mainActivity.getLayoutInflater().inflate(R.layout.viewpager_item, viewGroup, false);
        viewGroup.addView(cardView);
        ImageView imageView = (ImageView) cardView.findViewById(R.id.imageView);
        Glide.with(mainActivity).load(str).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        return cardView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
