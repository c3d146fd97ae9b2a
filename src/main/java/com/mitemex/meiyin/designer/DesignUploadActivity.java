/*
 * Collects a design title and two cropped pictures, a pattern and an effect picture, for upload.
 * Tapping either picture area stores which one in picType and offers album or camera. Either
 * result is passed to ImageCropper, which writes crop.png, and the crop result triggers
 * fetchUploadToken. Request codes tie the steps together in onActivityResult: 1 camera, 2 album, 3
 * crop. The commit button starts disabled, and enableCommitIfReady enables it once designTitle,
 * effectPicUrl and originalPicUrl are all set. Commit then sends them with uploadDesign.
 */
package com.mitemex.meiyin.designer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.MeiYinApplication;
import com.mitemex.meiyin.util.FileUtils;
import com.mitemex.meiyin.util.ImageCropper;
import com.mitemex.meiyin.network.MeiYinApi;
import android.text.TextUtils;

import java.io.File;

public class DesignUploadActivity extends Activity implements View.OnClickListener
{
	private Button leftButton, commitButton;
	
	EditText titleEdit;
	
	TextView titleNumView;
	
	ImageView originalPicView, effectPicView;
	
	private Uri captureUri;
	
	Uri cropUri;
	
	String designTitle, effectPicUrl;
	
	// 是哪个区域的图片被修改
	int picType;

	final Activity self = this;
	
	String uploadToken, originalPicUrl;
	

	Handler uiHandler = new UploadHandler(this);
	
	final void takePhoto()
	{
		// The temp directory is created again before each capture, since the camera writes
		// straight into captureUri.
		FileUtils.createDir(MeiYinApplication.tempDir);
		
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera saves the full image to captureUri, and the result intent
		// may carry no data. That is why request 1 crops from captureUri.
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
		
		startActivityForResult(openCameraIntent, 1);
	}
	
	private void showPicSourceDialog(final String title)
	{
		// The negative button opens the album and the positive button the camera.
		new AlertDialog.Builder(this).setTitle(title).setNegativeButton("相册", new PickPhotoListener(this)).setPositiveButton("拍照", new TakePhotoListener(this)).show();
	}
	
	final void pickPhoto()
	{
		FileUtils.createDir(MeiYinApplication.tempDir);
		
		Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		openAlbumIntent.putExtra("output", captureUri);
		startActivityForResult(openAlbumIntent, 2);
	}
	
	/**
	 * Enables commit only when both picture URLs and the title are non-empty; when one is missing
	 * it disables it again at alpha 76, as onCreate sets it up.
	 */
	final void enableCommitIfReady()
	{
		if (!TextUtils.isEmpty(designTitle) && !TextUtils.isEmpty(effectPicUrl) && !TextUtils.isEmpty(originalPicUrl))
		{
			commitButton.setEnabled(true);
			commitButton.getBackground().setAlpha(255);
		}
		else
		{
			commitButton.setEnabled(false);
			commitButton.getBackground().setAlpha(76);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data)
	{
		// A cancelled step stops the chain, so a cancelled crop fetches no token.
		if (resultCode != RESULT_OK)
		{
			return;
		}
		if (requestCode == 2) // 相册
		{
			// The album normally returns the chosen picture's Uri in data. When none comes back,
			// captureUri is cropped instead.
			Uri clip = null;
			if (data != null)
			{
				clip = data.getData();
			}
			ImageCropper.crop(this, (clip == null) ? captureUri : clip, cropUri, 3);
		}
		else if (requestCode == 1) // 拍照
		{
			ImageCropper.crop(this, captureUri, cropUri, 3);
		}
		else if (requestCode == 3) // 裁剪后获取上传凭证
		{
			MeiYinApi api = MeiYinApi.getInstance(this);
			api.fetchUploadToken(this, new UploadTokenCallback(this));
		}
		
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.effect_pic_layout: // 作品效果图
			{
				picType = 2;
				showPicSourceDialog("上传作品效果图");
				break;
			}
			case R.id.pic_layout: // 图案
			{
				picType = 1;
				showPicSourceDialog("上传图案");
				break;
			}
			case R.id.designer_commit: // 提交
			{
				MeiYinApi api = MeiYinApi.getInstance(self);
				api.uploadDesign("1", originalPicUrl, effectPicUrl, designTitle, self, new UploadCommitCallback(this));
				break;
			}
			
			case R.id.left:
			{
				finish();
				break;
			}
			
			default:
			{
				break;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_design_upload_area);
		
		FileUtils.createDir(MeiYinApplication.tempDir);
		// tempDir is joined to the file names with no separator added. Every capture, pick and
		// crop reuses these two fixed files, so each new picture overwrites the last.
		captureUri = Uri.fromFile(new File(MeiYinApplication.tempDir + "pic.png"));
		cropUri = Uri.fromFile(new File(MeiYinApplication.tempDir + "crop.png"));
		
		String titleNumFormat = getResources().getString(R.string.upload_title_num);
		
		findViewById(R.id.pic_layout).setOnClickListener(this);
		findViewById(R.id.effect_pic_layout).setOnClickListener(this);
		
		leftButton = (Button) findViewById(R.id.left);
		leftButton.setOnClickListener(this);
		findViewById(R.id.right).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.title)).setText("上传区");
		titleEdit = (EditText) findViewById(R.id.upload_title);
		
		TextLimitWatcher textWatcher = new TextLimitWatcher(this, titleNumFormat);
		titleEdit.addTextChangedListener(textWatcher);
		titleNumView = (TextView) findViewById(R.id.upload_title_num);
		// The counter starts at 0 using the same format string that TextLimitWatcher receives.
		titleNumView.setText(String.format(titleNumFormat, Integer.valueOf(0)));
		originalPicView = (ImageView) findViewById(R.id.originalPic);
		effectPicView = (ImageView) findViewById(R.id.effectPic);
		commitButton = (Button) findViewById(R.id.designer_commit);
		commitButton.setOnClickListener(this);
		// Starts disabled at alpha 76 of 255, about 30%. enableCommitIfReady restores 255 when ready.
		commitButton.setEnabled(false);
		commitButton.getBackground().setAlpha(76);
	}
}
