/*
 * A KibanaLogEvent fixed to the default category that exposes public string constants; create()
 * only calls the constructor.
 */
package com.alvivel.axt.event.kibana.model;

public class DefaultKibanaLogEvent extends KibanaLogEvent {



    public static final String REGISTER_SUCC = "register_succ";
    public static final String PRESS_PHONE_CALL_BTN = "press_phone_call_btn";
    //IM
    public static final String PRESS_IM_CONTACT_PARENT_BTN = "press_im_contact_parent_btn";
    public static final String SEND_IM_MESSAGE_FAILED = "send_im_message_failed";

    /**
     * The category comes from the base constructor, which also stamps the creation time.
     */
    public DefaultKibanaLogEvent() {
        super(DEFAULT_CATEGORY);
    }

    public static DefaultKibanaLogEvent create() {
        return new DefaultKibanaLogEvent();
    }

}
