package com.alvivel.android.alo7jwt.model;

import at.rags.morpheus.annotation.Type;

/**
 * A third-party account bound to a tpuser: the "ThirdPartyTpusers" resources of AcctTPUser's
 * "thirdPartyTpusers" relationship; same fields as ThirdPartyInfo.
 */
@Type("ThirdPartyTpusers")
public class ThirdPartyTPUser extends ThirdPartyInfo {
}
