/*
 * DatabaseHelper calls this callback after a message row has been saved.
 */
package uz.dev.app.noti.kakao.dao;

import uz.dev.app.noti.kakao.model.Message;

public interface OnMessageInsertListener {
	void onMessageInserted(Message msg);
}
