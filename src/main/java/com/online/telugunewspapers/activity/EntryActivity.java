/*
 * Hosts the app's main screen: a toolbar with a side drawer and a bottom navigation bar whose
 * selections swap fragments into one container or launch other activities, plus ads setup, in-app
 * updates, storage permission requests, sharing, rating, feedback and a two-step exit. onCreate
 * wires the views and listeners, registers the install-state listener, queries update info and
 * loads the first fragment. onResume queries update info again, and onDestroy unregisters the
 * listener that onCreate registered. Each fragment change in this class goes through
 * switchFragment, which replaces the container's content and adds a back-stack entry. Update flows
 * started with updateRequestCode report back through onActivityResult, while download progress
 * arrives through the install-state listener.
 */
package com.online.telugunewspapers.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.online.telugunewspapers.R;
import com.online.telugunewspapers.WebActivity;
import com.online.telugunewspapers.status.StatusSaver;

import java.util.Arrays;

import app.core.util.Strings;
import app.core.util.AdManager;
import app.download.ui.DownloadFragment;
import app.epaper.ui.EpaperFragment;
import app.news.ui.channel.ChannelFragment;
import app.news.adapter2.MediaCategoryFragment;

/**
 * Acts as its own listener for the side drawer's NavigationView, registered in onCreate; the
 * bottom bar uses the separate bottomNavListener field instead.
 */
public class EntryActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created in onCreate and then used by onResume, the update callbacks and onDestroy, so those
     * paths rely on onCreate having run first, which the activity lifecycle ensures.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Filled from the application's package name in onCreate and appended to the store and share
     * links built by shareApp, onOptionsItemSelected and the exit dialog's rate button.
     */
    public String packageName;

    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    /**
     * Set by onCreate and by each fragment case of the drawer handler; selections from the bottom
     * bar replace the shown fragment without updating this field.
     */
    public Fragment currentFragment;

    static {
        // Runs once when the class is first loaded, before any instance is created.
        Strings.get(6370041155857643220L);
    }

    /**
     * Passed to every startUpdateFlowForResult call, so onActivityResult can pick out update-flow
     * results by comparing against this same value.
     */
    public int updateRequestCode = 220;

    // Update Status Listener
    public InstallStateUpdatedListener installStateListener = this::onUpdateStateChanged;

    /**
     * Called by the Play update library for each install-state change, because
     * installStateListener is registered in onCreate. Only the DOWNLOADED status leads to visible
     * action, the snackbar whose button completes the install.
     */
    private void onUpdateStateChanged(InstallState state) {
        Strings.get(6370041576764438228L);
        state.toString();

        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            Snackbar.make(
                    getWindow().getDecorView().findViewById(android.R.id.content),
                    Strings.get(6370041520929863380L),
                    Snackbar.LENGTH_INDEFINITE
            );
            showUpdateReadySnackbar();
        }
    }

    @SuppressLint("NonConstantResourceId")
    public final BottomNavigationView.OnNavigationItemSelectedListener bottomNavListener = this::showBottomNavItem;

    /**
     * Handles bottom-bar taps and returns true in every case, so the tapped item is always shown
     * as selected. When there is no support action bar, nothing happens at all. The home, live TV
     * and downloads items set the toolbar title, whereas the news item sets the action-bar
     * subtitle instead.
     */
    private boolean showBottomNavItem(MenuItem item) {
        if (getSupportActionBar() != null) {
            Fragment fragment;
            switch (item.getItemId()) {
                case R.id.nav_home:
                    toolbar.setTitle(Strings.get(6370041443620452052L));
                    fragment = new EpaperFragment();
                    break;
                case R.id.nav_news:
                    getSupportActionBar().setSubtitle(Strings.get(6370041374900975316L));
                    fragment = new MediaCategoryFragment();
                    break;
                case R.id.livetv:
                    toolbar.setTitle(Strings.get(6370041353426138836L));
                    fragment = new ChannelFragment();
                    break;
                case R.id.downloads:
                    toolbar.setTitle(Strings.get(6370041323361367764L));
                    fragment = new DownloadFragment();
                    break;
                // Launches a separate activity instead of swapping fragments, so it returns early
                // and skips switchFragment.
                case R.id.status_downloader:
                    toolbar.setTitle(Strings.get(6370041280411694804L));

                    Intent intent = new Intent(EntryActivity.this, StatusSaver.class);
                    intent.putExtra(Strings.get(6370041207397250772L), Strings.get(6370041185922414292L));
                    startActivity(intent);
                    return true;
                default:
                    return true;
            }
            switchFragment(fragment);
        }
        return true;
    }

    /**
     * The order matters here: setSupportActionBar must run before the drawer toggle is built on
     * the toolbar, and the listener is registered before update info is requested, so a download
     * that starts from this launch is still reported.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Ads test device configuration
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(Strings.get(6370051687117453012L))).build());

        packageName = getApplication().getPackageName();
        // Created once per activity instance; the same manager object is used to register and
        // later to unregister installStateListener.
        appUpdateManager = AppUpdateManagerFactory.create(this);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice(Strings.get(6370051545383532244L));
        adRequestBuilder.build().isTestDevice(this);

        MobileAds.initialize(this, getResources().getString(R.string.admob_id));
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Connects the drawer to the toolbar's navigation icon; syncState then makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        BottomNavigationView bottomNav = findViewById(R.id.navigation);
        bottomNav.setOnNavigationItemSelectedListener(bottomNavListener);

        // Register the Update Manager listener
        appUpdateManager.registerListener(installStateListener);

        // Check for Updates
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {

                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // Prefer a flexible update, fall back to an immediate one.
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        Strings.get(6370052679254898388L);
                        Strings.get(6370052623420323540L);
                        startUpdateFlowForActivity(EntryActivity.this, appUpdateInfo, AppUpdateType.FLEXIBLE);
                    } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        Strings.get(6370052584765617876L);
                        Strings.get(6370052528931043028L);
                        startUpdateFlowForActivity(EntryActivity.this, appUpdateInfo, AppUpdateType.IMMEDIATE);
                    }
                }
            }
        });

        // Starts loading an interstitial ad through a helper built on this activity.
        AdManager manager = new AdManager(this);
        manager.loadInterstitial();

        // Home is the starting screen and is also kept as currentFragment; the splash's
        // defaultFragmentToLoad of 1 (a news link) opens News instead.
        currentFragment = getIntent().getIntExtra("defaultFragmentToLoad", 0) == 1 ? new MediaCategoryFragment() : new EpaperFragment();
        switchFragment(currentFragment);

        // On API 23 and above, checkStoragePermissions requests the two permissions when either is
        // missing and returns false. In that case the call inside this if is skipped, and the
        // answer arrives later in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkStoragePermissions()) {
            switchFragment(currentFragment);
        }
    }

    /**
     * Returns true when no runtime request is needed: below API 23, where permissions are granted
     * at install, or when both permissions are already held. Otherwise it asks for both with
     * request code 1, which onRequestPermissionsResult handles, and returns false before the user
     * has answered.
     */
    public final boolean checkStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Strings.get(6370051403649611476L)) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Strings.get(6370051223260985044L)) != PackageManager.PERMISSION_GRANTED) {
                Strings.get(6370050892548503252L);
                Strings.get(6370050832418961108L);
                String[] permissions = new String[]{Strings.get(6370050737929680596L), Strings.get(6370050557541054164L)};
                ActivityCompat.requestPermissions(this, permissions, 1);
                return false;
            }
            Strings.get(6370051047167325908L);
            Strings.get(6370050987037783764L);
        } else {
            Strings.get(6370050381447395028L);
            Strings.get(6370050321317852884L);
        }
        return true;
    }

    /**
     * Builds a cancelable dialog whose message appends the device model to fixed text. The
     * positive button hands off to sendFeedbackEmail.
     */
    public final void showContactDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(Strings.get(6370049058597467860L));
        String aboutDevice = Strings.get(6370048951223285460L) + Build.MODEL + Strings.get(6370048873913874132L);
        builder.setMessage(Strings.get(6370048865323939540L) + aboutDevice);
        builder.setPositiveButton(Strings.get(6370048543201392340L), (dialog, which) -> sendFeedbackEmail(dialog, which));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // Update Flow Start
    public static void startUpdateFlowForActivity(EntryActivity activity, AppUpdateInfo appUpdateInfo, int updateType) {
        activity.startUpdateFlow(appUpdateInfo, updateType);
    }

    /**
     * If the Play flow cannot be launched, the SendIntentException is printed and swallowed, so
     * the user sees nothing and no retry happens.
     */
    public final void startUpdateFlow(AppUpdateInfo appUpdateInfo, int updateType) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateType, this, updateRequestCode);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == updateRequestCode) {
            System.out.println(Strings.get(6370050037850011348L) + resultCode);

            if (resultCode != RESULT_OK) {
                System.out.println(Strings.get(6370049977720469204L) + resultCode);

                Snackbar.make(
                        getWindow().getDecorView().findViewById(android.R.id.content),
                        Strings.get(6370049831691581140L),
                        Snackbar.LENGTH_INDEFINITE
                ).show();
            }
        }
    }

    // Snackbar: Update Ready
    public final void showUpdateReadySnackbar() {
        // Indefinite duration keeps the snackbar up until the user acts. Its action calls
        // completeUpdate, which installs the update that the flexible flow has already downloaded.
        Snackbar snackbar = Snackbar.make(
                findViewById(android.R.id.content),
                Strings.get(6370050226828572372L),
                Snackbar.LENGTH_INDEFINITE
        );
        snackbar.setAction(Strings.get(6370050072209749716L), v -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
        snackbar.show();
    }

    /**
     * Both parameters come from the dialog button callback and are not read. The intent is built
     * from fixed strings and started directly, without a chooser.
     */
    private void sendFeedbackEmail(DialogInterface dialog, int which) {
        Intent intent = new Intent(Strings.get(6370042422872995540L),
                Uri.fromParts(Strings.get(6370042298318943956L),
                        Strings.get(6370042268254172884L), null));
        intent.putExtra(Strings.get(6370042152290055892L), Strings.get(6370042027736004308L));
        intent.putExtra(Strings.get(6370041765742999252L), Strings.get(6370041654073849556L));
        startActivity(intent);
    }

    public void rateApp() {
        Intent intent = new Intent(Strings.get(6370048495956752084L));
        intent.setData(Uri.parse(Strings.get(6370048379992635092L) + getPackageName()));
        startActivity(intent);
        Strings.get(6370048178129172180L);
        Strings.get(6370048130884531924L);
    }

    /**
     * Wraps the share intent in a chooser, so the user picks the target app each time.
     */
    public void shareApp() {
        String mainUrl = Strings.get(6370046451552319188L) + packageName;

        Intent sharingIntent = new Intent(Strings.get(6370045811602192084L));
        sharingIntent.setType(Strings.get(6370045695638075092L));
        sharingIntent.putExtra(Strings.get(6370045648393434836L), mainUrl);
        startActivity(Intent.createChooser(sharingIntent, Strings.get(6370045536724285140L)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Strings.get(6370042513067308756L);
        Strings.get(6370042457232733908L);

        // Pairs with the registerListener call in onCreate, so the update library stops holding a
        // callback into this destroyed activity.
        appUpdateManager.unregisterListener(installStateListener);
    }

    /**
     * Builds a custom dialog from the exit layout with two buttons: one quits the app and the
     * other opens the store page.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(EntryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // Called after setCancelable(false), this turns cancelling back on in the platform Dialog.
        // As a result, touches outside the dialog and the back key both close it.
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window leaves only the exit layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.exit);

        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // finish closes this activity, and System.exit then ends the whole process, so any
                // other activities of the app in the same task are not resumed.
                System.exit(0);
            }
        });

        dialog.findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first intent is tried first. If no installed app can handle it, the
                // ActivityNotFoundException falls back to a second intent with a different URI
                // prefix. The dialog is dismissed in both cases.
                try {
                    Intent intent = new Intent(Strings.get(6370052219693397716L));
                    intent.setData(Uri.parse(Strings.get(6370052103729280724L) + packageName));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Strings.get(6370052013534967508L));
                    intent.setData(Uri.parse(Strings.get(6370051897570850516L) + packageName));
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    public long lastBackPressTime = 0L;

    /**
     * Two presses within 2000 ms open the exit dialog. For example, with lastBackPressTime at 0, a
     * press at 10000 ms shows the toast and stores 10000. A press at 11500 gives 1500, which is
     * not above 2000, so the dialog opens. A press at 12000 gives exactly 2000, which also opens
     * it.
     */
    public void handleBackPress() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) { // 2 seconds
            Toast.makeText(this, Strings.get(6370042620441491156L), Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // show exit dialog
            showExitDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The permission was granted
                    Strings.get(6370043470845015764L);
                    Strings.get(6370043445075211988L);
                } else {
                    // The permission was denied
                    Strings.get(6370043251801683668L);
                    Strings.get(6370043226031879892L);
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Strings.get(6370043045643253460L);
                    Strings.get(6370043019873449684L);
                } else {
                    Strings.get(6370042826599921364L);
                    Strings.get(6370042800830117588L);
                }
                break;
        }
    }

    @Override
    @SuppressLint({"WrongConstant", "NonConstantResourceId"})
    public boolean onNavigationItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.nav_home -> {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setSubtitle(Strings.get(6370049685662693076L));
                }
                Fragment fragment = new EpaperFragment();
                currentFragment = fragment;
                switchFragment(fragment);
            }
            case R.id.nav_news -> {
                // Unlike the home case, this case and the later subtitle calls do not check for a
                // null action bar.
                getSupportActionBar().setSubtitle(Strings.get(6370049616943216340L));
                Fragment fragment = new MediaCategoryFragment();
                currentFragment = fragment;
                switchFragment(fragment);
            }
            case R.id.nav_live_tv -> {
                getSupportActionBar().setSubtitle(Strings.get(6370049651302954708L));
                Fragment fragment = new ChannelFragment();
                currentFragment = fragment;
                switchFragment(fragment);
            }
            case R.id.nav_downloads -> {
                getSupportActionBar().setSubtitle(Strings.get(6370049595468379860L));
                Fragment fragment = new DownloadFragment();
                currentFragment = fragment;
                switchFragment(fragment);
            }
            case R.id.nav_share -> shareApp();
            case R.id.nav_rate -> rateApp();
            case R.id.privacy -> openPrivacyPolicy();
            case R.id.contact -> showContactDialog();
            case R.id.nav_tools -> {
                getSupportActionBar().setSubtitle(Strings.get(6370049552518706900L));
                Intent intent = new Intent(EntryActivity.this, StatusSaver.class);

                intent.putExtra(Strings.get(6370049513864001236L), Strings.get(6370049492389164756L));
                startActivity(intent);
            }
            default -> {
            }
        }
        item.setChecked(true);
        drawerLayout.closeDrawers();
        return true;
    }

    /**
     * Opens the in-app web screen with a fixed first extra and the given URL as the second extra.
     */
    public void openWebPage(String url) {
        Intent i = new Intent(EntryActivity.this, WebActivity.class);

        i.putExtra(Strings.get(6370049217511257812L), Strings.get(6370049165971650260L));
        i.putExtra(Strings.get(6370049101547140820L), url);
        startActivity(i);
    }

    public final void openPrivacyPolicy() {
        openWebPage(Strings.get(6370049462324393684L));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Builds a plain share chooser with a fixed extra and a store link ending in packageName.
        // The powerr item instead reuses rateApp. Both paths still fall through to
        // super.onOptionsItemSelected.
        if (item.getItemId() == R.id.item1) {
            Intent sharingIntent = new Intent(Strings.get(6370048032100284116L));
            sharingIntent.setType(Strings.get(6370047916136167124L));
            sharingIntent.putExtra(Strings.get(6370047868891526868L), Strings.get(6370047744337475284L));
            sharingIntent.putExtra(Strings.get(6370047602603554516L), Strings.get(6370047490934404820L) + packageName);
            startActivity(Intent.createChooser(sharingIntent, Strings.get(6370046855279245012L)));
        }

        if (item.getItemId() == R.id.powerr) {
            rateApp();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume any existing in-app updates.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, EntryActivity.this, updateRequestCode);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Replaces whatever is in fragment_container and records the change on the back stack. commit
     * schedules the transaction asynchronously, and commit throws IllegalStateException if it is
     * called after the activity's state has been saved.
     */
    public final void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
