// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves. No QQ client is
// installed on this host, so a share ends in onError saying QQ is not available.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();

    void onWarning(int code);
}
