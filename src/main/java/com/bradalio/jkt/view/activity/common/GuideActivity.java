/*
 * Shows a three-page image walkthrough and, when the last page is tapped, asks for phone-state and
 * storage permissions before opening the login screen. onCreate binds the pager and indicator,
 * then initData builds the list of image resource ids and passes it to initView. initView creates
 * the adapter, sizes and styles the dot indicator and attaches it to the pager. The tap listener
 * compares the page position with the list size, and reqPermission starts LoginActivity from the
 * permission callback's onFinish.
 */
package com.bradalio.jkt.view.activity.common;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.CirclePageIndicator;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.view.activity.user.LoginActivity;
import com.bradalio.jkt.view.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class GuideActivity extends BaseActivity {
	ViewPager vpGuide;
	CirclePageIndicator vpInidcator;

	/**
	 * Image resource ids, one per page; the size of this list drives both the dot count and the
	 * last-page check.
	 */
	private ArrayList<Integer> bitmaps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		vpGuide = findViewById(R.id.vp_guide);
		vpInidcator = findViewById(R.id.vp_inidcator);
		initData();
	}

	private void initView(final ArrayList<Integer> bitmaps) {
		GuidePagerAdapter adapter = new GuidePagerAdapter(bitmaps);
		vpGuide.setAdapter(adapter);
		// The dot count equals the page count, which is 3 with the images added in initData.
		vpInidcator.setListSize(bitmaps.size());
		// Sizes are converted from dp to pixels so the dots keep the same physical size across
		// screen densities.
		vpInidcator.setmDotRadius(MyUtils.dp2px(this, 4));//圆点半径
		vpInidcator.setmDotGap(MyUtils.dp2px(this, 10));//圆点间隙
		vpInidcator.setmNormalColor(Color.parseColor("#B3B3B3"));//圆点背景色
		vpInidcator.setmSelectedColor(Color.parseColor("#CE394C"));//圆点选中色

		vpInidcator.setPadding(MyUtils.dp2px(this, 5), MyUtils.dp2px(this, 5), MyUtils.dp2px(this, 5), MyUtils.dp2px(this, 5));
		vpInidcator.setViewPager(vpGuide);
		adapter.setOnItemClickListener(new GuidePagerAdapter.OnItemClickListener() {
			@Override
			public void onClick(View view, int pos) {
				// Only a tap on the final page moves on; with three images that is position 2
				// (size 3 minus 1). Taps on earlier pages do nothing, so the user has to swipe
				// forward.
				if (pos == bitmaps.size() - 1)
					reqPermission();
			}

			@Override
			public void onLongClick(View view, int pos) {

			}
		});
		vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int pos) {

			}

			@Override
			public void onPageScrollStateChanged(int pos) {

			}
		});
	}

	private void reqPermission() {
		List<PermissionItem> permissonItems = new ArrayList<>();
		permissonItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "手机状态", me.weyye.hipermission.R.drawable.permission_ic_phone));
		permissonItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "存储空间", R.drawable.permission_ic_file));
		// Builds one prompt for both items with a custom title, message, tint and style, and
		// checks all the permissions together.
		HiPermission.create(getBaseContext()).title("权限提醒").permissions(permissonItems).filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))
				.msg("为了您正常使用,请允许以下权限!").style(R.style.PermissionBlueStyle).checkMutiPermission(new PermissionCallback() {
			@Override
			public void onClose() {

			}

			@Override
			public void onFinish() {
				// Login opens only from onFinish, and this activity is not finished here.
				Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
				startActivity(intent);
			}

			@Override
			public void onDeny(String permission, int position) {

			}

			@Override
			public void onGuarantee(String permission, int position) {

			}
		});
	}

	/**
	 * Fixed page order is guide1, guide2, guide3; adding an image here also adds a dot and moves
	 * the last-page trigger.
	 */
	private void initData() {
		bitmaps = new ArrayList<>();
		bitmaps.add(R.mipmap.guide1);
		bitmaps.add(R.mipmap.guide2);
		bitmaps.add(R.mipmap.guide3);
		initView(bitmaps);
	}
}
