/*
 * Routes one evaluation session either to the common native SDK or to a Java-side CloudEval. The
 * choice is made per start() call from the config, and once per instance from GlobalCfg. start()
 * must run first: it sets isNativeEval and usingCmmSDK, which feed(), stop() and close() read so
 * they reach the same backend. On the common-SDK path, results come back through the callback
 * passed to aiengine_start; on the other path, CloudEval delivers them.
 */
package com.lanvatia.aiengine;

import android.content.Context;

import com.lanvatia.aiengine.inner.CommonSdk;
import com.lanvatia.aiengine.inner.ErrIdException;
import com.lanvatia.aiengine.inner.FUN;
import com.lanvatia.aiengine.logbus.LogBus;

import java.util.Arrays;

import org.json.JSONObject;

class EvalSwitcher {
    private final CloudEval cloudEval;
    /**
     * Read once at construction, so later GlobalCfg changes do not affect this instance. When
     * true, cloudEval is null, and every routing test below sends cloud work to the common SDK
     * instead.
     */
    private final boolean cloudEvalUseCmmSDK;
    private boolean isNativeEval = false;
    private final CommonSdk commonSdk;
    private boolean usingCmmSDK = false;

    public EvalSwitcher(Engine engine, Context context) {
        this.commonSdk = engine.innerEgn();
        this.cloudEvalUseCmmSDK = GlobalCfg.useCommonSDKCloudEval();
        // LogBus is configured only when a CloudEval will be created.
        if (!this.cloudEvalUseCmmSDK) {
            LogBus.getInstance().setEnable(true, context);
            LogBus.getInstance().setSource(1);
            LogBus.getInstance().setOsVersion(FUN.getOsVersion());
            LogBus.getInstance().setWrapVersion(FUN.getWrapVersionLong());
            this.cloudEval = new CloudEval(engine);
        } else {
            this.cloudEval = null;
        }
    }

    public void start(
            JSONObject evalCfg, StringBuilder outTxt,
            final Object context, final EvalSwitcherCallback evalSwitcherCallback
    ) throws ErrIdException {
        // Any value other than "cloud", including a missing key, selects the native core.
        boolean isCloudCore = "cloud".equals(evalCfg.optString("coreProvideType"));
        this.isNativeEval = !isCloudCore;
        if (!isCloudCore || this.cloudEvalUseCmmSDK) {
            String jsonStr = evalCfg.toString();
            if (jsonStr == null) {
                throw ErrIdException.e(900004, "make start-text fail: encode json to string fail");
            }
            // The native call fills this 64-byte buffer; the text up to the first zero byte
            // replaces whatever outTxt held before.
            byte[] tmp = new byte[64];
            Arrays.fill(tmp, (byte) 0);
            commonSdk.aiengine_start(jsonStr, tmp, evalSwitcherCallback::onResult, context);
            outTxt.setLength(0);
            outTxt.append(FUN.bytesToUTF8String(tmp));
            // Set only after aiengine_start returns without throwing, so a failed start leaves
            // feed and stop inert on this path.
            this.usingCmmSDK = true;
            return;
        }
        this.cloudEval.start(evalCfg, outTxt, evalSwitcherCallback::onResult);
    }

    public void feed(byte[] buf, int len) throws ErrIdException {
        // Same test as in start: a cloud core without the common-SDK flag.
        if (!this.isNativeEval && !this.cloudEvalUseCmmSDK) {
            this.cloudEval.feed(buf, len);
        } else if (this.usingCmmSDK) {
            commonSdk.aiengine_feed(buf, len);
        }
    }

    public void stop() throws ErrIdException {
        if (!this.isNativeEval && !this.cloudEvalUseCmmSDK) {
            this.cloudEval.stop();
        } else if (this.usingCmmSDK) {
            commonSdk.aiengine_stop();
            // Cleared so that feeds after stop are dropped until the next start.
            this.usingCmmSDK = false;
        }
    }

    public void close() {
        if (!this.isNativeEval && !this.cloudEvalUseCmmSDK) {
            this.cloudEval.close();
        } else if (this.usingCmmSDK) {
            // Errors from stopping are swallowed, so close never throws.
            try {
                commonSdk.aiengine_stop();
            } catch (ErrIdException ignored) { }
            this.usingCmmSDK = false;
        }
    }
}
