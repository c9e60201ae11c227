/*
 * Runs the poster editing screen. It decodes a drawable chosen by resource id, shows it in a
 * zoomable view and opens the crop tool first. A view pager of tool fragments and a banner flipper
 * switch tools, with editMode holding the open tool (0 home, 1 stickers, 3 crop, 5 and 6 text or
 * poster stickers), and Apply and back dispatch on that value. Gallery picks and crops return
 * through onActivityResult, where awaitingStickerImage decides whether a crop result becomes a
 * sticker or the new main bitmap. Saving writes that bitmap as a JPEG on a background task, then
 * shares it and finishes, with editCount and saved deciding whether a write is needed.
 */
package com.garveria.postmaker.flyersdesigner.PosterActivities;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import app.poster.callback.VisibilityListener;
import app.poster.editor.fragments.BottomMenuFragment;
import app.poster.editor.fragments.CropFragment;
import app.poster.editor.fragments.PosterStickersFragment;
import app.poster.editor.fragments.StickerFragment;
import app.poster.editor.fragments.TextFragment;
import app.poster.util.PosterUtils;

import com.garveria.postmaker.flyersdesigner.PosterUtils.PosterImageSaver;
import com.garveria.postmaker.flyersdesigner.PosterUtils.PosterShareUtils;
import com.garveria.postmaker.flyersdesigner.PosterViews.CustomViewPager;
import com.garveria.postmaker.flyersdesigner.PosterViews.ImageStickerView;
import com.garveria.postmaker.flyersdesigner.PosterViews.ImageViewTouch;
import com.garveria.postmaker.flyersdesigner.PosterViews.TextStickerView;
import com.garveria.postmaker.flyersdesigner.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import runtime.permission.request.base.PermissionCallback;

import java.io.File;

/**
 * Extends ProgressDialogActivity for the saving dialog and the inherited askPermissions and
 * openAppSettings helpers, and implements VisibilityListener so both sticker panels can report
 * back through onVisibilityChanged.
 */
public class GoraPosterEditor
        extends ProgressDialogActivity
        implements VisibilityListener {
    /**
     * showNext runs when a tool opens and showPrevious after a main-image crop, so the two calls
     * must stay paired or the banner shows the wrong child.
     */
    public ViewFlipper   bannerFlipper;
    /**
     * Created once in initViews; the pager returns these same instances for pages 1, 3, 5 and 6,
     * and Apply and back call into them by editMode.
     */
    public StickerFragment stickerFragment;
    public CropFragment             cropFragment;
    public TextFragment      textFragment;
    public PosterStickersFragment  posterStickersFragment;
    /** source bitmap to edit. */
    private Bitmap                   editBitmap;
    /** open editing tool, matching its page in bottomGallery; 0 when none. */
    public int                      editMode = 0;
    /**
     * setEditBitmap resets this view to fit-to-screen on every new bitmap; scaling is turned back
     * on after a main-image crop.
     */
    public ImageViewTouch           mainImage;
    /**
     * Counts bitmap replacements made through setEditBitmap with countAsEdit true; zero means there
     * is nothing to write.
     */
    protected int            editCount  = 0;
    /** bottom gallery of editing tools. */
    public CustomViewPager   bottomGallery;
    /** a flag indicate that we are waiting for a secondary image. */
    public boolean           awaitingStickerImage = false;
    /** task to save edited image. */
    private SaveImageTask            saveTask;
    /**
     * Null until the first saveEditedImage call, and finishEditing shares whatever it holds at
     * that moment.
     */
    public String            savePath;
    /** true if the edited bitmap is saved. */
    protected boolean        saved                = false;
    /**
     * Self-reference set in initViews, used by SaveImageTask as the context for its dialog and
     * toast.
     */
    private GoraPosterEditor editor;
    private BottomMenuFragment     homeFragment;
    private EditorPagerAdapter       pagerAdapter;
    /**
     * Created and given its first load request in initAds, which onCreate runs before the views
     * exist.
     */
    public InterstitialAd interstitialAd;
    /**
     * Overlay for text stickers; hidden together with stickerPanel when a panel reports it is
     * visible.
     */
    public TextStickerView textStickerPanel;
    private View                  applyButton;
    private View                  saveButton;
    private View                  backButton;
    /**
     * Receives each cropped bitmap while awaitingStickerImage is set.
     */
    public ImageStickerView stickerPanel;

    /**
     * Needs initViews to have run, since it uses bottomGallery, bannerFlipper and mainImage.
     */
    private void loadInitialImage() {
        // get main bitmap
        Intent intent = getIntent();

        if (intent == null) {
            Toast.makeText(this,
                    "Image Loading failed please try again",
                    Toast.LENGTH_LONG).show();
        } else {
            // Falls back to poster_abstract_8 when the intent carries no "current_resource" extra.
            int res = intent.getIntExtra("current_resource", R.drawable.poster_abstract_8);
            // Counted as an edit, so editCount starts at 1 and Save writes a file even if the user
            // changes nothing.
            setEditBitmap(BitmapFactory.decodeResource(getResources(), res), true);
            // Page 3 is the crop fragment; showNext flips the banner to its tool bar.
            bottomGallery.setCurrentItem(3);
            bannerFlipper.showNext();
            // The crop page is open, so Apply and back must act on it.
            editMode = 3;
        }
        // create directory if not created
        File file = new File(Environment.getExternalStorageDirectory() + "/" + PosterUtils.appFolder + "/");
        // saveEditedImage builds savePath inside this folder.
        if(!file.exists()) file.mkdirs();
    }

    /**
     * Looks up the views, wires the buttons and sticker panels, then builds the tool fragments and
     * attaches the pager.
     */
    private void initViews() {
        this.editor = this;
        // get screen metrics
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int widthCanvas = metrics.widthPixels / 2;
        int heightCanvas = metrics.heightPixels / 2;

        bannerFlipper = findViewById(R.id.banner_flipper);
        bannerFlipper.setInAnimation(this, R.anim.in_bottom_to_top);
        bannerFlipper.setOutAnimation(this, R.anim.out_bottom_to_top);

        applyButton = findViewById(R.id.apply);
        applyButton.setOnClickListener(new GoraPosterEditor.ApplyClickListener());

        saveButton = findViewById(R.id.save_btn);
        saveButton.setOnClickListener(new GoraPosterEditor.SaveClickListener());

        // initialize main bitmap
        mainImage = findViewById(R.id.main_image);

        backButton = findViewById(R.id.back_btn);

                // Routes the on-screen back button through onBackPressed, so it gets the same
                // editMode dispatch as the system back key.
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        // hookup sticker panel
        stickerPanel = findViewById(R.id.sticker_panel);
        // Registers this activity as the panel's callback, which leads to onVisibilityChanged.
        stickerPanel.setCallBack(this);

        textStickerPanel = findViewById(R.id.text_sticker_panel);
        textStickerPanel.setCallBack(this);

        bottomGallery = findViewById(R.id.bottom_gallery);
        // initialize adapters
        homeFragment = BottomMenuFragment.newInstance();
        // getItem reads the fragment fields only when called, so they just have to be assigned by
        // the time the adapter is attached below.
        pagerAdapter = new EditorPagerAdapter(getSupportFragmentManager());
        stickerFragment = StickerFragment.newInstance();
        cropFragment = CropFragment.newInstance();
        textFragment = TextFragment.newInstance();
        posterStickersFragment =  PosterStickersFragment.newInstance();
        // attach adapter
        bottomGallery.setAdapter(pagerAdapter);
    }
    /**
     * Reached when storage permission is permanently denied; OK opens the app settings and Cancel
     * just closes the dialog.
     */
    public void showPermissionDialog()
    {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(R.string.attention);
            builder.setMessage(R.string.message_permissions);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openAppSettings(GoraPosterEditor.this);
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            builder.show();

    }

    /**
     * Request code 1 sends the picked image to the main-bitmap branch of onActivityResult; a plain
     * denial only logs.
     */
    public void  pickImageFromGallery() {

        String permissions[]={Manifest.permission.WRITE_EXTERNAL_STORAGE};
        askPermissions(permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
                        pickPhoto.setType("image/*");
                        startActivityForResult(pickPhoto, 1);
                    }

                    @Override
                    public void onDenied() {
                        Log.d("perm denied", "permissionDenied");
                    }

                    @Override
                    public void onForeverDenied() {
                        Log.d("for ever denied", "permissionForeverDenied");
                        showPermissionDialog();
                    }
                });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result clears the sticker flag and stops here, so nothing below runs for
        // cancelled picks or crops.
        if (resultCode != RESULT_OK) {
            // A failed crop comes back as result code 204; the next crop result belongs to the main
            // image again.
            awaitingStickerImage = false;
            if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this,"Error in loading image please try again!",Toast.LENGTH_LONG).show();
            }
            return;
        }

        switch (requestCode) {
            // Sticker flow: the flag is set before the crop starts so the later crop result goes
            // to stickerPanel, and editMode 1 makes Apply and back act on the sticker tool.
            case 3:
                try {
                    awaitingStickerImage = true;
                    Uri newResultUri = data.getData();
                    CropImage.ActivityBuilder cropper = CropImage.activity(newResultUri);
                    cropper.setGuidelines(CropImageView.Guidelines.ON);
                    cropper.start(this);
                    editMode = 1;
                    stickerPanel.setVisibility(View.VISIBLE);
                    bannerFlipper.showNext();
                    Log.e("Stickers", "Added");
                } catch (Exception ex) {
                    // Error occurred while creating the File
                    Log.e("Gallery Exception", "Error while creating temp file", ex);
                }
                break;
            // Main-image flow: the picked image replaces the bitmap as a counted edit, then the
            // crop page opens on it.
            case 1:
                try {
                    Uri newPic = data.getData();
                    if (newPic == null) {
                        Toast.makeText(this, "Error in loading image please try again!", Toast.LENGTH_LONG).show();
                    }
                    setEditBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), newPic), true);
                    bottomGallery.setCurrentItem(3);
                    cropFragment.showCropPanel();
                } catch (Exception ex) {
                    // Error occurred while creating the File
                    Log.e("Gallery Exception", "Error while creating temp file", ex);
                }
                break;
            // One crop result code serves both flows, so awaitingStickerImage is the only thing
            // telling them apart.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                Uri newResultUri = CropImage.getActivityResult(data).getUri();
                // Decodes the cropped file from the path of the result URI.
                Bitmap croppedBitmap = BitmapFactory.decodeFile(new File(newResultUri.getPath()).getPath());
                Log.i("size final", croppedBitmap.getWidth() + " " + croppedBitmap.getHeight());
                // A sticker crop returns early, clears the flag and skips super.onActivityResult.
                if (awaitingStickerImage) {
                    stickerPanel.addSticker(croppedBitmap);
                    awaitingStickerImage = false;
                    return;
                } else {
                    // Main crop: the cropped bitmap replaces the old one, and editMode, page and
                    // banner all go back to home.
                    setEditBitmap(croppedBitmap, true);
                    editMode = 0;
                    mainImage.setScaleEnabled(true);
                    bottomGallery.setCurrentItem(0);
                    bannerFlipper.showPrevious();
                }
                break;
            default:
                break;
        }
        // Unhandled codes and every handled result except a sticker crop reach the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Pops the fragment back stack first, then still dispatches on editMode. With crop open
     * (editMode 3) and one fragment stacked, one press both pops it and closes the crop panel.
     */
    @Override
    public void onBackPressed() {

        boolean poppedFragment = this.getSupportFragmentManager().getBackStackEntryCount() > 0;
        if(poppedFragment) {
            this.getSupportFragmentManager().popBackStack();
        }
        switch (editMode) {
            case 5:
                textFragment.hideTextPanel();
                break;

            case 1:
                stickerFragment.hideStickers();
                break;
            case 3:
                cropFragment.closeCropPanel();
                break;
            case 6:
                textFragment.hideTextPanel();
                break;

            // With no tool open, back closes only a popped fragment; else a saved or unedited image
            // is shared before finishing, otherwise the screen just finishes without writing.
            default:
                if (poppedFragment) break;
                if(isSaved()) finishEditing();
                else finish();
                break;
        }
    }
    /**
     * Order matters: the no-title feature goes before setContentView, and initViews must run
     * before loadInitialImage.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this stays above
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
       setContentView(R.layout.gora_poster_activity_editor);
        initAds();
        // initialize objects
        initViews();
        // load bitmap from given path
        loadInitialImage();


    }

    /**
     * Cancelling keeps the task's onPostExecute from finishing or sharing after destroy; its
     * onCancelled dismisses the dialog instead.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(saveTask != null) {
            saveTask.cancel(true);
        }
    }

    /**
     * Modes 0 and 6 have no case here, so Apply does nothing for them.
     */
    private final class ApplyClickListener
            implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (editMode) {
                case 1:
                    // A sticker that fails to apply only shows a toast; editMode stays as it was.
                    try {
                        stickerFragment.applySticker();
                    } catch (Exception ex) {
                        Toast.makeText(GoraPosterEditor.this, "Failed to apply sticker please try again", Toast.LENGTH_LONG).show();
                    }
                    break;

                case 3:
                    // For crop, Apply calls goBack on the crop fragment.
                    cropFragment.goBack();
                    break;

                case 5:
                    textFragment.applyText();
                    break;
            }
        }
    }

    /**
     * Re-checks storage permission on each tap. With no counted edits it shares the current
     * savePath and finishes; otherwise it starts a save, which shares and finishes only if it
     * succeeds.
     */
    private final class SaveClickListener
            implements View.OnClickListener {

        @Override
        public void onClick(View view) {
           String permissions[]={Manifest.permission.WRITE_EXTERNAL_STORAGE};
            askPermissions(permissions, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            if (editCount == 0) {
                                finishEditing();
                            } else {
                                saveEditedImage();
                            }
                        }

                        @Override
                        public void onDenied() {
                            Log.d("perm denied", "permissionDenied");
                        }

                        @Override
                        public void onForeverDenied() {
                            Log.d("for ever denied", "permissionForeverDenied");
                            showPermissionDialog();
                        }
                    });

        }
    }


    /**
     * True after a successful save or when nothing was edited. After loadInitialImage editCount is
     * 1 and saved is false, so this returns false until a save completes.
     */
    public boolean isSaved() {
        return saved || editCount == 0;
    }

    /**
     * Returns at once when nothing was edited. Otherwise it cancels any earlier task, names the
     * file by the current epoch milliseconds so each save gets a new path, and writes editBitmap
     * in the background.
     */
    protected void saveEditedImage() {
        if (editCount <= 0) {
            return;
        }

        if (saveTask != null) {
            saveTask.cancel(true);
        }

        savePath = Environment.getExternalStorageDirectory() + "/" + PosterUtils.appFolder + "/" + Long.toString(System.currentTimeMillis()) + ".jpg";
        System.out.println("SaveFile " + savePath);
        saveTask = new SaveImageTask();
        saveTask.execute(editBitmap);
    }

    /**
     * onPreExecute shows the dialog on the UI thread, doInBackground writes through
     * PosterImageSaver, and onPostExecute dismisses it. On success it marks saved, shares and
     * finishes; on failure it toasts and keeps the editor open.
     */
    private final class SaveImageTask
            extends AsyncTask<Bitmap, Void, Boolean> {
        private Dialog progressDialog;

        @Override
        protected Boolean doInBackground(Bitmap... params) {
            // An empty path yields false, which shows the save_error toast.
            if (TextUtils.isEmpty(savePath)) {return false;}
            Log.i("size save",params[0].getWidth()+" "+params[0].getHeight());
            return PosterImageSaver.saveBitmap(params[0], savePath);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result) {
                markSaved();
                finishEditing();
            } else {
                Toast.makeText(editor, R.string.save_error, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The helper returns an unshown dialog, so show() is called here; false keeps back
            // from dismissing it mid-save.
            progressDialog = showProgressDialog(editor, R.string.saving_image, false);
            progressDialog.show();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            progressDialog.dismiss();
        }

        @Override
        protected void onCancelled(Boolean result) {
            super.onCancelled(result);
            progressDialog.dismiss();
        }
    }

    /** pager adapter for editing tools. */
    private final class EditorPagerAdapter
            extends FragmentPagerAdapter {

        public EditorPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Pages 2, 4 and 7 have no tool and get a new BottomMenuFragment on each call.
         */
        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return homeFragment;
                case 1:
                    return stickerFragment;
                case 3:
                    return cropFragment;
                case 5:
                    return textFragment;
                case 6:
                    return posterStickersFragment;
            }
            return BottomMenuFragment.newInstance();

        }

        @Override
        public int getCount() {
            // Eight pages, 0 to 7, so every editMode value used here is a valid page index.
            return 8;
        }

    }

    public Bitmap getEditBitmap() {
        return editBitmap;
    }

    /**
     * Clears saved so isSaved stays false until the next successful write.
     */
    public void incrementEditCount() {
        editCount += 1;
        saved     = false;
    }

    public void initAds(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(PosterUtils.adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                super.onAdLoaded();
            }
        });

        loadAdRequest();

    }
    /**
     * Called after a successful save, from Save with no edits, and from back when isSaved is true.
     */
    protected void finishEditing() {
        PosterShareUtils.shareImage(GoraPosterEditor.this,savePath);
        finish();
    }
    public void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }
    public void markSaved() {
        saved = true;
    }

    /**
     * A true report hides both sticker overlays, then reuses back handling to close the open tool
     * and pop any stacked fragment.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if(isVisible){
            stickerPanel.setVisibility(View.GONE);
            textStickerPanel.setVisibility(View.GONE);
            onBackPressed();
        }
    }


    /**
     * Adds the transaction to the back stack, so the next back press pops this fragment before any
     * tool handling.
     */
    public void showFragment(Fragment fragment) {
        Log.i("Fragment","fragments");
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame1, fragment, "fragment_screen");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Request code 3 sends the picked image into the sticker crop flow of onActivityResult.
     */
    public void pickImageForCrop() {
        String permissions[]={Manifest.permission.WRITE_EXTERNAL_STORAGE};
        askPermissions(permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
                        pickPhoto.setType("image/*");
                        startActivityForResult(pickPhoto, 3);
                    }

                    @Override
                    public void onDenied() {
                        Log.d("perm denied", "permissionDenied");
                    }

                    @Override
                    public void onForeverDenied() {
                        Log.d("for ever denied", "permissionForeverDenied");
                        showPermissionDialog();
                    }
                });

    }

    /**
     * A null bitmap is ignored, and so is the bitmap already shown, so repeating a call never
     * counts twice. The change counts as an edit only when countAsEdit is true.
     */
    public void setEditBitmap(Bitmap newBit,boolean countAsEdit) {
        if (newBit == null) {
            return;
        }
          else if (editBitmap == null || editBitmap != newBit) {
                     if (countAsEdit)
                     incrementEditCount();
                    editBitmap = newBit;
                    Log.i("size newBit", newBit.getWidth() + " " + newBit.getHeight());
                    // Shows the new bitmap, and fit-to-screen drops any zoom carried over from the
                    // previous one.
                    mainImage.setImageBitmap(editBitmap);
                    mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);


             }
                }

}
