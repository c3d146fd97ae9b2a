package com.mitemex.meiyin.mycenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.a.a_2;
import com.meiyin100.meiyin.R;
import com.mitemex.d.b.d_2;
import com.mitemex.d.b.f_2;
import com.mitemex.d.b.g_2;
import com.mitemex.meiyin.async.AsyncTaskHelper;
import com.mitemex.meiyin.designer.BuyerDetailActivity;
import com.mitemex.meiyin.model.BuyerShowBean;
import com.mitemex.meiyin.util.DensityUtil;

public class BuyerShowActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	GridView buyerGrid;
	BuyerShowAdapter adapter;
	private a_2 viewFinder;

	private void initViews() {
		viewFinder.a(R.id.right).d();
		viewFinder.a(R.id.left).a(this);

		this.buyerGrid = (GridView) this.findViewById(R.id.buyer_list);
		this.buyerGrid.setOnItemClickListener(this);
		this.adapter = new BuyerShowAdapter(this);
		Intent intent = this.getIntent();
		viewFinder.a(R.id.title).a(intent.getStringExtra("extra_title"));
		boolean isMine = intent.getBooleanExtra("extra_is_my", true);
		if (isMine == true) {
			viewFinder.a(R.id.top_view).c();
			int padding = DensityUtil.dpToPx(this, 5);
			this.buyerGrid.setPadding(padding, padding, padding, padding);
		} else {
			d_2 options = new f_2()
					.a(R.drawable.meiyin_logo)
					.b(R.drawable.meiyin_logo)
					.c(R.drawable.meiyin_logo).a(true).b(true)
					.c(true).a(Bitmap.Config.RGB_565).a();

			viewFinder.a(R.id.ownerName).a(
					intent.getStringExtra("extra_name"));
			g_2.a().a(intent.getStringExtra("extra_head_url"),
					viewFinder.a(R.id.circleImage).f(),
					options);

		}
		loadBuyers(isMine ? (null)
				: String.valueOf(intent.getLongExtra("extra_uid", -1)));
	}

	private void loadBuyers(String userId) {
		AsyncTaskHelper.executeTask(new BuyerShowLoadTask(this), new String[] {});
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
		viewFinder = new a_2(this);
		this.initViews();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, BuyerDetailActivity.class);
		intent.putExtra("extra_type", 1);
		BuyerShowBean item = (BuyerShowBean) this.adapter.getItem(position);
		intent.putExtra("extra_id", item.id);
		intent.putExtra("extra_url", item.url);
		this.startActivity(intent);
	}
}
