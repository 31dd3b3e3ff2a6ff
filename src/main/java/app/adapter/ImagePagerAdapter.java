package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.pager.BasePagerAdapter;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;

import java.util.List;

/**
 * Pages one image per entry in imageUrls. Each page is a card view that is added to the pager and
 * also returned as that page's key object.
 */
public final class ImagePagerAdapter extends BasePagerAdapter {

    public MainActivity host;
    public List imageUrls;

    @Override
    public final void destroyItem(ViewGroup viewGroup, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        // imageUrls must be set before the pager asks for its count.
        return this.imageUrls.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        String str = (String) this.imageUrls.get(i);
        MainActivity mainActivity = this.host;
        CardView cardView = (CardView) mainActivity.getLayoutInflater().inflate(R.layout.viewpager_item, viewGroup, false);
        viewGroup.addView(cardView);
        ImageView imageView = (ImageView) cardView.findViewById(R.id.imageView);
        x0.k_2 cacheStrategy = x0.k_2.b;
        ((com.bumptech.glide.j_2) (str != null ? com.bumptech.glide.b_2.a(mainActivity).k.c(mainActivity).l(Drawable.class)
                : com.bumptech.glide.b_2.a(mainActivity).k.c(mainActivity).l(Drawable.class)).E(str).d(cacheStrategy)).D(imageView);
        return cardView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == obj;
    }
}
