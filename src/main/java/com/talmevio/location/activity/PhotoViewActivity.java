/*
 * Shows the given image urls in a ViewPager, one zoomable PhotoView per page loaded through Glide.
 * A counter shows the current position and is hidden when there is at most one image. Tapping a
 * page closes the activity with a fade.
 */
package com.talmevio.location.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.talmevio.location.R;

/**
 * Full-screen zoomable images from the "urls" extra (String[]), one page each; a tap closes.
 */
public class PhotoViewActivity extends BaseActivity {

    private String[] urls;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        urls = getIntent().getStringArrayExtra("urls");
        // A missing extra becomes an empty array, so the adapter and the counter never see null;
        // the pager then has no pages.
        if (urls == null) {
            urls = new String[0];
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        indicator = findViewById(R.id.indicator);
        viewPager.setAdapter(new PhotoAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // onPageSelected does not fire for the first page shown, so the counter is set for page 0
        // here.
        showIndicator(0);
    }

    private void showIndicator(int position) {
        if (urls.length > 1) {
            indicator.setVisibility(View.VISIBLE);
            // Positions start at zero, so page 0 of three reads "1/3".
            indicator.setText((position + 1) + "/" + urls.length);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade replaces the default exit animation on every close
        // that goes through finish.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page's own PhotoView as its key, so comparing identities
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(PhotoViewActivity.this)
                    .load(urls[position])
                    .error(R.mipmap.error)
                    .into(photoView);
            photoView.setOnClickListener(v -> closeActivity(PhotoViewActivity.this));
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The pager calls this for pages that fall out of its kept range, and the view is
            // dropped from the container.
            container.removeView((View) object);
        }
    }
}
