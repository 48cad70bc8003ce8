package com.online.telugunewspapers.ui.activity;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.google.firebase.messaging.FirebaseMessaging;
import com.online.telugunewspapers.activity.EntryActivity;
import com.online.telugunewspapers.R;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * Checks for an app update and resolves a deep link, then opens EntryActivity with the chosen
 * defaultFragmentToLoad.
 */
public class SplashActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    private int defaultFragment = 0;
    private TextView indiaText;
    private Task<PendingDynamicLinkData> deepLink;

    public AppUpdateManager appUpdateManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        appUpdateManager = AppUpdateManagerFactory.create(this);
        initViews();
    }
    private void initViews(){
        progressBar = findViewById(R.id.progress);
        indiaText = findViewById(R.id.india_text);
        indiaText.setText("A Make in India Initiative".toUpperCase());
        progressBar.setVisibility(View.VISIBLE);
    }
    public void checkForUpdates() {
        try {
            appUpdateManager.getAppUpdateInfo()
                    .addOnSuccessListener(this::startImmediateUpdate)
                    .addOnFailureListener(this::handleUpdateFailure);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void startImmediateUpdate(AppUpdateInfo info) {
        // Only this branch keeps the splash open to wait for onActivityResult. Every other outcome,
        // including a flow that fails to start, goes straight on to EntryActivity.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.updatePriority() >= 4 && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                // Request code 101 must match the check in onActivityResult, or the flow's result
                // never continues to EntryActivity.
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, this, 101);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
                subscribeToNotifications();
            }
        } else {
            subscribeToNotifications();
        }
    }
    private void handleUpdateFailure(Exception e) {
        e.printStackTrace();
        // A failed update query still continues to EntryActivity.
        subscribeToNotifications();
    }
    private void resumeInProgressUpdate(AppUpdateInfo info) {
        // Runs on every resume and restarts the flow only for an update already in progress.
        // Otherwise it does nothing.
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, this, 101);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * defaultFragment is read when EntryActivity is opened, which waits for this lookup to answer.
     */
    private void resolveDeepLink() {
        deepLink = FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        if (pendingDynamicLinkData != null) {
                            // Any link whose text contains "news" selects 1. Anything else,
                            // including no link, selects 0.
                            if (pendingDynamicLinkData.getLink().toString().contains("news")) {
                                defaultFragment = 1;
                            }else {
                                defaultFragment = 0;
                            }
                        } else {
                            defaultFragment = 0;
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        defaultFragment = 0;
                    }
                });
    }
    private void subscribeToNotifications() {
        // Every path to EntryActivity passes through here.
        FirebaseMessaging.getInstance().subscribeToTopic(getResources().getString(R.string.notifyMe));
        openMainActivity();
    }
    private void openMainActivity() {
        progressBar.setVisibility(View.GONE);
        // Runs after the link's own listeners, so defaultFragment holds the link's choice.
        deepLink.addOnCompleteListener(task -> {
            startActivity(new Intent(SplashActivity.this, EntryActivity.class).putExtra("defaultFragmentToLoad", defaultFragment));
            // Finishing removes the splash, so Back does not return to it.
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // Both results continue the same way, so a declined or cancelled update still opens
            // EntryActivity.
            if (resultCode != RESULT_OK) {
                subscribeToNotifications();
            } else {
                subscribeToNotifications();
            }
        }
    }
    @Override
    protected void onStart() {
        super.onStart();

        // Both tasks start again on every onStart, not only on first launch.
        checkForUpdates();

        resolveDeepLink();
    }

    @Override
    protected void onResume() {
        super.onResume();
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::resumeInProgressUpdate);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
