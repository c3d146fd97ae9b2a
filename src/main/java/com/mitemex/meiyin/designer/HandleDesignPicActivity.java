/*
 * Order-confirmation screen for a design image. It shows either a remote picture loaded by URL
 * (operationType 0) or a local image placed in the DesignView. Through child activities it lets
 * the user change garment options, the delivery address and the payment type. Intent extras set
 * the starting state in onCreate, and child results return through onActivityResult under request
 * codes 1 to 3. The address fields are shared with AddressLoadCallback and AddressSubmitCallback,
 * and submission continues on the DesignPicHandler through numbered messages, with
 * setSubmitEnabled blocking repeat clicks while a request runs.
 */
package com.mitemex.meiyin.designer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.text.TextUtils;
import com.meiyin100.meiyin.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mitemex.meiyin.MainActivity;
import com.mitemex.meiyin.MeiYinApplication;
import com.mitemex.meiyin.myshoppying.PurchaseEditAddress;
import com.mitemex.meiyin.myshoppying.PurchasePayType;
import com.mitemex.meiyin.network.MeiYinApi;
import com.mitemex.meiyin.util.ImageCropper;
import com.androidquery.AQuery;

/**
 * 处理图片的Activity
 */

public class HandleDesignPicActivity extends Activity implements View.OnClickListener {

    /**
     * Reference to this activity used by the callback classes for toasts and API calls.
     */
    Activity activity = this;

    private Button leftButton;
    private Button rightButton;
    private RelativeLayout settingLayout;
    private Button submitButton;

    /**
     * Package-private so the callback and handler classes in this package can read and write it
     * directly.
     */
    DesignView designView;

    private TextView genderText;
    private TextView sizeText;
    private TextView colorText;
    private TextView countText;

    /**
     * Set by UploadResponseListener from the upload reply just before it sends message 1.
     */
    String uploadedUrl;
    String designId;

    Bitmap designBitmap;

    /**
     * Defaults for the garment options; onCreate overwrites them from intent extras and string
     * resources.
     */
    String sex = "男";
    String size = "S";
    String count = "1";
    String color = "白";

    AQuery viewHelper;

    /**
     * Delivery details. A submit goes straight ahead only when all four are non-empty; otherwise
     * the address is fetched again.
     */
    String address = null;
    String postalCode = null;
    String mobile = null;
    String receiverName = null;
    /**
     * Set from the payment-type child result; 0 when none was returned.
     */
    private int payType = 0;

    String picUrl;

    /**
     * Selects the flow: 0 loads a picture by URL and any other value loads a local image from the
     * intent data. Values 1 and 2 also hide the options section, and OrderDetailCallback checks
     * for 3.
     */
    int operationType = 0;

    /**
     * Receives the numbered messages that drive submission: this class sends 2, TokenCallback
     * sends 3 and UploadResponseListener sends 1.
     */
    Handler handler = new DesignPicHandler(this);

    /**
     * Upload token from the intent, replaced by TokenCallback when a new one arrives.
     */
    String token;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match the startActivityForResult calls in onClick: 1 for options, 2 for
        // address and 3 for payment.
        switch (requestCode) {
            case 1:
                if (RESULT_OK == resultCode) {
                    // Request 1 can only come from the options row, whose listener is set only
                    // when operationType is neither 1 nor 2, so the text views updated below have
                    // been found.
                    sex = data.getStringExtra("sex");
                    color = data.getStringExtra("color");
                    size = data.getStringExtra("size");
                    count = data.getStringExtra("count");
                    genderText.setText(sex);
                    colorText.setText(color);
                    countText.setText(count);
                    sizeText.setText(size);
                }
                break;
            case 2:
                if (RESULT_OK == resultCode) {
                    address = data.getStringExtra("con_address_add");
                    postalCode = data.getStringExtra("con_address_ptcd");
                    mobile = data.getStringExtra("con_address_m");
                    receiverName = data.getStringExtra("con_address_nm");
                    // Only the address is shown; the other three fields are kept in memory for the
                    // submit check.
                    viewHelper.id(R.id.address_preview).text(address);
                }
                break;
            case 3:
                if (RESULT_OK == resultCode) {
                    payType = data.getIntExtra("key_pay", 0);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                finish();
                // Starting an activity after finish still works, because finish only marks this
                // activity to close.
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.purchase_process_submit://提交
                // Disabled first so a second tap cannot start another submit; the callbacks
                // re-enable the button on failure or when the address is incomplete.
                setSubmitEnabled(false);
                // If any of the four fields is empty, the address is fetched again and
                // AddressSubmitCallback continues. Otherwise the lines are hidden and message 2 is sent.
                if (TextUtils.isEmpty(address) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(receiverName) || TextUtils.isEmpty(postalCode))
                    MeiYinApi.getInstance(activity).fetchAddress(activity, new AddressSubmitCallback(this));
                else {
                    designView.setShowLine(false);
                    handler.sendEmptyMessage(2);
                }
                break;
            case R.id.purchase_process_setting:
                Intent intent = new Intent(this, DesignSettingActivity.class);
                // The current options are passed so the settings screen can show them; requestType
                // is 2 here.
                intent.putExtra("requestType", 2);
                intent.putExtra("color", color);
                intent.putExtra("count", count);
                intent.putExtra("sex", sex);
                intent.putExtra("size", size);
                startActivityForResult(intent, 1);
                break;
            case R.id.purchase_process_address:
                startActivityForResult(new Intent(this, PurchaseEditAddress.class), 2);
                break;
            case R.id.purchase_process_pay:
                startActivityForResult(new Intent(this, PurchasePayType.class), 3);
                break;
        }
    }

    /**
     * The disabled state also dims the background to alpha 76 of 255, about 30%; enabling restores
     * full opacity.
     */
    final void setSubmitEnabled(boolean enable) {
        if (enable) {
            submitButton.getBackground().setAlpha(255);
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
            submitButton.getBackground().setAlpha(76);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because the framework rejects window feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_process_order);
        viewHelper = new AQuery(this);
        Intent intent = getIntent();
        operationType = intent.getIntExtra("operationType", 0);
        token = intent.getStringExtra("token");
        designId = intent.getStringExtra("dgId");
        picUrl = intent.getStringExtra("dgPic");
        // Missing or empty extras fall back to defaults: count "1", and string resources for sex
        // and size. Color always starts from the white resource.
        count = intent.getStringExtra("dgCount");
        if (TextUtils.isEmpty(count)) count = "1";
        color = getResources().getString(R.string.order_color_white);
        sex = intent.getStringExtra("dgSex");
        if (TextUtils.isEmpty(sex)) sex = getResources().getString(R.string.designer_cloth_setting_sex_male_txt);
        size = intent.getStringExtra("dgSize");
        if (TextUtils.isEmpty(size)) size = getResources().getString(R.string.designer_cloth_setting_size_s_txt);

        leftButton = (Button) findViewById(R.id.left);
        leftButton.setOnClickListener(this);
        rightButton = (Button) findViewById(R.id.right);
        rightButton.setText("取消");
        rightButton.setVisibility(View.INVISIBLE);
        rightButton.setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.title);
        textView.setText(R.string.commit_order);

        // Types 1 and 2 hide the options section and leave its text views and click listeners
        // unset.
        if (1 == operationType || 2 == operationType) {
            findViewById(R.id.purchase_process_linearLayout).setVisibility(View.GONE);
        } else {
            genderText = (TextView) findViewById(R.id.text_gender);
            genderText.setText(sex);
            sizeText = (TextView) findViewById(R.id.text_size);
            sizeText.setText(size);
            colorText = (TextView) findViewById(R.id.text_color);
            colorText.setText(color);
            countText = (TextView) findViewById(R.id.text_count);
            countText.setText(count);
            settingLayout = (RelativeLayout) findViewById(R.id.purchase_process_setting);
            settingLayout.setOnClickListener(this);
            findViewById(R.id.purchase_process_address).setOnClickListener(this);
            findViewById(R.id.purchase_process_pay).setOnClickListener(this);
        }

        submitButton = (Button) findViewById(R.id.purchase_process_submit);
        submitButton.setOnClickListener(this);
        // The disabled state set here is undone below before onCreate returns, so the button
        // starts enabled.
        submitButton.setEnabled(false);
        submitButton.getBackground().setAlpha(76);

        designView = (DesignView) findViewById(R.id.clothes_imageView);

        final ImageView view = (ImageView) findViewById(R.id.temp_cache_pic);
        submitButton.setEnabled(true);
        submitButton.getBackground().setAlpha(255);
        // Type 0 hides the DesignView and shows the picture in a plain ImageView; PicLoadListener
        // stores the loaded bitmap in designBitmap.
        if (operationType == 0) {
            designView.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(picUrl, view, MeiYinApplication.getDisplayOptions(), new PicLoadListener(this));
        } else {
            // Other types decode the image from the intent's data URI; with no URI, or when
            // decoding returns null, designBitmap stays null and a toast is shown.
            Uri localImageUri = intent.getData();
            if (localImageUri != null) designBitmap = ImageCropper.loadBitmap(this, localImageUri);
            if (designBitmap != null) {
                designView.setPic(designBitmap);
            } else {
                Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
            }
        }
        viewHelper.id(R.id.pay_preview).text(R.string.zhifubao);
        // AddressLoadCallback fills only the address, so mobile, receiver and postcode stay null
        // unless the address screen returns them, and a first submit therefore fetches the address
        // again.
        MeiYinApi.getInstance(activity).fetchAddress(activity, new AddressLoadCallback(this));
    }
}
