/*
 * Shows the title of a chosen ringtone as a preference's summary whenever its value changes, and
 * accepts every change.
 */
package uz.dev.lib.pref;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.Preference;
import android.text.TextUtils;

class RingtoneSummaryListener implements Preference.OnPreferenceChangeListener {
	final BasePreferenceFragment fragment; 
	final int summaryResId;

	RingtoneSummaryListener(BasePreferenceFragment fragment, int summary) {
		this.fragment = fragment;
		this.summaryResId = summary;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object value) {
		String stringValue = value == null ? "" : String.valueOf(value);

		// An empty value, which null also becomes, shows the fixed summary resource passed in,
		// because no ringtone is chosen.
		if (TextUtils.isEmpty(stringValue)) {
			preference.setSummary(summaryResId);
			
		} else {
			Ringtone ringtone = RingtoneManager.getRingtone(
					preference.getContext(), Uri.parse(stringValue));

			// A URI that RingtoneManager cannot resolve clears the summary instead of showing a
			// title.
			if (ringtone == null) {
				preference.setSummary(null);
			
			} else {
				// Set the summary to reflect the new ringtone display
				// name.
				String name = ringtone.getTitle(preference.getContext());
				preference.setSummary(name);
			}
		}

		return true;
	}
	
}
