/*
 * JSON:API resource model of type Tpusers whose thirdPartyTpusers relationship is returned by
 * getThirdPartyInfos as whatever list the Morpheus mapping filled in.
 */
package com.alvivel.android.alo7jwt.model;

import at.rags.morpheus.Resource;
import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import java.util.List;

@Type("Tpusers")
public class AcctTPUser extends Resource{

    @Relationship("thirdPartyTpusers")
    List<ThirdPartyInfo> thirdPartyTpusers;

    public List<ThirdPartyInfo> getThirdPartyInfos(){
        return thirdPartyTpusers;
    }

}
