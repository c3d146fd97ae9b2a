/*
 * Lets the user choose sex, size and count for a design order, then either adds it to the shopping
 * cart or hands the choices back to the caller. onCreate seeds sex, size, color and count from the
 * starting intent's extras, falling back to resource defaults, and checks the matching radio
 * buttons. onCheckedChanged keeps sex and size in step with later taps, and the plus and minus
 * buttons change the count shown in a TextSwitcher. The right button acts on "requestType": 1
 * calls createShoppingCart with the "dgId" extra, 2 returns the values as result extras, and any
 * other value does nothing.
 */
package com.mitemex.meiyin.designer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.network.MeiYinApi;

public class DesignSettingActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
	private Button leftButton, rightButton;
	
	/** 一些跟性别、服饰大小、颜色、设计图数量的配置 */
	private RadioGroup sexGroup;
	
	private RadioButton maleButton, femaleButton;
	
	private RadioGroup sizeGroup;
	
	/** 设置设计图数量的布局和相应的按钮与文本显示 */
	private TextSwitcher countSwitcher;
	
	private Intent requestIntent;
	
	Activity self = this;
	
	private ViewSwitcher.ViewFactory viewFactory = new CountTextViewFactory(this);
	
	private ImageView addButton, minusButton;
	
	/**
	 * These initial values are replaced in onCreate by intent extras or resource strings.
	 */
	private String sex = "男";
	
	private String size = "S";
	
	private int count = 1;
	
	private String color = "白";
	
	private int requestType;
	
	// 选性别与尺码
	@Override
	public void onCheckedChanged(final RadioGroup group, final int checkedId)
	{
		switch (checkedId)
		{
			case R.id.designer_cloth_setting_sex_male_area:
			{
				sex = getResources().getString(R.string.designer_cloth_setting_sex_male_txt);
				break;
			}
			
			case R.id.designer_cloth_setting_sex_female_area:
			{
				sex = getResources().getString(R.string.designer_cloth_setting_sex_female_txt);
				break;
			}
			
			case R.id.designer_cloth_setting_size_s:
			{
				size = getResources().getString(R.string.order_size_s);
				break;
			}
			
			case R.id.designer_cloth_setting_size_m:
			{
				size = getResources().getString(R.string.order_size_m);
				break;
			}
			
			case R.id.designer_cloth_setting_size_l:
			{
				size = getResources().getString(R.string.order_size_l);
				break;
			}
			
			case R.id.designer_cloth_setting_size_xl:
			{
				size = getResources().getString(R.string.order_size_xl);
				break;
			}
			
			default:
			{
				break;
			}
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
			
			case R.id.right:
			{
				switch (requestType)
				{
					case 1:
					{
						// Defaults to 0 when the starting intent carried no "dgId".
						// BuyerDetailActivity sends it as a long.
						long designId = requestIntent.getLongExtra("dgId", 0);
						MeiYinApi api = MeiYinApi.getInstance(this);
						// Count and design id go to the API as decimal strings.
						api.createShoppingCart(sex, size, color, String.valueOf(count), String.valueOf(designId), this, new AddToCartCallback(this));
						break;
					}
					
					
					case 2:
					{
						// The extras are written into the intent that started this screen, so its
						// existing extras, such as "requestType", return to the caller along with
						// the choices.
						requestIntent.putExtra("color", color);
						requestIntent.putExtra("size", size);
						requestIntent.putExtra("sex", sex);
						requestIntent.putExtra("count", String.valueOf(count));
						setResult(RESULT_OK, requestIntent);
						finish();
						break;					
					}
					
					default:
					{
						break;
					}
				}
				break;
			}
			
			case R.id.designer_cloth_setting_minus:
			{
				// Count never drops below 1. From 3 a tap gives 2; from 1 it goes to 0 and is
				// reset to 1.
				count = count - 1;
				
				if (count <= 1)
				{
					count = 1;
				}
				countSwitcher.setText(String.valueOf(count));
				break;
			}
			
			case R.id.designer_cloth_setting_add:
			{
				// No upper bound is applied here.
				count = count + 1;
				countSwitcher.setText(String.valueOf(count));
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
		setContentView(R.layout.activity_designer_cloth_setting);
	
		requestIntent = getIntent();
		requestType = requestIntent.getIntExtra("requestType", 0);
		
		String countText = requestIntent.getStringExtra("count");
		String colorText = requestIntent.getStringExtra("color");
		String sexText = requestIntent.getStringExtra("sex");
		String sizeText = requestIntent.getStringExtra("size");
		
		// The "count" extra must be decimal text, or Integer.valueOf throws NumberFormatException.
		// A missing extra gives 1.
		count = countText != null ? Integer.valueOf(countText) : 1;
		
		color = colorText != null ? colorText : getResources().getString(R.string.order_color_white);
		
		sex = sexText != null ? sexText : getResources().getString(R.string.designer_cloth_setting_sex_male_txt);
		
		size = sizeText != null ? sizeText : getResources().getString(R.string.designer_cloth_setting_size_s_txt);
		
		leftButton = (Button) findViewById(R.id.left);
		leftButton.setOnClickListener(this);
		
		rightButton = (Button) findViewById(R.id.right);
		rightButton.setOnClickListener(this);
		
		findViewById(R.id.title).setVisibility(View.INVISIBLE);
		
		sexGroup = (RadioGroup) findViewById(R.id.designer_cloth_setting_male_area);
		// The listener is set before check, so check can call onCheckedChanged, which rewrites sex
		// from the resource text of the checked button.
		sexGroup.setOnCheckedChangeListener(this);
		if (sex.equals(getResources().getString(R.string.designer_cloth_setting_sex_male_txt)))
		{
			sexGroup.check(R.id.designer_cloth_setting_sex_male_area);
		}
		else
		{
			sexGroup.check(R.id.designer_cloth_setting_sex_female_area);
		}
		
		maleButton = (RadioButton) findViewById(R.id.designer_cloth_setting_sex_male_area);
		femaleButton = (RadioButton) findViewById(R.id.designer_cloth_setting_sex_female_area);
		if ("男".equals(sex))
		{
			maleButton.setChecked(true);
			femaleButton.setChecked(false);
		}
		else
		{
			maleButton.setChecked(false);
			femaleButton.setChecked(true);
		}
		
		sizeGroup = (RadioGroup) findViewById(R.id.designer_cloth_setting_size_area_group);
		sizeGroup.setOnCheckedChangeListener(this);
		
		// A size matching none of the four resource strings leaves the group's check unchanged.
		if (size.equals(getResources().getString(R.string.order_size_s)))
		{
			sizeGroup.check(R.id.designer_cloth_setting_size_s);
		}
		else if (size.equals(getResources().getString(R.string.order_size_m)))
		{
			sizeGroup.check(R.id.designer_cloth_setting_size_m);
		}
		else if (size.equals(getResources().getString(R.string.order_size_l)))
		{
			sizeGroup.check(R.id.designer_cloth_setting_size_l);
		}
		else if (size.equals(getResources().getString(R.string.order_size_xl)))
		{
			sizeGroup.check(R.id.designer_cloth_setting_size_xl);
		}
		
		RadioButton sButton = (RadioButton) findViewById(R.id.designer_cloth_setting_size_s);
		RadioButton mButton = (RadioButton) findViewById(R.id.designer_cloth_setting_size_m);
		RadioButton lButton = (RadioButton) findViewById(R.id.designer_cloth_setting_size_l);
		RadioButton xlButton = (RadioButton) findViewById(R.id.designer_cloth_setting_size_xl);
		
		if ("S".equals(size))
		{
			sButton.setChecked(true);
			mButton.setChecked(false);
			lButton.setChecked(false);
			xlButton.setChecked(false);
		}
		else if ("M".equals(size))
		{
			sButton.setChecked(false);
			mButton.setChecked(true);
			lButton.setChecked(false);
			xlButton.setChecked(false);
		}
		else if ("L".equals(size))
		{
			sButton.setChecked(false);
			mButton.setChecked(false);
			lButton.setChecked(true);
			xlButton.setChecked(false);
		}
		else if ("XL".equals(size))
		{
			sButton.setChecked(false);
			mButton.setChecked(false);
			lButton.setChecked(false);
			xlButton.setChecked(true);
		}
		
		addButton = (ImageView) findViewById(R.id.designer_cloth_setting_add);
		addButton.setOnClickListener(this);
		
		minusButton = (ImageView) findViewById(R.id.designer_cloth_setting_minus);
		minusButton.setOnClickListener(this);
		
		countSwitcher = (TextSwitcher) findViewById(R.id.designer_cloth_setting_count);
		// The factory must be set before setText, since TextSwitcher builds its two child
		// TextViews from it.
		countSwitcher.setFactory(viewFactory);
		
		// This first setText runs before the fade animations are attached, so the starting count
		// appears without animation. setCurrentText below sets the same value on the current view,
		// again without animating.
		countSwitcher.setText(count + "");
		
		Animation in = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		Animation out = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
		countSwitcher.setInAnimation(in);
		countSwitcher.setOutAnimation(out);
		countSwitcher.setCurrentText(String.valueOf(count));
	}
}
