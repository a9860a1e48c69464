/*
 * Shows a full-screen overlay window where a proxy host and port can be typed and saved into
 * AxtConfiguration. The constructor inflates the layout into this view and wires the save button
 * to setHostPort and the blank area to clickOutSide, and both paths end in dismiss. show and
 * dismiss add and remove the view through the WindowManager and share the isShowing flag, so a
 * repeated call to either is ignored instead of adding the view twice or removing one that is not
 * attached.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.R;

import org.apache.commons.lang3.StringUtils;

public class SetProxyHostPortView extends LinearLayout {

    EditText hostEditText;
    EditText portEditText;
    private Button setHostPortButton;
    private View blankView;
    View thisView;
    WindowManager mWindowManager;

    public SetProxyHostPortView(Context context) {
        this(context, null);
    }

    public SetProxyHostPortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetProxyHostPortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns the root, so thisView is this layout itself and
        // is the view that show adds to the window.
        thisView = inflater.inflate(R.layout.view_set_host_port, this, true);

        hostEditText = (EditText) findViewById(R.id.host_edit_text);
        portEditText = (EditText) findViewById(R.id.port_edit_text);
        setHostPortButton = (Button) findViewById(R.id.set_host_port_button);
        blankView = findViewById(R.id.blank_view);

        setHostPortButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setHostPort(v);
            }
        });

        blankView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOutSide(v);
            }
        });

        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Saves only when the host is not blank, and a blank port falls back to "8888": a filled host
     * with an empty port stores that host with port 8888. The overlay closes whether or not
     * anything was saved.
     */
    void setHostPort(View v){
        if(StringUtils.isNotBlank(hostEditText.getText().toString())){
            AxtConfiguration.put("PROXY_HOST", hostEditText.getText().toString());
            String port = StringUtils.isNotBlank(portEditText.getText().toString())? portEditText.getText().toString():"8888";
            AxtConfiguration.put("PROXY_PORT", port);
            System.out.println("Set proxy successfully. Host: "+ hostEditText.getText().toString() + " port " + port);
        }
        dismiss();
    }

    /**
     * Tapping the blank area around the form closes the overlay without saving.
     */
    void clickOutSide(View v){
        dismiss();
    }

    /**
     * True between a successful addView and the matching removeView.
     */
    boolean isShowing = false;
    public void show(){
        if(!isShowing){
            // -1 is MATCH_PARENT for both height and width, so the overlay covers the screen; the
            // flags let it lay out over the whole screen and keep the screen on while it is shown.
            WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
            wl.height = -1;
            wl.width = -1;
            wl.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            wl.format = PixelFormat.TRANSLUCENT;
            wl.windowAnimations = 0;
            mWindowManager.addView(thisView, wl);
            isShowing = true;
        }
    }

    public void dismiss(){
        if(isShowing){
            mWindowManager.removeView(thisView);
            isShowing = false;
        }
    }
}
