/*
 * Image button showing the fav drawable. Each call to enableButton arms it for one tap: the tap
 * runs the given ClickProcessor, then disables the button again. It also builds a local
 * FavResource for the current session user and role.
 */
package com.alvivel.axt.view.fav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.model.FavResource;

public class FavButton extends AppCompatImageView {

    public FavButton(Context context) {
        this(context, null);
    }

    public FavButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setImageResource(R.drawable.button_fav);
    }

    /**
     * Removing the listener as well as disabling means a later tap runs no processor until
     * enableButton is called again.
     */
    public void disableButton() {
        this.setEnabled(false);
        this.setOnClickListener(null);
    }

    public void enableButton(final ClickProcessor clickProcessor) {
        this.setEnabled(true);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against rapid repeat taps before the processor runs.
                ViewUtil.preventViewMultipleClick(v, 1000);
                clickProcessor.processClick();
                // Disabling after processing makes each enable good for a single fav action.
                disableButton();

            }
        });
    }

    /**
     * Builds the FavResource from the current session user and current role id, passing isMark
     * through. Nothing is sent anywhere.
     */
    public FavResource mockFavResourceForHomeworkResult(boolean isMark) {
        return FavResource.mockFavResourceForCurrentRole(AxtApplication.getCurrentSession().getUser(), AxtApplication
                .getCurrentUserRoleId(), isMark);
    }

    public interface ClickProcessor {
        void processClick();
    }
}
