/*
 * Shows photos full screen in a ViewPager built in code, without a layout. start packs a PhotoUrl
 * array and a start index into the intent. onCreate reads the array back and gives it to an
 * anonymous PagerAdapter, which creates one NetworkImageView per page on demand.
 */
package com.bratanor.dudu.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.bratanor.dudu.bean.PhotoUrl;
import com.bratanor.uilib.widget.NetworkImageView;

/**
 * Pages through photos, starting at the given one.
 */
public class PhotoViewPagerActivity extends AppCompatActivity {

    public static void start(Context context, PhotoUrl[] photos, int position) {
        Intent intent = new Intent(context, PhotoViewPagerActivity.class);
        // After the intent is unparcelled the array comes back as a plain Parcelable[], not
        // PhotoUrl[], which is why each element is cast on its own in instantiateItem.
        intent.putExtra("photos", photos);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Parcelable[] photos = getIntent().getParcelableArrayExtra("photos");
        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                NetworkImageView imageView = new NetworkImageView(container.getContext());
                imageView.setImageUrl(((PhotoUrl) photos[position]).getUrl());
                container.addView(imageView);
                // The view itself is the page key handed back to the pager, which is why
                // isViewFromObject compares by identity.
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages that leave the pager's offscreen limit are removed here, so only a few
                // image views exist at once.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Must follow setAdapter, because the pager ignores a current item while it has no
        // adapter; without a "position" extra it opens on page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        setContentView(viewPager);
    }
}
