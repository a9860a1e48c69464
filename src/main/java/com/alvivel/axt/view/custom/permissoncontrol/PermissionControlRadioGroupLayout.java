/*
 * Shows one permission setting as a title over a three-button radio group and keeps a caller's map
 * in step with the choice. The constructors inflate the layout and inject the children, and only
 * after that can init run. init reads the stored code for fieldName to preselect a button, then
 * installs a listener that writes a code back into the same map on each change.
 */
package com.alvivel.axt.view.custom.permissoncontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.axt.R;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PermissionControlRadioGroupLayout extends RelativeLayout {
    @InjectView(R.id.title_text)
    TextView titleText;

    @InjectView(R.id.control_radio_group)
    RadioGroup controlRadioGroup;

    public PermissionControlRadioGroupLayout(Context context) {
        this(context, null);
    }

    public PermissionControlRadioGroupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PermissionControlRadioGroupLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflating with this view as root attaches the layout's children here; injection has to
        // come after it, or both fields stay null.
        LayoutInflater.from(context).inflate(R.layout.view_permission_control_radio_group, this);
        ButterKnife.inject(this);
    }

    public void init(final String controlTitle, final String fieldName, final Map permissions) {
        // With a blank title nothing is preselected and no tag is set, but the listener below is
        // still installed, so the map is still updated on a change.
        if(StringUtils.isNotBlank(controlTitle)) {
            titleText.setText(controlTitle);
            setTag(fieldName);
            // A null value for fieldName shows as always open when a title is given. Codes other than "1"
            // to "3" show as always open.
            switch (StringUtils.defaultString((String)permissions.get(fieldName))) {
                case ("1"):
                    controlRadioGroup.check(R.id.always_open_radio);
                    break;
                case ("2"):
                    controlRadioGroup.check(R.id.open_after_learnt_radio);
                    break;
                case ("3"):
                    controlRadioGroup.check(R.id.always_close_radio);
                    break;
                default:
                    controlRadioGroup.check(R.id.always_open_radio);
                    break;
            }
        }

        // The listener is installed after the preselection, so the initial check does not write to
        // the map. Example: checking the second button stores "2" under fieldName, while an id
        // outside the three buttons, such as the -1 from clearing the group, leaves the map
        // unchanged.
        controlRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case (R.id.always_open_radio) :
                        permissions.put(fieldName, "1");
                        break;
                    case (R.id.open_after_learnt_radio) :
                        permissions.put(fieldName, "2");
                        break;
                    case (R.id.always_close_radio) :
                        permissions.put(fieldName, "3");
                        break;
                }
            }
        });

    }
}
