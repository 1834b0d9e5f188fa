/*
 * Base activity with a toast helper that background callbacks can call directly, and a lookup of
 * the stored user ID.
 */
package com.example.yiqi_kaluo.util;

import android.app.Activity;
import android.widget.Toast;

public class BaseActivity extends Activity {

    /** 可在任意线程调用 */
    public void showToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** 登录用户的 ID，未登录时为空 */
    public String getUserId_2() {
        // Reads the key "UserId" from the private "user" preferences; a missing key gives "", not
        // null, which ValidateUtil.isNull treats as empty.
        return getSharedPreferences("user", MODE_PRIVATE).getString("UserId", "");
    }
}
