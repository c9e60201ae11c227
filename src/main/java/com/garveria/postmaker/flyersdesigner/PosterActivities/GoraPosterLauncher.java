/*
 * Runs the start screen: it shows a splash ad, asks for storage permission at launch and offers
 * two paths, each re-checking that permission. Design reveals a three-column grid of poster
 * drawables, and tapping one opens GoraPosterEditor with that resource id. Creation opens
 * GoraPosterAlbum. Back first hides the grid and otherwise asks before exiting. Public methods
 * taking a View open a store listing, a privacy dialog fragment or a share chooser.
 */
package com.garveria.postmaker.flyersdesigner.PosterActivities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.poster.adapter.ResourceAdapter;
import app.poster.callback.IndexClickListener;
import app.poster.editor.core.fragments.PrivacyFragment;
import app.poster.util.PosterUtils;

import com.garveria.postmaker.flyersdesigner.R;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import runtime.permission.request.base.PermissionActivity;
import runtime.permission.request.base.PermissionCallback;
import ui.dialog.alert.custom.StyledAlertDialog;

/**
 * Implements IndexClickListener so the grid adapter can report the tapped poster's resource id.
 */
public class GoraPosterLauncher extends PermissionActivity implements IndexClickListener {

    Button designButton,createButton;
    /**
     * Assigned in showExitDialog before show(), so both button handlers can dismiss it through
     * this field.
     */
    StyledAlertDialog exitDialog;
    /**
     * Hidden until Design is granted; back checks its visibility to decide between hiding it and
     * asking to exit.
     */
    RecyclerView posterList;
    /**
     * Shown when permission is permanently denied; OK opens the app settings.
     */
    private void showPermissionDeniedDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.attention);
        builder.setMessage(R.string.message_permissions);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings(GoraPosterLauncher.this);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();

    }
    public void PosterMore(View view){
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(goToMarket);
    }
    /**
     * Added with a tag and no container view, so the fragment supplies its own window.
     */
    public void PosterPrivacy(View view){
        PrivacyFragment pf = new PrivacyFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(pf, "fragment_dialog");
        transaction.commit();
    }
    public void RatePoster(View view){
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" +getPackageName()));
        startActivity(rateIntent);
    }
    /**
     * The store link is appended directly to the string resource, with no separator added here.
     */
    public void SharePoster(View view){
        String storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        String shareText = getResources().getString(R.string.text_share_it_with) + storeLink;
        ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from(this);
        intentBuilder.setType("text/plain");
        intentBuilder.setText(shareText);
        startActivity(Intent.createChooser(intentBuilder.getIntent(), "Share App!"));
    }
    public void openAlbum(){
        Intent intent = new Intent(GoraPosterLauncher.this, GoraPosterAlbum.class);
        startActivity(intent);
    }

    public void showPosterList() {
        posterList.setVisibility(RecyclerView.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if(posterList.getVisibility()==RecyclerView.VISIBLE){
            posterList.setVisibility(RecyclerView.GONE);
        }
       else{
            showExitDialog();
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The SDK is initialized before the splash is requested, and both run before the layout is
        // set.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.showSplash(this, bundle,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.BLAZE)
                        .setAppName("Poster Maker Design")
                        .setLogo(R.mipmap.ic_launcher)
                        .setOrientation(SplashConfig.Orientation.PORTRAIT)
        );
        setContentView(R.layout.gora_poster_activity_start);
        posterList=findViewById(R.id.postersticker_list);
        // Grid of three columns; the adapter gets this activity as its click listener.
        posterList.setHasFixedSize(true);
        GridLayoutManager posterGridLayout=new GridLayoutManager(posterList.getContext(),3,GridLayoutManager.VERTICAL,false);
        posterList.setLayoutManager(posterGridLayout);
        ResourceAdapter resAdapter = new ResourceAdapter(this, PosterUtils.posterImages, this);
        posterList.setAdapter(resAdapter);
        // Starts hidden; only a granted Design tap makes it visible.
        posterList.setVisibility(RecyclerView.GONE);
        String permissions[]={Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Launch-time request; granting does nothing more, since each button asks again before
        // acting.
        askPermissions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {
                Toast.makeText(GoraPosterLauncher.this, "By denying this permission application will not perform all features", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onForeverDenied() {
                showPermissionDeniedDialog();
            }
        });
        designButton = findViewById(R.id.poster_stsc_btndesign);
        designButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String permissions[]={Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // The grid appears only after permission is granted; a denial leaves it hidden and
                // shows a toast.
                askPermissions(permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        showPosterList();
                    }

                    @Override
                    public void onDenied() {
                        Toast.makeText(GoraPosterLauncher.this, "By denying this permission application will not perform all features", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onForeverDenied() {
                    showPermissionDeniedDialog();
                    }
                });

            }
        });
        createButton = findViewById(R.id.poster_stsc_btncreation);
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String permissions[]={Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // The album opens only after permission is granted.
                askPermissions(permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        openAlbum();
                    }

                    @Override
                    public void onDenied() {
                        Toast.makeText(GoraPosterLauncher.this, "By denying this permission application will not perform all features", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onForeverDenied() {
                        showPermissionDeniedDialog();
                    }
                });
            }
        });
    }

    /**
     * Builds a new dialog on each call; Yes dismisses it and finishes, No only dismisses it.
     */
    public void showExitDialog(){
        StyledAlertDialog.Builder builder = new StyledAlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setMessage("You want to exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int clickId){
                exitDialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int clickId){

                exitDialog.dismiss();
            }
        });
        exitDialog = builder.create();
        exitDialog.show();
    }

    /**
     * Hides the grid first, so back from the editor returns to the buttons. The id goes in as
     * "current_resource", the extra the editor decodes.
     */
    @Override
    public void onIndexClicked(int resId) {
        posterList.setVisibility(RecyclerView.GONE);
        Intent intent = new Intent(GoraPosterLauncher.this, GoraPosterEditor.class);
        intent.putExtra("current_resource",resId);
        startActivity(intent);
    }

}
