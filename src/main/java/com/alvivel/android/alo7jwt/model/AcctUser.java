/*
 * JSON:API resource model of type Users that returns its thirdPartyUsers relationship, a list of
 * ThirdPartyInfo, through getThirdPartyInfos.
 */
package com.alvivel.android.alo7jwt.model;

import at.rags.morpheus.Resource;
import at.rags.morpheus.annotation.Relationship;
import at.rags.morpheus.annotation.Type;

import java.util.List;

@Type("Users")
public class AcctUser extends Resource {
    @Relationship("thirdPartyUsers")
     List<ThirdPartyInfo> thirdPartyInfos;

    public List<ThirdPartyInfo> getThirdPartyInfos(){
        return thirdPartyInfos;
    }
}
