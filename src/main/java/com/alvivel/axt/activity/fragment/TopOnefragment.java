/*
 * Shows one pager page whose label comes from a page number and title passed in through the
 * argument bundle by newInstance. onCreate reads both arguments back into fields before
 * onCreateView builds the label from them. Every lifecycle callback logs its own name under a tag
 * of title plus page, so the order of callbacks for each page can be followed in the log.
 */
package com.alvivel.axt.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.fragment.AXTBaseFragment;

public class TopOnefragment extends AXTBaseFragment {

	private int page;
	private String title;

	/**
	 * Stores page and title under "someInt" and "someTitle", the same keys onCreate reads, so both
	 * places must change together. Example: newInstance(2, "Top") gives the label "Top viewpager #
	 * 2".
	 */
	public static TopOnefragment newInstance(int page, String title) {
		TopOnefragment fragment = new TopOnefragment();
		Bundle args = new Bundle();
		args.putInt("someInt", page);
		args.putString("someTitle", title);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing page defaults to 0; getArguments() must be non-null here, so instances should
		// come from newInstance.
		page = getArguments().getInt("someInt", 0);
		title = getArguments().getString("someTitle");
		Log.e(title + page, "onCreate()");
	}

	@Override
	protected void onShow() {
		System.out.println("^^^^^top one fragment show");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so nothing is attached here and the root's layout parameters
		// from the XML are not applied.
		View view = inflater.inflate(R.layout.clazz_fragment_layout, null);
		TextView textView = (TextView) view.findViewById(R.id.fragment_content);
		textView.setText(title + " viewpager " + "# " + page);
		Log.e(title + page, "onCreateView()");
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onAttach runs before onCreate, so title is still null and page still 0 here, and the tag
		// reads "null0".
		Log.e(title + page, "onAttach()");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Log.e(title + page, "onViewCreated()");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.e(title + page, "onActivityCreated()");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.e(title + page, "onStart()");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e(title + page, "onResume()");
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.e(title + page, "onPause()");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.e(title + page, "onStop()");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.e(title + page, "onDestroyView()");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e(title + page, "onDestroy()");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.e(title + page, "onDetach()");
	}
}
