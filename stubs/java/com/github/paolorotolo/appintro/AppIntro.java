// Stand-in for com.github.paolorotolo.appintro.AppIntro (AppIntro 4.x is built on the old support
// library), not the real library: the added slides in a ViewPager, with skip and next/done buttons.
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager pager;
    private Button skip, next;
    private boolean progressButtonEnabled = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = new ViewPager(this);
        pager.setId(android.R.id.list);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override public Fragment getItem(int position) { return slides.get(position); }
            @Override public int getCount() { return slides.size(); }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            private int last;
            @Override public void onPageSelected(int position) {
                onSlideChanged(slides.get(last), slides.get(position));
                last = position;
                updateButtons();
            }
        });
        skip = new Button(this);
        skip.setText("Skip");
        skip.setOnClickListener(v -> onSkipPressed(current()));
        next = new Button(this);
        next.setOnClickListener(v -> {
            if (pager.getCurrentItem() < slides.size() - 1) pager.setCurrentItem(pager.getCurrentItem() + 1);
            else onDonePressed(current());
        });
        LinearLayout bar = new LinearLayout(this);
        bar.addView(skip, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(next, new LinearLayout.LayoutParams(0, -2, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        updateButtons();
    }

    private Fragment current() { return slides.isEmpty() ? null : slides.get(pager.getCurrentItem()); }

    private void updateButtons() {
        next.setText(pager.getCurrentItem() < slides.size() - 1 ? "Next" : "Done");
        next.setVisibility(progressButtonEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        pager.getAdapter().notifyDataSetChanged();
        updateButtons();
    }

    public void setDepthAnimation() {
        pager.setPageTransformer(true, (page, position) -> {
            float p = position > 0 && position < 1 ? position : 0;
            page.setAlpha(1 - p);
            page.setTranslationX(page.getWidth() * -p);
            page.setScaleX(1 - p / 4);
            page.setScaleY(1 - p / 4);
        });
    }

    public void showSkipButton(boolean show) { skip.setVisibility(show ? View.VISIBLE : View.INVISIBLE); }

    public boolean isProgressButtonEnabled() { return progressButtonEnabled; }

    public void setProgressButtonEnabled(boolean enabled) {
        progressButtonEnabled = enabled;
        updateButtons();
    }

    public void onSkipPressed(@Nullable Fragment currentFragment) { }

    public void onDonePressed(@Nullable Fragment currentFragment) { }

    public void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) { }
}
