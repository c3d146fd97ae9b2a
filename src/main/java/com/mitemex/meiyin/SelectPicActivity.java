/*
 * Picker screen for choosing an upload type and a picture source. With requestSource 1, from
 * MainActivity's add button, it first offers the designer option, which DesignerCheckTask gates.
 * With requestSource 2 it goes straight to camera and album for a buyer show tied to an orderId. A
 * camera or album picture is cropped to crop.png unless it is for a buyer show; uploadPic then
 * fetches a token, and UploadCallbackImpl makes ShowDesignHandler open the preview.
 */
package com.mitemex.meiyin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.activity.ListOrderActivity;
import com.mitemex.meiyin.async.AsyncTaskHelper;
import com.mitemex.meiyin.helper.ResumePauseListener;
import com.mitemex.meiyin.helper.ResumePauseNotifier;
import com.mitemex.meiyin.network.MeiYinApi;
import com.mitemex.meiyin.util.FileUtils;
import com.mitemex.meiyin.util.ImageCropper;

import java.io.File;

public class SelectPicActivity extends Activity implements View.OnClickListener, ResumePauseListener {

	private LinearLayout selectLayout;
	private Button cameraButton;
	private Button albumButton;
	private Button designerButton;
	private Button buyerShowButton;
	private Button groupBuyButton;
	private ImageView cancelButton;
	Activity activity = this;
	/**
	 * Fixed target pic.png in tempDir, set in onCreate; the camera writes to it, and an album pick
	 * replaces it with the picked file's path.
	 */
	File picFile;
	Uri cropUri;
	/**
	 * 1-set as designer upload, 2-set as buyer show
	 */
	int requestSource = 1;
	/**
	 * 1 for designer upload, 2 for buyer show, 3 for the group-buy button; ShowDesignHandler
	 * forwards it to the preview.
	 */
	int operationType;
	Handler handler = new ShowDesignHandler(this);
	String token;
	String orderId;
	
	private void initViews() {
		selectLayout = (LinearLayout) findViewById(R.id.select_layout);
		designerButton = (Button) findViewById(R.id.shejitu_menu);
		designerButton.setOnClickListener(this);
		buyerShowButton = (Button) findViewById(R.id.maijiaxiu_menu);
		buyerShowButton.setOnClickListener(this);
		// Index 0 is the left compound drawable, so the layout must give this button one. Alpha
		// 0xFF (255) makes it fully opaque, the opposite of the 76 used by disableGroupButtons.
		buyerShowButton.getCompoundDrawables()[0].setAlpha(0xFF);// with transparency setting
		buyerShowButton.setTextColor(Color.argb(0xFF, 255, 255, 255));
		groupBuyButton = (Button) findViewById(R.id.tuanzhiyin_menu);
		groupBuyButton.setOnClickListener(this);
		groupBuyButton.getCompoundDrawables()[0].setAlpha(0xFF);
		groupBuyButton.setTextColor(Color.argb(0xFF, 255, 255, 255));
		cameraButton = (Button) findViewById(R.id.xiangji_menu);
		cameraButton.setOnClickListener(this);
		albumButton = (Button) findViewById(R.id.xiangce_menu);
		albumButton.setOnClickListener(this);
		cancelButton = (ImageView) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		if (requestSource == 1) {//from MainActivity add button
			designerButton.setVisibility(View.VISIBLE);
			selectLayout.setVisibility(View.GONE);
		} else if (requestSource == 2) {
			orderId = getIntent().getStringExtra("orderId");
			showBuyerShowLayout();
		}
	}
	
	private void showBuyerShowLayout() {
		designerButton.setVisibility(View.GONE);
		buyerShowButton.setVisibility(View.INVISIBLE);
		groupBuyButton.setVisibility(View.INVISIBLE);
		selectLayout.setVisibility(View.VISIBLE);
		findViewById(R.id.shejitu_line).setVisibility(View.INVISIBLE);
		findViewById(R.id.maijiaxiu_line).setVisibility(View.INVISIBLE);
		findViewById(R.id.tuanzhiyin_line).setVisibility(View.INVISIBLE);
		operationType = 2;
	}

	private void startDesignerFlow() {
		AsyncTaskHelper.executeTask(new DesignerCheckTask(this), new Void[0]);
	}

	private void takePhoto() {
		// create empty folder to store pics
		FileUtils.createDir(MeiYinApplication.tempDir);
		Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the full image to picFile instead of returning a
		// thumbnail; request code 1 routes the result in onActivityResult.
		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile));
		startActivityForResult(getImageByCamera, 1);
	}

	private void pickFromAlbum() {
		FileUtils.createDir(MeiYinApplication.tempDir);
		Intent getImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		getImage.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile));
		startActivityForResult(getImage, 2);
	}

	private void uploadPic() {
		// Only fetches a token; UploadCallbackImpl stores it on this activity and triggers
		// ShowDesignHandler.
		MeiYinApi.getInstance(this).fetchUploadToken(this, new UploadCallbackImpl(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes are 1 for camera, 2 for album, 3 for crop and 10 for an order chosen in
		// ListOrderActivity; results that are not RESULT_OK are ignored.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 2) {// pick pics from album
				Uri picUri = null;
				if (data != null) {
					picUri = data.getData();
					// Resolves the content URI to a file path so that picFile points at the picked
					// image, which ShowDesignHandler sends for buyer shows.
					String picPath = FileUtils.getPath(this, picUri);
					Log.d("SelectPicActivity", "pick patch: " + picPath);
					picFile = new File(picPath);
				}
				if (picUri == null) {
					picUri = Uri.fromFile(picFile);
				} 
				// Buyer shows skip cropping and upload straight away; other flows crop into
				// cropUri, and the crop result comes back with request code 3.
				if (requestSource == 2) {
					uploadPic();
				} else {
					ImageCropper.crop(this, picUri, cropUri, 3);
				}
			} else if (requestCode == 1) {// take photo
				Uri picUri = Uri.fromFile(picFile);
				if (requestSource == 2) {
					uploadPic();
				} else {
					ImageCropper.crop(this, picUri, cropUri, 3);
				}
			} else if (requestCode == 3) {// crop
				uploadPic();
			} else if (requestCode == 10) {
				// Stores the chosen order; switching requestSource to 2 makes later camera or
				// album results skip cropping.
				orderId = data.getStringExtra("orderId");
				showBuyerShowLayout();
				requestSource = 2;
			}
		}
	}

	

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shejitu_menu:
			operationType = 1;
			startDesignerFlow();
			break;
		case R.id.xiangji_menu:
			takePhoto();
			break;
		case R.id.xiangce_menu:
			pickFromAlbum();
			break;
		case R.id.maijiaxiu_menu:
			operationType = 2;
			Intent intent = new Intent(activity, ListOrderActivity.class);
			// The extra marks the order list as a buyer-show selection, and the chosen order
			// returns with request code 10.
			intent.putExtra("extra_is_buyer_show", true);
			startActivityForResult(intent, 10);
			break;
		case R.id.tuanzhiyin_menu:
			disableGroupButtons();
			operationType = 3;
			break;
		case R.id.btn_cancel:
			finish();
			break;
		default:
			finish();		
		}
	}

	/**
	 * Hides the designer option, shows the camera/album row, and disables both mode buttons,
	 * dimming them to alpha 76 of 255, about 30%.
	 */
	private void disableGroupButtons() {
		designerButton.setVisibility(View.GONE);
		selectLayout.setVisibility(View.VISIBLE);
		buyerShowButton.setEnabled(false);
		buyerShowButton.getCompoundDrawables()[0].setAlpha(76); // 0-255
		buyerShowButton.setTextColor(Color.argb(76, 255, 255, 255));
		groupBuyButton.setEnabled(false);
		groupBuyButton.getCompoundDrawables()[0].setAlpha(76);
		groupBuyButton.setTextColor(Color.argb(76, 255, 255, 255));
	}

	@Override
	public void onResumeNotified() {
	}

	@Override
	public void onPauseNotified() {
		// Closes the picker whenever ResumePauseNotifier reports a pause; onDestroy removes it
		// from the notifier again.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buyer_show_select_to_upload);
		requestSource = getIntent().getIntExtra("requestSource", 1);
		FileUtils.createDir(MeiYinApplication.tempDir);
		// Both paths are fixed, so each run overwrites the previous temp pictures.
		picFile = new File(MeiYinApplication.tempDir + "pic.png");
		cropUri = Uri.fromFile(new File(MeiYinApplication.tempDir + "crop.png"));
		ResumePauseNotifier.getInstance().addListener(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ResumePauseNotifier.getInstance().removeListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no child view consumes, such as one outside the menu, closes the picker.
		finish();
		return super.onTouchEvent(event);
	}
}
