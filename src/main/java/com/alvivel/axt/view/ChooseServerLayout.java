/*
 * A tappable layout that switches the service base address at runtime. A tap opens a list dialog
 * of the labels in serverOwner. Picking one takes the address at the same index in servers, makes
 * it the current base URL, and saves it in AxtConfiguration along with a custom-address flag.
 */
package com.alvivel.axt.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.R;
import com.alvivel.axt.service.Service;

public class ChooseServerLayout extends LinearLayout {
    
    /**
     * Paired by index with serverOwner, so both arrays must keep the same length and order.
     */
    String[] servers =  {"http://dev.server.example", "http://beta.server.example", "http://192.168.1.113", "http://192.168.1.83", "http://192.168.0.17", "http://192.168.1.74:80", "http://192.168.1.74:3000", "http://192.168.1.156:3001", "https://account-api.server.example"};

    String[] serverOwner = {"dev", "beta", "dev_a", "dev_b", "17", "dev_c_80", "dev_c_3000", "dev_d", "prod"};

    /**
     * Key for the custom-address flag stored in AxtConfiguration; CURRENT_URL below keys the
     * chosen address.
     */
    public static final String IS_CUSTOM_URL = "IS_DEFUALT_URL";

    public static final String CURRENT_URL = "CURRENT_URL";


    Context context ;

    public ChooseServerLayout(final Context context) {
        this(context, null);
    }
    
    public ChooseServerLayout(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseServerLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.choose_server_layout, this);
        
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so this layout works only inside an Activity.
                DialogUtil.showListDialog((Activity)context, "选择服务器", serverOwner, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final String s = servers[which];
                                Log.e("改变后的URL：", s);
                                Service.Url.setBaseUrlCurrent(s);
                                AxtConfiguration.put(IS_CUSTOM_URL, true);
                                AxtConfiguration.put(CURRENT_URL, s);
                            }
                        });
                    }
                });
            }
        });
        
    }
    
}
