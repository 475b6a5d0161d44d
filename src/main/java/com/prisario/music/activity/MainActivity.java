package com.prisario.music.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.prisario.adv.AdManager;
import com.prisario.music.activity.album.MainFragment;
import com.prisario.music.activity.base.BaseFragment;
import com.prisario.music.service.MusicPlayService;

import media.music.musicplay.aghani.R;

/**
 * The launcher: shows the home screen, puts each opened screen over the current one, and holds
 * the side menu and the ad step's pending flag.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    private static boolean adPending;

    private View menuView;

    public static boolean isPopAdReady() {
        return AdManager.getInstance().isPopAdReady();
    }

    public static void showPopAd() {
        AdManager.getInstance().showPopAd();
    }

    /**
     * True when a tap has armed the interstitial for a later tap.
     */
    public static boolean isAdPending() {
        return adPending;
    }

    public static void setAdPending(boolean pending) {
        adPending = pending;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        menuView = findViewById(R.id.main_menu);
        menuView.setOnClickListener(this);
        findViewById(R.id.main_menu_now_playing).setOnClickListener(this);
        findViewById(R.id.main_menu_exit).setOnClickListener(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, new MainFragment()).commit();
        }
        // The songs come from the media store, which needs the audio permission on newer systems.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_AUDIO
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] { permission }, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        BaseFragment.dispatchRefresh();
    }

    /**
     * Puts the screen over the current one; back takes it away again.
     */
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragment).addToBackStack(null)
                .commit();
    }

    /**
     * The side menu offers what has no other way in: the player screen, and leaving the app.
     */
    public void openMenu() {
        menuView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        menuView.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.main_menu_now_playing:
                startActivity(new Intent(this, MusicPlayActivity.class));
                break;
            case R.id.main_menu_exit:
                MusicPlayService.sendAction(this, "music_action_stop");
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (menuView.getVisibility() == View.VISIBLE) {
            menuView.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            // The screens under the closed one were not resumed: they reload as after a list change.
            BaseFragment.dispatchRefresh();
        }
    }
}
