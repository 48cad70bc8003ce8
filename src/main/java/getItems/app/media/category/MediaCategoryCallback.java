/*
 * Adapts a MediaCategoryFragment to MediaCategoryContract by passing each overridden call, with
 * its arguments unchanged, straight to that fragment and returning its result. The callback keeps
 * no state besides the fragment reference, so any rules on call order or input belong to the
 * fragment.
 */
package getItems.app.media.category;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import getItems.app.common.api.events.contract.MediaCategoryContract;
import getItems.app.common.api.ui.category.MediaCategoryFragment;

/**
 * Forwards every call of the contract to the wrapped fragment.
 */
public final class MediaCategoryCallback implements MediaCategoryContract {
	/**
	 * Set once by the constructor and never reassigned; it is also public, so callers can reach
	 * the fragment directly.
	 */
	public final MediaCategoryFragment mediaCategoryFragment;

	/**
	 * No null check is made, so a null fragment makes every later call throw NullPointerException.
	 */
	public MediaCategoryCallback(MediaCategoryFragment mediaCategoryFragment) {
		this.mediaCategoryFragment = mediaCategoryFragment;
	}

	@Override
	public final long generateId() {
		return mediaCategoryFragment.generateId();
	}

	@Override
	public final List<Bundle> getBundles(String origin, String name) {
		// The list is returned exactly as the fragment gives it, with no wrapping here.
		return mediaCategoryFragment.getBundles(origin, name);
	}

	@Override
	public final String getAppTag() {
		return mediaCategoryFragment.getAppTag();
	}

	@Override
	public final Map<String, Object> getValues(String origin, String name, boolean includeAll) {
		return mediaCategoryFragment.getValues(origin, name, includeAll);
	}

	@Override
	public final String getCurrentName() {
		return mediaCategoryFragment.getCurrentName();
	}

	@Override
	public final void clearEntry(String origin, String name, Bundle params) {
		mediaCategoryFragment.clearEntry(origin, name, params);
	}

	@Override
	public final void endTracking(String name) {
		mediaCategoryFragment.endTracking(name);
	}

	@Override
	public final void logEvent(String origin, String name, Bundle params) {
		mediaCategoryFragment.logEvent(origin, name, params);
	}

	@Override
	public final String getSessionId() {
		return mediaCategoryFragment.getSessionId();
	}

	@Override
	public final void beginTracking(String name) {
		// Nothing here ties this call to endTracking.
		mediaCategoryFragment.beginTracking(name);
	}

	@Override
	public final void storeBundle(Bundle bundle) {
		mediaCategoryFragment.storeBundle(bundle);
	}

	@Override
	public final String getCurrentClass() {
		return mediaCategoryFragment.getCurrentClass();
	}

	@Override
	public final int getMaxCount(String name) {
		return mediaCategoryFragment.getMaxCount(name);
	}
}
