/*
 * Shows a full-screen, swipeable gallery of images supplied by the launching intent, and lets the
 * user save the shown bitmap to the public Pictures folder or, in the UNPUBLISH mode, delete it
 * from the class record. onCreate reads the record, the path list and the control type, then
 * builds the pager, whose pages each inflate their own zoomable view and load their image with
 * Glide. Two shared buttons act on the current page through a fresh mClick that carries that
 * page's bitmap, so mCurrentPosition decides which page they act on. Closing the screen always
 * returns the resource list as the result, and posts an event once something has been deleted.
 */
package com.alvivel.axt.lib.image;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.io.IOUtil;
import com.alvivel.android.utils.strings.Validator;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.teacher.model.ClazzRecordV2;
import com.alvivel.axt.teacher.model.IResource;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.view.InterceptPressLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tbruyelle.rxpermissions2.RxPermissions;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class ImageViewActivity extends MainFrameActivity implements ViewPager.OnPageChangeListener, View.OnLongClickListener {

	/**
	 * Values 16 to 19 are compared against the KEY_CONTROL_TYPE extra in showOperation and
	 * savePicture; any other value gets the default layout, where the right button is gone.
	 */
	public static final int HISTORY_PIC = 19;
	/**
	 * Boolean extra that defaults to true; false makes the like count and the right button
	 * invisible, keeping their layout space.
	 */
	public static final String KEY_NEED_SAVE = "KEY_NEED_SAVE";

	/**
	 * KEY_CUURENT_POSITION is the start page index (default 0); KEY_IMAGE_RESOURCES is read when
	 * the photo list is absent or empty and is also sent back in the result.
	 */
	public static final String KEY_CUURENT_POSITION = "KEY_CUURENT_POSITION";
	public static final String KEY_CONTROL_TYPE = "KEY_CONTROL_TYPE";
	public static final String KEY_PHOTOLIST = "KEY_PHOTOLIST";
	public static final String KEY_IMAGE_RESOURCES = "KEY_IMAGE_RESOURCES";

	@BindView(R.id.intercept_press_layout)
	protected InterceptPressLayout interceptPressLayout;

	@BindView(R.id.top_layout)
	protected LinearLayout topLayout;

	@BindView(R.id.bottom_layout)
	protected LinearLayout bottomLayout;

	@BindView(R.id.pic_original_layout)
	protected LinearLayout picOriginalLayout;

	@BindView(R.id.back)
	protected ImageView back;

	@BindView(R.id.pic_original_check)
	protected CheckBox picOriginalCheck;

	@BindView(R.id.pic_original_text)
	protected TextView picOriginalText;

	@BindView(R.id.select_img)
	protected ImageButtonWithAnim selectImg;

	@BindView(R.id.position_of_pic_in_bottom)
	protected TextView positionOfPicInBottom;

	@BindView(R.id.chosen_pic_num)
	protected TextView chosenPicNum;

	@BindView(R.id.pic_send)
	protected TextView picSend;

	@BindView(R.id.image_view_pager)
	protected ViewPager image_view_pager;

	@BindView(R.id.save_btn)
	protected Button leftOpertionBtn;

	@BindView(R.id.operation2_btn)
	protected Button rightOperationBtn;
	@BindView(R.id.picture_postion)
	protected TextView picturePostion;

	@BindView(R.id.picture_zan_count)
	TextView zanCount;

	private ImageViewAdapter mPagerAdapter;

	/**
	 * A single instance is reused; postDelPohotoPaths sets its statusCode to 1 before each post.
	 */
	private final Delete_image_response response = new Delete_image_response();

	/**
	 * Backs the pager's page count and order; deletePicture removes the same index from this list
	 * and from imageResources.
	 */
	protected List<String> imagePaths = new ArrayList<>();
	/**
	 * Index of the page the shared buttons act on; onPageSelected updates it only after it has
	 * rebound the buttons.
	 */
	protected int mCurrentPosition;
	private ClazzRecordV2 currentClazzRecord;

	protected int type;
	/**
	 * Set by any confirmed delete; finish then posts the delete event.
	 */
	private boolean isDelete = false;
	private List<IResource> imageResources = new ArrayList<>();
	public static final int PUBLISH = 17;
	public static final int UNPUBLISH = 16;
	public static final int SAVE_AND_HIDE_DELETE = 18;
	/**
	 * Resolved once, when the class is loaded, and never refreshed.
	 */
	private static final String PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
			.getAbsolutePath();

	@SuppressWarnings("ConstantConditions")
	@SuppressLint("InflateParams")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this precedes
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		ViewUtil.setGone(titleLayout);
		ViewUtil.setGone(titleLine);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_image_view);
		// Binding has to follow setContentView, or the bound views would not exist yet.
		ButterKnife.bind(this);
		// getExtras() is dereferenced directly, so the launcher must pass extras; the paths and
		// type are read before initView because the adapter and button layout use them.
		getClazzRecord();
		setImagePaths();
		type = getIntent().getExtras().getInt(KEY_CONTROL_TYPE);
		mCurrentPosition = getIntent().getExtras().getInt(KEY_CUURENT_POSITION, 0);

		initView();
	}

	protected void setImagePaths() {
		imagePaths = getIntent().getStringArrayListExtra(KEY_PHOTOLIST);
		imageResources = (List<IResource>) getIntent().getExtras().getSerializable(KEY_IMAGE_RESOURCES);
		// A non-empty KEY_PHOTOLIST takes precedence; resources are only converted when it is null
		// or empty, and null resources are skipped.
		if (imagePaths == null || imagePaths.isEmpty()) {
			imagePaths = new LinkedList<>();
			if (CollectionUtil.isNotEmpty(imageResources)) {
				for (IResource resource : imageResources) {
					if (resource == null) {
						continue;
					}
					String path = Validator.isEmpty(resource.getLocalPath())
							? !Validator.isEmpty(resource.getOriginUrl()) ? resource.getOriginUrl()
									: resource.getPic120x120Url()
							: resource.getLocalPath();
					imagePaths.add(path);
				}
			}
		}
	}

	private void initView() {
		// Stays invisible until a bitmap arrives in loadImage.
		leftOpertionBtn.setVisibility(View.INVISIBLE);
		image_view_pager.setOffscreenPageLimit(0);
		boolean needSave = getIntent().getBooleanExtra(KEY_NEED_SAVE, true);
		if (!needSave) {
			ViewUtil.setInVisible(zanCount);
			ViewUtil.setInVisible(rightOperationBtn);
		}
		initPageView();

	}

	protected void getClazzRecord() {
		if (currentClazzRecord == null) {
			// Read only while no record is held; deletePicture depends on this record.
			currentClazzRecord = (ClazzRecordV2) getIntent().getExtras().getSerializable("KEY_CLAZZ_RECORD");
		}
	}

	private void initPageView() {
		mPagerAdapter = new ImageViewAdapter();
		image_view_pager.setAdapter(mPagerAdapter);
		// The label is set before the jump because the pager starts on page 0.
		setPicturePosition(mCurrentPosition);
		// The listener is registered before setCurrentItem, so a jump to a non-zero start index
		// can reach onPageSelected.
		image_view_pager.setOnPageChangeListener(this);
		image_view_pager.setCurrentItem(mCurrentPosition);
	}

	/**
	 * Restores the save icon and re-enables the given button; position is ignored.
	 */
	private void showSaveBtn(View View, int position) {
		View.setBackgroundResource(R.drawable.icon_save);
		View.setEnabled(true);
	}

	protected View getView(final int position) {
		Log.i("getView", position + "");
		// A fresh view with no parent is inflated for every page; instantiateItem adds it to the
		// pager.
		View view = LayoutInflater.from(this).inflate(R.layout.activity_image_view_item, null);
		loadItem(position, view);
		return view;
	}

	protected void loadItem(int position, View view) {
		final ImageViewTouch mImageView = (ImageViewTouch) view.findViewById(R.id.imageView);
		ImageView bigPlayBtn = (ImageView) view.findViewById(R.id.big_play_btn);
		// The zoom view is given the pager so that it can work with the pager's swiping.
		mImageView.setViewPager(image_view_pager);
		mImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		mImageView.setAdjustViewBounds(true);
		// A single tap goes to clickPicEvent, which finishes here and can be overridden.
		mImageView.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {
			@Override
			public void onSingleTapConfirmed() {
				clickPicEvent();
			}
		});
		mImageView.setOnLongClickListener(this);
		// Refreshes the layout for the current page rather than this one, since neighbouring pages
		// are built too.
		showOperation(mCurrentPosition);
		loadImage(position, getPath(position), mImageView, bigPlayBtn);
	}

	protected void clickPicEvent() {
		finish();
	}

	/**
	 * Loads into a SimpleTarget rather than straight into the view, so the decoded bitmap is also
	 * available for saving.
	 */
	public void loadImage(final int position, String path, final ImageView mImageView, ImageView bigPlayBtn) {
		Glide.with(this).asBitmap().load(path)
				.apply(new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL)
						.error(R.drawable.lib_loading_error))
				.into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
						mImageView.setImageBitmap(resource);
						// In SAVE_AND_HIDE_DELETE the left button stays gone; in all other types
						// it appears once any page's image arrives.
						if (SAVE_AND_HIDE_DELETE != type) {
							leftOpertionBtn.setVisibility(View.VISIBLE);
						}
						// The shared buttons get a new listener carrying this bitmap when the
						// current page's image finishes loading, or when a loaded page is selected.
						mImageView.setTag(R.id.imageView, resource);
						if (position == mCurrentPosition) {
							mClick click = new mClick(resource, imagePaths.get(position), position);
							leftOpertionBtn.setOnClickListener(click);
							rightOperationBtn.setOnClickListener(click);
						}
					}
				});
	}

	public String getPath(int position) {
		return imagePaths.get(position);
	}

	/**
	 * With an empty path list only the default layout is shown and the position label is left as
	 * it was.
	 */
	public void showOperation(int position) {
		if (imagePaths.size() >= 1) {
			switch (type) {
			case UNPUBLISH:
				showUnpublish();
				break;
			case PUBLISH:
				showPublishType();
				break;
			case SAVE_AND_HIDE_DELETE:
				showSaveAndHideDelete();
				break;
			case HISTORY_PIC:
				displayHistoryOperation();
				break;
			default:
				displayDefalutOperation();
			}
			setPicturePosition(position);

		} else {
			displayDefalutOperation();
		}
	}

	private void displayDefalutOperation() {

		// The default layout is the history layout plus a right button that is gone.
		displayHistoryOperation();
		rightOperationBtn.setVisibility(View.GONE);
	}

	private void displayHistoryOperation() {
		picturePostion.setVisibility(View.VISIBLE);
		zanCount.setVisibility(View.GONE);
	}

	protected void setPicturePosition(int position) {
		// Shown one-based: position 0 of 5 paths passes 1 and 5 into the image_view_size format.
		String s = String.format(getString(R.string.image_view_size), position + 1, imagePaths.size());
		picturePostion.setText(s);
	}

	void showPublishType() {
		saveEnable();
		zanCount.setVisibility(View.VISIBLE);
	}

	@SuppressLint("NewApi")
	void showUnpublish() {
		// In this mode the left button deletes and the right one saves, matching mClick's save_btn
		// branch.
		leftOpertionBtn.setBackgroundResource(R.drawable.icon_delete);
		rightOperationBtn.setBackgroundResource(R.drawable.icon_save);
		leftOpertionBtn.setVisibility(View.VISIBLE);
		zanCount.setVisibility(View.GONE);
	}

	private void showSaveAndHideDelete() {
		saveEnable();
		leftOpertionBtn.setVisibility(View.GONE);
		zanCount.setVisibility(View.GONE);
	}

	private void savePicture(final Bitmap bitmap) {
		// Saving needs WRITE_EXTERNAL_STORAGE; the bitmap is written only in the granted callback,
		// and a denial shows a toast.
		RxPermissions rxPermissions = new RxPermissions(this);
		rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
			if (granted) {
				// These three types write the file and then re-enable a save button (the left one
				// for PUBLISH, the right one otherwise) when imageResources is non-null; every
				// other type greys out the right button after writing.
				if (type == UNPUBLISH || type == PUBLISH || type == SAVE_AND_HIDE_DELETE) {
					saveToSDCard(bitmap);
					if (imageResources != null && type == PUBLISH) {
						showSaveBtn(leftOpertionBtn, mCurrentPosition);
					} else if (imageResources != null && (type == UNPUBLISH || type == SAVE_AND_HIDE_DELETE)) {
						showSaveBtn(rightOperationBtn, mCurrentPosition);
					}
				} else {
					saveToSDCard(bitmap);
					saveDisable();
				}
			} else {
				DialogUtil.showToast(getString(R.string.permission_not_granted));
			}
		});
	}

	@SuppressLint("NewApi")
	protected void saveEnable() {
		rightOperationBtn.setBackgroundResource(R.drawable.icon_save);
		rightOperationBtn.setEnabled(true);
	}

	@SuppressLint("NewApi")
	protected void saveDisable() {
		rightOperationBtn.setBackgroundResource(R.drawable.icon_save_gray);
		rightOperationBtn.setEnabled(false);
	}

	/**
	 * Captures the bitmap at creation, so each page change or load makes a new instance that both
	 * buttons share.
	 */
	class mClick implements View.OnClickListener {
		private String URL;
		private Bitmap bitmap;
		private int position;

		public mClick(Bitmap bitmap, String URL, int position) {
			this.bitmap = bitmap;
			this.URL = URL;
			this.position = position;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public String getURL() {
			return URL;
		}

		public void setURL(String URL) {
			this.URL = URL;
		}

		@Override
		public void onClick(View view) {
			// The handler is chosen by view id: the right button always saves, and the left one
			// deletes in UNPUBLISH and saves in every other type.
			switch (view.getId()) {
			case R.id.operation2_btn:
				savePicture(bitmap);
				break;
			case R.id.save_btn:
				if (type == UNPUBLISH)
					deletePicture();
				else
					savePicture(bitmap);
				break;
			}
		}

	}

	private void saveToSDCard(Bitmap photo) {
		// Starts as the error message and is replaced only when the write succeeds.
		String st = getString(R.string.error_message_save_error);
		String targetPath = PATH;
		if (!IOUtil.makedirs(targetPath)) {
			DialogUtil.showToast(getString(R.string.image_view_create_failed));
			return;
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Compressed in memory as JPEG at quality 100, then written in one call.
		photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		byte[] data = baos.toByteArray();
		// Timestamp plus a random UUID keeps repeated saves of the same image from sharing a file
		// name.
		File targetFile = new File(targetPath + File.separator + AxtDateTimeUtils.getNowWithTimeStr()
				+ UUID.randomUUID().toString() + ".jpeg");

		if (IOUtil.writeToFile(targetFile, data)) {
			st = getString(R.string.saved_succ);
			DialogUtil.showToast(st);
			// The media-scan broadcast lets gallery apps list the new file.
			this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.parse("file://" + targetFile.getAbsolutePath())));
		} else {
			DialogUtil.showToast(st);
		}
	}

	private void deletePicture() {
		// The positive slot is labelled cancel and does nothing; the negative slot, labelled
		// confirm, performs the delete.
		AlertDialog.Builder builder = new AlertDialog.Builder(ImageViewActivity.this, AlertDialog.THEME_HOLO_LIGHT);
		builder.setMessage(getResources().getString(R.string.confirm_delete_image_notice))
				.setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()

				{
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setNegativeButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener()

				{
					public void onClick(DialogInterface dialog, int which) {
						// Set first so that the event is posted even if the last photo is removed
						// and finish follows.
						isDelete = true;
						if (imagePaths.get(mCurrentPosition).startsWith("http"))
						{
							// The resource at the current index is taken out of the list and
							// handed to the record.
							currentClazzRecord.deletePhoto(imageResources.remove(mCurrentPosition));
						} else {
							currentClazzRecord.deletePhoto(imageResources.remove(mCurrentPosition));
						}
						String photoPath = imagePaths.get(mCurrentPosition);
						imagePaths.remove(mCurrentPosition);
						// Because getItemPosition returns POSITION_NONE, this rebuilds every page,
						// so later pages show their shifted paths.
						mPagerAdapter.notifyDataSetChanged();
						// The screen closes once the record, not the path list, has no photos
						// left.
						if ((currentClazzRecord.getPhotoResources().size()) == 0) {
							finish();
						}
					}
				});
		builder.create().show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (type == UNPUBLISH && mCurrentPosition == 0) {

		}
	}

	private void postDelPohotoPaths() {
		// Posts only after at least one confirmed delete.
		if (isDelete) {
			response.statusCode = 1;
			CommonApplication.getEventBus().post(response);
		}
	}

	@Override
	public void finish() {
		postDelPohotoPaths();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable(KEY_IMAGE_RESOURCES, (Serializable) imageResources);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		super.finish();
	}

	/**
	 * Closes without setting a result or posting the delete event.
	 */
	public void justFinish() {
		super.finish();
	}

	protected class ImageViewAdapter extends PagerAdapter {
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			if (view != null)
				((ViewPager) container).removeView(view);
		}

		@Override
		public int getCount() {
			return imagePaths.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = getView(position);
			// The tag holds the page index so that onPageSelected can find the page again with
			// findViewWithTag.
			view.setTag(position);
			container.addView(view, 0);
			return view;
		}

		@Override
		public boolean isViewFromObject(View v, Object object) {
			return v.equals(object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Forces every page to be destroyed and rebuilt on notifyDataSetChanged, which
			// deletion relies on.
			return PagerAdapter.POSITION_NONE;
		}
	}

	@Override
	public void onPageSelected(final int position) {
		Log.i("onPageSelected", position + "");
		// The page may not be built yet; in that case loadImage binds the buttons when its image
		// arrives.
		View page = image_view_pager.findViewWithTag(position);
		final ImageViewTouch mImageView = page == null ? null : (ImageViewTouch) page.findViewById(R.id.imageView);
		if (mImageView != null) {
			Bitmap bitmap = (Bitmap) mImageView.getTag(R.id.imageView);
			// A missing tag means the image is still loading, and the old listener stays until it
			// arrives.
			if (bitmap != null) {
				mClick click = new mClick(bitmap, imagePaths.get(position), position);
				leftOpertionBtn.setOnClickListener(click);
				rightOperationBtn.setOnClickListener(click);
			}
			// The selected page's zoom is reset to fit-to-screen one second later.
			mImageView.postDelayed(new Runnable() {
				@Override
				public void run() {
					mImageView.resetDisplay();
				}
			}, 1000);
		}
		showOperation(position);
		// The right button gets its save icon back and is re-enabled on every page change in these
		// modes.
		if (imageResources != null && (type == UNPUBLISH || type == SAVE_AND_HIDE_DELETE)) {
			showSaveBtn(rightOperationBtn, position);
		}
		// Updated last, so loads that finish after this point compare against the new page.
		mCurrentPosition = position;
		setCheckByChange();
	}

	/**
	 * Empty hook that runs after each page change, left for subclasses.
	 */
	protected void setCheckByChange() {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public boolean onLongClick(View v) {
		// Returning false leaves the long press unconsumed.
		return false;
	}
}
