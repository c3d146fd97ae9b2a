/*
 * Preview screen that shows a picked image and uploads it. onCreate reads operationType, token,
 * design id and order id from the intent, sets the title by type and displays the image from the
 * intent's data URI. Pressing the commit button uploads the file at that URI's path with the
 * token, and DesignPicUploadCallback and DesignPicProgressListener receive the progress dialog
 * shown meanwhile. ShowPicHandler reads operationType, imagePath and orderId when it gets message
 * 1. The activity registers with ResumePauseNotifier in onCreate, removes itself in onDestroy and
 * finishes whenever a pause is notified.
 */
package com.mitemex.meiyin.designer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.helper.ResumePauseListener;
import com.mitemex.meiyin.helper.ResumePauseNotifier;
import com.mitemex.meiyin.util.ImageCropper;
import com.uploader.client.storage.UploadManager;
import com.uploader.client.storage.UploadOptions;

import java.io.File;

/**
 * 显示设计图
 */

public class ShowDesignPicActivity extends Activity implements View.OnClickListener, ResumePauseListener {

    private Button leftButton;
    private Button rightButton;

    private ImageView clothesImage;
    private TextView titleView;

    Activity activity = this;

    /**
     * Package-private so ShowPicHandler and the upload callbacks can read these fields.
     */
    String designId;
    int operationType = 0;
    /**
     * Message 1 on this handler starts the server call that matches operationType.
     */
    Handler handler = new ShowPicHandler(this);
    String orderId;
    private Button commitButton;
    Uri picUri;
    String imagePath;
    private String token;

    @Override
    public void onPauseNotified() {
        // Closes this preview when another screen, such as the order detail opener, broadcasts a
        // pause.
        finish();
    }

    @Override
    public void onResumeNotified() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.commit_pic_btn:
                // Without a URI there is nothing to upload, so only a toast is shown and no dialog
                // opens.
                if (picUri == null) {
                    Toast.makeText(this, "请重新上传图片", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The same dialog goes to both callbacks, so they can update and dismiss it.
                ProgressDialog progressDialog = ProgressDialog.show(this, "上传图片", "正在上传图片，请稍后", true);
                UploadManager uploader = new UploadManager();
                // The URI's path is used as a file system path for the upload.
                String path = picUri.getPath();
                Log.d("ShowDesignPicActivity", path);
                uploader.upload(new File(path), null, token, new DesignPicUploadCallback(this, progressDialog),
                        new UploadOptions(null, null, false, new DesignPicProgressListener(this, progressDialog), null));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);
        final Intent intent = getIntent();
        operationType = intent.getIntExtra("operationType", 0);
        token = intent.getStringExtra("token");
        designId = intent.getStringExtra("dgId");
        orderId = intent.getStringExtra("orderId");
        titleView = (TextView) findViewById(R.id.title);
        // Types 1 and 3 get one title and type 2 another; other values keep the layout's title.
        switch (operationType) {
            case 1:
                titleView.setText("设计图");
                break;
            case 2:
                titleView.setText("买家秀");
                break;
            case 3:
                titleView.setText("设计图");
                break;
        }
        leftButton = (Button) findViewById(R.id.left);
        leftButton.setOnClickListener(this);
        rightButton = (Button) findViewById(R.id.right);
        rightButton.setVisibility(View.INVISIBLE);
        commitButton = (Button) findViewById(R.id.commit_pic_btn);
        commitButton.setOnClickListener(this);
        clothesImage = (ImageView) findViewById(R.id.complete_clothes_imageView);
        // The image is decoded here only for display; the upload later reads the file again from
        // its path.
        picUri = intent.getData();
        if (picUri != null) {
            clothesImage.setImageBitmap(ImageCropper.loadBitmap(this, picUri));
        } else {
            Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
        }

        // Paired with removeListener in onDestroy, so the notifier does not keep a finished
        // activity.
        ResumePauseNotifier.getInstance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ResumePauseNotifier.getInstance().removeListener(this);
    }
}
