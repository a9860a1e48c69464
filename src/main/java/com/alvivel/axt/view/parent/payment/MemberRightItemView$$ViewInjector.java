/*
 * Binds the three child views of a MemberRightItemView to its fields by resource id, and clears
 * them again. inject asks the finder for the icon, then the text, then the line, and casts each
 * result to its field's type. reset sets all three fields back to null.
 */
package com.alvivel.axt.view.parent.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class MemberRightItemView$$ViewInjector
{
	public static void inject(final ButterKnife.Finder finder, final com.alvivel.axt.view.parent.payment.MemberRightItemView target, Object source)
	{
		View view;
		view = finder.findById(source, R.id.right_item_icon);
		// A missing view stops binding at once with IllegalStateException. Fields assigned before
		// it keep their values, and the later ones are left untouched.
		if(view == null)
		{
			throw new IllegalStateException("Required view with id \'2131231769\' for field \'rightItemIcon\' was not found. If this view is optional add \'@Optional\' annotation.");
		}
		else
		{
			target.rightItemIcon = (ImageView)view;
			view = finder.findById(source, R.id.right_item_text);
			if(view == null)
			{
				throw new IllegalStateException("Required view with id \'2131231770\' for field \'rightItemText\' was not found. If this view is optional add \'@Optional\' annotation.");
			}
			else
			{
				target.rightItemText = (TextView)view;
				view = finder.findById(source, R.id.line);
				if(view == null)
				{
					throw new IllegalStateException("Required view with id \'2131231440\' for field \'line\' was not found. If this view is optional add \'@Optional\' annotation.");
				}
				else
				{
					target.line = view;
					return;
				}
			}
		}
	}

	/**
	 * Drops every reference inject can assign, so the holder no longer points at the child views.
	 */
	public static void reset(com.alvivel.axt.view.parent.payment.MemberRightItemView target) {
		target.rightItemIcon = null;
		target.rightItemText = null;
		target.line = null;
	}
}
