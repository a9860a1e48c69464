/*
 * Binds every view and click handler of the member payment screen for ButterKnife. It runs
 * MainFrameActivity's binding first, then looks up the pager, the dots row, three plan rows with
 * their price labels, and the member-rights button. Each lookup must succeed, or binding stops
 * with IllegalStateException. The three plan rows and the rights button get click listeners that
 * forward to the matching target method. reset clears the fields in the same chain order.
 */
package com.alvivel.axt.activity.parent.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;
import com.alvivel.axt.view.viewpager.FitHeightViewPager;

public class MemberPaymentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.parent.payment.MemberPaymentActivity target, Object source) {
    // Inherited title-bar views are bound first, so subclass code can use them too.
    MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.view_pager);
    // Each required lookup fails fast here, so a layout without the id breaks onCreate rather than
    // a later click.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232239' for field 'viewPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast needs the layout's view to be a FitHeightViewPager; any other type throws
    // ClassCastException.
    target.viewPager = (FitHeightViewPager) view;
    view = finder.findById(source, R.id.dots_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231153' for field 'dotsLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dotsLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.half_year_payment);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231286' for field 'halfYearPayment' and method 'payForHalfYearMember' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.halfYearPayment = (LinearLayout) view;
    // The same row view is stored as a field and also gets a listener; the anonymous listener
    // holds target, which is why target is final.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.payForHalfYearMember(p0
          );
        }
      });
    view = finder.findById(source, R.id.half_year_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231287' for field 'halfYearPriceText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.halfYearPriceText = (TextView) view;
    view = finder.findById(source, R.id.one_year_payment);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231575' for field 'oneYearPayment' and method 'payForOneYearMember' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.oneYearPayment = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.payForOneYearMember(p0
          );
        }
      });
    view = finder.findById(source, R.id.one_year_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231576' for field 'oneYearPriceText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.oneYearPriceText = (TextView) view;
    view = finder.findById(source, R.id.two_years_payment);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232049' for field 'twoYearsPayment' and method 'payForTwoYearsMember' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.twoYearsPayment = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.payForTwoYearsMember(p0
          );
        }
      });
    view = finder.findById(source, R.id.two_years_price);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232050' for field 'twoYearsPriceText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.twoYearsPriceText = (TextView) view;
    // The rights button gets a listener only and no field, so reset has nothing to clear for it.
    view = finder.findById(source, R.id.show_member_rights_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231876' for method 'showMemberRights' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.showMemberRights(p0
          );
        }
      });
  }

  /**
   * Inherited bindings are cleared first, then the eight fields this class binds.
   */
  public static void reset(com.alvivel.axt.activity.parent.payment.MemberPaymentActivity target) {
    MainFrameActivity$$ViewInjector.reset(target);
    // The rights button's listener stays attached; only the references held by target are dropped.
    target.viewPager = null;
    target.dotsLayout = null;
    target.halfYearPayment = null;
    target.halfYearPriceText = null;
    target.oneYearPayment = null;
    target.oneYearPriceText = null;
    target.twoYearsPayment = null;
    target.twoYearsPriceText = null;
  }
}
