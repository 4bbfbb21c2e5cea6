/*
 * Launch activity that subscribes to the update-info request when it is created and picks a screen
 * from the answer. It shows an update screen when the server's versionCode is greater than this
 * build's, and otherwise a web view of the server endpoint. A fetch or parse error also falls back
 * to the web view. The subscription is kept so that onDestroy can dispose of it.
 */
package com.talrolin.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.framework.network.NetworkManager;
import com.talrolin.api.update_info.UpdateInfoInteractor;
import com.talrolin.mobilemiosk.BuildConfig;
import com.talrolin.mobilemiosk.databinding.FragmentBettingBinding;
import com.talrolin.mobilemiosk.databinding.UpdateInfoScreenBinding;

import org.json.JSONObject;

import dagger.android.support.DaggerAppCompatActivity;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Launcher: shows the update info when the server offers a newer version, else the betting screen.
 */
public class Splash extends DaggerAppCompatActivity {
    @Inject
    UpdateInfoInteractor updateInfo;

    private Disposable loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DaggerAppCompatActivity injects during super.onCreate, so updateInfo is set by this
        // point.
        loading = updateInfo.getUpdateInfo().subscribe(this::showUpdateInfo, error -> showBetting());
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a late result from switching the content of an activity that is already
        // destroyed.
        loading.dispose();
        super.onDestroy();
    }

    private void showUpdateInfo(JSONObject info) {
        // A missing versionCode reads as 0 and so counts as not newer; for example, a server value
        // of 1002 against a build at 1001 shows the update screen, while equal codes go to
        // betting.
        if (info.optInt("versionCode") <= BuildConfig.VERSION_CODE) {
            showBetting();
            return;
        }
        UpdateInfoScreenBinding binding = UpdateInfoScreenBinding.inflate(getLayoutInflater());
        binding.textTitle.setText(info.optString("title"));
        binding.textSubtitle.setText(info.optString("subtitle"));
        binding.textContent.setText(info.optString("content"));
        binding.buttonUpdate.setOnClickListener(
                view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.optString("link")))));
        binding.buttonClose.setOnClickListener(view -> showBetting());
        setContentView(binding.getRoot());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void showBetting() {
        FragmentBettingBinding binding = FragmentBettingBinding.inflate(getLayoutInflater());
        // The endpoint's page needs JavaScript, and the plain WebViewClient keeps its navigation
        // inside this view.
        binding.bettingContent.getSettings().setJavaScriptEnabled(true);
        binding.bettingContent.setWebViewClient(new WebViewClient());
        binding.bettingContent.loadUrl(NetworkManager.endpoint());
        setContentView(binding.getRoot());
    }
}
