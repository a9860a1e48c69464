/*
 * Runs the membership purchase screen: an image pager with dot indicators, three plan prices
 * loaded from the server, and Alipay checkout. onCreate builds the pager and asks ChargeHelper for
 * prices; the reply comes back through the GET_CHARGE_PRIZE event and fills the three price
 * labels. Clicking a plan builds an Order from the current student's passport id and a month
 * count. AlipayOrderHelper answers with a signed order or an error event, and a signed order is
 * handed to AlipayPayment. On the pay-success event the student's child info is queried again, and
 * its reply closes the screen with RESULT_OK. currentStudent, read from the intent, must be set
 * before any plan is clicked.
 */
package com.alvivel.axt.activity.parent.payment;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.android.lib.util.UnitUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.base.adapter.SimplePagerAdapter;
import com.alvivel.axt.model.Order;
import com.alvivel.axt.model.PriceInfo;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.payment.alipay.AlipayPayment;
import com.alvivel.axt.service.retrofitservice.helper.AlipayOrderHelper;
import com.alvivel.axt.service.retrofitservice.helper.ChargeHelper;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ParentHelper;
import com.alvivel.axt.view.viewpager.FitHeightViewPager;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class MemberPaymentActivity extends MainFrameActivity {
    public static final String GET_STUDENT_SUCC = "GET_STUDENT_SUCC";
    public static final String GET_SIGNED_ORDER_SUCC = "GET_SIGNED_ORDER_SUCC";
    public static final String GET_SIGNED_ORDER_FAILED = "GET_SIGNED_ORDER_FAILED";
    public static final String GET_CHARGE_PRIZE = "GET_CHARGE_PRIZE";

    /**
     * Month counts sent in each Order, one per plan row.
     */
    private static final int HALF_YEAR_MONTHS = 6;
    private static final int ONE_YEAR_MONTHS = 12;
    private static final int TWO_YEAR_MONTHS = 24;

    /**
     * Static, so every instance shares it; onCreate rebuilds it before initViewPager adds dots
     * with it.
     */
    private static LinearLayout.LayoutParams navigationDotLayoutParam;
    /**
     * Read from the intent in handleBundleData; the pay handlers and alipaySuccess read its
     * passport id.
     */
    protected Student currentStudent;

    @InjectView(R.id.view_pager)
    FitHeightViewPager viewPager;

    @InjectView(R.id.dots_layout)
    LinearLayout dotsLayout;

    @InjectView(R.id.half_year_payment)
    LinearLayout halfYearPayment;

    @InjectView(R.id.half_year_price)
    TextView halfYearPriceText;

    @InjectView(R.id.one_year_payment)
    LinearLayout oneYearPayment;

    @InjectView(R.id.one_year_price)
    TextView oneYearPriceText;

    @InjectView(R.id.two_years_payment)
    LinearLayout twoYearsPayment;

    @InjectView(R.id.two_years_price)
    TextView twoYearsPriceText;

    /**
     * Kept in the same order, so the dot at index i marks pager page i.
     */
    private List<View> dots = new ArrayList<View>();
    private List<View> contentViews = new ArrayList<View>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_member_payment);

        // Each dot is 5dp square, with 3dp on the left and right and 10dp above and below.
        navigationDotLayoutParam = new LinearLayout.LayoutParams(
                UnitUtil.dip2px(5), UnitUtil.dip2px(5));
        navigationDotLayoutParam.setMargins(UnitUtil.dip2px(3), UnitUtil.dip2px(10),
                UnitUtil.dip2px(3), UnitUtil.dip2px(10));

        initViewPager();

        // Called after the pager is built; the price labels fill in later, when the event arrives.
        syncChargePrize();
    }

    @Override
    protected void handleBundleData() {
        // Takes the Student model passed in through the intent.
        currentStudent = getModelFromIntent(Student.class);
    }

    @Override
    protected void setTopTitleBar() {
        lib_title_layout.setBackgroundColor(getColorByResId(R.color.bg_color_gray));
        makeLeftButtonToIconButton(R.drawable.close_button);
        lib_title_left_icon.setBackgroundColor(getColorByResId(R.color.transparence));
    }


    private void initViewPager() {
        LayoutInflater inflater = LayoutInflater.from(this);

        // Three ad images give three pages and three dots.
        List<Integer> images = Lists.newArrayList(R.drawable.payment_ad_1, R.drawable.payment_ad_2, R.drawable.payment_ad_3);

        for (Integer img : images) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(img);
            contentViews.add(imageView);

            // The dot is inflated without a parent; its size and margins come from the shared
            // params when it is added.
            View dotItem = inflater.inflate(R.layout.activity_viewpager_dots_item, null);
            dotsLayout.addView(dotItem, navigationDotLayoutParam);
            dots.add(dotItem);
        }

        // The list has three entries, so index 0 exists; the first page starts with its dot lit.
        setDotFocused(dots.get(0));

        SimplePagerAdapter adapter = new SimplePagerAdapter(contentViews);
        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener( new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only the dot at the selected index is lit. For example, selecting page 1 of 3
                // lights dot 1 and resets dots 0 and 2 to the normal drawable.
                for (int j = 0; j < dots.size(); j++) {
                    if (i == j) {
                        setDotFocused(dots.get(j));
                    } else {
                        setDotUnfocused(dots.get(j));
                    }
                }
            }
        } );
    }

    /**
     * The helper's result is delivered as the GET_CHARGE_PRIZE event, which setChargePrize
     * handles.
     */
    protected void syncChargePrize() {
        getHelper(GET_CHARGE_PRIZE, ChargeHelper.class).getChargePriceInfo();
    }

    @OnEvent(GET_CHARGE_PRIZE)
    public void setChargePrize(List<PriceInfo> priceInfoList) {
        setPrices(priceInfoList);
    }

    private void setPrices(List<PriceInfo> priceInfoList) {
        // Position 0 is the half-year price, 1 the one-year price and 2 the two-year price,
        // matching the order of the server list.
        setPrice(priceInfoList, 0);
        setPrice(priceInfoList, 1);
        setPrice(priceInfoList, 2);
    }

    private void setPrice(List<PriceInfo> priceInfoList, int positon) {
        // The list must hold at least three entries, or get throws IndexOutOfBoundsException. The
        // price is formatted through the price_value string resource.
        Integer price = priceInfoList.get(positon).getPrice();
        switch (positon) {
            case 0:
                halfYearPriceText.setText(String.format(getString(R.string.price_value), price));
                break;
            case 1:
                oneYearPriceText.setText(String.format(getString(R.string.price_value), price));
                break;
            case 2:
                twoYearsPriceText.setText(String.format(getString(R.string.price_value), price));
                break;
            default:
        }
    }

    @OnClick(R.id.half_year_payment)
    void payForHalfYearMember(View view) {
        preventViewMultipleClick(view);
        // Needs currentStudent from the intent; six months are requested for this row.
        sendPayOpenVisa(new Order(currentStudent.getPassportId(), HALF_YEAR_MONTHS));
    }

    @OnClick(R.id.one_year_payment)
    void payForOneYearMember(View view) {
        preventViewMultipleClick(view);
        sendPayOpenVisa(new Order(currentStudent.getPassportId(), ONE_YEAR_MONTHS));
    }

    @OnClick(R.id.two_years_payment)
    void payForTwoYearsMember(View view) {
        preventViewMultipleClick(view);
        sendPayOpenVisa(new Order(currentStudent.getPassportId(), TWO_YEAR_MONTHS));
    }

    @OnClick(R.id.show_member_rights_btn)
    void showMemberRights(View view) {
        preventViewMultipleClick(view);
        getActivityJumper().to(MemberRightsActivity.class).jump();
    }

    /**
     * A new helper is made per order; its result comes back as the succ or failed event named
     * here.
     */
    private void sendPayOpenVisa(Order order) {
        new AlipayOrderHelper(this, GET_SIGNED_ORDER_SUCC, GET_SIGNED_ORDER_FAILED).send(order);
    }

    @OnEvent(GET_SIGNED_ORDER_SUCC)
    public void getSignedOrderSucc(String signedOrder) {
        // The signed order string from the server is passed straight to Alipay.
        AlipayPayment.getAlipayment(this).pay(signedOrder);
    }

    @OnEvent(GET_SIGNED_ORDER_FAILED)
    public void getSignedOrderFailed(HelperError error) {
        globalErrorHandler(error);
    }

    @OnEvent("PAY_SUCCESS_EVENT")
    public void alipaySuccess(Boolean alipay) {
        // After payment the child info is fetched again; only its reply, GET_STUDENT_SUCC, closes
        // the screen.
        HelperCenter.get(ParentHelper.class, this, GET_STUDENT_SUCC).queryChildInfos(currentStudent.getPassportId());
    }

    @OnEvent(GET_STUDENT_SUCC)
    void getStudentSucc(Student student) {
        // The fetched student is not used; the reply only signals that the screen can close with
        // RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    private void setDotUnfocused(View view) {
        view.setBackgroundResource(R.drawable.dot_normal);
    }

    private void setDotFocused(View view) {
        view.setBackgroundResource(R.drawable.parent_dot_focus);
    }
}
