/*
 * Shows the signed-in user's avatar and name, read from preferences, above a set of rows. The rows
 * open the profile, follow, feedback and settings screens, or a dialog for calling the hotline or
 * opening a chat link. onCreateView binds the views first; setListener then attaches the click
 * handlers and publishes a new static observer. Other screens push name or avatar changes through
 * that observer until onDestroyView withdraws it.
 */
package com.norvatro.smartcampus_t.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.base.BaseFragment;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class MyFragment extends BaseFragment {
    /**
     * Static so other screens can push name or avatar changes here. Each setListener call replaces
     * it with an observer bound to the newest views; onDestroyView clears it, so callers check for
     * null.
     */
    public static Observer<Map<String, String>> observer;
    private ImageView avatarImg;
    private TextView nameText;
    private LinearLayout myResourceLayout;
    private RelativeLayout consultHotLineLayout, qqConsultLayout,
            focusUsLayout, feedbackLayout, settingLayout;

    /**
     * Sets the starting values from PreferenceUtil; later changes arrive through observer, not by
     * reading preferences again.
     */
    private void initView(View v) {
        avatarImg = (ImageView) v.findViewById(R.id.avatar_img);
        nameText = (TextView) v.findViewById(R.id.username_text);
        myResourceLayout = (LinearLayout) v.findViewById(R.id.my_resource_layout);
        consultHotLineLayout = (RelativeLayout) v.findViewById(R.id.consult_hot_line_layout);
        qqConsultLayout = (RelativeLayout) v.findViewById(R.id.qq_consult_layout);
        focusUsLayout = (RelativeLayout) v.findViewById(R.id.focus_us_layout);
        feedbackLayout = (RelativeLayout) v.findViewById(R.id.feedback_layout);
        settingLayout = (RelativeLayout) v.findViewById(R.id.setting_layout);
        PictureLoader.circleLoad(getActivity(), PreferenceUtil.getUserAvatar(), avatarImg);
        nameText.setText(PreferenceUtil.getUsername());
    }
    
    public static Fragment newInstance() {
        return new MyFragment();
    }

    private void setListener() {
        myResourceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchPersonalInfo(getActivity());
            }
        });

        consultHotLineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a one-button dialog with the hotline number. Confirming asks the host,
                // which must be a BaseActivity, for CALL_PHONE with request code 4 before
                // dialling.
                DialogUtil.showSingleActionDialog(getActivity(),
                        getResources().getString(R.string.dial),
                        "0100-55501234", getResources().getString(R.string.call),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ((BaseActivity) getActivity()).checkPermission(Manifest.permission.CALL_PHONE,
                                        4, new BaseActivity.OnPermissionGrantedListener() {
                                            @Override
                                            public void onGranted(boolean granted) {
                                                LogUtil.i("action call");
                                                // ACTION_CALL places the call directly, so it needs
                                                // the CALL_PHONE permission requested above. Hyphens
                                                // are removed from the number, so the URI becomes
                                                // tel:010055501234.
                                                Intent intent = new Intent(Intent.ACTION_CALL,
                                                        Uri.parse("tel:" + "0100-55501234".replace("-", "")));
                                                startActivity(intent);
                                            }
                                        });
                            }
                        });
            }
        });

        qqConsultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog has an empty title. Confirming builds a chat URI from the fixed id
                // and hands it to ACTION_VIEW.
                DialogUtil.showSingleActionDialog(getActivity(), "",
                        getResources().getString(R.string.intelliCampus_want_open_qq),
                        getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + "100000001";
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                } catch (ActivityNotFoundException e) {
                                    // No app on this device can open the chat link.
                                }
                            }
                        });
            }
        });

        focusUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchFocusUs(getActivity());
            }
        });

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchFeedback(getActivity());
            }
        });

        settingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchSetting(getActivity());
            }
        });
        
        observer = new Observer<Map<String, String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Map<String, String> map) {
                // Each event applies only one key: if a map carries both name and avatar, the name
                // is set and the avatar is ignored. The avatar value is passed to the circle
                // loader as the image source.
                if (map.containsKey("name")) {
                    nameText.setText(map.get("name"));
                } else if (map.containsKey("avatar")){
                    PictureLoader.circleLoad(getActivity(), map.get("avatar"), avatarImg);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        observer = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first because setListener attaches handlers to the views it binds, and
        // the observer writes to them.
        View v = inflater.inflate(R.layout.fragment_my, container, false);
        initView(v);
        setListener();
        return v;
    }
}
