/*
 * Fetches the update-info path from the server and parses the body as a JSON object. The blocking
 * request runs on the io scheduler, and the result is delivered on the ui scheduler.
 */
package com.talrolin.api.update_info;

import com.framework.SchedulerProvider;
import com.framework.network.NetworkManager;
import com.talrolin.mobilemiosk.BuildConfig;

import org.json.JSONObject;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Loads the update info: a JSON object with versionCode, title, subtitle, content and link.
 */
public class UpdateInfoInteractor {
    private final NetworkManager networkManager;
    private final SchedulerProvider schedulerProvider;

    @Inject
    public UpdateInfoInteractor(NetworkManager networkManager, SchedulerProvider schedulerProvider) {
        this.networkManager = networkManager;
        this.schedulerProvider = schedulerProvider;
    }

    public Single<JSONObject> getUpdateInfo() {
        // fromCallable defers the request until someone subscribes; an IOException or a JSON parse
        // error reaches the subscriber's error callback instead of being thrown here.
        return Single.fromCallable(() -> new JSONObject(networkManager.get(BuildConfig.IGT_UPDATE_INFO)))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui());
    }
}
