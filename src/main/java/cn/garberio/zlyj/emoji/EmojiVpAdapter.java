/*
 * Shows a fixed list of prebuilt views as ViewPager pages. Each page object is the View itself:
 * instantiateItem adds it to the container, destroyItem removes it, and isViewFromObject matches
 * them by identity.
 */
package cn.garberio.zlyj.emoji;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class EmojiVpAdapter extends PagerAdapter {

    private List<View> mViewList;

    public EmojiVpAdapter(List<View> mViewList) {
        this.mViewList = mViewList;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(mViewList.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Returns the same View it adds, which is what lets isViewFromObject compare with ==.
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager asks for no item.
        if (mViewList == null) return 0;
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == object);
    }
}
