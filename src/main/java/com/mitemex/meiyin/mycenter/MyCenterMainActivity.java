/*
 * The user's personal center: it shows the avatar and name cached in the "con_data" preferences,
 * asks the server for fresh member data, and routes taps to the address, message, cart, order,
 * buyer-show, design and earnings screens and to two web pages. Changing the avatar takes several
 * steps: a dialog hands off to gallery or camera listeners, their results reach handleImageResult,
 * which passes a Uri to cropImage, and the crop result is decoded into headBitmap before an upload
 * token is requested with ImageUploadCallback. imageUri is the state shared by these steps and is
 * overwritten at each one. onCreate builds headOptions before initViews, which uses them.
 */
package com.mitemex.meiyin.mycenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meiyin100.meiyin.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mitemex.meiyin.activity.DocumentActivity;
import com.mitemex.meiyin.activity.ListOrderActivity;
import com.mitemex.meiyin.common.MyExit;
import com.mitemex.meiyin.myshoppying.MyShaoppingCartActivity;
import com.mitemex.meiyin.network.MeiYinApi;
import com.mitemex.meiyin.util.ImageUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class MyCenterMainActivity extends Activity implements View.OnClickListener {

	CircleImageView headImage;

	private ImageView messageIcon;
	private ImageView editIcon;
	private Button leftButton;
	private RelativeLayout designerLayout;
	private RelativeLayout buyerShowLayout;
	private RelativeLayout addressLayout;
	private RelativeLayout orderNopaidLayout;
	private RelativeLayout orderPaidLayout;
	private RelativeLayout earningsLayout;
	private Button logoutButton;
	Activity activity = this;
	DisplayImageOptions headOptions;

	/**
	 * First holds the picked or saved source image, then is replaced in cropImage by the
	 * MediaStore entry the crop writes to, which the request-3 result decodes.
	 */
	Uri imageUri;
	String uploadToken;
	/**
	 * Set from the cropped image when the crop returns; it can be null if decoding failed.
	 */
	Bitmap headBitmap;
	String imageName;
	Handler handler = new UploadHandler(this);

	/**
	 * Only request code 2 reads the returned data; for any other code the Uri already held in
	 * imageUri is cropped unchanged.
	 */
	private void handleImageResult(int requestCode, Intent data) {
		if (requestCode == 2) {
			if (data == null) {
				Toast.makeText(MyCenterMainActivity.this, "选择图片文件出错",
						Toast.LENGTH_LONG).show();
				return;
			} else {
				imageUri = data.getData();
				try {
					// Decodes the picked image and writes it to a file so the crop gets a file
					// Uri; if either step throws, the error is logged and imageUri keeps the
					// gallery Uri.
					imageUri = Uri.fromFile(ImageUtils.saveToFile(MediaStore.Images.Media
							.getBitmap(getContentResolver(), imageUri)));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Covers a gallery result that carried no Uri.
				if (imageUri == null) {
					Toast.makeText(MyCenterMainActivity.this, "选择图片文件出错",
							Toast.LENGTH_LONG).show();
					return;
				}
			}
		}
		this.cropImage(imageUri);
	}

	private void openDocument(String url, String title) {
		Intent intent = new Intent(this, DocumentActivity.class);
		intent.putExtra("extra_url", url);
		intent.putExtra("extra_title", title);
		this.startActivity(intent);
	}

	/**
	 * Returns null when the stream cannot be opened or read, and BitmapFactory.decodeStream also
	 * yields null for data it cannot decode.
	 */
	private Bitmap decodeUri(Uri selectedImage) {

		Bitmap bitmap;

		try {
			InputStream in = getContentResolver().openInputStream(selectedImage);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {

			e.printStackTrace();
			bitmap = null;
		}

		return bitmap;

	}

	private void initViews() {
		headImage = (CircleImageView) this.findViewById(R.id.circleImage);
		headImage.setOnClickListener(this);
		// The cached disk avatar is shown at once. The cached network avatar and account name go,
		// with the preferences, to CenterUserInfoCallback for the server refresh started below.
		SharedPreferences sp = this.getSharedPreferences("con_data", Context.MODE_PRIVATE);
		String headPic = sp.getString("headpic_net", null);
		String headPic_disk = sp.getString("headpic_disk", null);
		String name = sp.getString("account", null);
		// Without a saved disk path the avatar keeps the image from the layout until the callback
		// acts.
		if (headPic_disk != null) {
			ImageLoader.getInstance().displayImage(headPic_disk, headImage, headOptions);
		}
		if (name != null)
			((TextView) findViewById(R.id.userName)).setText(name);
		MeiYinApi.getInstance(this).fetchMember(this,
				new CenterUserInfoCallback(this, sp, headPic, name));
		// 我的
		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText(this.getResources().getString(R.string.my));

		Button rightButton = (Button) this.findViewById(R.id.right);
		rightButton.setVisibility(View.INVISIBLE);
		leftButton = (Button) this.findViewById(R.id.left);
		leftButton.setOnClickListener(this);

		editIcon = (ImageView) this.findViewById(R.id.bianji);
		editIcon.setOnClickListener(this);
		
		messageIcon = (ImageView) this.findViewById(R.id.message);
		messageIcon.setOnClickListener(this);

		designerLayout = (RelativeLayout) this.findViewById(R.id.designer);
		designerLayout.setOnClickListener(this);

		buyerShowLayout = (RelativeLayout) this.findViewById(R.id.buyerShow);
		buyerShowLayout.setOnClickListener(this);

		addressLayout = (RelativeLayout) this.findViewById(R.id.address);
		addressLayout.setOnClickListener(this);

		orderNopaidLayout = (RelativeLayout) this
				.findViewById(R.id.order_nopaid);
		orderNopaidLayout.setOnClickListener(this);

		orderPaidLayout = (RelativeLayout) this.findViewById(R.id.order_paid);
		orderPaidLayout.setOnClickListener(this);

		earningsLayout = (RelativeLayout) this.findViewById(R.id.earnings);
		earningsLayout.setOnClickListener(this);

		findViewById(R.id.truing_rel).setOnClickListener(this);
		findViewById(R.id.contact_me_rel).setOnClickListener(this);

		logoutButton = (Button) this.findViewById(R.id.logoutButton);
		logoutButton.setOnClickListener(this);
	}

	/**
	 * 展示用户头像选择对话框
	 */
	private void showHeadPicDialog() {
		// The gallery and camera listeners each get this activity so their results come back
		// through onActivityResult.
		new AlertDialog.Builder(this)
				.setTitle("上传头像")
				.setNegativeButton("相册", new GalleryClickListener(this))
				.setPositiveButton("拍照", new CameraClickListener(this)).show();
	}

	public void showLogoutDialog() {
		// The confirm and cancel actions are handled by LogoutClickListener and
		// CancelClickListener, both holding this activity.
		new AlertDialog.Builder(this).setTitle(R.string.notice)
				.setMessage(R.string.config_exit)
				.setPositiveButton(R.string.config, new LogoutClickListener(this))
				.setNegativeButton(R.string.cancel, new CancelClickListener(this))
				.show();
	}

	/**
	 * 图片裁剪
	 */
	public void cropImage(Uri uri) {
		// Requests a square crop (aspect 1:1) scaled to 100×100 pixels, written to a file instead
		// of returned inside the result intent.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		intent.putExtra("return-data", false);
		ContentValues values = new ContentValues();

		// Inserting an empty row gives the crop a MediaStore Uri to write into; this replaces the
		// source Uri, and request 3 reads it back.
		imageUri = getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

		startActivityForResult(intent, 3);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 1 and 2 both go to handleImageResult and code 3 is the crop started by cropImage;
		// results other than RESULT_OK are ignored.
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				handleImageResult(requestCode, data);
			}

		} else if (requestCode == 1) {

			if (resultCode == RESULT_OK) {
				handleImageResult(requestCode, data);
			}
		} else if (requestCode == 3) {

			if (resultCode == RESULT_OK) {
				if (imageUri == null) {
					Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_SHORT).show();
				} else {
					// Decoding happens before the token request, so the image is in memory when
					// ImageUploadCallback runs; it may be null.
					headBitmap = decodeUri(imageUri);
					MeiYinApi.getInstance(this).fetchUploadToken(this,
							new ImageUploadCallback(this));
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.left:
			this.finish();
			break;
		case R.id.circleImage:
			// 头像弹出选择框
			this.showHeadPicDialog();
			break;
		case R.id.address:
			// 跳转至收货地址
			intent = new Intent(this, MyAddressMainActivity.class);
			this.startActivity(intent);
			break;
		case R.id.message:
			// 跳转至我的消息
			intent = new Intent(this, MyNewsMainActivity.class);
			this.startActivity(intent);
			break;
		case R.id.bianji:
			// 编辑
			this.startActivity(new Intent(this, UserConfigMainActivity.class));
			this.finish();
			break;
		case R.id.logoutButton:
			this.showLogoutDialog();
			break;
		case R.id.order_nopaid:
			// 跳转至购物车
			intent = new Intent(this, MyShaoppingCartActivity.class);
			this.startActivity(intent);
			break;
		case R.id.order_paid:
			// 跳转至我的订单
			intent = new Intent(this, ListOrderActivity.class);
			this.startActivity(intent);
			break;
		case R.id.buyerShow:
			// 跳转至买手秀
			intent = new Intent(this, BuyerShowActivity.class);
			// Both "my" lists get "extra_is_my" true and a title, so they hide the owner header
			// and load the current user's entries.
			intent.putExtra("extra_is_my", true);
			intent.putExtra("extra_title", this.getString(R.string.mybuyer));
			this.startActivity(intent);
			break;
		case R.id.designer:
			// 跳转至我的设计
			intent = new Intent(this, DesignerActivity.class);
			intent.putExtra("extra_is_my", true);
			intent.putExtra("extra_title", this.getString(R.string.mydesigner));
			this.startActivity(intent);
			break;
		case R.id.earnings:
			// 跳转至我的收益
			intent = new Intent(this, MyEarningsMainActivity.class);
			this.startActivity(intent);
			break;
		case R.id.truing_rel:
			// Appending the current time in milliseconds makes each open request a different URL.
			this.openDocument("http://www.shop.example/app/resources/designer.html?time="
					+ System.currentTimeMillis(), getString(R.string.truing));
			break;
		case R.id.contact_me_rel:
			this.openDocument("http://www.shop.example/app/resources/contact.html?time="
					+ System.currentTimeMillis(), getString(R.string.contact_me));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycenter_main);
		// Adds this screen to the shared MyExit.activities list.
		MyExit.activities.add(this);
		// Must be built before initViews, which displays the cached avatar with these options;
		// until then the field is null.
		headOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.meiyin)
		.showImageForEmptyUri(R.drawable.meiyin)
		.showImageOnFail(R.drawable.meiyin).cacheInMemory(true).cacheOnDisk(true)
		.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		this.initViews();
	}
}
