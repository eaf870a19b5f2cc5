package com.norvatro.smartcampus_t.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 所有界面的基类
 * <p>
 * Registers itself in IntelliApplication's activity list from onCreate to onDestroy (read by
 * getTopActivity, the logout dialog and finishAllActivities), asks for runtime permissions and
 * runs a periodic timer that posts to a caller's Handler.
 */
public class BaseActivity extends FragmentActivity {

    private final SparseArray<PermissionRequest> permissionRequests = new SparseArray<>();

    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (IntelliApplication.getInstance() != null) {
            IntelliApplication.getInstance().addActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        stopTimer();
        if (IntelliApplication.getInstance() != null) {
            IntelliApplication.getInstance().removeActivity(this);
        }
        super.onDestroy();
    }

    /**
     * 检查单个权限。Held already: the listener is called at once with false. Otherwise the system
     * asks, and the listener is called with false only once the user grants it; a refusal calls
     * nothing.
     */
    public void checkPermission(String permission, int requestCode, OnPermissionGrantedListener listener) {
        request(new String[]{permission}, requestCode, listener, false);
    }

    /**
     * 检查多个权限。Held already: the listener is called at once with false. Otherwise the system
     * asks, and the listener is called when the answer comes back, with true if any was refused.
     */
    public void checkPermissions(String[] permissions, int requestCode, OnPermissionGrantedListener listener) {
        request(permissions, requestCode, listener, true);
    }

    private void request(String[] permissions, int requestCode, OnPermissionGrantedListener listener,
            boolean answerOnRefusal) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onGranted(false);
            }
            return;
        }
        permissionRequests.put(requestCode, new PermissionRequest(listener, answerOnRefusal));
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequest permissionRequest = permissionRequests.get(requestCode);
        if (permissionRequest == null) {
            return;
        }
        permissionRequests.remove(requestCode);
        boolean refused = grantResults.length == 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                refused = true;
            }
        }
        if (permissionRequest.listener != null && (!refused || permissionRequest.answerOnRefusal)) {
            permissionRequest.listener.onGranted(refused);
        }
    }

    /**
     * 开启定时器：every period milliseconds (first after one period) an empty message goes to
     * the handler. A running timer is replaced.
     */
    public void startTimer(final Handler handler, long period) {
        stopTimer();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, period, period);
    }

    /**
     * 关闭定时器，可重复调用
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private static class PermissionRequest {
        final OnPermissionGrantedListener listener;
        final boolean answerOnRefusal;

        PermissionRequest(OnPermissionGrantedListener listener, boolean answerOnRefusal) {
            this.listener = listener;
            this.answerOnRefusal = answerOnRefusal;
        }
    }

    /**
     * 权限获取回调。The argument is true only when some asked permission was refused (which only
     * checkPermissions reports).
     */
    public interface OnPermissionGrantedListener {
        void onGranted(boolean refused);
    }
}
