/*
 * Contract for roles that supply a third-party avatar as a String.
 */
package com.alvivel.axt.model;

public interface IThirdPartyRole {

    String getThirdPartyAvatar();

}
