/*
 * Shows the home screen only after a config request says this app version still works. A config
 * that is not dead builds a two-column grid list with a banner header. A dead config or a failed
 * request shows the same long toast and leaves the list unbuilt. The grid's adapter fetches its
 * own pages, so building it in initView is what starts loading data.
 */
package com.bratanor.dudu;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.bratanor.dudu.base.api.ApiFactory;
import com.bratanor.dudu.bean.Config;
import com.bratanor.dudu.databinding.ActivityHomeBinding;
import com.bratanor.dudu.databinding.HomeBannerBinding;

import rx.functions.Action1;

public class HomeActivity extends AppCompatActivity {


  private ActivityHomeBinding binding;

  private HomeAdapter mHomeAdapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = LayoutInflater.from(this).inflate(R.layout.activity_home, null, false);

    setContentView(view);
    // The binding is kept in a field because initView and initBanner later reach the recycler view
    // and refresh layout through it.
    binding = DataBindingUtil.bind(view);

    ApiFactory.instance()
        .getConfig()
        .subscribe(new Action1<Config>() {
          @Override public void call(Config config) {
            if(config.isDead() == false){
              initView();
            } else{
              Toast.makeText(HomeActivity.this, "版本太旧啦， 赶紧去应用市场升级吧！", Toast.LENGTH_LONG).show();
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            Toast.makeText(HomeActivity.this, "版本太旧啦， 赶紧去应用市场升级吧！", Toast.LENGTH_LONG).show();
          }
        });
  }

  private void initView() {

    // Creating the adapter already sends the request for page 0, since its base constructor starts
    // the first load.
    mHomeAdapter = new HomeAdapter(R.layout.viewholder_list,null, binding.recyclerView);
    mHomeAdapter.setSwipeRefreshLayout(binding.swipeRefreshLayout);
    mHomeAdapter.setEnableLoadMore(true);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
    binding.recyclerView.setLayoutManager(gridLayoutManager);
    mHomeAdapter.addHeaderView(initBanner());
    binding.recyclerView.setAdapter(mHomeAdapter);
  }

  public View initBanner() {
    // The local binding shadows the field, so the recycler view comes from this.binding. Passing
    // it as parent with false applies its layout params without attaching the banner.
    HomeBannerBinding binding = HomeBannerBinding.inflate(LayoutInflater.from(this), this.binding.recyclerView, false);
    binding.banner.setImageUrls(new String[]{"http://gtms04.alicdn.com/tps/i4/TB1zBf8LFXXXXaAaXXXQO4D5VXX-440-180.jpg"});

    binding.getRoot().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        WebActivity.start(HomeActivity.this,"https://s.click.taobao.com/2reqvUw");
      }
    });

    return binding.getRoot();
  }
}
