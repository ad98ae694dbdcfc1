// Stand-in for com.jhonjson.dialoglib (BottomListDialog), written from this app's calls.
package com.jhonjson.dialoglib.interfaces;

public interface OnClickPositionListener {

    void onClickPosition(int position);
}
