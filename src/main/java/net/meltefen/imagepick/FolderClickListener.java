/*
 * Handles a click on a row of the folder popup. Row 0 sends message 1112 with no payload. Any
 * other row stores its row position in the folder and sends message 1111 carrying that folder. In
 * both cases the popup is then dismissed.
 */
package net.meltefen.imagepick;

import android.util.Log;
import android.view.View;

class FolderClickListener implements View.OnClickListener {

    final ImagePopupWindow.FolderAdapter adapter;
    final int position;
    final ImageFolder folder;

    FolderClickListener(ImagePopupWindow.FolderAdapter adapter, int position, ImageFolder folder) {
        this.adapter = adapter;
        this.position = position;
        this.folder = folder;
    }

    @Override
    public void onClick(View view) {

        if(position == 0){
            adapter.popupWindow.handler.obtainMessage(1112).sendToTarget();
        }else {
            folder.position = position;
            Log.i("mPosition",folder.position+"cc");
            adapter.popupWindow.handler.obtainMessage(1111, folder).sendToTarget();
        }
        adapter.popupWindow.dismiss();
    }
}
