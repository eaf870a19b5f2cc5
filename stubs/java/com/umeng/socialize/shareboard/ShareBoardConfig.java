// Stand-in for Umeng share (com.umeng.socialize.shareboard.ShareBoardConfig, not served): the share board's
// title and cancel-button texts, read by ShareAction.open.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public String titleText;
    public String cancelButtonText;

    public ShareBoardConfig setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public ShareBoardConfig setCancelButtonText(String cancelButtonText) {
        this.cancelButtonText = cancelButtonText;
        return this;
    }
}
