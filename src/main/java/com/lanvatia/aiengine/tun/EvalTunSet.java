/*
 * Chooses one EvalTun from a registered list for a request described by Properties. Mode "fixed"
 * returns the tun whose id equals fixedTunid, or null if there is none; any other mode, including
 * a missing one, uses ordinal selection. Ordinal selection walks the comma-separated tunids in
 * order and returns the first known tun whose select accepts the request. Failing that, it falls
 * back to defaultTunid, then the first listed tun, then the first registered tun.
 */
package com.lanvatia.aiengine.tun;

import java.util.ArrayList;
import java.util.Properties;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class EvalTunSet {
    private ArrayList<EvalTun> tuns = new ArrayList<EvalTun>();

    final static String MODE = "mode";
    final static String MODE_FIXED = "fixed";
    final static String MODE_ORDINAL = "ordinal";
    final static String FIXED_TUNID = "fixedTunid";
    final static String DEFAULT_TUNID = "defaultTunid";
    final static String TUNIDS = "tunids";
    final static String HEALTHY_MIN = "healthMin";

    public EvalTunSet() {
    }

    public EvalTunSet add(@Nonnull EvalTun tun) {
        tuns.add(tun);
        return this;
    }

    public void remove(@Nonnull EvalTun tun) {
        tuns.remove(tun);
    }

    @Nullable
    public EvalTun select(@Nonnull Properties params) {
        // An empty list returns null before the mode is even read.
        if (tuns.size() == 0) {
            XLog.d("EvalTunSet", "EvalTunSet-> select: not add tun, tun not select");
            return null;
        }

        EvalTun mTun = null;
        String selectMode = params.getProperty(MODE, "");
        if (selectMode.equals(MODE_FIXED)) {
            mTun = fixedSelect(params);
        } else if (selectMode.equals(MODE_ORDINAL)) {
            mTun = ordinalSelect(params);
        } else {
            mTun = ordinalSelect(params);
        }

        return mTun;
    }

    private EvalTun fixedSelect(Properties params) {
        String tunid = params.getProperty(FIXED_TUNID);
        return findTunById(tunid);
    }

    private EvalTun ordinalSelect(Properties params) {
        EvalTun mTun = null;

        ArrayList<EvalTun> mList = new ArrayList<>();
        String tunIds = params.getProperty(TUNIDS, "");
        // Given "a, b,,x", the ids trim to a, b, "" and x. The empty id and any unregistered id
        // are skipped, and a repeated id adds that tun twice.
        String[] ids = tunIds.split(",");
        for (int i = 0; i < ids.length; i++) {
            mTun = findTunById(ids[i].trim());
            if (mTun != null) {
                mList.add(mTun);
            }
        }

        for (EvalTun cp : mList) {
            // Each tun receives its own copy of params, so changes one tun makes to the map are
            // not seen by the next.
            if (cp.select((Properties) params.clone())) {
                XLog.d("EvalTunSet", "EvalTunSet-> ordinalSelect: select tun id = " + cp.getId());
                return cp;
            }
        }
        XLog.e("EvalTunSet", "EvalTunSet-> ordinalSelect: no tun were select of tunids");

        // Example: with tunids "a,b", if neither accepts and defaultTunid is unset or unknown, a
        // is returned. If no listed id was registered either, tuns.get(0) is used, so this path
        // still returns a tun.
        String defId = params.getProperty(DEFAULT_TUNID);
        mTun = findTunById(defId);
        if (mTun == null) {
            if (mList.size() == 0) {
                XLog.d("EvalTunSet", "EvalTunSet-> default tun not find or not set, get first of tun list, tun = " + tuns.get(0).getId());
                mTun = tuns.get(0);
            } else {
                XLog.d("EvalTunSet", "EvalTunSet-> default tun not find or not set, get first of tunids, tun = " + mList.get(0).getId());
                mTun = mList.get(0);
            }
        } else {
            XLog.d("EvalTunSet", "EvalTunSet-> find default tun, default tun = " + mTun.getId());
        }

        return mTun;
    }

    private EvalTun findTunById(String id) {
        EvalTun mTun = null;
        // A null or empty id gives null. Otherwise the first tun with an equal id wins, and null
        // entries are skipped.
        if (id != null && !id.isEmpty()) {

            for (EvalTun cp : tuns) {
                if (cp == null) {
                    continue;
                }

                if (id.equals(cp.getId())) {
                    mTun = cp;
                    break;
                }
            }
        }

        return mTun;
    }
}
