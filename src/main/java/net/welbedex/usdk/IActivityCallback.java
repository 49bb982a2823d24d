/*
 * Each method mirrors the Activity callback of the same name and parameters, so an implementer can
 * follow a game Activity's lifecycle, results, permission answers, configuration changes and back
 * presses one to one.
 */
package net.welbedex.usdk;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * 游戏 Activity 生命周期回调
 */
public interface IActivityCallback {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onRestart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);

    void onWindowFocusChanged(boolean hasFocus);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed();
}
