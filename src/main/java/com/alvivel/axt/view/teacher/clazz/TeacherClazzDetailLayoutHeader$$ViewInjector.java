/*
 * Binds the eight child views of a TeacherClazzDetailLayoutHeader to its fields by resource id,
 * and clears them again. inject asks the finder for each id in a fixed order: back icon, title
 * container, report button, class icon, name, member button, config icon and code text. It casts
 * each result to the field's declared ImageView, LinearLayout or TextView type. Each lookup runs
 * only after the one before it succeeded. reset is the counterpart that drops all eight
 * references.
 */
package com.alvivel.axt.view.teacher.clazz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class TeacherClazzDetailLayoutHeader$$ViewInjector
{
	public static void inject(final ButterKnife.Finder finder, final com.alvivel.axt.view.teacher.clazz.TeacherClazzDetailLayoutHeader target, Object source)
	{
		View view;
		// The lookup goes through the finder, so this code works with whatever source object the
		// caller passes, as long as that object holds these ids.
		view = finder.findById(source, R.id.back_icon);
		// Any id that is not found aborts with IllegalStateException. Fields bound before it stay
		// set and the rest keep their old values, so a header can be left partly bound if the
		// exception is caught.
		if(view == null)
		{
			throw new IllegalStateException("Required view with id \'2131230819\' for field \'backIcon\' was not found. If this view is optional add \'@Optional\' annotation.");
		}
		else
		{
			target.backIcon = (ImageView)view;
			view = finder.findById(source, R.id.clazz_detail_title);
			if(view == null)
			{
				throw new IllegalStateException("Required view with id \'2131230965\' for field \'clazzDetailTitle\' was not found. If this view is optional add \'@Optional\' annotation.");
			}
			else
			{
				// These casts assume the layout declares each id with the matching widget type. A
				// different type fails here with ClassCastException.
				target.clazzDetailTitle = (LinearLayout)view;
				view = finder.findById(source, R.id.report_button);
				if(view == null)
				{
					throw new IllegalStateException("Required view with id \'2131231751\' for field \'reportButton\' was not found. If this view is optional add \'@Optional\' annotation.");
				}
				else
				{
					target.reportButton = (LinearLayout)view;
					view = finder.findById(source, R.id.clazz_icon);
					if(view == null)
					{
						throw new IllegalStateException("Required view with id \'2131230967\' for field \'clazzIcon\' was not found. If this view is optional add \'@Optional\' annotation.");
					}
					else
					{
						target.clazzIcon = (ImageView)view;
						view = finder.findById(source, R.id.clazz_name);
						if(view == null)
						{
							throw new IllegalStateException("Required view with id \'2131230991\' for field \'clazzName\' was not found. If this view is optional add \'@Optional\' annotation.");
						}
						else
						{
							target.clazzName = (TextView)view;
							view = finder.findById(source, R.id.member_button);
							if(view == null)
							{
								throw new IllegalStateException("Required view with id \'2131231493\' for field \'memberButton\' was not found. If this view is optional add \'@Optional\' annotation.");
							}
							else
							{
								target.memberButton = (LinearLayout)view;
								view = finder.findById(source, R.id.config);
								if(view == null)
								{
									throw new IllegalStateException("Required view with id \'2131231050\' for field \'config\' was not found. If this view is optional add \'@Optional\' annotation.");
								}
								else
								{
									target.config = (ImageView)view;
									view = finder.findById(source, R.id.clazz_code);
									if(view == null)
									{
										throw new IllegalStateException("Required view with id \'2131230957\' for field \'clazzCode\' was not found. If this view is optional add \'@Optional\' annotation.");
									}
									else
									{
										target.clazzCode = (TextView)view;
										return;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Sets every field that inject can assign back to null, in the same order.
	 */
	public static void reset(com.alvivel.axt.view.teacher.clazz.TeacherClazzDetailLayoutHeader target) {
		target.backIcon = null;
		target.clazzDetailTitle = null;
		target.reportButton = null;
		target.clazzIcon = null;
		target.clazzName = null;
		target.memberButton = null;
		target.config = null;
		target.clazzCode = null;
	}
}
