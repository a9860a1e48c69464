/*
 * Shows a class's QR code card: school name, class name, class code and icon, with a QR image
 * generated locally from the class's qrcode string. handleBundleData reads the class from the
 * intent extras, and onCreate fills the labels and then draws the code. createImage uses ZXing to
 * encode text into a square of black and white pixels, and can blend in a centred logo scaled to a
 * fifth of the code's size. Here it is called without a logo, and the class icon is loaded into a
 * separate view instead.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.databinding.ActivityClazzTwoDemensionCodeBinding;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.utils.AxtImageUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ImageUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class ClazzTwoDemensionCodeActivity extends MainFrameActivity {
  protected ActivityClazzTwoDemensionCodeBinding binding;
  /**
   * Set from the intent's KEY_CLAZZ extra; every method here dereferences it, so the screen
   * requires that extra.
   */
  private ClazzV2	clazz;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = ActivityClazzTwoDemensionCodeBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    DisplayForAPI35Util.setActivityTopMarginForCamera(this);
    DisplayForAPI35Util.setActivityBottomMargin(this, R.id.rl_clazz_two_dimension_code);

    initView();
    // Runs after initView, and generation errors are caught inside, so the labels stay filled
    // either way.
    generateQRImage(clazz.getQrcode());
  }

  private void initView(){
    binding.tvSchoolName.setText(clazz.getSchoolName());
    binding.tvClazzName.setText(clazz.getDisplayName());
    binding.tvClazzId.setText(String.format(getString(R.string.clazz_code_colon), clazz.getCode()));
    ImageUtil.loadToImageView(clazz.getIcon(), binding.roundAvatar);
  }

  @Override
  protected void setTopTitleBar() {
    // Makes the right side of the title bar visible in addition to setting the title.
    ViewUtil.setVisible(titleRightLayout);
    setAlo7Title(R.string.clazz_qr_code);
  }

  private void generateQRImage(String content){
    try {
      // Draws a 360 by 360 pixel code with no logo; an empty qrcode yields null, which leaves the
      // image view empty.
      Bitmap bitmap = createImage(content, 360, 360, null);
      binding.ivTwoDimensionCode.setImageBitmap(bitmap);
      // The class icon is shown with rounded corners in its own view rather than blended into the
      // bitmap.
      AxtImageUtil.getRoundCornerBitMapFromUrl(clazz.getIcon(), binding.clazzAvatarInCode);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }

  /**
   * 生成带logo的二维码
   *
   * @param text
   *          需要转化成二维码的文字
   * @param width
   *          二维码宽度
   * @param height
   *          二维码高度
   * @param logo
   *          二维码中间的logo
   * @return 带logo的二维码
   */
  public static Bitmap createImage(String text, int width, int height, Bitmap logo) {
    if (TextUtils.isEmpty(text)) {
      return null;
    }
    try {
      Bitmap scaleLogo = getScaleLogo(logo, width, height);
      // Without a logo the logo rectangle has zero width and height, so every pixel takes the QR
      // module colour.
      int offsetX = width / 2;
      int offsetY = height / 2;
      int scaleWidth = 0;
      int scaleHeight = 0;
      if (scaleLogo != null) {
        scaleWidth = scaleLogo.getWidth();
        scaleHeight = scaleLogo.getHeight();
        offsetX = (width - scaleWidth) / 2;
        offsetY = (height - scaleHeight) / 2;
      }
      Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
      hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
      // High error correction lets the code still scan with part of its centre covered, and a
      // margin of 0 keeps the quiet zone out of the bitmap.
      hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
      hints.put(EncodeHintType.MARGIN, 0);
      BitMatrix bitMatrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
      int[] pixels = new int[width * height];
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          // Pixels inside the centred logo rectangle come from the logo, shifted back into logo
          // coordinates.
          if (x >= offsetX && x < offsetX + scaleWidth && y >= offsetY && y < offsetY + scaleHeight) {
            int pixel = scaleLogo.getPixel(x - offsetX, y - offsetY);
            // A pixel value of 0 is fully transparent, so transparent logo areas fall back to the
            // QR module colour instead of leaving holes.
            if (pixel == 0) {
              if (bitMatrix.get(x, y)) {
                pixel = 0xff000000;
              } else {
                pixel = 0xffffffff;
              }
            }
            pixels[y * width + x] = pixel;
          } else {
            if (bitMatrix.get(x, y)) {
              pixels[y * width + x] = 0xff000000;
            } else {
              pixels[y * width + x] = 0xffffffff;
            }
          }

        }
      }
      // ARGB_8888 keeps the logo's alpha and colours exactly as computed.
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
      return bitmap;
    } catch (WriterException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 对logo图片进行缩放
   */
  private static Bitmap getScaleLogo(Bitmap srcLogo, int qrWidth, int qrHeight) {
    if (srcLogo == null) {
      return null;
    }
    Matrix m = new Matrix();
    // Each ratio targets a fifth of the QR side, and taking the smaller one keeps the aspect
    // ratio. For a 360 by 360 code and a 200 by 100 logo, sx is 0.36 and sy is 0.72, so a scale of
    // 0.36 gives about 72 by 36, which createImage centres at offset 144, 162.
    float sx = qrWidth * 1f / 5 / srcLogo.getWidth();
    float sy = qrHeight * 1f / 5 / srcLogo.getHeight();
    float scale = Math.min(sx, sy);
    m.postScale(scale, scale);// 设置缩放比例
    return Bitmap.createBitmap(srcLogo, 0, 0, srcLogo.getWidth(), srcLogo.getHeight(), m, true);
  }

  @Override
  protected void handleBundleData() {
    // getExtras must not be null here; the class must be passed as a serializable under KEY_CLAZZ.
    clazz = (ClazzV2) getIntent().getExtras().getSerializable("KEY_CLAZZ");
  }
}
