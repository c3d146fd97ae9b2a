/*
 * Shows one item's picture, owner and comment list, and lets the user post a comment or, for
 * designs, start an order. onCreate reads the type, id and picture URL from the intent, attaches a
 * header view above the comment ListView, starts DesignLoadTask or BuyerShowLoadTask for the item
 * info and then calls loadData for the comments. The loaders and comment callbacks are each given
 * this activity, so they share adapter, headerHolder and handler. reloadData repeats the comment
 * fetch with other callbacks. showUser and showPic fill the owner and picture views.
 */
package com.mitemex.meiyin.designer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meiyin100.meiyin.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mitemex.meiyin.MeiYinApplication;
import com.mitemex.meiyin.async.AsyncTaskHelper;
import com.mitemex.meiyin.util.LayoutUtil;
import com.mitemex.meiyin.model.UserBean;
import com.mitemex.meiyin.network.MeiYinApi;
import com.androidquery.AQuery;

/**
 * Item detail screen with a comment list. "extra_type" 0 loads design comments and shows the order
 * button; 1 loads buyer show comments, hides ordering and uses the designer layout.
 */
public class BuyerDetailActivity extends Activity implements View.OnClickListener
{
	BuyerDetailAdapter adapter;
	
	private final int initialMode = 1;
	
	final Context hostContext = this;
	
	Handler handler = new BuyerDetailHandler(this);
	
	private Button backButton;
	
	/**
	 * Decimal text of the "extra_id" long. It is "-1" when the extra is absent, and the order
	 * button parses it back to a long.
	 */
	String itemId;
	
	int type;
	
	AQuery headerHolder;
	
	boolean loaded = false;
	
	/**
	 * Fetches comments for the current type. A type other than 0 or 1 fetches nothing.
	 */
	private void loadData()
	{
		if (type == 0)
		{
			MeiYinApi api = MeiYinApi.getInstance(this);
			api.fetchDesignComments(itemId, this, new CommentListReloader(this));
		}
		else if (type == 1)
		{
			MeiYinApi api = MeiYinApi.getInstance(this);
			api.fetchBuyerShowComments(itemId, this, new CommentListSyncer(this));
		}
	}
	
	/**
	 * Loads the avatar through the shared ImageLoader with the app's display options, then sets
	 * the owner's name.
	 */
	void showUser(final UserBean user)
	{
		if (user == null) {
			return; // an item without an owner shows none
		}
		CircleImageView image = (CircleImageView) findViewById(R.id.circleImage);
		ImageLoader.getInstance().displayImage(user.headPicUrl, image, MeiYinApplication.getDisplayOptions());
		
		TextView name = (TextView) findViewById(R.id.ownerName);
		name.setText(user.name);
	}
	
	void showPic(String url)
	{
		ImageView imgView = headerHolder.id(R.id.pic).getImageView();
		ImageLoader.getInstance().displayImage(url, imgView, MeiYinApplication.getDisplayOptions());
	}
	
	private void loadDesignInfo()
	{
		DesignLoadTask designTask = new DesignLoadTask(this);
		AsyncTaskHelper.executeTask(designTask, new Void[0]);
	}
	
	private void loadBuyerShowInfo()
	{
		BuyerShowLoadTask buyerTask = new BuyerShowLoadTask(this);
		AsyncTaskHelper.executeTask(buyerTask, new Void[0]);
	}
	
	private void showDiscussDialog()
	{
		View layout = LayoutInflater.from(this).inflate(R.layout.common_mydialog, null);
		AQuery dialogHolder = new AQuery(layout);
		final AlertDialog dialog = new AlertDialog.Builder(BuyerDetailActivity.this).create();
		
		// The dialog is shown before its window content is replaced, because AlertDialog installs
		// its own layout when first shown and would overwrite a view set earlier.
		dialog.show();
		dialog.getWindow().setContentView(layout);
		// AlertDialog sets this flag when its own content has no text field, which keeps the soft
		// keyboard from opening for the custom EditText. Clearing it lets the keyboard show.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		
		final int editLimit = getResources().getInteger(R.integer.comment_len);
		
		dialogHolder.id(R.id.content_size).getTextView().setHint(String.valueOf(editLimit));
		
		dialogHolder.id(R.id.editText1).getEditText().addTextChangedListener(new DiscussTextWatcher(this, dialogHolder, editLimit));
		
		dialogHolder.id(R.id.cancel).clicked(new DismissDialogListener(this, dialog));
		dialogHolder.id(R.id.submit).clicked(new SubmitCommentClickListener(this, dialogHolder, dialog));
	}
	
	/**
	 * Same fetch as loadData, but with CommentListUpdater or CommentListRefresher as the callback
	 * and hostContext, which is this activity, for the API instance.
	 */
	final void reloadData()
	{
		if (type == 0)
		{
			MeiYinApi api = MeiYinApi.getInstance(hostContext);
			api.fetchDesignComments(itemId, this, new CommentListUpdater(this));
		}
		else if (type == 1)
		{
			MeiYinApi api = MeiYinApi.getInstance(hostContext);
			api.fetchBuyerShowComments(itemId, this, new CommentListRefresher(this));
		}
	}
	
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.left:
			{
				finish();
				break;
			}
			
			case R.id.discussButton: // 发表评论
			{
				showDiscussDialog();
				break;
			}
			
			case R.id.commit_order_btn: // 下订单
			{
				Intent clothIntent = new Intent(BuyerDetailActivity.this, DesignSettingActivity.class);
				// itemId was built from a long in onCreate, so this parse succeeds. With no
				// "extra_id" it yields -1.
				long id = Long.parseLong(itemId);
				clothIntent.putExtra("dgId", Long.valueOf(id));
				clothIntent.putExtra("requestType", 1);
				startActivity(clothIntent);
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
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buyer_details);
		
		LayoutInflater mInflater = LayoutInflater.from(this);
		View view = mInflater.inflate(R.layout.detail_header_view, null);
		headerHolder = new AQuery(view);
		
		Intent intent = getIntent();
		type = intent.getIntExtra("extra_type", 0);
		itemId = String.valueOf(intent.getLongExtra("extra_id", -1));
		
		backButton = (Button) findViewById(R.id.left);
		backButton.setOnClickListener(this);
		
		ListView comments = (ListView) findViewById(R.id.discuss);
		// The header is added before setAdapter, which older Android versions require for
		// addHeaderView.
		comments.addHeaderView(view);
		headerHolder.id(R.id.discussButton).clicked(this);
		
		TextView orderButton = (TextView) findViewById(R.id.commit_order_btn);
		
		adapter = new BuyerDetailAdapter(this);
		comments.setAdapter(adapter);
		showPic(intent.getStringExtra("extra_url"));
		
		if (type == 1)
		{
			// INVISIBLE keeps the button's space in the layout, while the header's buy section is
			// removed entirely with gone.
			orderButton.setVisibility(View.INVISIBLE);
			headerHolder.id(R.id.buyDetail_layout).gone();
			loadBuyerShowInfo();
		}
		else
		{
			orderButton.setOnClickListener(this);
			loadDesignInfo();
		}
		
		loadData();
		
		LayoutUtil.addLayoutListener(comments, new PaddingAdjuster(this, comments));
	}
}
