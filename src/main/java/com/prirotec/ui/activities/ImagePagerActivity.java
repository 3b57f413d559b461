/*
 * Shows images in a swipeable pager opened from an intent. initViews reads the "imageUrls" extra
 * and wraps it in the array that the pager adapter reads. It then attaches the adapter, jumps to
 * the "position" page, and closes with a zoom-out exit when the pager is clicked or back is
 * pressed. initViews relies on mPager and mPagerTex already being bound.
 */
package com.prirotec.ui.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.ui.BaseScaledActivity;
import com.uvbrowser.brower.minibrowser.R;

public class ImagePagerActivity extends BaseScaledActivity
{
  @BindView(R.id.pager)
  ViewPager mPager;
  @BindView(R.id.page_text)
  TextView mPagerTex;
  String[] imageUrls;
  private int position = 0;
  
  private String[] wrapInArray(String imageUrl)
  {
    return new String[] { imageUrl };
  }
  
  @Override
  protected void initData() {}
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_image_pager;
  }
  
  @Override
  protected void initViews()
  {
    // Only one string is read, so the pager always has exactly one page; if the extra is absent
    // the array holds a single null URL.
    this.imageUrls = wrapInArray(getIntent().getStringExtra("imageUrls"));
    this.position = getIntent().getIntExtra("position", 0);
    ImagePagerActivity$ScreenSlidePagerAdapter adapter = new ImagePagerActivity$ScreenSlidePagerAdapter(this, getSupportFragmentManager());
    this.mPager.setAdapter(adapter);
    // Keeps up to two pages on each side of the current one alive.
    this.mPager.setOffscreenPageLimit(2);
    this.mPagerTex.setText("");
    
    // This runs after setAdapter, because the pager needs its pages before it can select one.
    this.mPager.setCurrentItem(this.position);
    this.mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
    {
      @Override
      public void onPageSelected(int position) {}
      
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
      
      @Override
      public void onPageScrollStateChanged(int state) {}
    });
    this.mPager.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // In overridePendingTransition, 0 means no enter animation for the activity underneath,
        // and zoom_out animates this one leaving.
        finish();
        overridePendingTransition(0, R.anim.zoom_out);
      }
    });
  }
  
  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
    finish();
    // Back gets the same zoom-out exit as tapping the pager.
    overridePendingTransition(0, R.anim.zoom_out);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
}
