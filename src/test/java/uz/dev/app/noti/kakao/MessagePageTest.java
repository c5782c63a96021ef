/*
 * Saves KakaoTalk notifications through DatabaseHelper and checks the list on page 1, a
 * MessageFragment. Rows come newest first in pages of 20, and asking for the last loaded row loads
 * more. The tests also cover the empty view and the menu actions to refresh, delete all and open
 * KakaoTalk.
 */
package uz.dev.app.noti.kakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import uz.dev.app.noti.kakao.dao.DatabaseHelper;
import uz.dev.app.noti.kakao.fragment.MessageFragment;
import uz.dev.app.noti.kakao.model.Message;

/**
 * The messages page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagePageTest {

	@After
	public void tearDown() {
		Host.reset();
	}

	/**
	 * Titles and texts run from index 0 to count-1 in save order, so the highest index is the
	 * newest.
	 */
	private static void save(int count) {
		for (int i = 0; i < count; i++) {
			DatabaseHelper.getHelper(Host.context()).saveMessage(Host.notification(Constants.KAKAO_TALK_PACKAGE_NAME, 1, "title" + i, "text" + i));
		}
	}

	@Test
	public void savedMessagesShowNewestFirstPageByPage() {
		save(25);
		SettingsActivity activity = Host.launch();
		MessageFragment page = Host.page(activity, 1, MessageFragment.class);
		ListView list = page.getListView();

		// The first page holds 20 of the 25 saved messages, starting with title24.
		assertEquals(20, list.getAdapter().getCount());
		assertEquals("title24", ((Message) list.getAdapter().getItem(0)).getTitle());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("text24", ((TextView) row.findViewById(R.id.textViewText)).getText().toString());
		assertEquals(View.INVISIBLE, page.getEmptyView().getVisibility());

		// Asking for row 19, the last one loaded, loads the next page: 20 plus the 5 left makes
		// 25.
		list.getAdapter().getView(19, null, list);
		assertEquals(25, list.getAdapter().getCount());
		assertEquals("title0", ((Message) list.getAdapter().getItem(24)).getTitle());
	}

	@Test
	public void menuRefreshesDeletesAllAndOpensKakaoTalk() {
		Host.installKakaoTalk();
		SettingsActivity activity = Host.launch();
		MessageFragment page = Host.page(activity, 1, MessageFragment.class);
		assertEquals(View.VISIBLE, page.getEmptyView().getVisibility());
		// The empty text quotes the 1000 ~ 2000 range.
		assertTrue(page.getEmptyView().getText().toString().contains("1000 ~ 2000"));
		Menu menu = shadowOf(activity).getOptionsMenu();

		save(2);
		// The list does not see new rows until the refresh action runs.
		assertEquals(0, page.getListView().getAdapter().getCount());
		menu.performIdentifierAction(R.id.menu_refresh, 0);
		assertEquals(2, page.getListView().getAdapter().getCount());

		menu.performIdentifierAction(R.id.menu_delete, 0);
		// Deleting asks for confirmation first; the positive button confirms.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, page.getListView().getAdapter().getCount());
		assertEquals(View.VISIBLE, page.getEmptyView().getVisibility());

		while (Host.nextStartedActivity() != null) ;
		// The started-activity queue was just emptied, so the next intent is the one this action
		// starts.
		menu.performIdentifierAction(R.id.menu_open, 0);
		assertEquals(Host.KAKAO_TALK_ACTIVITY, Host.nextStartedActivity().getComponent().getClassName());
	}
}
