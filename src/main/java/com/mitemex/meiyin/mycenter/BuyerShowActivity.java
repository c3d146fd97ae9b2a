/*
 * Shows a grid of buyer-show entries, either the signed-in user's own or those of another user
 * named by the launching intent. onCreate inflates the layout and builds the AQuery helper, then
 * initViews reads the intent extras, shapes the header and starts a BuyerShowLoadTask bound to
 * this activity through AsyncTaskHelper. Tapping a grid cell reads that entry from the adapter and
 * opens BuyerDetailActivity with type 1, the entry's id and its content.
 */
package com.mitemex.meiyin.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.androidquery.AQuery;
import com.meiyin100.meiyin.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mitemex.meiyin.async.AsyncTaskHelper;
import com.mitemex.meiyin.designer.BuyerDetailActivity;
import com.mitemex.meiyin.model.BuyerShowBean;
import com.mitemex.meiyin.util.DensityUtil;

public class BuyerShowActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	GridView buyerGrid;
	BuyerShowAdapter adapter;
	private AQuery viewFinder;

	private void initViews() {
		viewFinder.id(R.id.right).invisible();
		viewFinder.id(R.id.left).clicked(this);

		this.buyerGrid = (GridView) this.findViewById(R.id.buyer_list);
		this.buyerGrid.setOnItemClickListener(this);
		this.adapter = new BuyerShowAdapter(this);
		Intent intent = this.getIntent();
		viewFinder.id(R.id.title).text(intent.getStringExtra("extra_title"));
		// Defaults to true, so an intent without "extra_is_my" is treated as the user's own list
		// and the owner header is hidden.
		boolean isMine = intent.getBooleanExtra("extra_is_my", true);
		if (isMine == true) {
			viewFinder.id(R.id.top_view).gone();
			// 5 dp in pixels, e.g. 10 px at a screen density of 2.0, applied on all four sides
			// once the header is gone.
			int padding = DensityUtil.dpToPx(this, 5);
			this.buyerGrid.setPadding(padding, padding, padding, padding);
		} else {
			// Another user's header shows their name and avatar; the logo image stands in while
			// loading, for an empty URL and on failure, and results are cached in memory and on
			// disk.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.meiyin_logo)
					.showImageForEmptyUri(R.drawable.meiyin_logo)
					.showImageOnFail(R.drawable.meiyin_logo).cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

			viewFinder.id(R.id.ownerName).text(
					intent.getStringExtra("extra_name"));
			ImageLoader.getInstance().displayImage(intent.getStringExtra("extra_head_url"),
					viewFinder.id(R.id.circleImage).getImageView(),
					options);

		}
		// The own list passes a null user id to the task; another user's list passes "extra_uid"
		// as text, which becomes "-1" when that extra is absent.
		loadBuyerShows(isMine ? (null)
				: String.valueOf(intent.getLongExtra("extra_uid", -1)));
	}

	private void loadBuyerShows(String userId) {
		AsyncTaskHelper.executeTask(new BuyerShowLoadTask(this), new String[] { userId });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.left:
			this.finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 去除默认标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_mybuyer_main);
		// viewFinder has to exist before initViews, which uses it for every header lookup.
		viewFinder = new AQuery(this);
		this.initViews();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, BuyerDetailActivity.class);
		intent.putExtra("extra_type", 1);
		// The cast relies on the adapter holding BuyerShowBean entries at each grid position.
		BuyerShowBean item = (BuyerShowBean) this.adapter.getItem(position);
		intent.putExtra("extra_id", item.id);
		intent.putExtra("extra_url", item.content);
		this.startActivity(intent);
	}
}
